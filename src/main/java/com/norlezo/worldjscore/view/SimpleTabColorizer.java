/*
 * Supplies indicator and divider colors per tab position by cycling through arrays given to the
 * setters, which must both be called before either getter.
 */
package com.norlezo.worldjscore.view;

final class SimpleTabColorizer implements TabColorizer {
    private int[] indicatorColors;
    private int[] dividerColors;

    private SimpleTabColorizer() {
    }

    SimpleTabColorizer(byte unused) {
        this();
    }

	@Override
	public final int getIndicatorColor(int position) {
		// The position wraps around the array: with three colors, position 4 gets colors[1]; an
		// empty array makes the modulo throw ArithmeticException.
		return this.indicatorColors[position % this.indicatorColors.length];
	}
	final void setIndicatorColors(int... colors) {
        this.indicatorColors = colors;
    }
	@Override
	public final int getDividerColor(int position) {
		return this.dividerColors[position % this.dividerColors.length];
	}
	final void setDividerColors(int... colors) {
        this.dividerColors = colors;
    }
}
