/*
 * Fills a pick's status TextView from its flags. An ended and locked pick shows a dash; otherwise
 * a zero response shows a request prompt, an open pick shows the open label, and a closed pick
 * shows a label chosen by pickState. Any other state falls back to a dash. The text color is
 * chosen separately from pickState alone: pending and void states are dimmed, and all others are
 * black.
 */
package com.norlezo.worldjscore.view;

import android.graphics.Color;
import android.widget.TextView;

import com.norlezo.worldjscore.adapter.PickConstants;
import com.norlezo.worldjscore.android.R;

public final class PickStatusTextStyler  implements StatusTextBinder {
	private int normalTextColor = Color.parseColor("#000000") ;
	private int dimTextColor = Color.parseColor("#c0c0c0");
	
	@Override
	public final void setStatusText(TextView textView, int respond, boolean isEnded, boolean isOpen, boolean isRequesting, boolean isLocked, int pickState) {
		
		if (isEnded && isLocked) {
			textView.setText("-");
		} else {
			// A respond of zero means no response yet; isRequesting only chooses between the two
			// request strings.
			if (respond == 0) {
				textView.setText(textView.getContext().getString(isRequesting ? R.string.requesting_status : R.string.request_status));
			} else {
				if (isOpen) {
					textView.setText(textView.getContext().getString(R.string.open_pick));
				} else {
					if (pickState == PickConstants.CORRECT) {
						textView.setText(textView.getContext().getString(R.string.correct));
					} else if (pickState == PickConstants.INCORRECT) {
						textView.setText(textView.getContext().getString(R.string.incorrect));
					} else if (pickState == PickConstants.UPCOMING) {
						textView.setText(textView.getContext().getString(R.string.prediction_upcoming));
					} else {
						textView.setText("-");
					}
				}
			}
			
		}
		
		// The color ignores the text branch, so a dash shown for an ended, locked pick is still
		// dimmed when its state is pending or void.
		if (( PickConstants.PENDING == pickState) || (PickConstants.VOID == pickState))
			textView.setTextColor(dimTextColor);
		else
			textView.setTextColor(normalTextColor);
		
		
	}
}
