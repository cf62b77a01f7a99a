/*
 * Clicking the name field shows an OK dialog saying the name is changed elsewhere. Confirming it
 * runs ProfileEditNameDialogListener, which reaches the activity through this listener's field.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.ScoreUtils;

final class ProfileEditNameClickListener
	implements View.OnClickListener
{
	ProfileEditNameClickListener(ProfileEditActivity activity)
	{
		this.activity =activity;
	}

	public final void onClick(View view)
	{
	  ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.going_to_change_name), true, new ProfileEditNameDialogListener(this));
	}
  
  final ProfileEditActivity activity;
}
