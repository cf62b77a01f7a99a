/*
 * Click handler for the button of the reset-completed dialog; clicking takes no further action. It
 * only keeps a reference to the response listener.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class ResetPasswordDialogClickListener implements DialogInterface.OnClickListener {
    
    final ResetPasswordResponseListener owner;
    
    ResetPasswordDialogClickListener(ResetPasswordResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        
    }
}
