/*
 * Holds the head-to-head comparison block of an analysis as display strings.
 */
package com.norlezo.worldjscore.android.model;

/**
 * The comparison block of a game analysis: ranks, season records and, for baseball, the probable
 * pitchers with their record and ERA.
 */
public class AnalysisSummary {
    public String homeRank;
    public String awayRank;
    public String homeWins;
    public String homeDraws;
    public String homeLosses;
    public String awayWins;
    public String awayDraws;
    public String awayLosses;
    /**
     * Filled only for baseball; other sports leave these null.
     */
    public String homePitcher;
    public String awayPitcher;
    public String homePitcherRecord;
    public String awayPitcherRecord;
    public String homeEra;
    public String awayEra;
}
