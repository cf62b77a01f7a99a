/*
 * After the success dialog for a name change closes, it sets result -1 (Activity.RESULT_OK) with
 * an empty intent and finishes ChangeUserNameActivity.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;
import android.content.Intent;

final class NameChangedDismissListener implements DialogInterface.OnDismissListener {
    final UpdateNameSuccessListener parent;

    NameChangedDismissListener(UpdateNameSuccessListener updateNameSuccessListener) {
        parent = updateNameSuccessListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        parent.parent.activity.setResult(-1, new Intent());
        parent.parent.activity.finish();
    }
}
