/*
 * Handles the choose-from-album option. It logs the choice, makes sure storage write permission is
 * held on Android 6.0 and later, and then opens the system image picker for a result.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class ProfileEditChooseAlbumListener
  implements DialogInterface.OnClickListener
{
  ProfileEditChooseAlbumListener(ProfileEditActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    AnalyticsTracker.sendEvent(this.activity, "ProfileEdit", "ChooseFromAlbum", null);
    // API 23 brought runtime permissions; older versions grant them at install, so they go
    // straight to the picker.
    if (23 <= Build.VERSION.SDK_INT) {
      int checkPermissionWriteStorage = ActivityCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE");
      // A nonzero value means the permission is not granted. The request is sent with code 17, and
      // this click ends without opening the picker.
      if (checkPermissionWriteStorage != 0)
      {
        ActivityCompat.requestPermissions(this.activity, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 17);
        return;
      }
    }

    Intent intent = new Intent("android.intent.action.PICK");
    intent.setType("vnd.android.cursor.dir/image");
    // Request code 13 identifies the picked image in the activity's result callback.
    this.activity.startActivityForResult(intent, 13);
  }
  
  final ProfileEditActivity activity;
}
