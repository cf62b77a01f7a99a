/*
 * Image load callback that returns true only when the view's tag passed in equals the item string
 * captured at construction, and false for any other tag.
 */
package com.norlezo.worldjscore.android;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norlezo.worldjscore.util.ImageLoadCallback;

final class TagFilter implements ImageLoadCallback {

	final UserSearchListAdapter adapter;
	final String tag;

	TagFilter(UserSearchListAdapter userSearchListAdapter, String _item) {
		adapter = userSearchListAdapter;
		tag = _item;
	}

	@Override
	public boolean onImageLoaded(ImageView view, Bitmap bitmap, Object viewTag) {
		return viewTag.equals(tag);
	}
}
