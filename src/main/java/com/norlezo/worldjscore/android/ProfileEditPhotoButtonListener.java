/*
 * Clicking the photo button opens the profile image dialog through the activity's static helper,
 * just as ProfileEditPhotoListener does.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

final class ProfileEditPhotoButtonListener
  implements View.OnClickListener
{
  ProfileEditPhotoButtonListener(ProfileEditActivity activity)
  {
	this.activity =activity;
  }

  public final void onClick(View view)
  {
	  ProfileEditActivity.showProfileImageDialog(this.activity);
  }
  
  final ProfileEditActivity activity;
}
