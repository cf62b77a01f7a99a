/*
 * Runs on the UI thread after a baseball player-stats reply has been parsed. It renders the rows
 * into the parent listener's view for that listener's category and flag. It then sets the
 * action-bar title from the league entry whose name matches the current league, refreshes the
 * options menu and hides progress.
 */
package com.norlezo.worldjscore.android;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.StringUtils;

 final class PlayerStatsRenderRunnable implements Runnable {

    final PlayerStatsResponseListener parent;

    final List rows;

    PlayerStatsRenderRunnable(PlayerStatsResponseListener parent, List rows) {
        this.parent = parent;
        this.rows = rows;
    }

    public final void run() {
        TopScorersActivity.showBaseballStats(this.parent.activity, this.parent.view, rows,
            this.parent.category, this.parent.flag);
        // Every league type whose name equals the current league's name sets the title. With
        // duplicates the last match wins, and with no match the title is left unchanged.
        String targetName = JsonUtils.getSafeString(parent.activity.currentLeague, "name");
        Iterator iterator = this.parent.activity.leagueTypes.iterator();
        while (iterator.hasNext()) {
            JSONObject leagueType = (JSONObject) iterator.next();
            String name = JsonUtils.getSafeString(leagueType, "name");
            if(StringUtils.nullToEmpty(name).equals(targetName)) {
                String codeAc = JsonUtils.getSafeString(leagueType, "codeAc");
                // A blank codeAc gives only the league name, e.g. "League". Otherwise the matched
                // name is appended, e.g. "League-East".
                if(StringUtils.isBlank(codeAc)) {
                    TopScorersActivity activity = this.parent.activity;
                    activity.getSupportActionBar().setTitle(StringUtils.nullToEmpty(activity.leagueName));
                } else {
                    TopScorersActivity activity = this.parent.activity;
                    activity.getSupportActionBar().setTitle(StringUtils.nullToEmpty(activity.leagueName) + "-" + name);
                }
            }
        }
        this.parent.activity.invalidateOptionsMenu();
        TopScorersActivity.hideProgress(this.parent.activity);
    }
}
