/*
 * Keeps a live character count for the activity's analysis text, coloured against minLength. It
 * guards the first change of unsaved text with a confirmation popup when purchaseCount is
 * positive. onTextChanged sets canSave once the text differs from what beforeTextChanged captured,
 * and from then on neither the capture nor the popup runs.
 */
package com.norlezo.worldjscore.android;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

final class AnalysisTextWatcher implements TextWatcher {
    
    final AnalysisTextActivity owner;
    
    /**
     * Pre-edit text, captured only while canSave is false.
     */
    private String lastText;
    
    AnalysisTextWatcher(AnalysisTextActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public final void afterTextChanged(Editable s) {

        if (owner.currentCountView != null) {
            int currentCount = s.toString().length();
            
            owner.currentCountView.setText(Integer.toString(currentCount));
            
            // Example: with minLength 10 and 7 characters, 7 shows in colorDown with the minimum
            // hint; at 10 or more the count uses colorText and the hint is cleared.
            if (owner.minLength > currentCount) {
                owner.currentCountView.setTextColor(owner.colorDown);
                
                String hint = String.format(owner.getString(R.string.minimum_count), owner.minLength) + "   ";
                
                owner.minCountView.setText(hint);
                
            } else {
                owner.currentCountView.setTextColor(owner.colorText);
                owner.minCountView.setText("");
            }
        }
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        
        if (!owner.canSave) {
            this.lastText = s.toString();
            
            final String lastTextFinal = StringUtils.nullToEmpty(this.lastText);
            
            // Shown only with at least one purchase, and only until the popup has been confirmed.
            if (0 < owner.purchaseCount && !owner.popupShown) {
                String message;
                
                if (1 == owner.purchaseCount) {
                    message = String.format(owner.getString(R.string.change_analysis_popup_1), 
                            StringUtils.nullToEmpty(owner.purchaserName));
                    
                } else if ("ko".equals(ScoreUtils.getDisplayLanguage())) {
                    // For a Korean display language the second message also takes the purchaser
                    // name. The count passed leaves out one purchase, so purchaseCount 3 gives 2.
                    message = String.format(owner.getString(R.string.change_analysis_popup_2), 
                            (owner.purchaseCount - 1), StringUtils.nullToEmpty(owner.purchaserName)); 
                    
                } else {
                    message = String.format(owner.getString(R.string.change_analysis_popup_2), 
                            (owner.purchaseCount - 1));
                }
                
                // The cancel button and cancelling the dialog both receive the pre-edit text
                // captured above.
                ScoreUtils.showConfirmDialog(owner, null,
                        message, true,
                        R.string.change, new AnalysisPopupConfirmListener(this),
                        R.string.cancel, new RestoreTextClickListener(this, lastTextFinal))
                        .setOnCancelListener(new ResetTextOnCancelListener(this, lastTextFinal));
                
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        
        if (!owner.canSave) {
            final String stringText = s.toString();
            
            // Editing to identical text, such as replacing a character with itself, leaves canSave
            // false, so the next edit captures the text again.
            owner.canSave = !StringUtils.nullToEmpty(this.lastText)
                    .equals(stringText);
        }
    }
    
}
