/*
 * Holds the views of one favorite row, looked up once from the inflated row so that binding needs
 * no further lookups. The push icon is found inside the push button container: pushButton takes
 * the click listener and the visibility, while pushImage takes the on or off drawable and serves
 * as a coach mark target.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
    final FavoriteAdapter adapter;
    ImageView flagImage;
    ImageView itemImage;
    TextView nameText;
    View pushButton;
    ImageView pushImage;
    View deleteButton;

    public FavoriteViewHolder(FavoriteAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.flagImage = (ImageView) view.findViewById(R.id.flag_img);
        this.itemImage = (ImageView) view.findViewById(R.id.item_img);
        this.nameText = (TextView) view.findViewById(R.id.name);
        this.pushButton = view.findViewById(R.id.push_img);
        this.deleteButton = view.findViewById(R.id.delete_img);
        this.pushImage = (ImageView) this.pushButton.findViewById(R.id.push_img_view);
    }
}
