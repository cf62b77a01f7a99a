/*
 * Keeps the profile's current panel and its view pager in step with the tab layout and logs each
 * selection. The selected tab's position picks a PanelState from getTabStates and the same page in
 * the pager. The RESULT panel is logged as the result screen and any other panel as the list
 * screen.
 */
package com.norlezo.worldjscore.android;

import android.support.design.widget.TabLayout;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Listener for tab selection changes
 */
final class ProfileTabSelectedListener implements TabLayout.OnTabSelectedListener {

    private final NewProfileActivity activity;

    ProfileTabSelectedListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // A position outside the states array throws and is ignored, which leaves currentTab
            // at its previous value while the pager still moves.
            activity.currentTab = PanelState.getTabStates()[tab.getPosition()];
        } catch (Exception e) {
            // Ignore
        }
        activity.viewPager.setCurrentItem(tab.getPosition());

        String screenName = (PanelState.RESULT == activity.currentTab)
            ? "ProfilePredictionResult"
            : "ProfilePredictionList";
        String label = (PanelState.RESULT == activity.currentTab)
            ? "Result"
            : "List";

        AnalyticsTracker.sendScreen(activity, screenName);
        AnalyticsTracker.sendEvent(activity, "Profile",
            AnalyticsTracker.joinParts(new String[]{activity.profileSource, "Tab", label}), null);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // no-op
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // no-op
    }
}
