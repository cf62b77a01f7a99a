/*
 * Maps a tab position to the indicator and divider colors drawn for it.
 */
package com.norlezo.worldjscore.view;

public interface TabColorizer {
    int getIndicatorColor(int position);

    int getDividerColor(int position);
}
