/*
 * Kinds of odds view the detail screens switch between.
 */
package com.norlezo.worldjscore.android.detail;

public enum OddsType {
    WIN_DRAW_LOSE,
    OVER_UNDER,
    HANDICAP,
    ANALYSIS
}
