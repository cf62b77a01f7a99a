/*
 * List adapter that renders each category from a LinkedHashMap as one row: a title taken from a
 * string resource id and a vertical run of component views. The constructor splits the map into
 * two parallel lists, keys into titleIds and values into itemLists, so index i of one list matches
 * index i of the other. getView then rebuilds each row's children from scratch on every bind.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.custom.component.ButtonComponent;
import com.norlezo.worldjscore.custom.component.Component;
import com.norlezo.worldjscore.display.DensityUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class SetupCategoryAdapter extends BaseAdapter {
    final InAppPointActivity activity;
    /**
     * Index-aligned with titleIds; each entry is the List of Component objects for one category.
     */
    List itemLists = new ArrayList();
    List titleIds = new ArrayList();

    public SetupCategoryAdapter(InAppPointActivity activity, LinkedHashMap categories) {
        this.activity = activity;
        // Keys and values are copied in separate passes; a LinkedHashMap iterates both in the same
        // insertion order, which keeps the two lists aligned.
        for (Iterator<Integer> keyIterator = ((Set<Integer>) categories.keySet()).iterator(); keyIterator.hasNext(); ) {
            Integer titleId = keyIterator.next();
            this.titleIds.add(titleId);
        }
        for (Iterator<List> valueIterator = ((Collection<List>) categories.values()).iterator(); valueIterator.hasNext(); ) {
            List items = valueIterator.next();
            this.itemLists.add(items);
        }
    }

    @Override
    public final int getCount() {
        // The row count comes from titleIds; both lists have equal size once the constructor
        // finishes.
        return this.titleIds.size();
    }

    @Override
    public final Object getItem(int position) {
        // getItem returns the category's component list, not its title id.
        return this.itemLists.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SetupCategoryHolder categoryHolder;
        // A recycled row keeps its holder in the view tag, so inflation and findViewById run only
        // for new rows.
        if (convertView == null) {
            categoryHolder = new SetupCategoryHolder(this);
            convertView = this.activity.getLayoutInflater().inflate(R.layout.setup_category, parent, false);
            categoryHolder.titleView = ((TextView) convertView.findViewById(R.id.setup_category_title_name));
            categoryHolder.listLayout = ((LinearLayout) convertView.findViewById(R.id.setup_category_list_layout));
            convertView.setTag(categoryHolder);
        } else {
            categoryHolder = (SetupCategoryHolder) convertView.getTag();
        }
        // A recycled row still holds the previous category's title and children, so both are
        // cleared before filling.
        categoryHolder.titleView.setText("");
        categoryHolder.listLayout.removeAllViews();
        int titleId = Integer.valueOf(((Integer) this.titleIds.get(position)).intValue());
        // A title id of 0 means no title, and the view is set to GONE so it takes up no space.
        if (0 != titleId) {
            categoryHolder.titleView.setText(this.activity.getString(titleId));
            categoryHolder.titleView.setVisibility(View.VISIBLE);
        } else {
            categoryHolder.titleView.setVisibility(View.GONE);
        }
        for (Iterator<Component> iterator = ((List<Component>) this.itemLists.get(position)).iterator(); iterator.hasNext(); ) {
            Component component = iterator.next();
            // Each component builds a fresh view on every bind; no child view is reused across
            // rebinds.
            View itemView = component.createView(categoryHolder.listLayout);
            ((LinearLayout) categoryHolder.listLayout).addView(itemView);
            // Button components get their value text forced to 14sp converted to pixels, because
            // setTextSize with unit 0 takes raw pixels.
            if ((component instanceof ButtonComponent))
                ((ButtonComponent) component).getValueView().setTextSize(0, DensityUtils.spToPx(this.activity, 14.0F));
        }
        return convertView;
    }
}
