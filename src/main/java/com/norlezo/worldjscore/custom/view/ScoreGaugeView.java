/*
 * Draws a two-sided score gauge: a centered label with the home value on the left and the away
 * value on the right, above a bar row split into a home half and an away half. setScores builds
 * all child views at once and leaves both bars invisible and scaled to zero. animateBars later
 * reveals the bars and scales them out from the center line. animateBars must follow setScores and
 * a layout pass, and each setScores call appends another label row and bar row.
 */
package com.norlezo.worldjscore.custom.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

public final class ScoreGaugeView extends LinearLayout {
    private FrameLayout awayBar;
    private int barHeight;
    private int barSpacing;
    private Context context;
    /**
     * Set by setScores when both scores are exactly zero; while set, animateBars does nothing and
     * the bars stay hidden.
     */
    private boolean emptyGauge;
    private FrameLayout homeBar;
    private int innerMargin;
    private Typeface labelTypeface;
    private int labelInset;
    private int outerPadding;
    private int smallPadding;
    private int textSize;
    private float totalWeight;
    private Typeface valueTypeface;

    public ScoreGaugeView(Context context) {
        super(context);
        this.context = context;
        this.textSize = context.getResources().getDimensionPixelSize(R.dimen.itemTextSize);
        this.valueTypeface = ScoreUtils.getRobotoTypeface(context, false);
        this.labelTypeface = ScoreUtils.getSansSerifTypeface(false);
        this.barHeight = DensityUtils.dpToPx(context, 3.0f);
        this.smallPadding = DensityUtils.dpToPx(context, 2.0f);
        this.innerMargin = DensityUtils.dpToPx(context, 3.0f);
        this.barSpacing = DensityUtils.dpToPx(context, 4.0f);
        this.labelInset = DensityUtils.dpToPx(context, 8.0f);
        this.outerPadding = context.getResources().getDimensionPixelSize(R.dimen.defaultPadding);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.dimm_color));
    }

    private TextView createLabel(Context context, float value) {
        TextView textView = new TextView(context);
        // The float is truncated, not rounded, so 2.7 shows as 2.
        textView.setText(Integer.toString((int) value));
        textView.setGravity(Gravity.CENTER);
        // Applied before setTypeface because the style can carry its own typeface; in the other
        // order the style would replace the chosen one.
        textView.setTextAppearance(context, R.style.detail_header_style);
        textView.setTypeface(this.valueTypeface);
        return textView;
    }

    public final void animateBars(long delayBeforeStart) {
        // The bars exist only after setScores, and an empty gauge is never animated.
        if (this.homeBar != null && this.awayBar != null && !this.emptyGauge) {
            // The home bar pivots at its right edge and the away bar at its left edge, so both
            // grow outward from the middle. Before the first layout pass getMeasuredWidth is 0,
            // which would put the home pivot at its left edge.
            this.homeBar.setPivotX((float) this.homeBar.getMeasuredWidth());
            this.awayBar.setPivotX(0.0f);
            this.homeBar.setVisibility(View.VISIBLE);
            this.awayBar.setVisibility(View.VISIBLE);
            // Both animations share one start delay and a 500 ms duration, so the bars grow in
            // step.
            ViewPropertyAnimator homeAnim = this.homeBar.animate().setStartDelay(delayBeforeStart).scaleX(1.0f).setDuration(500);
            ViewPropertyAnimator awayAnim = this.awayBar.animate().setStartDelay(delayBeforeStart).scaleX(1.0f).setDuration(500);
            homeAnim.start();
            awayAnim.start();
        }
    }

    /**
     * homeColor and awayColor are color resource ids, not color values, because each is passed to
     * getResources().getColor.
     */
    public final void setScores(String label, float homeScore, float awayScore, int homeColor, int awayColor) {
        // Reset on every call so an earlier all-zero call does not keep blocking animateBars.
        this.emptyGauge = false;
        // Exact float comparison, so only scores of exactly 0 take these branches. With home 0 and
        // away 5, the home color becomes the away blue resource; with home 5 and away 0, the away
        // color becomes the home red resource.
        if (0.0f == homeScore && 0.0f == awayScore) {
            this.emptyGauge = true;
        } else if (0.0f == homeScore) {
            homeColor = R.color.awayBlueColor;
        } else if (0.0f == awayScore) {
            awayColor = R.color.homeRedColor;
        }
        LinearLayout homeRow = new LinearLayout(this.context);
        LinearLayout awayRow = new LinearLayout(this.context);
        this.homeBar = new FrameLayout(this.context);
        this.awayBar = new FrameLayout(this.context);
        this.homeBar.setVisibility(View.INVISIBLE);
        this.awayBar.setVisibility(View.INVISIBLE);
        FrameLayout homeGap = new FrameLayout(this.context);
        FrameLayout awayGap = new FrameLayout(this.context);
        // Both halves share this weight sum: scores 3 and 1 give 4, and two zero scores give 0.
        this.totalWeight = homeScore + awayScore;
        homeRow.setWeightSum(this.totalWeight);
        awayRow.setWeightSum(this.totalWeight);
        homeRow.setBackgroundColor(this.context.getResources().getColor(R.color.gaugeBgColor));
        awayRow.setBackgroundColor(this.context.getResources().getColor(R.color.gaugeBgColor));
        this.homeBar.setBackgroundColor(this.context.getResources().getColor(homeColor));
        this.awayBar.setBackgroundColor(this.context.getResources().getColor(awayColor));
        homeGap.setBackgroundColor(this.context.getResources().getColor(R.color.gaugeBgColor));
        awayGap.setBackgroundColor(this.context.getResources().getColor(R.color.gaugeBgColor));
        LayoutParams homeGapParams = new LayoutParams(-1, -2);
        homeGapParams.weight = this.emptyGauge ? 0.0f : homeScore;
        homeGapParams.height = this.barHeight;
        homeGapParams.setMargins(0, 0, 0, this.barSpacing);
        homeRow.addView(homeGap, homeGapParams);
        LayoutParams homeBarParams = new LayoutParams(-1, -2);
        homeBarParams.weight = 0.0f;
        homeBarParams.height = this.barHeight;
        homeBarParams.setMargins(0, 0, 0, this.barSpacing);
        homeRow.addView(this.homeBar, homeBarParams);
        LayoutParams awayBarParams = new LayoutParams(-1, -2);
        // The away bar takes homeScore as its weight and the gap after it takes awayScore. For
        // scores 3 and 1 the away row holds weights 3 and 1 against a sum of 4; an empty gauge
        // uses 1 and 0.
        awayBarParams.weight = this.emptyGauge ? 1.0f : homeScore;
        awayBarParams.height = this.barHeight;
        awayBarParams.setMargins(0, 0, 0, this.barSpacing);
        awayRow.addView(this.awayBar, awayBarParams);
        LayoutParams awayGapParams = new LayoutParams(-1, -2);
        awayGapParams.weight = this.emptyGauge ? 0.0f : awayScore;
        awayGapParams.height = this.barHeight;
        awayGapParams.setMargins(0, 0, 0, this.barSpacing);
        awayRow.addView(awayGap, awayGapParams);
        // Splits the width evenly, giving the home half and the away half each weight 0.5 against
        // a sum of 1.
        LinearLayout barRow = new LinearLayout(this.context);
        barRow.setWeightSum(1.0f);
        LayoutParams homeRowParams = new LayoutParams(-1, -2);
        homeRowParams.weight = 0.5f;
        // Each half keeps the outer padding on its outside edge and the inner margin toward the
        // center, so the halves mirror each other.
        homeRowParams.setMargins(this.outerPadding, 0, this.innerMargin, 0);
        homeRowParams.height = this.barHeight;
        barRow.addView(homeRow, homeRowParams);
        LayoutParams awayRowParams = new LayoutParams(-1, -2);
        awayRowParams.weight = 0.5f;
        awayRowParams.setMargins(this.innerMargin, 0, this.outerPadding, 0);
        awayRowParams.height = this.barHeight;
        barRow.addView(awayRow, awayRowParams);
        TextView labelView = new TextView(this.context);
        labelView.setText(StringUtils.nullToEmpty(label));
        labelView.setGravity(Gravity.CENTER);
        labelView.setPadding(this.smallPadding, this.smallPadding, this.smallPadding, this.smallPadding);
        labelView.setTextColor(this.context.getResources().getColor(R.color.mainText));
        labelView.setTypeface(this.labelTypeface);
        // Unit 0 is pixels, which matches textSize because it was read as a pixel dimension.
        labelView.setTextSize(0, (float) this.textSize);
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(-2, -2);
        // 17 is Gravity.CENTER.
        labelParams.gravity = 17;
        TextView homeValueView = createLabel(this.context, homeScore);
        TextView awayValueView = createLabel(this.context, awayScore);
        homeValueView.setGravity(Gravity.LEFT);
        awayValueView.setGravity(Gravity.RIGHT);
        // Each value is inset from its outer edge by the outer padding plus labelInset, which
        // places it inside the bar half's outer margin.
        homeValueView.setPadding(this.outerPadding + this.labelInset, this.smallPadding, this.smallPadding, this.smallPadding);
        awayValueView.setPadding(this.smallPadding, this.smallPadding, this.outerPadding + this.labelInset, this.smallPadding);
        FrameLayout.LayoutParams homeValueParams = new FrameLayout.LayoutParams(-2, -2);
        FrameLayout.LayoutParams awayValueParams = new FrameLayout.LayoutParams(-2, -2);
        // 19 is left plus vertical center and 21 is right plus vertical center, pinning each value
        // to its side of the label row.
        homeValueParams.gravity = 19;
        awayValueParams.gravity = 21;
        FrameLayout labelRow = new FrameLayout(this.context);
        labelRow.addView(labelView, labelParams);
        labelRow.addView(homeValueView, homeValueParams);
        labelRow.addView(awayValueView, awayValueParams);
        LayoutParams labelRowParams = new LayoutParams(-1, -2);
        // 49 is top plus horizontal center; the bar row below uses 81, bottom plus horizontal
        // center.
        labelRowParams.gravity = 49;
        labelRowParams.setMargins(0, this.barSpacing, 0, 0);
        addView(labelRow, labelRowParams);
        LayoutParams barRowParams = new LayoutParams(-1, -2);
        barRowParams.gravity = 81;
        barRowParams.setMargins(0, 0, 0, this.barSpacing);
        addView(barRow, barRowParams);
        // Scale 0, together with the invisible state set earlier, hides the bars until animateBars
        // scales them to 1.
        this.homeBar.setScaleX(0.0f);
        this.awayBar.setScaleX(0.0f);
    }
}
