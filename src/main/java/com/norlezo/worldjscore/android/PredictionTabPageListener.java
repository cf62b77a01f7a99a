/*
 * Keeps the prediction card's item tabs in step with the pager. When a page is selected it
 * restyles every tab, stores the chosen tab's key as the activity's defaultItem, reloads the cards
 * and logs the item. The selected and unselected text colors and the list of tab keys are fixed at
 * construction.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.view.SlidingTabCustomLayout;
import com.norlezo.worldjscore.view.SlidingTabStrip;

import java.util.List;

final class PredictionTabPageListener implements ViewPager.OnPageChangeListener {
    final PredictionCardActivity activity;
    final int selectedColor;
    /**
     * One key per tab in tab order, so index i must match the tab at child position i.
     */
    final List tabKeys;
    final SlidingTabCustomLayout tabLayout;
    final int unselectedColor;

    PredictionTabPageListener(PredictionCardActivity predictionCardActivity, SlidingTabCustomLayout slidingTabCustomLayout, int i, List list, int i2) {
        this.activity = predictionCardActivity;
        this.tabLayout = slidingTabCustomLayout;
        this.selectedColor = i;
        this.tabKeys = list;
        this.unselectedColor = i2;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int position) {
        SlidingTabStrip slidingTabStrip = this.tabLayout.getTabContainer();
        int childCount = slidingTabStrip.getChildCount();
        // Every tab is visited on each selection, so the previous tab loses its stroke and color
        // without being tracked separately.
        for (int i = 0; i < childCount; i++) {
            View tabView = slidingTabStrip.getChildAt(i);
            TextView textView = (TextView) tabView.findViewById(R.id.item);
            TextView textView_bg = (TextView) tabView.findViewById(R.id.item_tab_bg);
            // Copies the tab's text into its background label each time, before styling it.
            textView_bg.setText(textView.getText());
            if (position == i) {
                textView_bg.setBackgroundResource(R.drawable.img_menu_stroke);
                textView.setTextColor(this.selectedColor);
                this.activity.defaultItem = (String) this.tabKeys.get(i);
            } else {
                // Resource id 0 removes the background.
                textView_bg.setBackgroundResource(0);
                textView.setTextColor(this.unselectedColor);
            }
        }
        // loadCards runs after defaultItem is set, so it loads the newly chosen item. If position
        // matched no tab, defaultItem keeps its earlier value.
        this.activity.loadCards();
        AnalyticsTracker.sendEvent(this.activity, "PredictionCard", "Item-" + this.activity.defaultItem, null);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
