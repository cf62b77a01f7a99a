/*
 * Caches one setup row's views (the push icon container and image, the sport icon and the name
 * text) so that recycled rows skip repeated lookups.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SetupItemViewHolder {

    View pushImageContainer;
    ImageView pushImage;
    ImageView iconImage;
    TextView nameText;
    final SetupListViewActivity activity;

    SetupItemViewHolder(SetupListViewActivity activity) {
        this.activity = activity;
    }
}
