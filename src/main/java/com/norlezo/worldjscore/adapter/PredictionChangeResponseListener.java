/*
 * Completes a pick request sent by submitPick. When the response's result is success, the chosen
 * side is written into the submitted prediction JSON as its answer, the progress indicator is
 * hidden, and the success callback receives that same, now updated, object. Any other result shows
 * the server's errorMessage in a dialog, hides the progress indicator and calls the failure
 * callback with null. Because the JSON is changed in place, rows bound from it show the new answer
 * once a callback refreshes the adapter.
 */
package com.norlezo.worldjscore.adapter;

import android.app.Activity;

import com.android.volley.Response;
import com.norlezo.worldjscore.android.NewProfileActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ResultCallback;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PredictionChangeResponseListener implements Response.Listener {
    final OddsType oddsType;
    final ButtonPosition pickSide;
    final JSONObject predictionJson;
    /**
     * Set by submitPick when the odds model has a nonblank draw value; it decides what the center
     * button means.
     */
    final boolean isDraw;
    final Activity activity;
    final ResultCallback successCallback;
    final ResultCallback failureCallback;

    PredictionChangeResponseListener(OddsType oddsType, ButtonPosition buttonPosition, JSONObject object, boolean isDraw, Activity activity, ResultCallback successCallback, ResultCallback failureCallback) {
        this.oddsType = oddsType;
        this.pickSide = buttonPosition;
        this.predictionJson = object;
        this.isDraw = isDraw;
        this.activity = activity;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject responseJson = (JSONObject)response;
        if ("success".equals(JsonUtils.getSafeString(responseJson, "result"))) {
            try {
                // Odds types with no case here, such as ANALYSIS, store no answer yet still take
                // the success path below.
                switch (this.oddsType) {
                    // Win-draw-lose and handicap map sides the same way. LEFT is WIN and RIGHT is
                    // LOSE. CENTER is DRAW only if the odds model offered a draw, otherwise LOSE;
                    // for example, a handicap CENTER pick with a blank draw value stores LOSE.
                    case WIN_DRAW_LOSE:
                        switch (this.pickSide) {
                            case LEFT:
                                this.predictionJson.put("answer", "WIN");
                                break;
                            case CENTER:
                                String answer = this.isDraw ? "DRAW" : "LOSE";
                                this.predictionJson.put("answer", answer);
                                break;

                            case RIGHT:
                                this.predictionJson.put("answer", "LOSE");
                                break;
                        }

                        break;
                    // Over-under has no center choice, so a CENTER pick leaves the answer as it
                    // was.
                    case OVER_UNDER:
                        switch (this.pickSide) {
                            case LEFT:
                                this.predictionJson.put("answer", "OVER");
                                break;
                            case RIGHT:
                                this.predictionJson.put("answer", "UNDER");
                                break;
                        }

                        break;
                    case HANDICAP:
                        switch (this.pickSide) {
                            case LEFT:
                                this.predictionJson.put("answer", "WIN");
                                break;
                            case CENTER:
                                String answer = this.isDraw ? "DRAW" : "LOSE";
                                this.predictionJson.put("answer", answer);
                                break;
                            case RIGHT:
                                this.predictionJson.put("answer", "LOSE");
                                break;
                        }

                        break;
                }
            } catch (JSONException jsonException) {
                // the stored answer stays unchanged
            }
            if ((this.activity instanceof NewProfileActivity)) {
                ((NewProfileActivity)this.activity).hideProgress();
            }
            if (this.successCallback != null) {
                this.successCallback.onResult(this.predictionJson);
            }
            return;
        }

        // The server's message is shown as is, and the stored answer is not touched on this path.
        String errorMessage = JsonUtils.getSafeString(responseJson, "errorMessage");

        ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), errorMessage, true, null);
        if ((this.activity instanceof NewProfileActivity)) {
            ((NewProfileActivity)this.activity).hideProgress();
        }
        if (this.failureCallback != null) {
            this.failureCallback.onResult(null);
        }
    }
}
