/*
 * Holds one game's header data for the detail screen, its score highlight flags, the per-period
 * scores and, for baseball, the live base info.
 */
package com.norlezo.worldjscore.android.model;

import java.util.List;

/**
 * One game as the detail screen shows it: the "today" block of /detailAjax.score, or the extras
 * of the list row that opened the screen.
 */
public class DetailData {
    public String countryImagePath;
    public String item;
    public String number;
    public String league;
    public String leagueName;
    public String outLink;
    public String homeTeam;
    public String homeTeamName;
    public String homeScore;
    public String homeRanking;
    public String awayTeam;
    public String awayTeamName;
    public String awayScore;
    public String awayRanking;
    public String status;
    public String statusName;
    public String time;
    public String startDateTime;
    public String gmtStart;
    public String liveYn;
    public String favoriteYn;
    /**
     * Kept separate from status and statusName, which are display text.
     */
    public boolean finished;
    /** Seconds of the last score change as a string, "0" when none is highlighted. */
    public String scoreChangedAt = "0";
    /**
     * These flags mark which side's score just changed.
     */
    public boolean homeScoreChanged;
    public boolean awayScoreChanged;
    /** InningScore per period, from "inningList". */
    public List innings;
    /**
     * Null unless the game is baseball.
     */
    public BaseballBaseInfo baseballInfo;
}
