/*
 * Declared order is Home, Draw, Away, so ordinal() runs from 0 to 2.
 */
package com.norlezo.worldjscore.android;

/**
 * The outcome one line of the odds graph follows: home win (or over), draw, away win (or under).
 */
enum OddsSide {
	Home, Draw, Away
}
