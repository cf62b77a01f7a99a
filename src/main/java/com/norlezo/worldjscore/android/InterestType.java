/*
 * Drill-down levels of setup: Item, Country, League, then Team.
 */
package com.norlezo.worldjscore.android;

public enum InterestType {
    Item,
    Country,
    League,
    Team
}
