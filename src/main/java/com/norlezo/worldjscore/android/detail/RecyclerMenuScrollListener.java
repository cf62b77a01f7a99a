/*
 * Hides the floating actions menu while a RecyclerView scrolls down and shows it on scroll up,
 * using the same counting rule as the other menu listeners. A RecyclerView reports only the dy of
 * each event, so the listener sums it into totalScrollY, starting from 0 at attach time, and
 * compares that total with the last clamped total.
 */
package com.norlezo.worldjscore.android.detail;

import android.support.v7.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

final class RecyclerMenuScrollListener extends RecyclerView.OnScrollListener {

    final BaseDetailFragment fragment;
    final float shownY;
    final FloatingActionsMenu menu;
    final int hideThreshold;
    final int offset;
    boolean animating;
    private int hideDistance;
    private int showDistance;
    private float previousTotal;
    private int totalScrollY;

    RecyclerMenuScrollListener(BaseDetailFragment f,
                               int hideThreshold, float menuY, int offset, FloatingActionsMenu menu) {
        this.fragment = f;
        this.hideThreshold = hideThreshold;
        this.shownY = menuY;
        this.offset = offset;
        this.menu = menu;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.onScrollChanged();
        // This is the total since attach, not the list's true position: a list that was already
        // scrolled when the listener was attached starts at 0 here.
        totalScrollY += dy;

        if (totalScrollY != previousTotal) {
            int newY = (int) Math.max(0, totalScrollY);
            int oldY = (int) Math.max(0, previousTotal);
            int distance = oldY - newY;

            if (newY > oldY) {
                showDistance = 0;
                // For example, with hideThreshold 60, dy steps of 25, 25 and 25 give hideDistance
                // -25, -50 and -75. The third step hides the menu unless it is already at shownY +
                // offset or an animation is running.
                hideDistance += distance;
                if (hideDistance < -hideThreshold && shownY + offset != menu.getY() && !animating) {
                    animating = true;
                    if (menu.isExpanded()) menu.collapse();
                    menu.animate().setDuration(300L)
                            .y(shownY + offset)
                            .setListener(new RecyclerMenuHideAnimListener(this))
                            .start();
                }
            } else {
                hideDistance = 0;
                showDistance += distance;
                if (showDistance > hideThreshold && shownY != menu.getY() && !animating) {
                    animating = true;
                    if (menu.isExpanded()) menu.collapse();
                    menu.animate().setDuration(300L)
                            .y(shownY)
                            .setListener(new RecyclerMenuShowAnimListener(this))
                            .start();
                }
            }
            // The clamped total is stored, so a later scroll above 0 is compared against 0.
            previousTotal = newY;
        }
    }
}
