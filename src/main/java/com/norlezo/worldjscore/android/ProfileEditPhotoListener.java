/*
 * Clicking the profile photo opens the same image-source dialog as the photo button, through the
 * activity's static helper.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

final class ProfileEditPhotoListener
  implements View.OnClickListener
{
  ProfileEditPhotoListener(ProfileEditActivity activity)
  {
	this.activity = activity;
  }

  public final void onClick(View view)
  {
    ProfileEditActivity.showProfileImageDialog(this.activity);
  }
  
  final ProfileEditActivity activity;
}
