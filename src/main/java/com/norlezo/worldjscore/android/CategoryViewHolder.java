/*
 * Caches a category row's title view and item container, kept as the row view's tag so recycled
 * rows skip findViewById.
 */
package com.norlezo.worldjscore.android;

import android.widget.LinearLayout;
import android.widget.TextView;

final class CategoryViewHolder {

    TextView titleView;

    LinearLayout listLayout;

    final CategoryListAdapter adapter;



    CategoryViewHolder(CategoryListAdapter categoryListAdapter) {

        this.adapter = categoryListAdapter;

    }

}
