/*
 * Lists the hockey stat categories, and the hockey tab adapter shows one page per constant.
 */
package com.norlezo.worldjscore.android;

enum HockeyStat {
    POINT,
    GOAL,
    ASSIST,
    GOAL_AGAINST_AVERAGE,
    SAVE_PERCENT;
 }
