/*
 * Loads images into ImageViews through the shared Volley ImageLoader from RequestManager, wrapping
 * each request in an ImageLoadListener that reads this loader's context and placeholder. loadImage
 * maps a URL onto the circle-image base URL, loadImageSimple uses the URL as given, and both pass
 * it to loadImageWithCallback.
 */
package com.norlezo.worldjscore.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.norlezo.worldjscore.android.LinkUtils;
import com.norlezo.worldjscore.android.network.RequestManager;

public final class ImageLoader {
	private String baseUrl;
	Drawable placeholder;
	Context context;
	private String prefix;
	private int prefixLength;
	
	public ImageLoader(Context context) {
		this.context = context;
		baseUrl = LinkUtils.getCdnPathImageCircle(context);
		prefix = LinkUtils.getCdnImageSubPath(context);
		prefixLength = prefix.length();
		
		// A plain white drawable, used for errors when the caller passes 0 as the error resource.
		placeholder = new ColorDrawable(ContextCompat.getColor(context, android.R.color.white));
	}
	public final void loadImage(String url, ImageView imageView, int errorImageRes)
	{
		// For a URL starting with the prefix, only the fourth slash-separated segment is kept and
		// .gif becomes .png: "a/b/c/x.gif" splits into [a, b, c, x.gif] and becomes "x.png".
		// Shorter URLs stay whole.
		if(!TextUtils.isEmpty(url) && url.startsWith(prefix))
		{
			String[] sl = url.split("/");
			if(3 < sl.length) url = sl[3].replace(".gif", ".png");
		}
		
		
		// Every URL, rewritten or not, is joined to baseUrl with a slash, so an empty url requests
		// just baseUrl + "/".
		loadImageWithCallback(baseUrl + "/" + url, imageView, null, false, errorImageRes, null);
	}
	
	public final void loadImageSimple(String url, ImageView imageView, int errorImageRes)
	{
		loadImageWithCallback(url, imageView, null, false, errorImageRes, null);
	}
	
	public final void loadImageWithCallback(String url, final ImageView imageView, ImageLoadCallback callback, final boolean immediate, final int errorImageRes, final Object tag)
	{
		// With no view nothing is requested and no listener is created.
		if(imageView == null) return;
		final ImageLoader jscoreImageLoader = this;

		RequestManager.getInstance(context).getImageLoader().get(url, new ImageLoadListener(jscoreImageLoader, immediate, callback,  imageView, tag, errorImageRes));
	}
}
