/*
 * Routes WebView navigation and mirrors page loading in the activity's controls. Mailto, tel and
 * sms links and .mp3, .mp4 or .3gp files open in another app instead of loading; startExternal is
 * shared with LinkChromeClient. Each page start shows the progress bar, and each finish hides it,
 * clears the WebView cache and enables or dims the back and forward buttons to match the history.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class ProgressWebViewClient extends WebViewClient {
    final JScoreWebviewActivity activity;
    private ProgressBar progressBar;

    public ProgressWebViewClient(final JScoreWebviewActivity activity, final ProgressBar mPb) {
        super();
        this.activity = activity;
        progressBar = mPb;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Returning true after an external launch stops the WebView from loading the URL itself;
        // the super call keeps default loading for every other URL.
        if (url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("sms:")) {
            final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startExternal(activity, i);
        } else if (url.endsWith(".mp3")) {
            final Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse(url), "audio/*");
            startExternal(activity, i);
        } else if (url.endsWith(".mp4") || url.endsWith(".3gp")) {
            final Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse(url), "video/*");
            startExternal(activity, i);
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
    }

    /**
     * Only ActivityNotFoundException is caught, so a link with no app to handle it is reported to
     * analytics instead of crashing; other exceptions from startActivity still propagate.
     */
    static void startExternal(final Activity activity, final Intent i) {
        try {
            activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            AnalyticsTracker.sendError(activity, "WebViewStartActivity", e);
        }
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // progressBar may be null, in which case page loads simply show no spinner.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        if (progressBar != null) progressBar.setVisibility(View.GONE);

        // ✅ 여기서 히스토리 버튼 상태 갱신
        if (activity.webView != null) {

            // --- 캐시 삭제 ---
            try {
                // clearCache(true) also deletes disk cache files, so after each finished page the
                // next load fetches its resources again; a failure is reported and the button
                // update below still runs.
                activity.webView.clearCache(true);
            } catch (Exception e) {
                new StringBuilder("WebViewClearCache ").append(e.getMessage());
                AnalyticsTracker.sendError(activity, "WebViewClearCache", e);
            }
            // --- Back 버튼 ---
            if (activity.backView != null) {
                // History is read after the page finishes so the navigation that just completed is
                // counted; alpha 1.0 with enabled marks an active button.
                if (activity.webView.canGoBack()) {
                    activity.backView.setAlpha(1.0f);
                    activity.backView.setEnabled(true);
                } else {
                    // Alpha 0.3 gives a dimmed look that goes with setEnabled(false), so the
                    // button both looks and acts disabled.
                    activity.backView.setAlpha(0.3f);
                    activity.backView.setEnabled(false);
                }
            }
            // --- Forward 버튼 ---
            if (activity.forwardView != null) {
                if (activity.webView.canGoForward()) {
                    activity.forwardView.setAlpha(1.0f);
                    activity.forwardView.setEnabled(true);
                } else {
                    activity.forwardView.setAlpha(0.3f);
                    activity.forwardView.setEnabled(false);
                }
            }
        }
    }
}
