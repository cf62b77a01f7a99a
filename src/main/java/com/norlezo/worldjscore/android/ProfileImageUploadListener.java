/*
 * Handles the upload reply. On a success result it shows the uploaded bitmap and saves the
 * returned image and thumbnail paths through RateDialogPrefs. Otherwise it shows an internal-error
 * dialog and logs the result. Either way it closes the upload dialog and resets the image-updated
 * state.
 */
package com.norlezo.worldjscore.android;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONObject;

final class ProfileImageUploadListener
  implements Response.Listener
{
  ProfileImageUploadListener(ProfileEditActivity activity, Bitmap bitmap)
  {
    this.activity = activity;
    this.bitmap = bitmap;
  }

  public final void onResponse(Object response)
  {
    JSONObject res = (JSONObject)response;
    String result = JsonUtils.getSafeString(res, "result");
    // Comparing from the literal side means a null result takes the error branch instead of
    // throwing.
    if ("success".equals(result)) {
      this.activity.profileImage.setImageBitmap(this.bitmap);
      String largeImage = JsonUtils.getSafeString(res, "imagePath");
      String smallImage = JsonUtils.getSafeString(res, "thumbnailPath");
      RateDialogPrefs.getInstance();
      RateDialogPrefs.setUl(this.activity, largeImage);
      RateDialogPrefs.getInstance();
      RateDialogPrefs.setUtl(this.activity, smallImage);
    } else {
      ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.popup_internal_error), true, null);
      // The server result is appended to the error name; for example, "fail" gives
      // ProfileEdit-UpdateProfileImagelError-fail.
      AnalyticsTracker.sendError(this.activity, "ProfileEdit-UpdateProfileImagelError-" + result, null);
    }
    this.activity.uploadDialog.dismiss();
    ProfileEditActivity.resetImageUpdated(this.activity);
  }
  
  final ProfileEditActivity activity;
  final Bitmap bitmap;
}
