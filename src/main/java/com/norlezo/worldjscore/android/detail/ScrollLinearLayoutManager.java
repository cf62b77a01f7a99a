/*
 * LinearLayoutManager whose smooth scrolls use SmoothScroller for a custom speed. It ignores
 * requests beyond the last item instead of starting a scroll.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

final class ScrollLinearLayoutManager extends LinearLayoutManager {
    final BaseScoreFragment fragment;

    public ScrollLinearLayoutManager(BaseScoreFragment baseScoreFragment, Context context) {
        super(context);
        this.fragment = baseScoreFragment;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // With 10 items, position 10 does nothing, while position 9 scrolls to the last row.
        if (position < getItemCount()) {
            LinearSmoothScroller smoothScroller = new SmoothScroller(this, recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }
}
