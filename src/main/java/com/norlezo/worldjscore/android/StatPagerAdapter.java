/*
 * Backs the football stat pager with one page per entry of the stats array. Each page view is
 * built once by the activity for the given season and then reused from tabViews, and titles are
 * read from each entry's statName.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONArray;

/**
 * Pager over the stats array. Pages are cached by position in the activity's tabViews and reused,
 * never rebuilt.
 */
final class StatPagerAdapter extends PagerAdapter {
    final TopScorersActivity activity;
    final int season;
    final JSONArray stats;

    StatPagerAdapter(TopScorersActivity activity, int season, JSONArray stats) {
        this.activity = activity;
        this.season = season;
        this.stats = stats;
    }

    @Override
    public final int getCount() { return this.stats.length(); }
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object content;
        // A cached position skips createFootballView, so a revisited page keeps the view built on
        // its first visit.
        if (this.activity.tabViews.containsKey(position)) {
            content = this.activity.tabViews.get(position);
        } else {
            content = this.activity.createFootballView(container, this.season, position);
            this.activity.tabViews.put(position, content);
        }
        return content;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {}

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so an identity check matches them.
        return view == object;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Position i reads statName from stats[i], so position 0 uses the first entry's name.
        return JsonUtils.getSafeString(JsonUtils.getJSONObjectAt(this.stats, position), "statName");
    }
}
