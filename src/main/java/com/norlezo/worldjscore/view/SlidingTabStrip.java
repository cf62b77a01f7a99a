/*
 * Horizontal row of tab views that draws a selection underline, a full-width bottom border, and
 * vertical dividers between tabs. setSelectedPositionAndOffset stores the current tab and the
 * fraction scrolled toward the next one, then requests a redraw. onDraw interpolates the
 * underline's edges and color between those two tabs. Colors come from customColorProvider when it
 * is non-null, otherwise from a default ColorArrayProvider. The constructor sets the divider ratio
 * and all thicknesses to zero and all default colors to zero alpha, so the strip as built paints
 * nothing visible.
 */
package com.norlezo.worldjscore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public final class SlidingTabStrip extends LinearLayout {
	private final float dividerHeightRatio;
	private final int bottomBorderThickness;
	private final Paint bottomBorderPaint;
	private final int selectedIndicatorThickness;
	private final Paint selectedIndicatorPaint;
	private final Paint dividerPaint;
	private final int dividerColor;
	private final ColorArrayProvider defaultColorProvider;

	private int selectedPosition;
	private float positionOffset;
	private TabColorizer customColorProvider;

	SlidingTabStrip(Context context) {
		this(context, (byte) 0);
	}

	private SlidingTabStrip(Context context, byte b) {
		super(context, null);

		// A LinearLayout skips onDraw by default; turning drawing back on is what lets the
		// underline and dividers be painted.
		setWillNotDraw(false);

		float density = getResources().getDisplayMetrics().density;

		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
		int themeForegroundColor = outValue.data;

		// Keeps the theme foreground's RGB but sets alpha to zero, which makes the bottom border
		// paint transparent.
		dividerColor = withZeroAlpha(themeForegroundColor);

		defaultColorProvider = new ColorArrayProvider((byte) 0);
		// With a single transparent entry, the modulo lookup gives every tab position that same
		// indicator color.
		defaultColorProvider.setIndicatorColors(new int[]{0});

		defaultColorProvider.setDividerColors(new int[]{
				withZeroAlpha(themeForegroundColor)
		});

		// The zero ratio and the zero thicknesses below collapse the dividers, underline and
		// border to no height; raise these to make them show.
		dividerHeightRatio = 0.0f;
		bottomBorderThickness = (int) (0.0f * density);
		bottomBorderPaint = new Paint();
		bottomBorderPaint.setColor(dividerColor);

		selectedIndicatorThickness = (int) (0.0f * density);
		selectedIndicatorPaint = new Paint();
		dividerPaint = new Paint();
		dividerPaint.setStrokeWidth((int) (0.0f * density));
	}

	private static int withZeroAlpha(int color) {
		return Color.argb(0, Color.red(color), Color.green(color), Color.blue(color));
	}

	/**
	 * Called on every pager scroll step; offset is the 0..1 fraction toward the next tab.
	 */
	final void setSelectedPositionAndOffset(int position, float offset) {

		this.selectedPosition = position;
		this.positionOffset = offset;
		invalidate(); // redraw
	}

	@Override
	protected final void onDraw(Canvas canvas) {

		int height = getHeight();
		int childCount = getChildCount();
		// The ratio is clamped to 0..1 of the view height; with the ratio set to 0, every divider
		// has zero length.
		int dividerHeightPx = (int) (Math.min(Math.max(0.f, dividerHeightRatio), 1.f) * height);

		TabColorizer tabColorizer = this.customColorProvider != null ? this.customColorProvider
		: defaultColorProvider;

		// Colored underline below the current selection
		if (childCount > 0) {
			// selectedPosition must be a valid child index: getChildAt returns null outside the
			// range, and getLeft would then throw.
			View selectedTitle = getChildAt(selectedPosition);
			int selectedLeft = selectedTitle.getLeft();
			int selectedRight = selectedTitle.getRight();
			int color = tabColorizer.getIndicatorColor(selectedPosition);

			// Interpolation runs only while moving toward an existing next tab; on the last tab
			// the underline stays on that tab.
			if ((positionOffset > 0.f) && (selectedPosition < (getChildCount() - 1))) {
				int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					// The argument order weights the next tab's color by positionOffset: offset 0
					// keeps the current color and offset 1 reaches the next.
					color = blendColors(nextColor, color, positionOffset);
				}

				// Draw the selection partway between the tabs
				View nextTitle = getChildAt(selectedPosition + 1);
				// Edges blend linearly: at offset 0.25, moving from a tab whose left is 0 to one
				// whose left is 200, the underline's left lands at 50.
				selectedLeft = (int) (positionOffset * nextTitle.getLeft()
						+ (1.0f - positionOffset) * selectedLeft);
				selectedRight = (int) (positionOffset * nextTitle.getRight()
						+ (1.0f - positionOffset) * selectedRight);
			}

			selectedIndicatorPaint.setColor(color);

			// The rectangle covers the bottom selectedIndicatorThickness pixels between the
			// interpolated edges.
			canvas.drawRect(selectedLeft, height - selectedIndicatorThickness, selectedRight,
					height, selectedIndicatorPaint);
		}

		// Underline along the entire bottom edge
		canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

		// Vertical separators between the titles
		int separatorTop = (height - dividerHeightPx) / 2;
		// Draws childCount - 1 dividers, one at the right edge of each tab except the last; with
		// zero or one child nothing is drawn.
		for (int i = 0; i < (childCount - 1); i++) {
			View child = getChildAt(i);
			dividerPaint.setColor(tabColorizer.getDividerColor(i));
			canvas.drawLine(child.getRight(), separatorTop, child
					.getRight(), separatorTop + dividerHeightPx,
					dividerPaint);
		}
	}

	/**
	 * Mixes each RGB channel, weighting color1 by ratio: ratio 0.25 between red 200 and red 0
	 * gives 50. Alpha is dropped and Color.rgb returns an opaque color, even when both inputs are
	 * transparent.
	 */
	private static int blendColors(int color1, int color2, float ratio) {
		final float inverseRatio = 1f - ratio;
		float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
		float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
		float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
		return Color.rgb((int) r, (int) g, (int) b);
	}
}
