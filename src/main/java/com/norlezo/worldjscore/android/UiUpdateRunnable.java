/*
 * Runs on the UI thread to show a parsed basketball stat list in the listener's scroll view for
 * its tab, and then hides the progress indicator.
 */
package com.norlezo.worldjscore.android;

import java.util.List;

final class UiUpdateRunnable implements Runnable {
    final ScrollResponseListener holder;
    final List list;

    UiUpdateRunnable(ScrollResponseListener holder, List list) {
        this.holder = holder;
        this.list = list;
    }

    @Override
    public final void run() {
        TopScorersActivity.showBasketballStats(this.holder.activity, this.holder.scrollView, this.list, this.holder.tab);
        TopScorersActivity.hideProgress(this.holder.activity);
    }
}
