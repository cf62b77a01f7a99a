/*
 * Shows betting odds for one match in three modes: win/draw/lose, over/under and handicap. The
 * odds appear as a table of company rows and as a bar graph of prediction counts. onCreateView
 * reads the match keys from the arguments, builds the tab bar and calls selectOddsType, which
 * marks the chosen tab and requests /odds.json through RequestManager with a response listener and
 * an error listener. The static helpers showOddsTable and showPrediction rebuild the table and
 * graph inside the fragment's rootView and return early while it is null. They read the fragment's
 * oddsType and work on lists whose first entry carries column titles rather than a company.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.util.helper.log.Logger;
import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.android.model.OddsData;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.view.ScrollEventView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OddsFragment extends BaseDetailFragment implements Refreshable {

    ScrollEventView scrollView;
    ViewGroup rootView;
    /**
     * Separator thickness in pixels, 0.5dp, set in onCreateView; each separator is also pulled up
     * by this amount through a negative top margin.
     */
    int padding;
    /**
     * Text color of the selected tab, set in onCreateView; showPrediction also uses it to tint the
     * prediction link background.
     */
    int selectedTextColor;
    private int normalTextColor;
    Typeface typeface;
    /**
     * item and number go into every odds request; all eight match strings are joined into the
     * analytics id when the user switches tabs.
     */
    String item;
    String number;
    String league;
    String leagueName;
    String homeTeamName;
    String awayTeamName;
    String homeTeam;
    String awayTeam;
    String screenName;
    /**
     * Current mode, starting at win/draw/lose; it is saved by enum name in onSaveInstanceState and
     * read by the static helpers to pick labels and layout.
     */
    OddsType oddsType = OddsType.WIN_DRAW_LOSE;
    /**
     * Entry 0 holds column titles, so isOddsEmpty treats a size of 0 or 1 as having no odds.
     */
    List oddsList = new ArrayList<>();
    /**
     * Set when showTutorial returns a coach mark, so this instance never shows it a second time.
     */
    private boolean tutorialShown;
    private Button wdlTab;
    private Button ouTab;
    private Button ahTab;
    private View wdlLine;
    private View ouLine;
    private View ahLine;
    /**
     * Label of the first company row, set by showOddsTable; showTutorial returns null while this
     * is null.
     */
    View labelView = null;

    /**
     * Inflates one odds row with no parent, and the caller adds it to a container. Header rows
     * keep the layout's default label and texts and are made non-clickable. Other rows show the
     * label, optional line, three prices and a movement arrow for each price.
     */
    public static View createOddsRow(Context context, LayoutInflater inflater, OddsType oddsType, OddsData oddsData, boolean displayOrderAsLabel, int order) {
        Typeface plainTypeface = ScoreUtils.getRobotoTypeface(context, false);
        // Only over/under and handicap rows have a line value such as a goal total or handicap.
        boolean showLine = OddsType.OVER_UNDER == oddsType || OddsType.HANDICAP == oddsType;

        Drawable up = ContextCompat.getDrawable(context, R.drawable.icon_prediction_arrow_03);
        Drawable down = ContextCompat.getDrawable(context, R.drawable.icon_prediction_arrow_02);
        int upColor = ContextCompat.getColor(context, R.color.odds_up_color);
        int downColor = ContextCompat.getColor(context, R.color.odds_down_color);
        int normalColor = ContextCompat.getColor(context, R.color.mainText);
        int ouColor = ContextCompat.getColor(context, R.color.odds_line_ou);
        int hdcColor = ContextCompat.getColor(context, R.color.odds_line_hdc);

        View view = inflater.inflate(R.layout.detail_odds_item, null);

        TextView label = (TextView) view.findViewById(R.id.odds_item_label);
        TextView line = (TextView) view.findViewById(R.id.odds_item_line);
        TextView win = (TextView) view.findViewById(R.id.odds_item_win);
        TextView draw = (TextView) view.findViewById(R.id.odds_item_draw);
        TextView lose = (TextView) view.findViewById(R.id.odds_item_lose);
        TextView brace1 = (TextView) view.findViewById(R.id.odds_item_line_brace_1);
        TextView brace2 = (TextView) view.findViewById(R.id.odds_item_line_brace_2);

        // Numbered labels drop the label's drawable and get a default left padding instead.
        if (displayOrderAsLabel) {
            label.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.defaultPadding), 0, 0, 0);
            label.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

        // Header rows hide both braces and skip all text, typeface and color setup in the else
        // branch.
        if (oddsData.header) {
            label.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            view.setClickable(false);
            brace1.setVisibility(View.GONE);
            brace2.setVisibility(View.GONE);
        } else {
            label.setTextAppearance(context, R.style.detail_header_normal_style);
            win.setTypeface(plainTypeface);
            draw.setTypeface(plainTypeface);
            lose.setTypeface(plainTypeface);

            // The order number only replaces the company name when displayOrderAsLabel is true.
            label.setText(displayOrderAsLabel ? Integer.toString(order) : oddsData.companyName);

            // With criteria "2.5" an over/under row shows "O/U2.5" and a handicap row shows
            // "H2.5", each in its own color along with the braces. With an empty criteria, or in
            // win/draw/lose mode, both braces are hidden and the line text is left as inflated.
            if (showLine && !StringUtils.isEmpty(oddsData.criteria)) {
                line.setText((OddsType.OVER_UNDER == oddsType ? "O/U" : "H") + oddsData.criteria);
                if (OddsType.OVER_UNDER == oddsType) {
                    line.setTextColor(ouColor);
                    brace1.setTextColor(ouColor);
                    brace2.setTextColor(ouColor);
                } else if (OddsType.HANDICAP == oddsType) {
                    line.setTextColor(hdcColor);
                    brace1.setTextColor(hdcColor);
                    brace2.setTextColor(hdcColor);
                }
            } else {
                brace1.setVisibility(View.GONE);
                brace2.setVisibility(View.GONE);
            }

            win.setText(oddsData.win);
            draw.setText(oddsData.draw);
            lose.setText(oddsData.lose);

            ImageView winUpDown = (ImageView) view.findViewById(R.id.odds_item_win_icon);
            ImageView drawUpDown = (ImageView) view.findViewById(R.id.odds_item_draw_icon);
            ImageView loseUpDown = (ImageView) view.findViewById(R.id.odds_item_lose_icon);

            // "U" and "D" pick the up or down arrow and color. Any other value, including empty,
            // hides the icon with INVISIBLE, which keeps its space so the price columns stay
            // aligned.
            if ("U".equals(oddsData.winUpDown)) {
                winUpDown.setImageDrawable(up);
                win.setTextColor(upColor);
            } else if ("D".equals(oddsData.winUpDown)) {
                winUpDown.setImageDrawable(down);
                win.setTextColor(downColor);
            } else {
                winUpDown.setVisibility(View.INVISIBLE);
                win.setTextColor(normalColor);
            }

            if ("U".equals(oddsData.drawUpDown)) {
                drawUpDown.setImageDrawable(up);
                draw.setTextColor(upColor);
            } else if ("D".equals(oddsData.drawUpDown)) {
                drawUpDown.setImageDrawable(down);
                draw.setTextColor(downColor);
            } else {
                drawUpDown.setVisibility(View.INVISIBLE);
                draw.setTextColor(normalColor);
            }

            if ("U".equals(oddsData.loseUpDown)) {
                loseUpDown.setImageDrawable(up);
                lose.setTextColor(upColor);
            } else if ("D".equals(oddsData.loseUpDown)) {
                loseUpDown.setImageDrawable(down);
                lose.setTextColor(downColor);
            } else {
                loseUpDown.setVisibility(View.INVISIBLE);
                lose.setTextColor(normalColor);
            }
        }

        return view;
    }

    /**
     * Copies each known key of one odds object into a new OddsData through
     * JsonUtils.getSafeString. The header flag is never set here, so it keeps OddsData's default.
     */
    public static OddsData parseOdds(JSONObject item) {
        OddsData oddsData = new OddsData();
        oddsData.company = JsonUtils.getSafeString(item, "company");
        oddsData.companyName = JsonUtils.getSafeString(item, "companyName");
        oddsData.criteria = JsonUtils.getSafeString(item, "criteria");
        oddsData.win = JsonUtils.getSafeString(item, "win");
        oddsData.draw = JsonUtils.getSafeString(item, "draw");
        oddsData.lose = JsonUtils.getSafeString(item, "lose");
        oddsData.winUpDown = JsonUtils.getSafeString(item, "winUpDown");
        oddsData.drawUpDown = JsonUtils.getSafeString(item, "drawUpDown");
        oddsData.loseUpDown = JsonUtils.getSafeString(item, "loseUpDown");
        oddsData.subType = JsonUtils.getSafeString(item, "subType");

        return oddsData;
    }

    /**
     * Passes programmatically as false, so the tab change is reported to analytics before the odds
     * reload.
     */
    static void selectOddsTypeByUser(OddsFragment fragment, OddsType oddsType) {
        fragment.selectOddsType(false, oddsType);
    }

    /**
     * Fills the prediction graph from the win, draw and lose counts in the response object. It
     * shows an empty panel when all three are empty. Otherwise it sets three percentage labels, a
     * total and three bars scaled to a 100dp maximum.
     */
    static void showPrediction(OddsFragment fragment, JSONObject object) {
        if (fragment.rootView == null) {
            return;
        }

        String winCount = JsonUtils.getSafeString(object, "win");
        String drawCount = JsonUtils.getSafeString(object, "draw");
        String loseCount = JsonUtils.getSafeString(object, "lose");
        // A single non-empty count is enough to draw the graph; the missing counts then parse as
        // 0.
        boolean noPrediction = StringUtils.isEmpty(winCount) && StringUtils.isEmpty(drawCount)
                && StringUtils.isEmpty(loseCount);

        View graphArea = fragment.rootView.findViewById(R.id.prediction_graph_area);
        // The empty panel gets a fixed background color through mutate, so other views sharing
        // that drawable keep their color.
        if (noPrediction) {
            graphArea.setVisibility(View.GONE);
            View emptyView = fragment.rootView.findViewById(R.id.prediction_empty);
            ((GradientDrawable) emptyView.getBackground().mutate()).setColor(Color.parseColor("#3e3e3e"));
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        graphArea.setVisibility(View.VISIBLE);
        fragment.rootView.findViewById(R.id.prediction_empty).setVisibility(View.GONE);

        int wins = 0;
        try {
            wins = Integer.parseInt(winCount);
        } catch (Exception e) {}
        int draws = 0;
        try {
            draws = Integer.parseInt(drawCount);
        } catch (Exception e) {}
        int losses = 0;
        try {
            losses = Integer.parseInt(loseCount);
        } catch (Exception e) {}

        // The total shown is the sum of the parsed counts.
        int total = wins + draws + losses;
        boolean zeroTotal = total == 0;

        // mutate gives each bar its own drawable state, so recoloring one bar leaves any other
        // user of the same background untouched.
        int barColor = ContextCompat.getColor(fragment.getActivity(), R.color.colorPrimary);
        View winGraph = graphArea.findViewById(R.id.graph_win);
        View drawGraph = graphArea.findViewById(R.id.graph_draw);
        View loseGraph = graphArea.findViewById(R.id.graph_lose);
        View winBar = winGraph.findViewById(R.id.graph_bar);
        ((GradientDrawable) winBar.getBackground().mutate()).setColor(barColor);
        View drawBar = drawGraph.findViewById(R.id.graph_bar);
        ((GradientDrawable) drawBar.getBackground().mutate()).setColor(barColor);
        View loseBar = loseGraph.findViewById(R.id.graph_bar);
        ((GradientDrawable) loseBar.getBackground().mutate()).setColor(barColor);
        TextView winPercentView = (TextView) winGraph.findViewById(R.id.percent);
        TextView drawPercentView = (TextView) drawGraph.findViewById(R.id.percent);
        TextView losePercentView = (TextView) loseGraph.findViewById(R.id.percent);
        TextView winTypeView = (TextView) winGraph.findViewById(R.id.odds_type);
        TextView drawTypeView = (TextView) drawGraph.findViewById(R.id.odds_type);
        TextView loseTypeView = (TextView) loseGraph.findViewById(R.id.odds_type);

        // A zero total would divide by zero, so every ratio falls back to 0. Non-numeric counts
        // were already turned into 0 above. For example, wins 3, draws 1 and losses 4 give a total
        // of 8, a win ratio of 0.375, and "37.5%" after ScoreUtils.roundToOneDecimal.
        float winRatio = zeroTotal ? 0.0f : (float) wins / total;
        float drawRatio = zeroTotal ? 0.0f : (float) draws / total;
        float loseRatio = zeroTotal ? 0.0f : (float) losses / total;

        winPercentView.setText(Float.toString(ScoreUtils.roundToOneDecimal(100.0f * winRatio)) + "%");
        drawPercentView.setText(Float.toString(ScoreUtils.roundToOneDecimal(100.0f * drawRatio)) + "%");
        losePercentView.setText(Float.toString(ScoreUtils.roundToOneDecimal(100.0f * loseRatio)) + "%");
        ((TextView) fragment.rootView.findViewById(R.id.total)).setText(fragment.getString(R.string.total) + ": " + total);

        // bar heights are proportional to a 100dp maximum
        float winHeight = 0.0f;
        float drawHeight = 0.0f;
        float loseHeight = 0.0f;
        // If 100dp is 300px, a win ratio of 0.375 gives a height of 112.5, which the int cast
        // below turns into 112px. With a zero total all three bars stay at height 0.
        if (!zeroTotal) {
            int maxHeight = DensityUtils.dpToPx(fragment.getActivity(), 100.0f);
            winHeight = winRatio * maxHeight;
            drawHeight = maxHeight * drawRatio;
            loseHeight = maxHeight * loseRatio;
        }

        // With no draw column the win and lose graphs sit closer, 21dp from the center instead of
        // 42dp.
        int wideMargin = DensityUtils.dpToPx(fragment.getActivity(), 42.0f);
        int narrowMargin = (int) (wideMargin * 0.5f);
        LinearLayout.LayoutParams winParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams drawParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams loseParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        winParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        drawParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        loseParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        // Over/under has no draw outcome, so its middle label is blank. Handicap shows the draw
        // label only when some company row has a draw price.
        switch (fragment.oddsType) {
            case WIN_DRAW_LOSE:
                winTypeView.setText(ScoreUtils.localizeOutcome("1"));
                drawTypeView.setText(ScoreUtils.localizeOutcome("X"));
                loseTypeView.setText(ScoreUtils.localizeOutcome("2"));
                break;
            case OVER_UNDER:
                winTypeView.setText(ScoreUtils.localizeOutcome("Over"));
                drawTypeView.setText("");
                loseTypeView.setText(ScoreUtils.localizeOutcome("Under"));
                break;
            case HANDICAP:
                winTypeView.setText(ScoreUtils.localizeOutcome("1"));
                drawTypeView.setText(fragment.hasDrawOdds() ? ScoreUtils.localizeOutcome("X") : "");
                loseTypeView.setText(ScoreUtils.localizeOutcome("2"));
                break;
            default:
                break;
        }

        // hasDrawOdds also decides whether the middle bar is shown at all, so the labels above and
        // the layout here always agree.
        if (fragment.hasDrawOdds()) {
            winParams.rightMargin = wideMargin;
            loseParams.leftMargin = wideMargin;
            drawGraph.setVisibility(View.VISIBLE);
        } else {
            winParams.rightMargin = narrowMargin;
            loseParams.leftMargin = narrowMargin;
            drawGraph.setVisibility(View.GONE);
        }
        winGraph.setLayoutParams(winParams);
        drawGraph.setLayoutParams(drawParams);
        loseGraph.setLayoutParams(loseParams);

        // Each bar is 65dp wide, and its height is truncated to whole pixels.
        int barWidth = DensityUtils.dpToPx(fragment.getActivity(), 65.0f);
        winBar.setLayoutParams(new LinearLayout.LayoutParams(barWidth, (int) winHeight));
        drawBar.setLayoutParams(new LinearLayout.LayoutParams(barWidth, (int) drawHeight));
        loseBar.setLayoutParams(new LinearLayout.LayoutParams(barWidth, (int) loseHeight));

        View gotoPrediction = fragment.rootView.findViewById(R.id.goto_prediction);
        // When opened with fromCard the link to the prediction screen stays hidden. Otherwise it
        // gets the selected-text color and a click listener on its text.
        if (fragment.getArguments().getBoolean("fromCard")) {
            gotoPrediction.setVisibility(View.GONE);
        } else {
            gotoPrediction.setVisibility(View.VISIBLE);
            ((GradientDrawable) gotoPrediction.getBackground()).setColor(fragment.selectedTextColor);
            ((TextView) fragment.rootView.findViewById(R.id.goto_prediction_text)).setOnClickListener(new PredictionClickListener(fragment));
        }
    }

    /**
     * Rebuilds the odds table in rootView from list. Entry 0 becomes a title row with rounded top
     * corners, and each later entry becomes a clickable company row from createOddsRow. Separators
     * go between rows, and the last row gets rounded bottom corners and extra bottom padding.
     */
    static void showOddsTable(OddsFragment fragment, List list) {
        DetailActivity activity = (DetailActivity) fragment.getActivity();
        if (activity == null || fragment.rootView == null) {
            return;
        }

        // One fixed background color is shared by the graph backdrop, the empty panel, the title
        // row and every company row.
        int backgroundColor = Color.parseColor("#3e3e3e");
        ((GradientDrawable) fragment.rootView.findViewById(R.id.prediction_graph_bg).getBackground().mutate())
                .setColor(backgroundColor);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        LinearLayout table = (LinearLayout) fragment.rootView.findViewById(R.id.odds_table);
        TextView emptyView = (TextView) fragment.rootView.findViewById(R.id.odds_empty);
        // Clearing first lets repeated calls, such as after a tab switch or refresh, replace the
        // table instead of appending to it.
        table.removeAllViews();

        // The empty panel follows the fragment's oddsList, while the early return below follows
        // the list argument.
        if (fragment.isOddsEmpty()) {
            ((GradientDrawable) emptyView.getBackground().mutate()).setColor(Color.parseColor("#3e3e3e"));
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        // A list holding only the title entry has no rows to draw.
        if (list == null || list.isEmpty() || 1 == list.size()) {
            return;
        }

        int separatorMargin = DensityUtils.dpToPx(activity, 15.0f);
        int edgePadding = DensityUtils.dpToPx(activity, 6.0f);

        // the first entry holds the column titles
        OddsData titles = (OddsData) list.get(0);
        // The title row reuses the row layout but hides the braces and all three arrow icons.
        View titleRow = layoutInflater.inflate(R.layout.detail_odds_item, null);
        titleRow.setBackgroundResource(R.drawable.bg_corner_top);
        ((GradientDrawable) titleRow.getBackground().mutate()).setColor(backgroundColor);
        TextView label = (TextView) titleRow.findViewById(R.id.odds_item_label);
        TextView win = (TextView) titleRow.findViewById(R.id.odds_item_win);
        TextView draw = (TextView) titleRow.findViewById(R.id.odds_item_draw);
        TextView lose = (TextView) titleRow.findViewById(R.id.odds_item_lose);
        TextView brace1 = (TextView) titleRow.findViewById(R.id.odds_item_line_brace_1);
        TextView brace2 = (TextView) titleRow.findViewById(R.id.odds_item_line_brace_2);
        brace1.setVisibility(View.GONE);
        brace2.setVisibility(View.GONE);
        titleRow.findViewById(R.id.odds_item_win_icon).setVisibility(View.GONE);
        titleRow.findViewById(R.id.odds_item_draw_icon).setVisibility(View.GONE);
        titleRow.findViewById(R.id.odds_item_lose_icon).setVisibility(View.GONE);
        win.setText(titles.win);

        // Only win/draw/lose mode can show a draw title; in the other modes the draw title column
        // keeps the layout's default text.
        if (OddsType.WIN_DRAW_LOSE == fragment.oddsType) {
            // show the draw title only when some company offers draw odds
            boolean showDraw = false;
            // Starts at 1 to skip the title entry; the first company with a non-empty draw price
            // is enough.
            for (int i = 1, size = list.size(); i < size; i++) {
                if (!StringUtils.isEmpty(((OddsData) list.get(i)).draw)) {
                    showDraw = true;
                    break;
                }
            }
            if (showDraw) {
                draw.setText(titles.draw);
            }
        }

        lose.setText(titles.lose);
        label.setTextAppearance(activity, R.style.detail_header_normal_style);
        win.setTextAppearance(activity, R.style.detail_header_normal_style);
        draw.setTextAppearance(activity, R.style.detail_header_normal_style);
        lose.setTextAppearance(activity, R.style.detail_header_normal_style);
        label.setCompoundDrawables(null, null, null, null);
        win.setTypeface(fragment.typeface);
        draw.setTypeface(fragment.typeface);
        lose.setTypeface(fragment.typeface);
        titleRow.setClickable(false);

        View titleItem = titleRow.findViewById(R.id.odds_item);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The title row is 40dp tall plus edgePadding, and that extra space goes above its
        // content.
        titleParams.height = DensityUtils.dpToPx(activity, 40.0f) + edgePadding;
        titleItem.setLayoutParams(titleParams);
        titleItem.setPadding(0, edgePadding, 0, 0);
        table.addView(titleRow);

        // The separator is added to the table by the helper and then its params are adjusted in
        // place.
        View separator = ScoreUtils.addColoredSeparator(activity, table, fragment.padding, R.color.separatorColor2);
        LinearLayout.LayoutParams separatorParams = (LinearLayout.LayoutParams) separator.getLayoutParams();
        separatorParams.topMargin = -fragment.padding;
        separatorParams.leftMargin = separatorMargin;
        separatorParams.rightMargin = separatorMargin;
        separator.setLayoutParams(separatorParams);

        // Rows are built from a copy of the list; size is read from that copy.
        List rows = new ArrayList<>();
        rows.addAll(list);
        int size = rows.size();
        // Index 0 is the title entry, so company rows start at 1; i is passed as the order, but
        // numbered labels are off here.
        for (int i = 1; i < size; i++) {
            OddsData data = (OddsData) rows.get(i);
            View row = createOddsRow(activity, layoutInflater, fragment.oddsType, data, false, i);
            View rowLayout = row.findViewById(R.id.odds_item_layout);
            // Only the last row gets rounded bottom corners; the others use a plain rectangle.
            rowLayout.setBackgroundResource(i == size - 1 ? R.drawable.bg_corner_bottom : R.drawable.bg_rect);
            ((GradientDrawable) rowLayout.getBackground().mutate()).setColor(backgroundColor);
            View rowItem = row.findViewById(R.id.odds_item);
            // Each row's click listener gets the same OddsData the row was built from.
            rowItem.setOnClickListener(new OddsGraphClickListener(fragment, data, activity));
            table.addView(row);

            // No separator follows the last row or a header row.
            if (!data.header && list.size() - 1 != i) {
                View rowSeparator = ScoreUtils.addColoredSeparator(activity, table, fragment.padding, R.color.separatorColor2);
                LinearLayout.LayoutParams rowSeparatorParams = (LinearLayout.LayoutParams) rowSeparator.getLayoutParams();
                rowSeparatorParams.topMargin = -fragment.padding;
                rowSeparatorParams.leftMargin = separatorMargin;
                rowSeparatorParams.rightMargin = separatorMargin;
                rowSeparator.setLayoutParams(rowSeparatorParams);
            }

            // The last row mirrors the title row: 40dp plus edgePadding, with the extra space
            // below its content.
            if (list.size() - 1 == i) {
                FrameLayout.LayoutParams lastParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lastParams.height = DensityUtils.dpToPx(activity, 40.0f) + edgePadding;
                rowItem.setLayoutParams(lastParams);
                rowItem.setPadding(0, 0, 0, edgePadding);
            }

            // The first company row's label is kept for the coach mark. The mark is posted a
            // second later, and only when the Odds tab is the current one.
            if (1 == i) {
                // the first company label is the anchor for the coach mark
                fragment.labelView = row.findViewById(R.id.odds_item_label);
                if ("Odds".equals(activity.getCurrentTabKey())) {
                    new Handler().postDelayed(new ShowTutorialRunnable(fragment), 1000L);
                }
            }
        }
    }

    /**
     * Attaches the scroll view to the base class's view menu scrolling; the odds request itself
     * starts from selectOddsType and refresh.
     */
    @Override
    public final void loadData() {
        attachViewMenuScroll(scrollView);
    }

    @Override
    protected final View getContentView() {
        return scrollView;
    }

    /**
     * Requests /odds.json for the given mode through RequestManager.getCached. Responses go to
     * PredictionResponseListener with the mode that was asked for, and failures go to
     * PredictionErrorListener. Nothing is sent when the fragment has no activity.
     */
    private void loadOdds(final OddsType oddsType) {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            notifyControllerReady();
            // The prediction link is hidden during each load; in this code only showPrediction
            // makes it visible again.
            rootView.findViewById(R.id.goto_prediction).setVisibility(View.GONE);
            Map options = new HashMap();
            options.put("item", item);
            options.put("number", number);
            options.put("oddsType", oddsType.name());
            // noHtml is sent as a Boolean while the other options are strings.
            options.put("noHtml", true);
            final Context appContext = activity.getBaseContext();
            RequestManager.getInstance(appContext).getCached("/odds.json", options, new PredictionResponseListener(this, oddsType), new PredictionErrorListener(this));
        }
    }

    /**
     * Reloads the mode that is currently selected, so a pull to refresh keeps the chosen tab.
     */
    @Override
    public final void refresh() {
        loadOdds(oddsType);
    }

    /**
     * Returns the coach mark view, or null when no label exists, the activity is gone, a mark was
     * already shown, the device is in landscape or flag 5 is already set.
     */
    public final View showTutorial() {
        if (labelView == null) {
            return null;
        }

        DetailActivity activity = (DetailActivity) getActivity();
        if (activity == null) {
            return null;
        }

        if (!tutorialShown && !CryptoUtils.isLandscape(activity)) {
            RateDialogPrefs.getInstance();
            // The activity is told a coach mark is showing before the mark is built, and
            // DetailRefreshCallback receives its callbacks.
            if (!RateDialogPrefs.isCmFlagSet(activity, 5)) {
                activity.setCoachMarkShown(true);
                tutorialShown = true;
                return ScoreUtils.showCoachMark(activity, 5, new View[] {labelView}, new DetailRefreshCallback(this, activity));
            }
        }

        return null;
    }

    /**
     * Marks one tab as selected by text color and underline, records the mode and loads its odds.
     * Only user-driven changes send an analytics event. Each tab view is null-checked, so a
     * missing view in the layout skips only its own styling.
     */
    private void selectOddsType(boolean programmatically, OddsType oddsType) {
        // Before onCreateView has inflated the layout this does nothing, not even recording the
        // mode.
        if (rootView == null) {
            return;
        }

        this.oddsType = oddsType;
        String label = "";

        switch (oddsType) {
            case WIN_DRAW_LOSE:
                if (wdlTab != null) { wdlTab.setTextColor(selectedTextColor); }
                if (ouTab != null) { ouTab.setTextColor(normalTextColor); }
                if (ahTab != null) { ahTab.setTextColor(normalTextColor); }
                if (wdlLine != null) { wdlLine.setVisibility(View.VISIBLE); }
                if (ouLine != null) { ouLine.setVisibility(View.GONE); }
                if (ahLine != null) { ahLine.setVisibility(View.GONE); }
                label = "Odds-Tab-1x2";
                break;
            case OVER_UNDER:
                if (wdlTab != null) { wdlTab.setTextColor(normalTextColor); }
                if (ouTab != null) { ouTab.setTextColor(selectedTextColor); }
                if (ahTab != null) { ahTab.setTextColor(normalTextColor); }
                if (wdlLine != null) { wdlLine.setVisibility(View.GONE); }
                if (ouLine != null) { ouLine.setVisibility(View.VISIBLE); }
                if (ahLine != null) { ahLine.setVisibility(View.GONE); }
                label = "Odds-Tab-OU";
                break;
            case HANDICAP:
                if (wdlTab != null) { wdlTab.setTextColor(normalTextColor); }
                if (ouTab != null) { ouTab.setTextColor(normalTextColor); }
                if (ahTab != null) { ahTab.setTextColor(selectedTextColor); }
                if (wdlLine != null) { wdlLine.setVisibility(View.GONE); }
                if (ouLine != null) { ouLine.setVisibility(View.GONE); }
                if (ahLine != null) { ahLine.setVisibility(View.VISIBLE); }
                label = "Odds-Tab-HDC";
                break;
        }

        if (!programmatically) {
            String id = AnalyticsTracker.joinParts(new String[] {item, number, league, leagueName, homeTeam, homeTeamName, awayTeam, awayTeamName});
            AnalyticsTracker.sendEvent(getActivity(), "Detail", label, id);
        }

        // Every call reloads, including a tap on the tab that is already selected.
        loadOdds(oddsType);
    }

    /**
     * Reads the match keys from the arguments, inflates the layout and wires the three tabs. It
     * restores the saved mode, then selects it programmatically, which starts the first load
     * without an analytics event. It returns null when there is no activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }

        padding = DensityUtils.dpToPx(activity, 0.5f);
        selectedTextColor = ContextCompat.getColor(activity, R.color.mainText);
        normalTextColor = ContextCompat.getColor(activity, R.color.gray_color_light);
        typeface = ScoreUtils.getRobotoTypeface(getActivity(), false);

        final Bundle args = getArguments();

        item = args.getString("item");
        number = args.getString("number");
        league = args.getString("league");
        leagueName = args.getString("leagueName");
        homeTeam = args.getString("homeTeam");
        awayTeam = args.getString("awayTeam");
        homeTeamName = args.getString("homeTeamName");
        awayTeamName = args.getString("awayTeamName");
        screenName = args.getString("screenName");

        rootView = (ViewGroup) inflater.inflate(R.layout.detail_odds, container, false);
        scrollView = (ScrollEventView) rootView.findViewById(R.id.odds_scroll);

        ViewGroup oddsContainer = (ViewGroup) rootView.findViewById(R.id.oddsTab);
        wdlTab = (Button) oddsContainer.findViewById(R.id.tab_wdl);
        ouTab = (Button) oddsContainer.findViewById(R.id.tab_ou);
        ahTab = (Button) oddsContainer.findViewById(R.id.tab_ah);

        wdlTab.setText(ScoreUtils.localizeBetType("1X2"));
        ouTab.setText(ScoreUtils.localizeBetType("O/U"));
        ahTab.setText(ScoreUtils.localizeBetType("HDC"));
        wdlLine = oddsContainer.findViewById(R.id.tabl_wdl_line);
        ouLine = oddsContainer.findViewById(R.id.tab_ou_line);
        ahLine = oddsContainer.findViewById(R.id.tab_ah_line);

        // In portrait the scroll content starts below the header offset and OddsRefreshRunnable is
        // queued on the UI thread; in landscape there is no top padding.
        if (!CryptoUtils.isLandscape(getActivity())) {
            activity.runOnUiThread(new OddsRefreshRunnable(this));
            int offsetTop = getHeaderOffset();
            scrollView.setPadding(0, offsetTop, 0, 0);
        } else {
            scrollView.setPadding(0, 0, 0, 0);
        }

        setupSwipeRefresh(rootView, 0);

        // A missing or unknown saved name throws inside valueOf; it is logged and the current mode
        // is kept.
        if (savedInstanceState != null) {
            try {
                String s = savedInstanceState.getString("currentOddsType");
                oddsType = OddsType.valueOf(s);
            } catch (Exception e) {
                Logger.e("jscore", "savedInstanceState currentOddsType:" + e.getMessage());
            }
        }

        selectOddsType(true, oddsType);

        // Listeners are attached after the first selection, so that call cannot be reported as a
        // user tap.
        wdlTab.setOnClickListener(new WinDrawLoseClickListener(this));
        ouTab.setOnClickListener(new OverUnderClickListener(this));
        ahTab.setOnClickListener(new HandicapClickListener(this));

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved by enum name so that OddsType.valueOf in onCreateView can restore it.
        outState.putString("currentOddsType", oddsType.name());
    }

    /**
     * Size 1 counts as empty because entry 0 only carries the column titles.
     */
    final boolean isOddsEmpty() {
        return oddsList == null || oddsList.isEmpty() || 1 == oddsList.size();
    }

    /**
     * True only in win/draw/lose or handicap mode when a company row has a non-empty draw price.
     * For example, titles plus two rows with draws "" and "3.20" give true, while over/under is
     * always false.
     */
    final boolean hasDrawOdds() {
        boolean result = false;

        if (OddsType.WIN_DRAW_LOSE == oddsType || OddsType.HANDICAP == oddsType) {
            if (!isOddsEmpty()) {
                if (1 < oddsList.size()) {
                    for (int i = 1, size = oddsList.size(); i < size; i++) {
                        OddsData data = (OddsData) oddsList.get(i);
                        if (!StringUtils.isEmpty(data.draw)) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }
}
