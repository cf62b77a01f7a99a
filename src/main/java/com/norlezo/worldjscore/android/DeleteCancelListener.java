/*
 * Cancel handler for the removal dialog. Its body is empty, so cancelling sends no request and
 * leaves the adapter's list unchanged.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteButtonClickListener listener;

    DeleteCancelListener(DeleteButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
