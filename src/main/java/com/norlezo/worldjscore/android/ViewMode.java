/*
 * Changing a value changes the kind ResultItemClickListener gets for every row of that table.
 */
package com.norlezo.worldjscore.android;

/**
 * Kinds of statistics table on the profile, 1-based; ResultItemClickListener gets the table's kind
 * with each row.
 */
final class ViewMode {
    static final int ITEM = 1;
    static final int LEAGUE = 2;
    static final int ODDS_TYPE = 3;
}
