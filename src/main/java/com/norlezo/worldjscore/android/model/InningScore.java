/*
 * Holds the home and away score of one period of a game.
 */
package com.norlezo.worldjscore.android.model;

/**
 * One period (inning, quarter, set) of a game's score board, from "inningList".
 */
public class InningScore {
    public String name;
    public String homeScore;
    public String awayScore;
}
