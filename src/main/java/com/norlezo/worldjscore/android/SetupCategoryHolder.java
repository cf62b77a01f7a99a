/*
 * View holder stored in a setup category row's tag, keeping its title view and the layout that
 * receives component views.
 */
package com.norlezo.worldjscore.android;

import android.widget.LinearLayout;
import android.widget.TextView;

final class SetupCategoryHolder {
    final SetupCategoryAdapter adapter;
    LinearLayout listLayout;
    TextView titleView;

    SetupCategoryHolder(SetupCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
