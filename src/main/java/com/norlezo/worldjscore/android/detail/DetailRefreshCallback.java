/*
 * Action that, when run, makes the detail activity reload, passing false; it is built with the
 * odds fragment and that activity.
 */
package com.norlezo.worldjscore.android.detail;

import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.util.Action;

final class DetailRefreshCallback implements Action {
    final OddsFragment fragment;
    final DetailActivity activity;

    DetailRefreshCallback(OddsFragment fragment, DetailActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.reload(false);
    }
}
