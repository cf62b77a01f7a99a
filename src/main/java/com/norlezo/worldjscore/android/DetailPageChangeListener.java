/*
 * Drives the detail screen's view pager. When a page settles, the Odds page gets a delayed
 * ResultCopyTask and the Pick page sets a preference flag. When a page is selected, portrait
 * restores the header, fragments scroll to top, the page's data loads on the UI thread and a
 * screen view is logged. Page tags come from DetailActivity.getTabKey.
 */
package com.norlezo.worldjscore.android;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.norlezo.worldjscore.android.detail.BaseDetailFragment;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.CryptoUtils;

import java.util.List;

final class DetailPageChangeListener implements OnPageChangeListener {
    final DetailActivity activity;

    DetailPageChangeListener(DetailActivity detailActivity) {
        activity = detailActivity;
    }

    private String getPageTag(int i) {
        return DetailActivity.getTabKey(activity, i);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // State 0 is ViewPager.SCROLL_STATE_IDLE, so this work runs only once scrolling has
        // stopped.
        if (i == 0) {
            int currentItem = activity.viewPager.getCurrentItem();
            if ("Odds".equals(getPageTag(currentItem))) {
                BaseDetailFragment item = (BaseDetailFragment) activity.pagerAdapter.getItem(currentItem);
                if (item != null) {
                    // Posted 1000 ms later on a Handler bound to the calling thread's looper.
                    new Handler().postDelayed(new ResultCopyTask(this, item), 1000);
                }
            } else if ("Pick".equals(getPageTag(currentItem))) {
                RateDialogPrefs.getInstance();
                RateDialogPrefs.setPnFlag(activity);
            }
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        if (!CryptoUtils.isLandscape(activity)) {
            activity.resetHeaderPosition();
            activity.showTopArea(true);
        }
        // Page 0 re-notifies the record fragment with a full update, using the last stored detail
        // data.
        if (i == 0) {
            DetailActivity.notifyRecordFragment(activity, activity.detailData, true);
        }
        List fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (int i2 = 0; i2 < fragments.size(); i2++) {
                Fragment fragment = (Fragment) fragments.get(i2);
                // Every non-null fragment is cast to BaseDetailFragment, so the manager must hold
                // only that type.
                if (fragment != null) {
                    ((BaseDetailFragment) fragment).scrollToTop();
                }
            }
        }
        activity.runOnUiThread(new PageSelectedRunnable(this, i));
        String joinParts = AnalyticsTracker.joinParts(new String[]{"Detail", getPageTag(i), activity.type});
        AnalyticsTracker.sendScreen(activity, joinParts);
    }
}
