/*
 * Confirm-button handler for the change-analysis popup. It sets popupShown on the activity,
 * reached through the owning watcher, so beforeTextChanged does not show the popup again.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class AnalysisPopupConfirmListener implements DialogInterface.OnClickListener {
    
    final AnalysisTextWatcher owner;
    
    AnalysisPopupConfirmListener(AnalysisTextWatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.owner.popupShown = true;
    }
}
