/*
 * Waits one second and then runs a search, once. onFinish logs a SearchTyping event with the typed
 * text and calls searchInterest for the stored flag and text; onTick does nothing. A caller that
 * cancels and replaces the timer on each keystroke gets only the last text searched.
 */
package com.norlezo.worldjscore.android;

import android.os.CountDownTimer;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.StringUtils;

final class SearchDebounceTimer extends CountDownTimer {
    private boolean leagueSearch;
    private String searchText;
    final SetupInterestActivity activity;

    public SearchDebounceTimer(SetupInterestActivity setupInterestActivity, boolean leagueSearch, String searchText) {
        // The total time and the tick interval are both 1000 ms, so the timer fires once and
        // effectively never ticks.
        super(1000, 1000);
        this.activity = setupInterestActivity;
        this.leagueSearch = leagueSearch;
        this.searchText = searchText;
    }

    @Override
    public final void onFinish() {
        String joinParts = AnalyticsTracker.joinParts(new String[]{this.activity.getListTypeName(), "SearchTyping", this.activity.getInterestTypeName()});
        // Only the logged label is made null-safe; searchInterest below gets the raw text.
        AnalyticsTracker.sendEvent(this.activity, SetupInterestActivity.getTrackerCategory(this.activity), joinParts, StringUtils.nullToEmpty(this.searchText));
        SetupInterestActivity.searchInterest(this.activity, this.leagueSearch, this.searchText, false);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
