/*
 * Finds the child views of an interest_item row once per inflated row, so InterestAdapter can bind
 * rows without repeated lookups. Its fields are package-private, so the adapter reads and updates
 * them directly.
 */
package com.norlezo.worldjscore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;

public final class InterestViewHolder extends RecyclerView.ViewHolder {
	/**
	 * The adapter casts this view's layout params to RelativeLayout.LayoutParams, so its parent in
	 * the layout must be a RelativeLayout.
	 */
	View iconArea;
	ImageView itemImage;
	ImageView iconView;
	TextView labelView;
	CheckBox checkBox;
	ImageView chevronView;
	View popularView;

	public InterestViewHolder(View rowView) {
		super(rowView);

		popularView = rowView.findViewById(R.id.popularImg);
		iconView = (ImageView) rowView.findViewById(R.id.interest_icon);
		itemImage = (ImageView) rowView.findViewById(R.id.item_img);
		iconArea = rowView.findViewById(R.id.icon_area);
		labelView = (TextView) rowView.findViewById(R.id.interest_label);
		checkBox = (CheckBox) rowView.findViewById(R.id.interest_check);
		chevronView = (ImageView) rowView.findViewById(R.id.interest_chevron);
	}
}
