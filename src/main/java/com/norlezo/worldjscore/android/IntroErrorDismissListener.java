/*
 * Button handler for the intro error dialog that finishes the Intro activity held by its parent
 * IntroErrorListener, whichever button is pressed.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class IntroErrorDismissListener implements DialogInterface.OnClickListener {
    final IntroErrorListener parent;

    IntroErrorDismissListener(IntroErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.parent.intro.finish();
    }
}
