/*
 * Called by screens such as StandingsActivity with their window's root view; a null root, or a
 * layout without allAdViewLayout, leaves the screen as it is.
 */
package com.norlezo.worldjscore.android.ads;

import android.app.Activity;
import android.view.View;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.RateDialogPrefs;

/**
 * Shows the screen's banner area (allAdViewLayout) only while the server has banners turned on.
 */
public final class AdBannerHelper {

    public static void addBanner(Activity activity, View rootView) {
        View banner = rootView == null ? null : rootView.findViewById(R.id.allAdViewLayout);
        if (banner != null) {
            // Read on each call, so the banner follows the current isActive value when a screen
            // opens.
            banner.setVisibility(RateDialogPrefs.getInstance().isActive() ? View.VISIBLE : View.GONE);
        }
    }
}
