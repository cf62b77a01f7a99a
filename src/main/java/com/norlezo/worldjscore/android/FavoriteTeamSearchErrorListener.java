package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.CheckBox;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.norlezo.worldjscore.util.StringUtils;

import java.util.Map;

/**
 * Error of a search-result team toggle. It hides the progress bar, and the checkbox, count and row
 * take back the state the tap changed, since the server saved nothing.
 */
final class FavoriteTeamSearchErrorListener implements Response.ErrorListener {
    final InterestTapListener parent;
    final CheckBox checkBox;
    final Map map;

    FavoriteTeamSearchErrorListener(InterestTapListener interestTapListener, CheckBox checkBox, Map map) {
        this.parent = interestTapListener;
        this.checkBox = checkBox;
        this.map = map;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The message is built but never logged.
        StringBuilder append = new StringBuilder("add/removeFavoriteTeam response error:");
        // A null error leaves the suffix empty.
        String str = "";
        if (error != null) {
            str = StringUtils.nullToEmpty(error.getMessage());
        }
        append.append(str);
        InterestTapListener.undoSearchToggle(this.parent.activity, this.checkBox, this.map);
        // 8 is View.GONE.
        this.parent.activity.progressBar.setVisibility(View.GONE);
    }
}
