/*
 * Opens the push-setting dialog for one setup row when its push icon area is tapped. It passes the
 * adapter's activity, the row's view holder and the row's item type, so the dialog can update that
 * row.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

 final class PushToggleClickListener implements View.OnClickListener {

    final SetupListAdapter adapter;
    final SetupItemViewHolder holder;
    final String itemType;

    PushToggleClickListener(SetupListAdapter adapter, SetupItemViewHolder holder, String itemType) {
        this.adapter = adapter;
        this.holder = holder;
        this.itemType = itemType;
    }

    public final void onClick(View view) {
        SetupListViewActivity.showPushDialog(this.adapter.activity, this.holder, this.itemType);
    }
}
