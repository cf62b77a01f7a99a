/*
 * Posted to the UI thread after a match tap, it sends one analytics event that describes the
 * opened match, built from the fragment's league info and the tapped match map.
 */
package com.norlezo.worldjscore.android.detail;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.Map;

final class ClickDetailRunnable implements Runnable {
    final LiveScoreTapListener listener;
    final Map match;

    public final void run() {
        // Without league info no event is sent; any missing field becomes an empty string, so each
        // part keeps its place in the joined label.
        if(listener.fragment.info != null) {
            String s = StringUtils.nullToEmpty(listener.fragment.info.item);
            String s1 = StringUtils.nullToEmpty(listener.fragment.info.league);
            String s2 = StringUtils.nullToEmpty(listener.fragment.info.leagueName);
            String s3 = StringUtils.nullToEmpty((String)match.get("number"));
            String s4 = StringUtils.nullToEmpty((String)match.get("homeTeam"));
            String s5 = StringUtils.nullToEmpty((String)match.get("awayTeam"));
            String s6 = StringUtils.nullToEmpty((String)match.get("homeTeamName"));
            String s7 = StringUtils.nullToEmpty((String)match.get("awayTeamName"));
            // Part order: item, match number, league, league name, home team, home team name, away
            // team, away team name.
            String s8 = AnalyticsTracker.joinParts(new String[] {
                s, s3, s1, s2, s4, s6, s5, s7
            });
            AnalyticsTracker.sendEvent(listener.fragment.getActivity(), "LiveBoard", "ClickDetail", s8);
        }
    }

    ClickDetailRunnable(LiveScoreTapListener livescoretaplistener, Map map) {
        listener = livescoretaplistener;
        match = map;
    }
}
