/*
 * Button handler for the success dialog: it closes the change-password screen, reaching the
 * activity through the response listener and then its click listener.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class ChangePasswordDoneListener implements DialogInterface.OnClickListener{
    ChangePasswordDoneListener(ChangePasswordResponseListener responseListener){
        this.responseListener = responseListener;
    }
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        responseListener.clickListener.activity.finish();
    }
    final ChangePasswordResponseListener responseListener;
}
