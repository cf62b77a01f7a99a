/*
 * Lists the baseball batting categories, one constant per stat.
 */
package com.norlezo.worldjscore.android;

enum BaseballStat {
    AVG,
    RUN,
    SB,
    HIT,
    HR,
    RBI;
 }
