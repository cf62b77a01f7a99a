/*
 * Scroll listener for a RecyclerView that calls the subclass's onLoadMore when the last visible
 * item is within five positions of the end. A loading flag blocks further calls until the subclass
 * calls resetLoading or reset, and setDisabled stops the checks altogether. Positions are read
 * from the layout manager passed to the constructor, not from the RecyclerView given to
 * onScrolled.
 */
package com.norlezo.worldjscore.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

@SuppressWarnings("WeakerAccess")
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * True from the moment a load is requested until resetLoading or reset clears it.
     */
    private boolean loading;
    private RecyclerView.LayoutManager layoutManager;
    private boolean disabled;
    /**
     * Number of items from the end at which loading starts; fixed at 5.
     */
    private int threshold;

    public EndlessScrollListener(final RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.threshold = 5;
        this.reset();
    }

    public void reset() {
        this.loading = false;
        this.disabled = false;
    }

    public final void setDisabled(final boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Called with loading already set; the implementation must call resetLoading or reset when its
     * load completes, or no further loads are requested.
     */
    abstract public void onLoadMore();

    public final void resetLoading() {
        this.loading = false;
    }

    // requests more items once the last visible position is within the threshold of the end
    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!this.disabled) {
            if (!this.loading) {
                // Zero-delta calls, such as those RecyclerView sends after a layout pass, do not
                // trigger a load.
                if ((dx != 0) || (dy != 0)) {
                    // Set before the check so a load started by onLoadMore is not requested twice;
                    // cleared again below if the end is not near.
                    this.loading = true;
                    final int itemCount = this.layoutManager.getItemCount();
                    int lastVisiblePosition = 0;
                    if (this.layoutManager instanceof StaggeredGridLayoutManager) {
                        // Staggered grids report one last position per span; the largest is taken,
                        // e.g. spans ending at 17 and 19 give 19.
                        final int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) this.layoutManager).findLastVisibleItemPositions(null);
                        for (int i = 0; i < lastVisibleItemPositions.length; ++i) {
                            if (i == 0) {
                                lastVisiblePosition = lastVisibleItemPositions[0];
                            } else if (lastVisibleItemPositions[i] > lastVisiblePosition) {
                                lastVisiblePosition = lastVisibleItemPositions[i];
                            }
                        }
                    } else if (this.layoutManager instanceof LinearLayoutManager) {
                        lastVisiblePosition = ((LinearLayoutManager) this.layoutManager).findLastVisibleItemPosition();
                    } else if (this.layoutManager instanceof GridLayoutManager) {
                        lastVisiblePosition = ((GridLayoutManager) this.layoutManager).findLastVisibleItemPosition();
                    }
                    // e.g. 50 items with last visible position 46 gives 4, within the threshold of
                    // 5, so more are loaded; position 40 gives 10 and loading is cleared. Any
                    // other layout manager leaves the position at 0, so loading triggers only with
                    // at most 5 items.
                    if (itemCount - lastVisiblePosition <= this.threshold) {
                        this.onLoadMore();
                    } else {
                        this.loading = false;
                    }
                }
            }
        }
    }
}
