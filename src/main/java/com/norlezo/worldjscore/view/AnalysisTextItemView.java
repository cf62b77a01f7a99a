/*
 * Renders one analysis row, which holds a contents tag with an optional count, a preview or
 * entry-prompt line, a lock or new-badge icon, and an enabled or disabled style. The two-argument
 * constructor fixes the colors and paints the background white. bind then finds the child views by
 * id and sets text, colors, icons, listeners and background in one pass. The pick is disabled only
 * when contents are locked, the preview text is blank and pickCount has reached
 * PickConstants.maxPickCount.
 */
package com.norlezo.worldjscore.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.adapter.PickConstants;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.StringUtils;

public class AnalysisTextItemView extends RelativeLayout {
    /**
     * Colors read by bind; only the two-argument constructor assigns them.
     */
    private int disabledBackgroundColor;
    private int disabledLineColor;
    private int primaryTextColor;
    private int secondaryTextColor;

    public AnalysisTextItemView(Context context) {
        super(context);
    }

    /**
     * The XML background must be a GradientDrawable, since here and in bind it is cast to one to
     * recolor it.
     */
    public AnalysisTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.secondaryTextColor = Color.parseColor("#999999");
        this.primaryTextColor = ContextCompat.getColor(getContext(), R.color.blackColor);
        this.disabledLineColor = Color.parseColor("#c0c0c0");
        this.disabledBackgroundColor = Color.parseColor("#dddddd");
        ((GradientDrawable) getBackground()).setColor(ContextCompat.getColor(getContext(), android.R.color.white));
    }

    public AnalysisTextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnalysisTextItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * contentsapCount may be null, and then it is handled like a zero count.
     */
    @SuppressLint("SetTextI18n")
    public final void bind(boolean isLockedContents, boolean isLockedLayout, boolean isLocked, Integer contentsapCount, String familiarText, int pickCount, boolean showTopDivider, OnClickListener onclickPredict, OnClickListener onClickContents) {
        View llContents = findViewById(R.id.tag_tap_area);
        TextView contentsTitle = (TextView) findViewById(R.id.tag_label);
        TextView predictText = (TextView) findViewById(R.id.text);
        ImageView lock = (ImageView) findViewById(R.id.icon);
        ImageView fadeImg = (ImageView) findViewById(R.id.fade_img);
        findViewById(R.id.sp_top).setVisibility(showTopDivider ? View.VISIBLE : View.GONE);
        boolean isPickAvailable = true;
        // The count suffix and the contents listener need locked contents and a positive count;
        // with a count of 4 the title is the analysis_contents string plus "(4)".
        // setOnClickListener marks a view clickable even for null, so setClickable(false) has to
        // follow it.
        if (!isLockedContents || contentsapCount == null || contentsapCount.intValue() <= 0) {
            contentsTitle.setText(getContext().getString(R.string.analysis_contents));
            llContents.setOnClickListener(null);
            llContents.setClickable(false);
        } else {
            contentsTitle.setText(getContext().getString(R.string.analysis_contents) + "(" + contentsapCount + ")");
            llContents.setOnClickListener(onClickContents);
        }
        // The icon's right margin is edited on these params directly; the cast needs the icon's
        // parent to be a LinearLayout.
        LinearLayout.LayoutParams lockdd = (LinearLayout.LayoutParams) lock.getLayoutParams();
        if (isLockedContents) {
            // With locked contents, blank text shows the entry prompt without the fade image,
            // while other text gets a trailing "..." under the fade; no icon is shown either way.
            if (StringUtils.isBlank(familiarText)) {
                fadeImg.setVisibility(View.GONE);
                predictText.setText(predictText.getContext().getString(R.string.enter_analysis));
                // Pick limit reached: the entry prompt is shown disabled
                if (PickConstants.maxPickCount - 1 <= pickCount - 1) {
                    predictText.setTextColor(this.disabledLineColor);
                    isPickAvailable = false;
                } else {
                    predictText.setTextColor(this.primaryTextColor);
                }
            } else {
                fadeImg.setVisibility(View.VISIBLE);
                predictText.setText(familiarText + "...");
                predictText.setTextColor(this.primaryTextColor);
            }
            lock.setImageDrawable(null);
            lockdd.rightMargin = 0;
        } else {
            fadeImg.setVisibility(View.VISIBLE);
            predictText.setText(StringUtils.nullToEmpty(familiarText) + "...");
            // isLockedLayout takes priority over isLocked, and each shows its own icon with a 5 dp
            // gap; when neither is set the icon is cleared and the text color is not touched.
            if (isLockedLayout) {
                lock.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.img_lock_pick_black));
                lockdd.rightMargin = DensityUtils.dpToPx(getContext(), 5.0f);
                predictText.setTextColor(this.secondaryTextColor);
            } else if (isLocked) {
                lock.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_new));
                lockdd.rightMargin = DensityUtils.dpToPx(getContext(), 5.0f);
                predictText.setTextColor(this.primaryTextColor);
            } else {
                lock.setImageDrawable(null);
                lockdd.rightMargin = 0;
            }
        }
        // The two styles each set the label background, the tap_area listener, the arrow and the
        // card background; the return keeps the disabled style from running.
        if (isPickAvailable) {
            findViewById(R.id.tag_label).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            findViewById(R.id.tap_area).setOnClickListener(onclickPredict);
            findViewById(R.id.arrow).setVisibility(View.VISIBLE);
            ((GradientDrawable) getBackground()).setColor(ContextCompat.getColor(getContext(), android.R.color.white));
            return;
        }
        findViewById(R.id.tag_label).setBackgroundColor(this.disabledLineColor);
        // Clearing the listener leaves tap_area clickable, so that is turned off next.
        findViewById(R.id.tap_area).setOnClickListener(null);
        findViewById(R.id.tap_area).setClickable(false);
        findViewById(R.id.arrow).setVisibility(View.GONE);
        ((GradientDrawable) getBackground()).setColor(this.disabledBackgroundColor);
    }
}
