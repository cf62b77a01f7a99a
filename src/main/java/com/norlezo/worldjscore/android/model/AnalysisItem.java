/*
 * Holds one past game of a game analysis as raw strings taken from the response.
 */
package com.norlezo.worldjscore.android.model;

/**
 * One past game in a game analysis (/analyse.json): teams by id and name, final score and, for
 * volleyball and hockey, the sub-score (sets, periods) and over/under scores.
 */
public class AnalysisItem {
    public String item;
    public String number;
    public String league;
    public String leagueName;
    public String leagueIconUrl;
    public String date;
    public String analysisType;
    public String homeTeam;
    public String awayTeam;
    public String homeName;
    public String awayName;
    public String score;
    /**
     * SportAnalysis parses these as ints; a non-numeric score leaves the game out of the W/D/L
     * results.
     */
    public String homeScore;
    public String awayScore;
    public String homeSubScore;
    public String awaySubScore;
    public String homeOuScore;
    public String awayOuScore;
}
