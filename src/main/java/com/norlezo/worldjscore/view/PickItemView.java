/*
 * Renders one pick row: a bet-type label, an optional line, three odds cells and a points cell,
 * all found by id in the inflated layout and rewritten on each bindPick call. bindPick works in a
 * fixed order: lock icon, tap routing, background, per-type texts, marking of the user's side and
 * of the outcome, and status text through the supplied binder. It then sets the points text and
 * the layout weights that size it, dims canceled or invalid picks, and finally wires the cell
 * click handlers. It sets visibility, colors and listeners on each call rather than relying on
 * earlier calls, so the same view can be bound again for another pick.
 */
package com.norlezo.worldjscore.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.adapter.PickConstants;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.util.ScoreUtils;

public class PickItemView extends FrameLayout {

	/**
	 * Colors and typeface used by bindPick; they are assigned only in the two-argument
	 * constructor, which layout inflation calls.
	 */
	private int mainTextColor;
	private int handicapColor;
	private int overUnderColor;
	private int backgroundColor;
	private int disabledColor;
	private int dimTextColor;
	private int invalidBackgroundColor;
	private int blackTextColor;
	private Typeface typeface;

	public PickItemView(Context context) {
		super(context);
	}

	public PickItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mainTextColor = ContextCompat.getColor(context, R.color.mainText);
		handicapColor = Color.parseColor("#ff8400");
		overUnderColor = Color.parseColor("#0090ff");
		backgroundColor = Color.parseColor("#eeeeee");
		disabledColor = Color.parseColor("#c0c0c0");
		dimTextColor = Color.parseColor("#77ffffff");
		invalidBackgroundColor = Color.parseColor("#dddddd");
		blackTextColor = Color.parseColor("#000000");
		typeface = ScoreUtils.getRobotoTypeface(context, false);
	}

	public PickItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PickItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Binds one pick row. pickSide and result are lower-cased, so they must be non-null.
	 * pickStatus indexes PickItemSwitchMap.pickStatusCases at pickStatus - 1, so it must be at
	 * least 1 and within that table. An odds type other than the three handled hides the whole row
	 * and returns before any later step runs.
	 */
	public final void bindPick(OddsType oddsType, int pickStatus, boolean pickResultStatus, boolean pickLockStatus,
			boolean pickRequestEnabled, String pickSide, String result, String iniMark, boolean isValidHalf,
			int status_code, int win_1, int win_x, int win_2, int pick_point, boolean spTop, boolean isLastItem,
			OnPickSelectedListener l, View.OnClickListener selectLockListener, StatusTextBinder statusTextBinder) {

		this.setVisibility(VISIBLE);
		findViewById(R.id.sp_top).setVisibility(spTop ? VISIBLE : GONE);

		// Shows the lock image when the pick is locked, the request image when the status code is
		// 0 and requests are not enabled, and hides the icon otherwise or whenever
		// pickResultStatus is true.
		ImageView lockImg = (ImageView) findViewById(R.id.lock_img);
		if (!pickResultStatus) {
			if (pickLockStatus) {
				lockImg.setImageDrawable(ContextCompat.getDrawable(lockImg.getContext(), R.drawable.img_lock_pick_black));
				lockImg.setVisibility(VISIBLE);
			} else if (!pickResultStatus && status_code == 0 && !pickRequestEnabled) {
				lockImg.setImageDrawable(ContextCompat.getDrawable(lockImg.getContext(), R.drawable.img_icon_picktab_request));
				lockImg.setVisibility(VISIBLE);
			} else {
				lockImg.setVisibility(GONE);
			}
		} else {
			lockImg.setVisibility(GONE);
		}

		View tap_area = (View) findViewById(R.id.tap_area);
		View result_area = (View) findViewById(R.id.result_area);
		LinearLayout.LayoutParams param_result_area = (LinearLayout.LayoutParams) result_area.getLayoutParams();

		// Routes selectLockListener: with no listener both areas are inert; without a pick
		// listener l the separate tap area shows and takes it; with both, the result area takes it
		// and the tap area is hidden.
		if (selectLockListener == null) {
			tap_area.setOnClickListener(null);
			tap_area.setClickable(false);
			tap_area.setVisibility(GONE);
			result_area.setOnClickListener(null);
			result_area.setClickable(false);
		} else if (l == null) {
			tap_area.setOnClickListener(selectLockListener);
			tap_area.setVisibility(VISIBLE);
			result_area.setOnClickListener(null);
			result_area.setClickable(false);
		} else {
			tap_area.setOnClickListener(null);
			tap_area.setClickable(false);
			tap_area.setVisibility(GONE);
			result_area.setOnClickListener(selectLockListener);
		}

		// The last row uses a drawable with bottom corners and hides the divider sp; mutate()
		// keeps the color change from reaching other drawables loaded from the same resource.
		if (isLastItem) {
			setBackgroundResource(R.drawable.bg_corner_bottom);
			Drawable background = getBackground().mutate();
			if (background instanceof ColorDrawable) {
				((ColorDrawable) background).setColor(backgroundColor);
			} else if (background instanceof GradientDrawable) {
				((GradientDrawable) background).setColor(backgroundColor);
			}

			findViewById(R.id.sp).setVisibility(GONE);
		} else {
			setBackgroundColor(backgroundColor);
			findViewById(R.id.sp).setVisibility(VISIBLE);
		}

		TextView tvOddsType = (TextView) findViewById(R.id.odds_type);
		TextView tvLine = (TextView) findViewById(R.id.line);
		TextView tvPoint = (TextView) findViewById(R.id.point);
		View vPointSp = findViewById(R.id.point_sp);
		LinearLayout.LayoutParams param_tvPoint = (LinearLayout.LayoutParams) tvPoint.getLayoutParams();
		View[] checks = {findViewById(R.id.pick_check_left), findViewById(R.id.pick_check_center),
				findViewById(R.id.pick_check_right)};

		// All three cells start from the plain background; later steps overwrite single cells with
		// the selected, correct, incorrect or invalid variants.
		for (View check : checks) {
			check.setBackgroundResource(R.drawable.detail_pick_odds_bg);
		}

		ImageView imgLeft = (ImageView) checks[0].findViewWithTag("img");
		TextView textLeft = (TextView) checks[0].findViewWithTag("text");
		ImageView imgCenter = (ImageView) checks[1].findViewWithTag("img");
		TextView textCenter = (TextView) checks[1].findViewWithTag("text");
		ImageView imgRight = (ImageView) checks[2].findViewWithTag("img");
		TextView textRight = (TextView) checks[2].findViewWithTag("text");

		tvLine.setTypeface(typeface);
		tvPoint.setTypeface(typeface);

		// Side keys compared with pickSide and result; over/under replaces the outer two with over
		// and under while draw stays the same.
		String typePick1 = "win";
		String typePick2 = "draw";
		String typePick3 = "lose";
		switch (oddsType) {
		case WIN_DRAW_LOSE:
			tvOddsType.setText(ScoreUtils.localizeBetType("1X2"));
			tvLine.setVisibility(GONE);
			textLeft.setText(Integer.toString(win_1));
			// Without a valid half the center text is blanked; its cell is made invisible further
			// down.
			textCenter.setText(isValidHalf ? Integer.toString(win_x) : "");
			textRight.setText(Integer.toString(win_2));
			break;
		case HANDICAP:
			tvOddsType.setText(ScoreUtils.localizeBetType("HDC"));
			tvLine.setVisibility(VISIBLE);
			tvLine.setText(iniMark);
			tvLine.setTextColor(handicapColor);
			textLeft.setText(Integer.toString(win_1));
			textCenter.setText(isValidHalf ? Integer.toString(win_x) : "");
			textRight.setText(Integer.toString(win_2));
			break;
		case OVER_UNDER:
			tvOddsType.setText(ScoreUtils.localizeBetType("O/U"));
			tvLine.setVisibility(VISIBLE);
			tvLine.setText(iniMark);
			tvLine.setTextColor(overUnderColor);
			textLeft.setText("\u2191" + Integer.toString(win_1));
			textCenter.setText(isValidHalf ? Integer.toString(win_x) : "");
			textRight.setText("\u2193" + Integer.toString(win_2));
			typePick1 = "over";
			typePick2 = "draw";
			typePick3 = "under";
			break;
		default:
			this.setVisibility(GONE);
			return;
		}

		textLeft.setVisibility(VISIBLE);
		textCenter.setVisibility(VISIBLE);
		textRight.setVisibility(VISIBLE);

		// Lower-casing both inputs makes the comparison case-insensitive, and a pickSide matching
		// none of the three keys counts as an empty pick. Example: over/under with pickSide "OVER"
		// becomes "over" and sets isUserPickWin.
		pickSide = pickSide.toLowerCase();
		result = result.toLowerCase();

		boolean isUserPickWin = typePick1.equals(pickSide);
		boolean isUserPickDraw = typePick2.equals(pickSide);
		boolean isUserPickLose = typePick3.equals(pickSide);
		boolean emptyPick = !isUserPickWin && !isUserPickDraw && !isUserPickLose;

		// The picked cell shows its image instead of its text. The mapped status then decides: 1
		// gives the picked cell the black background, 3 marks it correct, and 4 marks the cell of
		// the actual result incorrect; any other value keeps the plain backgrounds.
		if (isUserPickWin) {
			imgLeft.setVisibility(VISIBLE);
			imgCenter.setVisibility(GONE);
			imgRight.setVisibility(GONE);

			textLeft.setVisibility(GONE);
			textCenter.setVisibility(VISIBLE);
			textRight.setVisibility(VISIBLE);

			switch (PickItemSwitchMap.pickStatusCases[pickStatus - 1]) {
			case 1:
				checks[0].setBackgroundResource(R.drawable.detail_pick_odds_bg_black);
				break;
			case 3:
				checks[0].setBackgroundResource(R.drawable.detail_pick_odds_bg_correct);
				break;
			case 4:
				// In case 4 only a result naming one of the other two sides marks a cell; a result
				// equal to the pick itself marks nothing.
				if ("draw".equals(result)) {
					checks[1].setBackgroundResource(R.drawable.detail_pick_odds_bg_incorrect);
				} else if (typePick3.equals(result)) {
					checks[2].setBackgroundResource(R.drawable.detail_pick_odds_bg_incorrect);
				}

				break;
			}
		} else if (isUserPickDraw) {
			imgLeft.setVisibility(GONE);
			imgCenter.setVisibility(VISIBLE);
			imgRight.setVisibility(GONE);

			textLeft.setVisibility(VISIBLE);
			textCenter.setVisibility(GONE);
			textRight.setVisibility(VISIBLE);

			switch (PickItemSwitchMap.pickStatusCases[pickStatus - 1]) {
			case 1:
				checks[1].setBackgroundResource(R.drawable.detail_pick_odds_bg_black);
				break;
			case 3:
				checks[1].setBackgroundResource(R.drawable.detail_pick_odds_bg_correct);
				break;
			case 4:
				if (typePick1.equals(result)) {
					checks[0].setBackgroundResource(R.drawable.detail_pick_odds_bg_incorrect);
				} else if (typePick3.equals(result)) {
					checks[2].setBackgroundResource(R.drawable.detail_pick_odds_bg_incorrect);
				}

				break;
			}
		} else if (isUserPickLose) {
			imgLeft.setVisibility(GONE);
			imgCenter.setVisibility(GONE);
			imgRight.setVisibility(VISIBLE);

			textLeft.setVisibility(VISIBLE);
			textCenter.setVisibility(VISIBLE);
			textRight.setVisibility(GONE);

			switch (PickItemSwitchMap.pickStatusCases[pickStatus - 1]) {
			case 1:
				checks[2].setBackgroundResource(R.drawable.detail_pick_odds_bg_black);
				break;
			case 3:
				checks[2].setBackgroundResource(R.drawable.detail_pick_odds_bg_correct);
				break;
			case 4:
				if (typePick1.equals(result)) {
					checks[0].setBackgroundResource(R.drawable.detail_pick_odds_bg_incorrect);
				} else if ("draw".equals(result)) {
					checks[1].setBackgroundResource(R.drawable.detail_pick_odds_bg_incorrect);
				}

				break;
			}
		} else {
			// Images are always hidden here; the cells are also reset when pickResultStatus is true.
			imgLeft.setVisibility(GONE);
			imgCenter.setVisibility(GONE);
			imgRight.setVisibility(GONE);
			if (pickResultStatus) {
				textLeft.setVisibility(VISIBLE);
				textCenter.setVisibility(isValidHalf ? VISIBLE : GONE);
				checks[1].setVisibility(isValidHalf ? VISIBLE : INVISIBLE);
				textRight.setVisibility(VISIBLE);
			}
		}

		final TextView tvResult = (TextView) findViewById(R.id.result);
		// The binder fills the status text from the raw flags; when it is null the result view is
		// left as it was.
		if (statusTextBinder != null) {
			statusTextBinder.setStatusText(tvResult, status_code, pickResultStatus, pickLockStatus, pickRequestEnabled,
					emptyPick, pickStatus);
		}

		// A row in the result stage with no pick hides the points cell and gives its width to the
		// result area.
		if (pickResultStatus && emptyPick) {
			tvPoint.setVisibility(GONE);
			vPointSp.setVisibility(GONE);
			param_tvPoint.weight = 0;
			param_result_area.weight = 123;
			tvPoint.setText("");
		} else if (pickLockStatus) {
			tvPoint.setText("-");
		} else {
			// Signed points text: 3 becomes "+3", -2 stays "-2", 0 is "0". It is shown for mapped
			// statuses 1 to 4 and blanked for any other.
			String factorString = pick_point == 0 ? "0" : (pick_point > 0 ? "+" + pick_point
					: Integer.toString(pick_point));
			switch (PickItemSwitchMap.pickStatusCases[pickStatus - 1]) {
			case 1:
				tvPoint.setText(factorString);
				break;
			case 2:
				tvPoint.setText(factorString);
				break;
			case 3:
				tvPoint.setText(factorString);
				break;
			case 4:
				tvPoint.setText(factorString);
				break;
			default:
				tvPoint.setText("");
				break;
			}
		}

		// Weights always total 123: an empty pick gives all of it to the result area (0 + 123),
		// otherwise points and result split it 50 and 73.
		if (emptyPick) {
			tvPoint.setVisibility(GONE);
			vPointSp.setVisibility(GONE);

			param_tvPoint.weight = 0;
			param_result_area.weight = 123;
		} else {
			tvPoint.setVisibility(VISIBLE);
			vPointSp.setVisibility(VISIBLE);

			param_tvPoint.weight = 50;
			param_result_area.weight = 73;
		}

		// Canceled or invalid picks recolor the background, grey the labels, dim the odds texts,
		// swap every cell to the invalid background and halve image alpha. This overrides any
		// selected, correct or incorrect cell set above.
		if (PickConstants.STATUS_CANCELED == pickStatus || PickConstants.STATUS_INVALID == pickStatus) {
			Drawable background = getBackground().mutate();
			if (background instanceof ColorDrawable) {
				((ColorDrawable) background).setColor(invalidBackgroundColor);
			} else if (background instanceof GradientDrawable) {
				((GradientDrawable) background).setColor(invalidBackgroundColor);
			}

			tvOddsType.setTextColor(disabledColor);
			tvPoint.setTextColor(disabledColor);
			tvLine.setTextColor(disabledColor);
			textLeft.setTextColor(dimTextColor);
			textCenter.setTextColor(dimTextColor);
			textRight.setTextColor(dimTextColor);
			for (View check : checks) {
				check.setBackgroundResource(R.drawable.detail_pick_odds_bg_invalid);
			}
			imgLeft.setAlpha(0.5f);
			imgCenter.setAlpha(0.5f);
			imgRight.setAlpha(0.5f);
		} else {
			// The normal path restores the background color, text colors and full alpha, so a view
			// rebound after an invalid pick loses the dimmed look; the line color is set again per
			// odds type because the invalid branch overwrote it.
			Drawable background = getBackground().mutate();
			if (background instanceof ColorDrawable) {
				((ColorDrawable) background).setColor(backgroundColor);
			} else if (background instanceof GradientDrawable) {
				((GradientDrawable) background).setColor(backgroundColor);
			}

			tvOddsType.setTextColor(blackTextColor);
			tvPoint.setTextColor(blackTextColor);

			switch (oddsType) {
			case HANDICAP:
				tvLine.setVisibility(VISIBLE);
				tvLine.setTextColor(handicapColor);
				break;
			case OVER_UNDER:
				tvLine.setVisibility(VISIBLE);
				tvLine.setTextColor(overUnderColor);
				break;
			default:
				break;
			}

			textLeft.setTextColor(mainTextColor);
			textCenter.setTextColor(mainTextColor);
			textRight.setTextColor(mainTextColor);
			imgLeft.setAlpha(1.0f);
			imgCenter.setAlpha(1.0f);
			imgRight.setAlpha(1.0f);
		}

		// INVISIBLE rather than GONE keeps the center slot's width, so the left and right cells
		// stay in place when there is no valid half.
		checks[1].setVisibility(isValidHalf ? VISIBLE : INVISIBLE);
		// Cell taps are wired only when pickResultStatus is true and a pick listener exists. Each
		// listener gets this view, l and whether its side is the user's current pick. The center
		// cell is inert without a valid half.
		if (pickResultStatus && l != null) {
			findViewById(R.id.pick_check_left_layout).setOnClickListener(new PickItemLeftClickListener(this, l, isUserPickWin));
			if (isValidHalf) {
				findViewById(R.id.pick_check_center_layout).setOnClickListener(new PickItemCenterClickListener(this, l, isUserPickDraw));
			} else {
				findViewById(R.id.pick_check_center_layout).setOnClickListener(null);
				findViewById(R.id.pick_check_center_layout).setClickable(false);
			}
			findViewById(R.id.pick_check_right_layout).setOnClickListener(new PickItemRightClickListener(this, l, isUserPickLose));
		} else {
			// setOnClickListener(null) does not clear clickability, so each cell is also made
			// non-clickable.
			findViewById(R.id.pick_check_left_layout).setOnClickListener(null);
			findViewById(R.id.pick_check_center_layout).setOnClickListener(null);
			findViewById(R.id.pick_check_right_layout).setOnClickListener(null);

			findViewById(R.id.pick_check_left_layout).setClickable(false);
			findViewById(R.id.pick_check_center_layout).setClickable(false);
			findViewById(R.id.pick_check_right_layout).setClickable(false);
		}
	}

}
