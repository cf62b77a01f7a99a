/*
 * Records the current time when the user picks hide for a day. RankingResponseListener then keeps
 * the notice hidden until more than 24 hours have passed since that time.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class RankingNoticeDismissListener
  implements DialogInterface.OnClickListener
{
  RankingNoticeDismissListener(RankingResponseListener owner)
  {
	this.owner = owner;
  }

  public final void onClick(DialogInterface dialogInterface, int which)
  {
    RateDialogPrefs.getInstance();
    RateDialogPrefs.setRkn(this.owner.activity, System.currentTimeMillis());
  }
  
  final RankingResponseListener owner;
}
