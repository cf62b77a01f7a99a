/*
 * Click handler for a team row's push button. It reads the row's current pushType and builds an
 * ordered map from option label to checked state. It then opens a multi-choice dialog, stored in
 * the adapter, and logs that the popup was shown. The selection itself is handled by
 * PushSelectionListener, which receives the flags and names gathered here.
 */
package com.norlezo.worldjscore.android;

import android.content.res.Resources;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.PushType;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class PushButtonClickListener implements View.OnClickListener {
    final FavoriteAdapter adapter;
    final Map data;
    final String displayName;
    final FavoriteViewHolder holder;

    PushButtonClickListener(FavoriteAdapter adapter, Map map, String displayName, FavoriteViewHolder favoriteViewHolder) {
        this.adapter = adapter;
        this.data = map;
        this.displayName = displayName;
        this.holder = favoriteViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Resources resources = this.adapter.activity.getResources();
        String item = (String) this.data.get("favoriteItem");
        String team = (String) this.data.get("favoriteTeam");
        String screen = this.adapter.isFacade ? "Facade" : "FavoriteTeamLeague";
        String label = AnalyticsTracker.joinParts(new String[]{item, team, this.displayName});
        Set pushTypes = ScoreUtils.parseSettingSet((String) this.data.get("pushType"));
        // Index 0 holds the point-push label and index 1 the status-push label for this sport
        // item; only these two indices are read below.
        int[] pushStringIds = ScoreUtils.getPushStringIds(item);
        // Some sports have no status push option
        boolean noStatus = pushStringIds[1] == 0;
        // A LinkedHashMap keeps insertion order, so the dialog lists start/finish, then status if
        // present, then point. The indices PushSelectionListener receives depend on this order and
        // on noStatus.
        LinkedHashMap choices = new LinkedHashMap();
        // Start/finish shows as checked only when both START and FINISH are in the set; either one
        // alone shows it unchecked.
        choices.put(resources.getString(R.string.push_start_finish), Boolean.valueOf(pushTypes.contains(PushType.START) && pushTypes.contains(PushType.FINISH)));
        if (!noStatus) {
            choices.put(resources.getString(pushStringIds[1]), Boolean.valueOf(pushTypes.contains(PushType.STATUS)));
        }
        choices.put(resources.getString(pushStringIds[0]), Boolean.valueOf(pushTypes.contains(PushType.POINT)));
        this.adapter.pushDialog = ScoreUtils.showMultiChoiceDialog(this.adapter.activity, choices, new PushSelectionListener(this, noStatus, item, team, screen, label));
        AnalyticsTracker.sendEvent(this.adapter.activity, screen, AnalyticsTracker.joinParts(new String[]{ListType.LEAGUE == this.adapter.listType ? "League" : "Team", "PushPopup"}), label);
    }
}
