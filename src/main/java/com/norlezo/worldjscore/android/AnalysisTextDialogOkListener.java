/*
 * Pressing the dialog button hands the held activity to AnalysisTextActivity.scheduleDelayed, the
 * same step the cancel listener takes.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class AnalysisTextDialogOkListener
  implements DialogInterface.OnClickListener
{
  AnalysisTextDialogOkListener(AnalysisTextActivity activity)
  {
    this.activity =activity;
  }

  /**
   * The button index is ignored, so any button this listener is attached to behaves the same way.
   */
  public final void onClick(DialogInterface dialog, int which) {
	 AnalysisTextActivity.scheduleDelayed(this.activity);
  }
  
  final AnalysisTextActivity activity;
}
