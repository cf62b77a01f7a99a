/*
 * Supplies indicator and divider colors for a tab position by cycling through arrays set
 * beforehand. Each getter needs its array to be set and non-empty: a null array fails on length,
 * and an empty one makes the modulo divide by zero.
 */
package com.norlezo.worldjscore.view;

final class ColorArrayProvider implements TabColorizer {
	private int[] indicatorColors;
	private int[] dividerColors;

	private ColorArrayProvider() {}

	@Override
	public final int getIndicatorColor(int position) {
		// Positions wrap around the array: with three colors, position 4 picks index 1.
		return indicatorColors[position % indicatorColors.length];
	}

	final void setIndicatorColors(int... colors) {
		indicatorColors = colors;
	}

	@Override
	public final int getDividerColor(int position) {
		return this.dividerColors[position % this.dividerColors.length];
	}

	final void setDividerColors(int... colors) {
		this.dividerColors = colors;
	}
	
	/* synthetic */ ColorArrayProvider(byte b) {
		this();
	}
}
