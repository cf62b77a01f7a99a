/*
 * Holds a game analysis and derives win, draw and loss sequences from it. Each getter passes one
 * match list and one team id to results, which compares that team's score with the other side's
 * score.
 */
package com.norlezo.worldjscore.android.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A game analysis (/analyse.json): the summary, the two teams' previous meetings and each team's
 * recent games (AnalysisItem lists, newest first). The results lists hold "W", "D" or "L" per
 * game, seen from the named team.
 */
public class SportAnalysis {
    public String sport;
    public String homeTeam;
    public String awayTeam;
    public AnalysisSummary summary;
    public List headToHeadMatches = new ArrayList();
    public List homeRecentMatches = new ArrayList();
    public List awayRecentMatches = new ArrayList();

    public List getHomePreviousResults() {
        return results(headToHeadMatches, homeTeam);
    }

    public List getAwayPreviousResults() {
        return results(headToHeadMatches, awayTeam);
    }

    public List getHomeRecentResults() {
        return results(homeRecentMatches, homeTeam);
    }

    public List getAwayRecentResults() {
        return results(awayRecentMatches, awayTeam);
    }

    /**
     * Finds the team's side by comparing its id with homeTeam. Any other id, or null, is treated
     * as the away side. For example, 3-1 gives "W" for the home team and "L" for the away team.
     */
    private static List results(List matches, String team) {
        List results = new ArrayList();
        for (Object o : matches) {
            AnalysisItem match = (AnalysisItem) o;
            int own;
            int other;
            try {
                int home = Integer.parseInt(match.homeScore);
                int away = Integer.parseInt(match.awayScore);
                boolean isHome = team != null && team.equals(match.homeTeam);
                own = isHome ? home : away;
                other = isHome ? away : home;
            } catch (NumberFormatException e) {
                continue;
            }
            results.add(own > other ? "W" : own < other ? "L" : "D");
        }
        return results;
    }
}
