/*
 * When a page asks for a new window, inspects the link under the last touch through the hit test
 * result. Mailto, tel and sms links and .mp3, .mp4 and .3gp files go to another app through
 * ProgressWebViewClient.startExternal and the call returns true; any other link, or no link, falls
 * back to the default WebChromeClient behavior.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class LinkChromeClient extends WebChromeClient {
    final JScoreWebviewActivity activity;

    LinkChromeClient(final JScoreWebviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onCreateWindow(final WebView view, final boolean isDialog, final boolean isUserGesture, final Message resultMsg) {
        final WebView.HitTestResult result = view.getHitTestResult();
        final String data = result.getExtra();
        // getExtra is null when the hit test found no link or image, so there is nothing to route.
        if (data == null) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        // Matching is case-sensitive on the raw text, so x.MP3 or x.mp3?a=1 does not match and
        // goes to the default handling.
        if (data.startsWith("mailto:") || data.startsWith("tel:") || data.startsWith("sms:")) {
            final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
            ProgressWebViewClient.startExternal(activity, i);
        } else if (data.endsWith(".mp3")) {
            final Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse(data), "audio/*");
            ProgressWebViewClient.startExternal(activity, i);
        } else if (data.endsWith(".mp4") || data.endsWith(".3gp")) {
            final Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse(data), "video/*");
            ProgressWebViewClient.startExternal(activity, i);
        } else {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        return true;
    }
}
