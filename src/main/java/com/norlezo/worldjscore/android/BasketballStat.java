/*
 * Lists the basketball stat categories, and the tab adapter shows one page per constant.
 */
package com.norlezo.worldjscore.android;

enum BasketballStat {
    POINT,
    REBOUND,
    STEAL,
    ASSIST,
    BLOCK;
 }
