/*
 * Shows a pick's change history from a JSONArray that the success callback swaps in. Each row is a
 * horizontal LinearLayout built in code, holding three centred TextViews of equal width. Binding
 * writes the change's "regDate" only into the column whose label equals its "answer" and blanks
 * the other two. Because every column is rewritten on each bind, recycled rows never keep stale
 * text.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row per change of a pick, oldest first: the time of the change stands in the column of the
 * answer picked then (LEFT, CENTER or RIGHT), under the screen's three headers.
 */
final class PredictionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final PickChangeHistoryActivity activity;
    /**
     * Starts empty, so getItemCount is 0 until PredictionHistorySuccessCallback assigns the
     * server's array.
     */
    JSONArray items = new JSONArray();
    private final Context context;

    PredictionHistoryAdapter(PickChangeHistoryActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // 8 dp is converted to pixels, so the padding looks the same at every screen density.
        int padding = DensityUtils.dpToPx(context, 8.0f);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < 3; i++) {
            TextView column = new TextView(context);
            column.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row into three equal thirds, whatever the length of
            // the text.
            row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract;
        // onBindViewHolder finds the three columns by child index.
        return new RecyclerView.ViewHolder(row) {};
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JSONObject change = JsonUtils.getJSONObjectAt(items, position);
        // An answer that matches none of the three labels leaves all three columns blank.
        String answer = JsonUtils.getSafeString(change, "answer");
        String[] answers = {"LEFT", "CENTER", "RIGHT"};
        ViewGroup row = (ViewGroup) holder.itemView;
        // Example: answer "CENTER" puts "" in the first column, the regDate in the middle one and
        // "" in the last.
        for (int i = 0; i < answers.length; i++) {
            ((TextView) row.getChildAt(i)).setText(answers[i].equals(answer) ? JsonUtils.getSafeString(change, "regDate") : "");
        }
    }

    @Override
    public final int getItemCount() {
        return items.length();
    }
}
