/*
 * Keeps bitmaps in memory; Volley's ImageLoader reads this cache before fetching an image and
 * fills it after decoding one.
 */
package com.norlezo.worldjscore.android.network;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

final class BitmapLruCache implements ImageLoader.ImageCache {
	final RequestManager manager;
	private final LruCache cache;

	BitmapLruCache(RequestManager manager) {
		this.manager = manager;
		// LruCache counts each entry as size 1 by default, so 100 means at most 100 bitmaps, not
		// bytes.
		cache = new LruCache(100);
	}

	@Override
	public final Bitmap getBitmap(String key) {
		return (Bitmap) cache.get(key);
	}

	@Override
	public final void putBitmap(String key, Bitmap bitmap) {
		cache.put(key, bitmap);
	}
}
