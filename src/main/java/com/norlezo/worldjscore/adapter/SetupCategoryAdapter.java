/*
 * Feeds a ListView of setup categories from an insertion-ordered map whose keys are string
 * resource ids for the titles and whose values are lists of Component objects. Each row shows its
 * title and builds one view per component with createView. While binding, it collects each
 * EditTextComponent into selectedItems and calls notifyLoginListener on each LoginComponent. As a
 * result, getSelectedItems reports only edit-text components whose rows have been bound at least
 * once.
 */
package com.norlezo.worldjscore.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.custom.component.Component;
import com.norlezo.worldjscore.custom.component.EditTextComponent;
import com.norlezo.worldjscore.custom.component.LoginComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class SetupCategoryAdapter extends BaseAdapter{
    private Integer[] categoryTitles;
    private List[] categoryItems;
    private List selectedItems = new ArrayList();
    private Activity activity;
    private LayoutInflater inflater;

    public SetupCategoryAdapter(Activity activity, LinkedHashMap map){
        this.activity = activity;

        this.inflater = (LayoutInflater)activity.getLayoutInflater();
        // LinkedHashMap keeps insertion order, so index i of both arrays refers to the same entry
        // and row i is the i-th category. Every value must be an ArrayList, or toArray below
        // throws ArrayStoreException.
        this.categoryTitles = (Integer[])map.keySet().toArray(new Integer[map.size()]);
        this.categoryItems = (List[])map.values().toArray(new ArrayList[map.size()]);
    }

    public final List getSelectedItems(){
        return this.selectedItems;
    }

    @Override
    public final int getCount() {
        return this.categoryTitles.length;
    }

    @Override
    public final Object getItem(int position) {
        return this.categoryItems[position];
    }

    @Override
    public final long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public final View getView(int paramInt, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        if(convertView == null){
            holder = new CategoryViewHolder(this);
            convertView = this.inflater.inflate(R.layout.setup_category, parent, false);
            holder.titleView = (TextView)convertView.findViewById(R.id.setup_category_title_name);
            holder.listLayout = (LinearLayout)convertView.findViewById(R.id.setup_category_list_layout);
            convertView.setTag(holder);
        }else{
            holder = (CategoryViewHolder)convertView.getTag();
        }

        // A recycled row still holds the previous category's title and component views, so both
        // are cleared before rebinding.
        holder.titleView.setText("");
        holder.listLayout.removeAllViews();

        holder.titleView.setText(activity.getResources().getString(categoryTitles[paramInt]));

        for(Iterator<Component> itemIterator = this.categoryItems[paramInt].iterator() ; itemIterator.hasNext();){
            Component component = itemIterator.next();
            // Component views are rebuilt on every bind rather than cached, so createView runs
            // each time a row scrolls into view.
            View view = component.createView(holder.listLayout);
            holder.listLayout.addView(view);

            // LoginComponents receive notifyLoginListener on every bind of their row, not only the
            // first.
            if(component instanceof EditTextComponent){
                EditTextComponent editText = (EditTextComponent)component;
                // The contains check stops a component from being added twice when its row is
                // bound again; membership is decided by equals.
                if(!this.selectedItems.contains(editText)){
                    this.selectedItems.add(editText);
                }
            }else if(component instanceof LoginComponent){
                ((LoginComponent)component).notifyLoginListener();
            }
        }

        return convertView;
    }
}
