/*
 * Click handler bound to each row by FilterPopupAdapter. It keeps the row JSON and the position-0
 * flag from bind time and passes both to the adapter's select.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import org.json.JSONObject;

/**
 * A tap on one row of the profile's filter popup applies that row; the first row means "all".
 */
final class FilterRowClickListener implements View.OnClickListener {
    final FilterPopupAdapter adapter;
    final JSONObject row;
    final boolean all;

    FilterRowClickListener(FilterPopupAdapter adapter, JSONObject row, boolean all) {
        this.adapter = adapter;
        this.row = row;
        this.all = all;
    }

    @Override
    public final void onClick(View v) {
        adapter.select(row, all);
    }
}
