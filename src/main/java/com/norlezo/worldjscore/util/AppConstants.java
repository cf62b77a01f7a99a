/*
 * Lists the integer codes that tell ScoreUtils which place opened an analysis or pick dialog.
 */
package com.norlezo.worldjscore.util;

/**
 * Open types passed to ScoreUtils.showAnalysisOrPickDialog: the ranking (league) tab, the
 * recommended tab, and a list outside those tabs (requestCode). They count from 1.
 */
public final class AppConstants {

    private AppConstants() {}

    public static final int LEAGUE_TAB = 1;
    public static final int RECOMMENDED_TAB = 2;
    /**
     * Has the value 3, the list opened outside the two tabs.
     */
    public static final int requestCode = 3;
}
