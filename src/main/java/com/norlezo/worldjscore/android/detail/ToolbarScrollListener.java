/*
 * Slides the activity's toolbar up and down as the score list scrolls.
 */
package com.norlezo.worldjscore.android.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ToolbarScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener {
    final QuickViewFragment fragment;
    final View toolbar;
    final float maxOffset;

    // Moves the toolbar with the scroll, kept between 0 and -maxOffset.
    public final void onScrolled(RecyclerView recyclerview, int i, int j) {
        super.onScrolled(recyclerview, i, j);
        // The toolbar moves by two thirds of the scroll, truncated to an int. For example, a 10 px
        // scroll moves it 6 px, and with maxOffset 100 and Y at -98 the toolbar stops at -100.
        int k = (int)((float)j * 0.66F);
        float f = toolbar.getY() - (float)k;
        if (0F <= f) {
            toolbar.setY(0.0F);
        } else {
            if(-maxOffset >= f)
                toolbar.setY(-maxOffset);
            else
                toolbar.setY(f);
        }
    }

    ToolbarScrollListener(QuickViewFragment livescorefragment2, View view, float f) {
        fragment = livescorefragment2;
        toolbar = view;
        maxOffset = f;
    }
}
