/*
 * Declared order is WEEK, MONTH, ALL, from the shortest period to the longest.
 */
package com.norlezo.worldjscore.android;

/**
 * Period of the profile's prediction results: this week, this month or all time.
 */
public enum PeriodType {
    WEEK,
    MONTH,
    ALL
}
