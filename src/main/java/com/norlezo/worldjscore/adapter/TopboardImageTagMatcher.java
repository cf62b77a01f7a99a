/*
 * Decides whether a finished bitmap load still belongs to the request it was made for, by
 * comparing the loader's key with the tag captured at construction.
 */
package com.norlezo.worldjscore.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norlezo.worldjscore.util.ImageLoadCallback;

/**
 * Accepts a loaded bitmap only when the load key equals the tag this callback was constructed
 * with.
 */
final class TopboardImageTagMatcher implements ImageLoadCallback {
	final TopboardAdapter adapter;
	final String tag;

	TopboardImageTagMatcher(final TopboardAdapter adapter, final String tag) {
		this.adapter = adapter;
		this.tag = tag;
	}

	@Override
	public final boolean onImageLoaded(final ImageView view, final Bitmap b, final Object t) {
		// The view and the bitmap are not used; equality alone decides, so a load under any other
		// key gives false.
		return t.equals(tag);
	}
}
