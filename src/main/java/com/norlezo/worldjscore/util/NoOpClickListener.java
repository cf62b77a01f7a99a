/*
 * A dialog button listener that does nothing, so the button just closes the dialog.
 */
package com.norlezo.worldjscore.util;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
   }
}
