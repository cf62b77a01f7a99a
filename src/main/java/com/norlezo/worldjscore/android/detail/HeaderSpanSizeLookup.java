/*
 * Gives every grid position a span of 2 when the fragment's compact flag is set and 3 otherwise,
 * whatever the position.
 */
package com.norlezo.worldjscore.android.detail;

import android.support.v7.widget.GridLayoutManager;

final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final QuickViewFragment fragment;
    HeaderSpanSizeLookup(QuickViewFragment fragment) { this.fragment = fragment; }
    @Override public final int getSpanSize(int position) { return fragment.compact? 2: 3; }
}
