/*
 * Keeps the activity's selection in step with the pager. In quick view, a page change stores the
 * index, reloads menu data and refreshes the quick-view fragments. On other menus it takes the
 * item and title from the pager adapter and refreshes fragments for that item. Except on
 * standings, it also clears the subtitle and blanks other items' league parameters before
 * reloading.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.ViewPager;

import com.norlezo.worldjscore.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final ScoreActivity activity;
    PageChangeListener(ScoreActivity activity) {
        this.activity = activity;
    }
	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}
	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	@Override
	public final void onPageSelected(int position) {
        if (ScoreMenuType.QUICKVIEW == activity.currentMenu) {
            activity.quickViewPagerSelect = position;
            activity.loadMenuData(activity.currentMenu);
            activity.refreshQuickViewFragments();
        } else {
            activity.currentItem = activity.pagerAdapter.getSectionName(position);
            activity.currentItemName = (String) activity.pagerAdapter.getPageTitle(position);
            activity.pagerSelect = position;
            if (ScoreMenuType.STANDINGS != activity.currentMenu) {
                if (activity.interestOverride) {
                    activity.interestOverride = false;
                }
                activity.setSubtitle("");
                List<String> removeKeys = new ArrayList<>();
                /* "all"을 빈 문자열로 바꾼 뒤 현재 종목과 다른 키를 모음 */
                for (String items : activity.leagueParams.keySet()) {
                    String normalizedItem = "all".equals(items) ? "" : items;
                    // With current item "soccer" and keys "all", "soccer" and "baseball", only
                    // "all" and "baseball" are collected; with current item "all", the keys "all"
                    // and "" both match.
                    String normalizedCurrentItem = "all".equals(activity.currentItem) ? "" : activity.currentItem;
                    if (!StringUtils.nullToEmpty(normalizedItem).equals(StringUtils.nullToEmpty(normalizedCurrentItem))) {
                        removeKeys.add(items);
                    }
                }
                for (String key : removeKeys) {
                    // Collected keys are blanked, not removed, so each stays present with an empty
                    // value.
                    activity.leagueParams.putString(key, "");
                }
                activity.loadMenuData(activity.currentMenu);
            }
            activity.refreshFragments(activity.currentItem, false);
        }

		activity.updateMenuVisibility();
	}
}
