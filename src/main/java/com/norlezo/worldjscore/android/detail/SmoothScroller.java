/*
 * Smooth scroller that moves at 25 ms per inch of travel and asks the owning
 * ScrollLinearLayoutManager for the scroll direction.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

final class SmoothScroller extends LinearSmoothScroller {
    final ScrollLinearLayoutManager layoutManager;

    SmoothScroller(ScrollLinearLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // This is milliseconds per pixel: on a 400 dpi screen, 25 / 400 gives 0.0625 ms per pixel.
        return 25.0f / ((float) displayMetrics.densityDpi);
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        return this.layoutManager.computeScrollVectorForPosition(targetPosition);
    }
}
