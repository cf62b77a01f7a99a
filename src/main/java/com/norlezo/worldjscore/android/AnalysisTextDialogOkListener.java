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
   * OK on the dialog ends the same way as cancelling it, through activity.stop().
   */
  public final void onClick(DialogInterface dialog, int which) {
	 this.activity.stop();
  }
  
  final AnalysisTextActivity activity;
}
