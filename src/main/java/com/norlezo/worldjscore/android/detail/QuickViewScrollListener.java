/*
 * Moves a header view with the list's vertical scroll, keeping its Y between -maxOffset and 0, and
 * toggles an overlay and a footer depending on where the header lands. When the header reaches 0
 * it stops there, the overlay is hidden or shown depending on whether the first item is in view,
 * and the footer returns at the very top. While the header is partly or fully hidden, the overlay
 * is faded out, pull-to-refresh is stopped and the footer is gone.
 */
package com.norlezo.worldjscore.android.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class QuickViewScrollListener extends RecyclerView.OnScrollListener {
    final BaseScoreFragment owner;
    final View header;
    final LinearLayoutManager layoutManager;
    final View overlay;
    final View footer;
    final float maxOffset;
    QuickViewScrollListener(BaseScoreFragment owner, View header, LinearLayoutManager layoutManager, View overlay, View footer, float maxOffset) {
        this.owner = owner; this.header = header; this.layoutManager = layoutManager; this.overlay = overlay; this.footer = footer; this.maxOffset = maxOffset;
    }
    @Override public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(header==null) return;
        // Scrolling down (positive dy) pushes the header up: a header at -10 with dy 20 gives
        // future -30.
        float future = header.getY() - (int)(dy * 1.0F);
        if(0.0F <= future) {
            // Records whether the header already sat at 0 before this snap, so the footer is
            // restored only when the scroll starts with the header fully shown.
            boolean top = 0.0F <= header.getY();
            header.setY(0.0F);
            if(layoutManager!=null) {
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                if(overlay!=null) {
                    // Positions 0 and -1 (no item visible) hide the overlay; any later first item
                    // shows it.
                    if(firstVisible <= 0) BaseScoreFragment.animateVisibility(owner, overlay, false, owner.refreshHolder);
                    else BaseScoreFragment.animateVisibility(owner, overlay, true, owner.refreshHolder);
                }
                if(firstVisible == 0 && top && footer!=null && footer.getVisibility()!=View.VISIBLE){ footer.setVisibility(View.VISIBLE); footer.invalidate(); }
            }
        } else if(-maxOffset >= future) {
            header.setY(-maxOffset);
            if(overlay!=null && overlay.getVisibility()==View.VISIBLE) BaseScoreFragment.animateVisibility(owner, overlay, false, owner.refreshHolder);
            owner.swipeLayout.setRefreshing(false);
            if(footer!=null && View.GONE!=footer.getVisibility()) footer.setVisibility(View.GONE);
        } else {
            header.setY(future);
            if(overlay!=null && overlay.getVisibility()==View.VISIBLE) BaseScoreFragment.animateVisibility(owner, overlay, false, owner.refreshHolder);
            owner.swipeLayout.setRefreshing(false);
            if(footer!=null && View.GONE!=footer.getVisibility()) footer.setVisibility(View.GONE);
        }
    }
}
