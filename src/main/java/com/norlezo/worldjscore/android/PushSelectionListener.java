/*
 * Handles the selection from the push dialog. It turns the chosen indices into a set of push
 * types, then updates the row's icon and stored pushType at once. It sends the new setting to the
 * server and logs the choice, and returns true to the dialog.
 */
package com.norlezo.worldjscore.android;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.PushType;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

final class PushSelectionListener implements MaterialDialog.ListCallbackMultiChoice {
    final PushButtonClickListener listener;
    final boolean noStatus;
    final String item;
    final String team;
    final String screen;
    final String label;

    PushSelectionListener(PushButtonClickListener listener, boolean noStatus, String item, String team, String screen, String label) {
        this.listener = listener;
        this.noStatus = noStatus;
        this.item = item;
        this.team = team;
        this.screen = screen;
        this.label = label;
    }

    @Override
    public final boolean onSelection(MaterialDialog materialDialog, Integer[] which, CharSequence[] text) {
        // noStatus is passed along because for such sports the dialog has no status row, which
        // changes which option each index stands for.
        LinkedHashSet selected = ScoreUtils.buildSettingSet(this.noStatus, which);
        int icon = selected.isEmpty() ? R.drawable.icon_push : R.drawable.icon_push_on;
        this.listener.holder.pushImage.setImageDrawable(this.listener.adapter.activity.getResources().getDrawable(icon));
        String pushTypeValue = ScoreUtils.joinEnumNames(selected);
        // Writing into the row's map means a later bind, or a reopened dialog, shows the new
        // setting before the server replies.
        this.listener.data.put("pushType", pushTypeValue);
        Map params = new HashMap();
        params.put("item", this.item);
        params.put("team", this.team);
        params.put("type", pushTypeValue);
        RequestManager.getInstance(this.listener.adapter.activity).getForStringDefault("/updateUserTeamPushSetup.json", params, new PushUpdateSuccessListener(this), new PushUpdateErrorListener(this));
        Iterator iterator = selected.iterator();
        String typeNames = "";
        // Each type name is followed by a dot, so two selected types read as FIRST.SECOND. with a
        // trailing dot. An empty selection leaves the string blank, and it is then logged as Off.
        while (iterator.hasNext()) {
            typeNames = typeNames + ((PushType) iterator.next()).name() + ".";
        }
        if (StringUtils.isBlank(typeNames)) {
            typeNames = "Off";
        }
        AnalyticsTracker.sendEvent(this.listener.adapter.activity, this.screen, AnalyticsTracker.joinParts(new String[]{ListType.LEAGUE == this.listener.adapter.listType ? "League" : "Team", "PushCheck", this.item, typeNames}), this.label);
        return true;
    }
}
