/*
 * Holds the title view and item container of one SetupCategoryAdapter row, cached in the row
 * view's tag so recycled rows skip the lookups.
 */
package com.norlezo.worldjscore.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class CategoryViewHolder {
    final SetupCategoryAdapter adapter;
    TextView titleView;
    LinearLayout listLayout;

    CategoryViewHolder(SetupCategoryAdapter adapter) {
        this.adapter=adapter;
    }
}
