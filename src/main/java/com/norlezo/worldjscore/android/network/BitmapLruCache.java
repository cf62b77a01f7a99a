package com.norlezo.worldjscore.android.network;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.r;

final class BitmapLruCache implements r {
	final RequestManager manager;
	private final LruCache cache;

	BitmapLruCache(RequestManager manager) {
		this.manager = manager;
		cache = new LruCache(100);
	}

	@Override
	public final Bitmap a(String key) {
		return (Bitmap) cache.get(key);
	}

	@Override
	public final void a(String key, Bitmap bitmap) {
		cache.put(key, bitmap);
	}
}
