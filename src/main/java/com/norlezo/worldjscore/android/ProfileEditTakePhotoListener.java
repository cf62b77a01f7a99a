/*
 * Handles the take-photo option. It logs the choice and makes sure camera permission is held on
 * Android 6.0 and later. It then launches the camera to write into a new temporary file whose
 * location is stored on the activity.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;

import com.norlezo.worldjscore.util.AnalyticsTracker;

import java.io.File;

final class ProfileEditTakePhotoListener
  implements DialogInterface.OnClickListener
{
  ProfileEditTakePhotoListener(ProfileEditActivity activity)
  {
	  this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    AnalyticsTracker.sendEvent(this.activity, "ProfileEdit", "TakePhoto", null);
    if (23 <= Build.VERSION.SDK_INT) {
      int checkPermissionCamera = ActivityCompat.checkSelfPermission(this.activity, "android.permission.CAMERA");
      // If the permission is not granted, a request is sent with code 19 and this click ends
      // without launching the camera.
      if (checkPermissionCamera != 0) {
        ActivityCompat.requestPermissions(this.activity, new String[] { "android.permission.CAMERA" }, 19);
        return;
      }
    }
    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
    // The current time in milliseconds keeps names distinct across shots: jscore_camera_temp_,
    // then the milliseconds, then .jpg.
    String tempFileName = "jscore_camera_temp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
    File tempFile = new File(Environment.getExternalStorageDirectory(), tempFileName);
    // tempFiles keeps a record of each created file. sourceUri is set before launch so the
    // activity can locate the photo when request 11 returns.
    this.activity.tempFiles.add(tempFile);
    this.activity.sourceUri = Uri.fromFile(tempFile);
    // "output" is the camera's output-location extra, so the full image is written to the temp
    // file.
    intent.putExtra("output", this.activity.sourceUri);
    this.activity.startActivityForResult(intent, 11);
  }
  
  final ProfileEditActivity activity;
}
