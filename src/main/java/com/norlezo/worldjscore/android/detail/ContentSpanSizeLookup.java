/*
 * Gives every grid position a span of 3 when the fragment's compact flag is set and 6 otherwise,
 * whatever the position.
 */
package com.norlezo.worldjscore.android.detail;

import android.support.v7.widget.GridLayoutManager;

final class ContentSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final QuickViewFragment fragment;
    ContentSpanSizeLookup(QuickViewFragment fragment) { this.fragment = fragment; }
    @Override public final int getSpanSize(int position) { return fragment.compact? 3: 6; }
}
