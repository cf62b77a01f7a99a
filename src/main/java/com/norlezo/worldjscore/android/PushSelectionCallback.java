/*
 * Applies the user's multi-choice push selection for one setup item. It builds the set of selected
 * push types and switches the row's push icon between off and on. It stores the joined type names
 * in the activity's pushSettings under the item key, sends the same value to the server and logs
 * an analytics event. The row holder and item key come from whoever created this callback.
 */
package com.norlezo.worldjscore.android;

import android.graphics.drawable.Drawable;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.PushType;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

 final class PushSelectionCallback implements MaterialDialog.ListCallbackMultiChoice {

	final SetupListViewActivity activity; 
    final boolean wasEnabled;
    final SetupItemViewHolder holder;
    final String itemKey;

    PushSelectionCallback(SetupListViewActivity activity, boolean wasEnabled, SetupItemViewHolder holder, String itemKey) {
        this.activity = activity;
        this.wasEnabled = wasEnabled;
        this.holder = holder;
        this.itemKey = itemKey;
    }

    public final boolean onSelection(MaterialDialog dialog, Integer[] indices, CharSequence[] items) {
        // The set is built from wasEnabled and the chosen indices; an empty set means push is off
        // for this item.
        LinkedHashSet selectedIndices = ScoreUtils.buildSettingSet(wasEnabled, indices);
        boolean isEmpty = selectedIndices.isEmpty();
        int drawableId = isEmpty ? R.drawable.icon_push : R.drawable.icon_push_on;
        Drawable drawable = activity.getResources().getDrawable(drawableId);
        holder.pushImage.setImageDrawable(drawable);
        String joinedValues = ScoreUtils.joinEnumNames(selectedIndices);
        // The local setting is updated before the request is sent, so the stored map reflects the
        // choice at once.
        activity.pushSettings.put(itemKey, joinedValues);
        HashMap params = new HashMap();
        params.put("item", itemKey);
        params.put("type", joinedValues);
        RequestManager.getInstance(activity).getCached("/updateUserPushSetup.json", params,
            new PushUpdateSuccessListener(this),
            new PushUpdateErrorListener(this));
        // Builds a label from the type names, each followed by a dot, e.g. {A, B} gives "A.B.".
        // With no selection the label stays empty and becomes "Off".
        Iterator iterator = selectedIndices.iterator();
        String result = "";
        while (iterator.hasNext()) {
            result = result + ((PushType) iterator.next()).name() + ".";
        }
        String label = StringUtils.isBlank(result) ? "Off" : result;
        String[] eventParts = {"Favorites", "PushCheck", itemKey, label};
        String eventName = AnalyticsTracker.joinParts(eventParts);
        AnalyticsTracker.sendEvent(activity, "Favorites", eventName, null);
        // Returning true lets the dialog accept the selection as made.
        return true;
    }
}
