/*
 * Maps each ScreenType to a small case number through its ordinal, so a switch can branch on
 * screen types; the table is filled once, when the class is first loaded.
 */
package com.norlezo.worldjscore.util;

import com.norlezo.worldjscore.android.ScreenType;

/**
 * Case number of each ScreenType in LoginPromptClickListener's switch; unlisted types stay 0.
 */
final class EnumSwitchMaps {
    /**
     * Sized by the enum's length, so every ordinal is a valid index.
     */
    static final int[] constantSwitchMap = new int[ScreenType.values().length];

    static {
        constantSwitchMap[ScreenType.PREDICTION.ordinal()] = 1;
        constantSwitchMap[ScreenType.PROFILE.ordinal()] = 2;
        constantSwitchMap[ScreenType.CHAT.ordinal()] = 3;
        constantSwitchMap[ScreenType.RANKING_OTHER.ordinal()] = 4;
        constantSwitchMap[ScreenType.PICK_PROFILE.ordinal()] = 5;
        constantSwitchMap[ScreenType.PICK_PREDICT.ordinal()] = 6;
        constantSwitchMap[ScreenType.FOLLOW.ordinal()] = 7;
        constantSwitchMap[ScreenType.PICKLIST.ordinal()] = 8;
    }
}
