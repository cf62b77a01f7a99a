/*
 * An ExpandableListView that accepts only an AnimatedExpandableListAdapter and links that adapter
 * back to itself.
 */
package com.norlezo.worldjscore.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class AnimatedExpandableListView extends ExpandableListView {
	private AnimatedExpandableListAdapter adapter;

	public AnimatedExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		// Runs before the type check, so the base list already holds the adapter when the check
		// throws.
		super.setAdapter(adapter);

		if (adapter instanceof AnimatedExpandableListAdapter) {
			this.adapter = (AnimatedExpandableListAdapter)adapter;
			// This back-reference lets the adapter reach the view it serves.
			this.adapter.listView = this;
		} else {
			throw new ClassCastException(adapter.toString() + " must implement AnimatedExpandableListAdapter");
		}
	}

}
