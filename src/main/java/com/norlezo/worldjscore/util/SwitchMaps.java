/*
 * Holds three AppConstants values in a fixed order, read by index from within the package.
 */
package com.norlezo.worldjscore.util;

/**
 * Case number of each open type (AppConstants, counted from 1) in showAnalysisOrPickDialog.
 */
final class SwitchMaps {
    static final int[] openTypeCases = {AppConstants.LEAGUE_TAB, AppConstants.RECOMMENDED_TAB, AppConstants.requestCode};
}
