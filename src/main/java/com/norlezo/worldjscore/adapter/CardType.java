/*
 * Kinds of top-board card. Each kind selects which child views CardViewHolder looks up.
 */
package com.norlezo.worldjscore.adapter;

public enum CardType {
    UNKNOWN,
    PICK_RECOMMEND,
    POPULAR_GAME,
    RANKING,
    IMAGE,
    ANALYSIS_RECOMMEND,
    NOTICE,
    PROFILE
}
