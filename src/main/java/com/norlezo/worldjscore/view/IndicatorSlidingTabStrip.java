/*
 * Paints tab decorations beneath its child views. The constructor fixes paints, pixel thicknesses
 * and default colours from the theme and screen density. updateSelection stores the selected index
 * and scroll fraction, and onDraw reads those two fields to slide the indicator between
 * neighbouring tabs and blend its colour. Colours come from customColorizer when it is set and
 * from defaultColorizer otherwise. Each updateSelection call invalidates the view, so the next
 * frame redraws at the new position.
 */
package com.norlezo.worldjscore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Horizontal row of tab views that paints the selection indicator, a bottom border and the
 * dividers between tabs.
 */
public final class IndicatorSlidingTabStrip extends LinearLayout {

    /**
     * Indicator height in pixels, drawn up from the bottom edge.
     */
    private final int selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint;
    private final Paint dividerPaint;
    private final float dividerHeight;
    /**
     * Child index the indicator sits under; onDraw passes it straight to getChildAt, so it must
     * stay below the child count.
     */
    private int selectedPosition;
    /**
     * Fraction scrolled toward the next tab; 0 puts the indicator exactly under the selected tab.
     */
    private float selectionOffset;
    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;
    private final int borderColor;
    private final SimpleTabColorizer defaultColorizer;
    /**
     * When set, it replaces defaultColorizer for both the indicator and the divider colours.
     */
    private TabColorizer customColorizer;
    
    /**
     * Keeps the RGB of the colour but sets alpha to 0, so anything painted with it is invisible.
     */
    private static int transparentColor(int rgbColor) {
        return Color.argb(0x00, Color.red(rgbColor), Color.green(rgbColor), Color.blue(rgbColor));
    }
    
    /**
     * The byte argument only selects the private overload and is ignored.
     */
    IndicatorSlidingTabStrip(Context context) {
        this(context, (byte) 0);
    }
    
    private IndicatorSlidingTabStrip(Context context, byte unused) {
        super(context, null);
        // LinearLayout skips onDraw by default; without this the indicator is never drawn.
        setWillNotDraw(false);
        final float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        // outValue.data is used as the colour, so the theme attribute must resolve to a plain
        // colour value.
        final int themeForegroundColor = outValue.data;
        borderColor = transparentColor(themeForegroundColor);
        defaultColorizer = new SimpleTabColorizer((byte) 0);
        // -1 is 0xFFFFFFFF, an opaque white indicator.
        defaultColorizer.setIndicatorColors(-1);
        // Dividers get the foreground colour with alpha 0, so even a divider with length would not
        // show.
        defaultColorizer.setDividerColors(transparentColor(themeForegroundColor));
        // Zero thickness, so the bottom border rectangle has no height.
        bottomBorderThickness = (int) (0 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(borderColor);
        // 4 dp, e.g. 8 px at density 2.0.
        selectedIndicatorThickness = (int) (4 * density);
        selectedIndicatorPaint = new Paint();
        // With 0, dividerHeightPx is 0 in onDraw, so each divider is a zero-length line.
        dividerHeight = 0;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (0 * density));
    }
    
    /**
     * offset is the fraction (0..1) scrolled from position toward the next tab.
     */
    final void updateSelection(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }
    
    @Override
    protected final void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int tabCount = getChildCount();
        // dividerHeight is a fraction of the strip height, clamped to 0..1.
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeight), 1f) * height);
        // Picked once per frame, so the indicator and all dividers use the same colorizer.
        final TabColorizer tabColorizer = (customColorizer != null) ? customColorizer : defaultColorizer;
        if (tabCount > 0) {
            // selectedPosition must be a valid child index here.
            View selectedTab = getChildAt(selectedPosition);
            int left = selectedTab.getLeft();
            int right = selectedTab.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);
            // Blends toward the next tab only while an offset is set and a next tab exists, so the
            // last tab always draws unblended.
            if (selectionOffset > 0.0f && selectedPosition < getChildCount() - 1) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // This is a linear mix per channel and the result is opaque, e.g. red going
                    // from 255 to 0 at offset 0.25 gives 191.
                    color = Color.rgb(
                            (int) (Color.red(nextColor) * selectionOffset + Color.red(color) * (1.0f - selectionOffset)),
                            (int) (Color.green(nextColor) * selectionOffset + Color.green(color) * (1.0f - selectionOffset)),
                            (int) (Color.blue(nextColor) * selectionOffset + Color.blue(color) * (1.0f - selectionOffset)));
                }
                View nextTab = getChildAt(selectedPosition + 1);
                // Both edges slide by the same fraction, e.g. a left edge going from 0 to 200 at
                // offset 0.5 gives 100.
                left = (int) (left * (1.0f - selectionOffset) + nextTab.getLeft() * selectionOffset);
                right = (int) (right * (1.0f - selectionOffset) + nextTab.getRight() * selectionOffset);
            }
            // The bar covers the blended edges and the bottom selectedIndicatorThickness rows,
            // e.g. y 92 to 100 on a 100 px strip with an 8 px bar.
            selectedIndicatorPaint.setColor(color);
            canvas.drawRect(left, height - selectedIndicatorThickness, right, height,
            		selectedIndicatorPaint);
        }
        // Drawn after the indicator, so where both have height the border paints on top of it.
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
        // Centres each divider vertically.
        final int separatorTop = (height - dividerHeightPx) / 2;
        // Draws one divider after each tab except the last, at that tab's right edge.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = getChildAt(i);
            // Divider colour is requested per tab index, so a colorizer can vary it from tab to
            // tab.
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(tab.getRight(), separatorTop, tab.getRight(), separatorTop + dividerHeightPx, dividerPaint);
        }
    }
}
