/*
 * Confirms the name-change dialog by opening SetupActivity for a result and logging the move. It
 * reaches the profile screen through the click listener that created it.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class ProfileEditNameDialogListener
	implements DialogInterface.OnClickListener
{
  ProfileEditNameDialogListener(ProfileEditNameClickListener owner)
  {
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent(this.owner.activity, SetupActivity.class);
    // Request code 8 lets the activity recognise the return from the setup screen.
    this.owner.activity.startActivityForResult(intent, 8);
    AnalyticsTracker.sendEvent(this.owner.activity, "ProfileEdit", "EditNameGoingToSettings", null);
  }

  final ProfileEditNameClickListener owner;
}
