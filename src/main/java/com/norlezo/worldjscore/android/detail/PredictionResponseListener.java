/*
 * Rebuilds the odds fragment's row list from a prediction response for one odds type, then shows
 * the odds table and the prediction counts. Row 0 is a header whose outcome labels depend on the
 * odds type. Each later row comes from OddsFragment.parseOdds applied to one list entry. The
 * refresh indicator stops whether parsing succeeds or not, and for a detached fragment that is all
 * that happens.
 */
package com.norlezo.worldjscore.android.detail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.norlezo.worldjscore.android.model.OddsData;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

final class PredictionResponseListener implements Response.Listener {
    final OddsFragment fragment;
    final OddsType oddsType;

    PredictionResponseListener(OddsFragment fragment, OddsType oddsType) {
        this.fragment = fragment;
        this.oddsType = oddsType;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;

        if (fragment.getActivity() == null) {
            fragment.stopRefreshing();
        } else {
            try {
                // The list is replaced before list is read, so a response without that array
                // leaves oddsList empty and the table is not redrawn.
                fragment.oddsList = new ArrayList<>();
                JSONArray list = json.getJSONArray("list");

                JsonUtils.getBoolean(json, "enable");

                // 상단 레이블 아이템 추가
                OddsData headerItem = new OddsData();
                headerItem.companyName = "";

                // ANALYSIS falls to default and leaves the header's win, draw and lose labels
                // unset here.
                switch (oddsType) {
                    case WIN_DRAW_LOSE:
                        headerItem.win = ScoreUtils.localizeOutcome("1");
                        headerItem.draw = ScoreUtils.localizeOutcome("X");
                        headerItem.lose = ScoreUtils.localizeOutcome("2");
                        break;
                    case OVER_UNDER:
                        headerItem.win = ScoreUtils.localizeOutcome("Over");
                        headerItem.draw = "";
                        headerItem.lose = ScoreUtils.localizeOutcome("Under");
                        break;
                    case HANDICAP:
                        headerItem.win = ScoreUtils.localizeOutcome("1");
                        headerItem.draw = "";
                        headerItem.lose = ScoreUtils.localizeOutcome("2");
                        break;
                    default:
                        break;
                }
                fragment.oddsList.add(headerItem);

                for (int i = 0; i < list.length(); i++) {
                    JSONObject entry = list.getJSONObject(i);
                    OddsData odds = OddsFragment.parseOdds(entry);
                    fragment.oddsList.add(odds);
                }

                OddsFragment.showOddsTable(fragment, fragment.oddsList);

                JSONObject predictionCount = JsonUtils.getJSONObject(json, "predictionCount");
                OddsFragment.showPrediction(fragment, predictionCount);
            } catch (JSONException e) {
                // A parse failure skips both the table and the prediction display, and oddsList
                // keeps the rows added before the failure.
                e.getMessage();
            }

            fragment.stopRefreshing();
        }
    }
}
