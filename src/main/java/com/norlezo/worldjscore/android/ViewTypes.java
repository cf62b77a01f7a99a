/*
 * Renumbering these constants changes the view types ScoreListAdapter reports, since it derives
 * them by subtracting one.
 */
package com.norlezo.worldjscore.android;

/**
 * Row kinds of ScoreListAdapter. The constants are 1-based; the adapter subtracts 1, so
 * STICKY_HEADER is view type 0, LEAGUE_HEADER 1 and SCORE_ITEM 2.
 */
final class ViewTypes {
    static final int STICKY_HEADER = 1;
    static final int LEAGUE_HEADER = 2;
    static final int SCORE_ITEM = 3;
}
