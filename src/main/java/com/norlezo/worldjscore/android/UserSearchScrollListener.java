/*
 * Connects paging to the search. When the base scroll listener requests a page, the activity's
 * current searchQuery is searched again at that page number.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.RecyclerView;

import com.norlezo.worldjscore.util.PageScrollListener;

final class UserSearchScrollListener extends PageScrollListener {
    final UserSearchActivity activity;

    UserSearchScrollListener(UserSearchActivity activity, RecyclerView.LayoutManager lm) {
        super(lm);
        this.activity = activity;
    }

    @Override
    public final void onPageRequested(int page) {
        // Uses the activity's current query, so later pages belong to the same search as page 1.
        this.activity.searchUsers(this.activity.searchQuery, page);
    }
}
