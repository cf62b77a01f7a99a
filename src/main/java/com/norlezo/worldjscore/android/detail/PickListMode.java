/*
 * The three pick-list tabs; their ordinals match the pickTabIndex argument.
 */
package com.norlezo.worldjscore.android.detail;

public enum PickListMode {
    LEAGUE,
    RECOMMENDED,
    FOLLOWING,
}
