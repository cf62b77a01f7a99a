/*
 * Receives a LINE SDK result and forwards it unchanged to a LineProfileRunnable on LoginActivity's
 * UI thread. There, the account is registered or the dialog is dismissed.
 */
package com.norlezo.worldjscore.android;

import jp.line.android.sdk.b.c;

final class LineProfileCallback implements c 
{
    final LineLoginResultListener parent;
    LineProfileCallback(LineLoginResultListener parent) 
    {
        this.parent = parent;
    }

    @Override
    public final void a(jp.line.android.sdk.b.b_2 result) 
    {
        this.parent.parent.activity.runOnUiThread( new LineProfileRunnable(this, result) );
    }
}
