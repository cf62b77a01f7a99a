/*
 * Applies the server's reply to a cancel request to the prediction list. When the result is
 * "success", it finds the card by the holder's current adapter position and removes either the
 * whole card or just the matching entry in its predictionDetailList, then notifies the adapter of
 * that change. Any other result shows the server's errorMessage in a dialog. Progress is hidden at
 * the end in every case.
 */
package com.norlezo.worldjscore.adapter;

import android.app.Activity;

import com.norlezo.worldjscore.android.NewProfileActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;

final class DeletePredictionSuccessListener implements Response.Listener<JSONObject> {
    final DeletePredictionClickListener parent;
    final Activity activity;

    DeletePredictionSuccessListener(DeletePredictionClickListener parent, Activity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        boolean isValid;
        boolean updateTab = true;
        if ("success".equals(JsonUtils.getSafeString(response, "result"))) {
            isValid = true;
        } else {
            isValid = false;
        }
        if (isValid) {
            // The position is read now rather than when the dialog was confirmed, so removals that
            // happened in the meantime are taken into account.
            int position = parent.adapter.recyclerView.getChildAdapterPosition(parent.holder.itemView);

            try {
                JSONObject prediction = JsonUtils.getJSONObjectAt(parent.adapter.predictions, position);
                JSONArray predictions = JsonUtils.getJSONArray(prediction, "predictionDetailList");
                // A card with a single prediction is removed whole; otherwise only the cancelled entry goes
                if (1 == predictions.length()) {
                    // The array returned without this card replaces the adapter's data, and
                    // notifyItemRemoved shifts the rows below it up.
                    parent.adapter.predictions = ScoreUtils.removeJsonArrayItem(parent.adapter.predictions, position);
                    parent.adapter.notifyItemRemoved(position);
                } else {
                    // Scans the entries for the cancelled predictionId; when it is found, i holds
                    // its index and updateTab stays true. For example, with ids [11, 12, 13],
                    // cancelling 12 stops at i = 1 and leaves [11, 13]. If no entry matches,
                    // updateTab becomes false, so nothing is removed and the upcoming count is not
                    // decremented.
                    int i = 0;
                    while (true) {
                        if (i < predictions.length()) {
                            JSONObject item = JsonUtils.getJSONObjectAt(predictions, i);
                            if (!parent.predictionId.equals(JsonUtils.getSafeString(item, "predictionId"))) {
                                i++;
                                continue;
                            }
                        } else {
                            i = 0;
                            updateTab = false;
                        }
                        if (updateTab) {
                            // The shortened array replaces the old one inside the card object, and
                            // notifyItemChanged rebinds the card with one entry fewer.
                            prediction.put("predictionDetailList", ScoreUtils.removeJsonArrayItem(predictions, i));
                            parent.adapter.notifyItemChanged(position);
                        }
                        break;
                    }
                }
                // decrementUpcoming() runs only when an entry or card was actually removed.
                if (updateTab && (activity instanceof NewProfileActivity)) {
                    ((NewProfileActivity) activity).decrementUpcoming();
                }
            } catch (Exception ignored) {
            }
        } else {
            // The server's errorMessage is shown in a dialog titled with the app name.
            String errorMessage = JsonUtils.getSafeString(response, "errorMessage");
            ScoreUtils.showOkDialog(parent.adapter.activity, parent.adapter.activity.getString(R.string.app_name), errorMessage, true, null);
        }

        // hideProgress() runs after both success and error responses, and also after an exception swallowed
        // above. The error listener ends with the same call.
        if(activity instanceof NewProfileActivity){
            ((NewProfileActivity) activity).hideProgress();
        }
    }
}
