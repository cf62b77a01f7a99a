/*
 * On a failed upload, shows the error, closes the upload dialog and resets the image-updated
 * state. These are the same closing steps the success listener takes.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.ScoreUtils;

final class ProfileImageUploadErrorListener
  implements Response.ErrorListener
{
  ProfileImageUploadErrorListener(ProfileEditActivity activity)
  {
    this.activity = activity;
  }

  public final void onErrorResponse(VolleyError error)
  {
    ScoreUtils.showErrorResponse(this.activity, error, "ProfileEdit", "ProfileImage");
    this.activity.uploadDialog.dismiss();
    ProfileEditActivity.resetImageUpdated(this.activity);
  }

  final ProfileEditActivity activity;
}
