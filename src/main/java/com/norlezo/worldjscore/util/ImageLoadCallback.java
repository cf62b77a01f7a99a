package com.norlezo.worldjscore.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * The bitmap passed in can be null.
 */
public interface ImageLoadCallback {
	/**
	 * @return 
	 * 		<code>true</code> if the default image handling should run, <code>false</code> otherwise.
	 *    If the callback is set to run immediately, it is called after the default handling and its result is ignored.
	 */
	boolean onImageLoaded(ImageView view, Bitmap bitmap, Object tag);
}
