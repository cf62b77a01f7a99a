/*
 * Holds one betting company's odds for a game as strings. It is Serializable so it can travel in a
 * Bundle or Intent.
 */
package com.norlezo.worldjscore.android.model;

import java.io.Serializable;

/**
 * One company's odds for a game ("list" of /odds.json, "odds" of /oddsTrend.json). In a title
 * row, win, draw and lose hold the column labels.
 */
public class OddsData implements Serializable {
    /**
     * A true header marks a title row, not a company's odds.
     */
    public boolean header;
    public String company;
    public String companyName;
    public String criteria;
    public String subType;
    public String win;
    public String draw;
    public String lose;
    /** "U" up, "D" down, anything else unchanged. */
    public String winUpDown;
    public String drawUpDown;
    public String loseUpDown;
}
