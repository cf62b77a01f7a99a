/*
 * Base adapter for AnimatedExpandableListView. The list view stores itself in listView when it
 * receives an adapter of this type.
 */
package com.norlezo.worldjscore.custom.view;

import android.util.SparseArray;
import android.widget.BaseExpandableListAdapter;

public abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
	private SparseArray<Object> groups = new SparseArray<Object>();
	AnimatedExpandableListView listView;

}
