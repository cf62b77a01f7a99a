/*
 * Callback given to ImageLoader for profile thumbnails, answering whether the tag a loaded image
 * comes back with equals the user id the row was bound with.
 */
package com.norlezo.worldjscore.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norlezo.worldjscore.util.ImageLoadCallback;

final class ProfileImageMatcher implements ImageLoadCallback {

  final PickListAdapter adapter;
  
  final String userId;

  ProfileImageMatcher(PickListAdapter adapter, String userId) {
    this.adapter = adapter;
    this.userId = userId;
  }
  
  @Override
  public final boolean onImageLoaded(ImageView imageView, Bitmap bitmap, Object obj) {
    // The result is true only when the returned tag equals userId. For example, tag "42" with
    // userId "42" gives true, and tag "7" gives false.
    return obj.equals(userId);
  }
}
