/*
 * Supplies PushSettingActivity's list with one row per category, from an ordered map of category
 * id to a list of Components. Keys and values are copied into two parallel arrays that share index
 * order, because a LinkedHashMap walks keys and values in insertion order. Each row shows the
 * category title, except for ids -1 and -2, and rebuilds its item views from the Components every
 * time it is bound.
 */
package com.norlezo.worldjscore.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.custom.component.Component;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class CategoryListAdapter extends BaseAdapter {

    private Integer[] categoryIds;

    private List[] categoryItems;

    private boolean showTitles;

    final PushSettingActivity activity;

    public CategoryListAdapter(PushSettingActivity activity, LinkedHashMap menuItems, boolean showGroupTitles) {

        this.activity = activity;

        // Keys must be Integers, since toArray into an Integer[] throws ArrayStoreException for
        // any other type.
        categoryIds = (Integer[]) menuItems.keySet().toArray(new Integer[menuItems.size()]);

        categoryItems = (List[]) menuItems.values().toArray(new ArrayList[menuItems.size()]);

        showTitles = showGroupTitles;

    }

    @Override
    public int getCount() {

        return categoryIds.length;

    }

    @Override
    public Object getItem(int position) {

        return categoryItems[position];

    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CategoryViewHolder holder;

        if (convertView == null) {

            holder = new CategoryViewHolder(this);

            LayoutInflater inflater = activity.getLayoutInflater();

            convertView = inflater.inflate(R.layout.setup_category, parent, false);

            holder.titleView = (TextView) convertView.findViewById(R.id.setup_category_title_name);

            holder.listLayout = (LinearLayout) convertView.findViewById(R.id.setup_category_list_layout);

            convertView.setTag(holder);

        } else {

            holder = (CategoryViewHolder) convertView.getTag();

        }

        // A recycled row still holds the previous category's title and item views, so both are
        // cleared before rebinding.
        holder.titleView.setText("");

        holder.listLayout.removeAllViews();

        int id = categoryIds[position];

        if (-1 == id || -2 == id) {

            holder.titleView.setVisibility(View.GONE);

        } else {

            // Any id other than -1 or -2 is used as a string resource id for the title.
            holder.titleView.setText(activity.getString(id));

            holder.titleView.setVisibility(showTitles? View.VISIBLE: View.GONE);

            // Each title view goes into pendingItems once; the contains check stops a recycled row
            // from adding it again.
            if(!activity.pendingItems.contains(holder.titleView)) {

                activity.pendingItems.add(holder.titleView);

            }

        }


        for (Component c : (List<Component>)categoryItems[position]) {

            View itemView = c.createView(holder.listLayout);

            holder.listLayout.addView(itemView);

        }

        return convertView;

    }

}
