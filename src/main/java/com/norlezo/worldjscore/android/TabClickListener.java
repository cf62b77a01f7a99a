package com.norlezo.worldjscore.android;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final TopScorersActivity activity;

    TabClickListener(TopScorersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Maps the clicked view to a tab index; any other view falls back to tab 0.
        this.activity.selectTab(v.equals(this.activity.firstTab) ? 0 : v.equals(this.activity.secondTab) ? 1 : v.equals(this.activity.thirdTab) ? 2 : 0);
    }
}
