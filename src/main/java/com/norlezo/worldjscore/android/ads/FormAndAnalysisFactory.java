/*
 * Turns the analysis JSON into a SportAnalysis. The summary and each head-to-head and recent-match
 * row are copied into model objects by reflection, which matches public String fields to JSON keys
 * of the same name. buildFormLayout then draws a list of results as coloured cells and tags the
 * row with its totals, formatted by formatSeasonRecord.
 */
package com.norlezo.worldjscore.android.ads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.model.AnalysisItem;
import com.norlezo.worldjscore.android.model.AnalysisSummary;
import com.norlezo.worldjscore.android.model.SportAnalysis;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Builds a game analysis from the /analyse.json reply and draws its win/draw/loss form strips.
 */
public final class FormAndAnalysisFactory {

    /** json holds "result" with "summary", "headToHead", "homeRecent" and "awayRecent". */
    public static SportAnalysis parseAnalysis(JSONObject json, String sport, String homeTeam, String awayTeam) {
        SportAnalysis analysis = new SportAnalysis();
        // The sport and team names come from the caller, not from the JSON.
        analysis.sport = sport;
        analysis.homeTeam = homeTeam;
        analysis.awayTeam = awayTeam;
        JSONObject result = JsonUtils.getJSONObject(json, "result");
        JSONObject summary = JsonUtils.getJSONObject(result, "summary");
        // Without a "summary" object, analysis.summary keeps whatever SportAnalysis set it to.
        if (summary != null) {
            analysis.summary = fill(new AnalysisSummary(), summary);
        }
        // The lists are taken from the new SportAnalysis, which must already have created them.
        addItems(analysis.headToHeadMatches, JsonUtils.getJSONArray(result, "headToHead"));
        addItems(analysis.homeRecentMatches, JsonUtils.getJSONArray(result, "homeRecent"));
        addItems(analysis.awayRecentMatches, JsonUtils.getJSONArray(result, "awayRecent"));
        return analysis;
    }

    private static void addItems(List list, JSONArray array) {
        // A missing array adds nothing, and rows that are not JSON objects are skipped, so the
        // list follows the JSON order with the gaps closed.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject row = JsonUtils.getJSONObjectAt(array, i);
            if (row != null) {
                list.add(fill(new AnalysisItem(), row));
            }
        }
    }

    // Each public String field takes the value stored under its own name.
    private static <T> T fill(T target, JSONObject json) {
        // getFields returns public fields only, inherited ones included; non-String fields and
        // keys absent from the JSON are left untouched. Example: with {"score":"2-1"}, only a
        // public String field named score changes.
        for (Field field : target.getClass().getFields()) {
            if (field.getType() == String.class && json.has(field.getName())) {
                try {
                    field.set(target, JsonUtils.getSafeString(json, field.getName()));
                } catch (IllegalAccessException e) {
                }
            }
        }
        return target;
    }

    /**
     * A row of up to max coloured W/D/L cells, newest first. Its tag is the totals text, such as
     * "3W 1D 1L"; draws are left out when there are none.
     */
    public static LinearLayout buildFormLayout(Context context, List results, int max, String sport) {
        Resources res = context.getResources();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        int size = DensityUtils.dpToPx(context, 18.0f);
        int margin = DensityUtils.dpToPx(context, 2.0f);
        int wins = 0, draws = 0, losses = 0;
        // Every result is counted, but only the first max get a cell. With results W, L, W, D, W,
        // W and max 5, the row has 5 cells and the totals are 4 wins, 1 draw and 1 loss.
        for (int i = 0; results != null && i < results.size(); i++) {
            // Anything other than "W" or "L" counts as a draw, including a null entry, which
            // String.valueOf turns into "null".
            String result = String.valueOf(results.get(i));
            int color;
            String label;
            if ("W".equals(result)) {
                wins++;
                color = res.getColor(R.color.winColor);
                label = res.getString(R.string.won);
            } else if ("L".equals(result)) {
                losses++;
                color = res.getColor(R.color.loseColor);
                label = res.getString(R.string.lost);
            } else {
                draws++;
                color = res.getColor(R.color.gray_color);
                label = res.getString(R.string.draw);
            }
            if (i < max) {
                TextView cell = new TextView(context);
                cell.setText(label);
                cell.setTextColor(Color.WHITE);
                cell.setGravity(Gravity.CENTER);
                cell.setBackgroundColor(color);
                // Square cells of 18dp with 2dp on each side, converted to pixels for this
                // device's density.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(margin, 0, margin, 0);
                layout.addView(cell, lp);
            }
        }
        // The arguments go in the order wins, losses, draws; with no draws an empty string is
        // passed, so the text leaves out the draw part.
        layout.setTag(formatSeasonRecord(sport, res, Integer.toString(wins), Integer.toString(losses),
                draws == 0 ? "" : Integer.toString(draws)));
        return layout;
    }

    /** Wins, draws and losses as "10W 2D 5L"; a blank draw count is left out. */
    public static String formatSeasonRecord(String sport, Resources res, String wins, String losses, String draws) {
        // Null counts become empty text. Example: wins "10", losses "5" and draws "2" give "10",
        // the won string, " 2", the draw string, " 5" and the lost string, in that order.
        StringBuilder sb = new StringBuilder(StringUtils.nullToEmpty(wins)).append(res.getString(R.string.won));
        if (!StringUtils.isBlank(draws)) {
            sb.append(' ').append(draws).append(res.getString(R.string.draw));
        }
        return sb.append(' ').append(StringUtils.nullToEmpty(losses)).append(res.getString(R.string.lost)).toString();
    }
}
