/*
 * Applies the result of a Volley image request to one ImageView. A bitmap is set directly, while
 * an error or a null bitmap shows the errorResId drawable, or the loader's placeholder when
 * errorResId is 0. An optional ImageLoadCallback runs before or after that default handling,
 * depending on the immediate flag.
 */
package com.norlezo.worldjscore.util;

import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

final class ImageLoadListener implements com.android.volley.toolbox.ImageLoader.ImageListener
{
	final boolean immediate;
	final ImageLoader loader;
	final ImageLoadCallback callback;
	final ImageView view;
	final int errorResId;
	final Object tag;

	ImageLoadListener(ImageLoader loader, boolean immediate, ImageLoadCallback callback, ImageView view, Object tag, int errorResId) {
		this.loader = loader;
		this.immediate = immediate;
		this.callback = callback;
		this.view = view;
		this.tag = tag;
		this.errorResId = errorResId;
	}

	@Override
	public final void onErrorResponse(com.android.volley.VolleyError error) {
		new StringBuilder("JScoreImageLoader error:").append(error == null?"":StringUtils.nullToEmpty(error.getMessage()));
		view.setImageDrawable(errorResId == 0? loader.placeholder : ContextCompat.getDrawable(loader.context, errorResId));
	}

	@Override
	public final void onResponse(com.android.volley.toolbox.ImageLoader.ImageContainer response, boolean isImmediate) {
		// Volley can call this once with a null bitmap while the request is still pending, so the
		// error drawable may show until a second call brings the bitmap.
		final Bitmap bitmap = response.getBitmap();
		
		boolean doDefault = true;
		// When immediate is false the callback runs first, and returning false skips all default
		// handling.
		if (!immediate && callback != null) {
			doDefault = callback.onImageLoaded(view, bitmap, tag);
		}
		if (doDefault) {
			if (bitmap != null) {
				view.setImageBitmap(bitmap);
			} else {
				view.setImageDrawable(errorResId == 0? loader.placeholder : ContextCompat.getDrawable(loader.context, errorResId));
			}
			// When immediate is true the callback runs after the default handling, and its return
			// value is ignored.
			if (immediate && callback != null) {
				callback.onImageLoaded(view, bitmap, tag);
			}
		}
	}
}
