/*
 * Lists leagues from Map items. The "name" value is the title, the "imagePath" value is loaded
 * into the icon through ImageLoader, and the "item" value picks a sport badge. Items are supplied
 * through setItems, not the constructor, and getCount reads their size, so setItems must run
 * before the list first queries the adapter. Rows are recycled through an IconLabelHolder kept in
 * the view tag.
 */
package com.norlezo.worldjscore.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.viewholder.IconLabelHolder;

import java.util.List;
import java.util.Map;

public final class LeagueAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Stays null until setItems is called; every element must be a Map with String values under
     * the keys read in getView.
     */
    private List items;
    private ImageLoader imageLoader;
    private Activity activity;

    public LeagueAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One loader is created per adapter and bound to the hosting activity.
        imageLoader = new ImageLoader(activity);
    }

    public final void setItems(List items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        IconLabelHolder holder;

        View thisView = convertView;
        if(convertView == null) {
            thisView = inflater.inflate(R.layout.league_item, parent, false);

            holder = new IconLabelHolder();

            // locate the text view
            holder.title = (TextView) thisView.findViewById(R.id.league_text);

            // locate the image view
            holder.icon = (ImageView) thisView.findViewById(R.id.league_icon);

        // The badge view is looked up in the same inflation pass, so recycled rows already have it
        // in the holder.
        holder.badge = (ImageView) thisView.findViewById(R.id.item_img);

        thisView.setTag(holder);
        } else{
            holder = (IconLabelHolder) thisView.getTag();
        }

        Map item = (Map) items.get(position);

        holder.title.setText((CharSequence) item.get("name"));

        // R.drawable.icon_flag_jscore is passed as the default drawable for this icon request.
        imageLoader.loadImage((String) item.get("imagePath"), holder.icon, R.drawable.icon_flag_jscore);

        String actionBarTitle = (String) item.get("item");

        // Android resource ids are never 0, so 0 here means no sport matched.
        int resourceId = 0;

        // Writing the constant first means a missing "item" value is handled as no match instead
        // of throwing. For example, "tennis" gives icon_tennis_flag, while "golf" or null leaves
        // resourceId at 0.
        if ("soccer".equals(actionBarTitle)) {
            resourceId = R.drawable.icon_soccer_flag;
        } else if ("basketball".equals(actionBarTitle)) {
            resourceId = R.drawable.icon_basketball_flag;
        } else if ("baseball".equals(actionBarTitle)) {
            resourceId = R.drawable.icon_baseball_flag;
        } else if ("amfootball".equals(actionBarTitle)) {
            resourceId = R.drawable.icon_nfl_flag;
        } else if ("volleyball".equals(actionBarTitle)) {
            resourceId = R.drawable.icon_volleyball_flag;
        } else if ("handball".equals(actionBarTitle)) {
            resourceId = R.drawable.icon_handball_flag;
        } else if ("tennis".equals(actionBarTitle)) {
            resourceId = R.drawable.icon_tennis_flag;
        } else if ("hockey".equals(actionBarTitle)) {
            resourceId = R.drawable.icon_hockey_flag;
        }

        if (resourceId != 0) {
            holder.badge.setImageDrawable(ContextCompat.getDrawable(activity, resourceId));
        } else {
            // The badge has to be cleared explicitly, because a recycled row would otherwise keep
            // the badge of the item it showed before.
            holder.badge.setImageDrawable(null);
        }

        return thisView;
    }
}
