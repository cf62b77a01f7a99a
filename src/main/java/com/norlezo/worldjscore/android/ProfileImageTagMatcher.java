/*
 * Image load callback tied to one row's user id; onImageLoaded reports whether the tag it is given
 * equals that id.
 */
package com.norlezo.worldjscore.android;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norlezo.worldjscore.util.ImageLoadCallback;

final class ProfileImageTagMatcher implements ImageLoadCallback {
   final FollowListAdapter adapter;
   final String userId;

   ProfileImageTagMatcher(FollowListAdapter followListAdapter, String userId) {
      this.adapter = followListAdapter;
      this.userId = userId;
   }

   @Override
   public final boolean onImageLoaded(ImageView imageView, Bitmap bitmap, Object tag) {
      // equals is called on the tag, so the tag must not be null.
      return tag.equals(this.userId);
   }
}
