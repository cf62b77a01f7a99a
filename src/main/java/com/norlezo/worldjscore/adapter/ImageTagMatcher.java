/*
 * Decides whether a finished image load still belongs to its view. It returns true only when the
 * load's tag equals the string the StringProvider supplies at that moment.
 */
package com.norlezo.worldjscore.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norlezo.worldjscore.util.ImageLoadCallback;
import com.norlezo.worldjscore.util.StringProvider;

final class ImageTagMatcher implements ImageLoadCallback {
   final StringProvider source;
   final DetailPickListAdapter owner;

   ImageTagMatcher(DetailPickListAdapter source2, StringProvider source) {
	   this.owner = source2;
      this.source = source;
   }

   @Override
   public final boolean onImageLoaded(ImageView view, Bitmap bitmap, Object tag) {
      // tag must not be null, since equals is called on it.
      return tag.equals(this.source.provide());
   }
}
