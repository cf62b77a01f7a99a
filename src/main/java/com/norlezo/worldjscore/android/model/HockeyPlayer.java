/*
 * Holds one hockey player's ranked season stats. Skater and goalie fields share the type, so a row
 * fills only the set that applies to it.
 */
package com.norlezo.worldjscore.android.model;

/**
 * A skater's or goalie's season stats (/hockeyPlayerStatSeason.json).
 */
public class HockeyPlayer {
    public int rank;
    public String name;
    public String team;
    public String teamName;
    public String league;
    public String position;
    public String playtime;
    public String gamePlayed;
    public String gameStarted;
    public String goal;
    public String assist;
    public String point;
    public String plusMinus;
    public String penaltyMinutes;
    public String wins;
    public String losses;
    public String goalsAgainst;
    public String goalsAgainstAverage;
    public String save;
    public String savePercent;
    public String shotsAgainst;
    public String shutout;
}
