/*
 * Gives the styleable arrays shorter names for custom views that read attributes. The values are
 * the generated R arrays themselves, so any change in attrs.xml reaches them without edits here.
 */
package com.norlezo.worldjscore.android;

/**
 * Attribute arrays read through obtainStyledAttributes, declared in res/values/attrs.xml. Entry
 * order fixes the indexes the readers use.
 */
public final class StyleableIds {

	/** JScoreButton: left icon, right icon, label, text size, text color, icon margin. */
	public static final int[] JSCORE_BUTTON = R.styleable.JScoreButton;

	/** CustomChartView: left text, right text, text color, text size. */
	public static final int[] CustomChartView = R.styleable.CustomChartView;

	/** ScrimInsetsScrollView: the inset foreground drawable. */
	public static final int[] SCRIM_INSETS_ATTRS = R.styleable.ScrimInsetsView;

	/**
	 * Private, so the class is never instantiated.
	 */
	private StyleableIds() {
	}
}
