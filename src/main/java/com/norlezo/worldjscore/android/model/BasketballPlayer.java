/*
 * Holds one basketball player's ranked season averages as display strings.
 */
package com.norlezo.worldjscore.android.model;

/**
 * A player's season averages (/basketballPlayerStatSeason.json).
 */
public class BasketballPlayer {
    public int rank;
    public String name;
    public String team;
    public String teamName;
    public String points;
    public String totalRebounds;
    public String assist;
    public String steal;
    public String blockshot;
}
