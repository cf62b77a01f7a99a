/*
 * Hides the floating actions menu while a ListView scrolls down and shows it again on scroll up. A
 * ListView reports only item positions, so onScroll rebuilds a pixel offset from the first child's
 * top plus the remembered heights of earlier rows, relative to the first offset seen. Steps in one
 * direction add up, and once they pass hideThreshold the menu slides to shownY + offset or back to
 * shownY. The matching anim listener clears animating when the slide ends.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;
import android.widget.AbsListView;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.util.Map;

final class ListMenuScrollListener implements AbsListView.OnScrollListener {

    final FloatingActionsMenu menu;
    /**
     * This maps row position to height and is filled as each row becomes the first visible one.
     * Rows never seen count as 0.
     */
    final Map<Integer, Integer> heights;
    final float shownY;
    final BaseDetailFragment fragment;
    final int hideThreshold;
    final int offset;
    private int hideDistance;
    private int showDistance;
    private boolean firstScroll;
    boolean animating;
    private int baseOffset;
    private float previousOffset;

    ListMenuScrollListener(BaseDetailFragment f,
                           Map<Integer, Integer> heights,
                           int hideThreshold, float menuY, int offset, FloatingActionsMenu menu) {
        this.fragment = f;
        this.heights = heights;
        this.hideThreshold = hideThreshold;
        this.shownY = menuY;
        this.offset = offset;
        this.menu = menu;
        this.firstScroll = true;
    }

    @Override
    public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.onScrollChanged();
        if (fragment.callback != null) {
            fragment.callback.onScrolled(firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (listView.getChildCount() == 0) return;
        View firstView = listView.getChildAt(0);
        if (firstView == null) return;

        // For example, first visible item 2 with top -40 and heights {0:100, 1:120} gives 40 + 220
        // = 260.
        float scrollOffset = -firstView.getTop();
        heights.put(firstVisibleItem, firstView.getHeight());

        for (int i = 0; i < firstVisibleItem; i++) {
            if (heights.get(i) != null) {
                scrollOffset += heights.get(i);
            }
        }

        // The first event's offset becomes the baseline, so the menu logic starts counting from 0.
        if (firstScroll) {
            baseOffset = (int) scrollOffset;
        }
        scrollOffset -= baseOffset;

        if (firstScroll) {
            previousOffset = scrollOffset;
            firstScroll = false;
        }

        if (scrollOffset != previousOffset) {
            int newY = (int) Math.max(0, scrollOffset);
            int oldY = (int) Math.max(0, previousOffset);
            int distance = oldY - newY;

            // Scrolling down makes distance negative, so hideDistance must fall below
            // -hideThreshold. With a threshold of 60, steps of -25 trigger on the third.
            if (newY > oldY) {
                showDistance = 0;
                hideDistance += distance;
                if (hideDistance < -hideThreshold && shownY + offset != menu.getY() && !animating) {
                    animating = true;
                    if (menu.isExpanded()) menu.collapse();
                    menu.animate().setDuration(300L)
                            .y(shownY + offset)
                            .setListener(new ListMenuHideAnimListener(this))
                            .start();
                }
            } else {
                // Any upward step resets the hide count, just as any downward step resets the show
                // count.
                hideDistance = 0;
                showDistance += distance;
                if (showDistance > hideThreshold && shownY != menu.getY() && !animating) {
                    animating = true;
                    if (menu.isExpanded()) menu.collapse();
                    menu.animate().setDuration(300L)
                            .y(shownY)
                            .setListener(new ListMenuShowAnimListener(this))
                            .start();
                }
            }
            previousOffset = newY;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {}
}
