/*
 * Holds one soccer goal scorer's rank, team and counts.
 */
package com.norlezo.worldjscore.android.model;

/**
 * One scorer of a soccer league's goal ranking (/goalRanker.json).
 */
public class ScoreRecord {
    public int rank;
    public String name;
    public String team;
    public String teamName;
    public int goal;
    /**
     * The penalty goals counted among this player's goals.
     */
    public int penaltyKick;
}
