/*
 * Dialog button handler whose click does nothing; it only keeps a ResetPasswordClickListener
 * reference.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    
    final ResetPasswordClickListener owner;
    
    EmptyDialogClickListener(ResetPasswordClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        
    }
}
