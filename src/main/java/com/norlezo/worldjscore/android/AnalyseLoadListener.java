/*
 * Handles a successful analysis response for AnalyseActivity. The JSON is parsed into a
 * SportAnalysis using the activity's analysis data (item, home team and away team). The result is
 * wrapped in an AnalysisListAdapter tied to the given page index and shown in the expandable list.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.ExpandableListView;

import com.android.volley.Response;
import com.norlezo.worldjscore.adapter.AnalysisListAdapter;
import com.norlezo.worldjscore.android.ads.FormAndAnalysisFactory;
import com.norlezo.worldjscore.android.model.SportAnalysis;

import org.json.JSONObject;

final class AnalyseLoadListener implements Response.Listener {
    final int pageIndex;
    final AnalyseActivity activity;
    final ExpandableListView listView;

    AnalyseLoadListener(AnalyseActivity analyseActivity, ExpandableListView expandableListView, int i) {
        activity = analyseActivity;
        listView = expandableListView;
        pageIndex = i;
    }

    @Override
    public final void onResponse(Object obj) {
        SportAnalysis parseAnalysis = FormAndAnalysisFactory.parseAnalysis((JSONObject) obj, activity.analysisData.item, activity.analysisData.homeTeam, activity.analysisData.awayTeam);
        AnalysisListAdapter analysisListAdapter = new AnalysisListAdapter(activity, listView, parseAnalysis, activity.analysisData, pageIndex);
        listView.setAdapter(analysisListAdapter);
        // Expands every group right after the adapter is set, so the list opens with all sections
        // shown.
        for (int i = 0; i < analysisListAdapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        // The list becomes visible only once data is bound; the progress bar is hidden only when
        // the activity holds one.
        listView.setVisibility(View.VISIBLE);
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
