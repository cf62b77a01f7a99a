/*
 * Supplies the rows of the push-setup list. Each row shows a sport icon chosen from the type
 * string at the same index, the title text, and a push icon. The push icon is on when the
 * activity's stored setting for that type parses to a non-empty set. Tapping the push icon area
 * opens the push dialog for that row, using the row's current type.
 */
package com.norlezo.worldjscore.android;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashSet;

import com.norlezo.worldjscore.util.ScoreUtils;

final class SetupListAdapter extends BaseAdapter {

    final SetupListViewActivity activity;
    final LayoutInflater inflater;
    /**
     * Sport keys parallel to titles; each key also looks up the row's entry in the activity's
     * pushSettings map.
     */
    final String[] types;
    final Resources resources;
    final String[] titles;

    SetupListAdapter(SetupListViewActivity activity, LayoutInflater inflater, String[] types, Resources resources, String[] titles) {
        this.activity = activity;
        this.inflater = inflater;
        this.types = types;
        this.resources = resources;
        this.titles = titles;
    }

    public final int getCount() {
        // The count follows titles, so types needs an entry for every position below this count.
        return titles.length;
    }

    public final Object getItem(int position) {
        return titles[position];
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SetupItemViewHolder viewHolder = null;
        // A new row is inflated, its views are looked up once and the holder is stored as the
        // view's tag. A recycled row gets its holder back from that tag.
        if (view == null) {
            view = inflater.inflate(R.layout.push_item, parent, false);
            viewHolder = new SetupItemViewHolder(activity);
            viewHolder.pushImageContainer = view.findViewById(R.id.push_img);
            viewHolder.pushImage = (ImageView) view.findViewById(R.id.push_img_view);
            viewHolder.iconImage = (ImageView) view.findViewById(R.id.icon);
            viewHolder.nameText = (TextView) view.findViewById(R.id.name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SetupItemViewHolder) view.getTag();
        }
        String type = types[position];
        // Only the eight listed sport keys pick an icon; for any other key the ID stays 0.
        int iconId = 0;
        if ("soccer".equals(type)) {
            iconId = R.drawable.icon_soccer;
        } else if ("basketball".equals(type)) {
            iconId = R.drawable.icon_basketball;
        } else if ("baseball".equals(type)) {
            iconId = R.drawable.icon_baseball;
        } else if ("amfootball".equals(type)) {
            iconId = R.drawable.icon_nfl;
        } else if ("volleyball".equals(type)) {
            iconId = R.drawable.icon_volleyball;
        } else if ("handball".equals(type)) {
            iconId = R.drawable.icon_handball;
        } else if ("tennis".equals(type)) {
            iconId = R.drawable.icon_tennis;
        } else if ("hockey".equals(type)) {
            iconId = R.drawable.icon_hockey;
        }
        viewHolder.iconImage.setImageDrawable(resources.getDrawable(iconId));
        viewHolder.nameText.setText(titles[position]);
        viewHolder.nameText.setTag(type);
        // The push icon shows as on only when the parsed set for this type is non-empty.
        String settingValue = (String) activity.pushSettings.get(type);
        LinkedHashSet selectedTypes = ScoreUtils.parseSettingSet(settingValue);
        Drawable pushDrawable = activity.getResources().getDrawable(selectedTypes.isEmpty() ? R.drawable.icon_push : R.drawable.icon_push_on);
        viewHolder.pushImage.setImageDrawable(pushDrawable);
        // A fresh listener is set on every bind, so a recycled row's push icon targets its current
        // type and not the one it was first built for.
        viewHolder.pushImageContainer.setOnClickListener(new PushToggleClickListener(this, viewHolder, type));
        return view;
    }
}
