/*
 * Merges a live-score poll into the owning fragment's favorite match rows and alerts the user when
 * something visible changed. Each entry of the response's result array is copied into a string map
 * and matched to favorites by item and number. The favorite map is edited in place, so the
 * fragment's adapter sees the new values. Red cards, scores and the switch to finished stamp
 * per-side update times in epoch seconds, and later passes clear those stamps once the fragment's
 * lastUpdateSeconds is 59 or more seconds past them. After the loop a ringtone and vibration
 * follow the user's settings, and the adapter is refreshed on the UI thread.
 */
package com.norlezo.worldjscore.android.detail;

import android.app.Activity;

import com.android.volley.Response;
import com.norlezo.worldjscore.android.Notifier;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LiveScoreUpdateListener implements Response.Listener {
    final LiveScoreFragment owner;
    final Activity activity;

    LiveScoreUpdateListener(LiveScoreFragment owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        try {
            JSONArray array = response.getJSONArray("result");
            boolean changed = false;
            // The sound and vibration settings are read once per response, before any entry is
            // parsed, so every change in this poll uses the same settings.
            boolean sound = ScoreUtils.isSoundEnabled(activity);
            boolean vibrate = ScoreUtils.isVibrationEnabled(activity);

            int count = array.length();
            for (int idx = 0; idx < count; idx++) {
                boolean matchChanged = false;
                JSONObject json = array.getJSONObject(idx);

                String item = json.getString("item");
                String number = json.getString("number");
                String status = json.getString("statusName");
                String time = json.getString("time");
                String homeRedCard = json.getString("homeRedCard");
                String awayRedCard = json.getString("awayRedCard");
                String homeScore = json.getString("homeScore");
                String awayScore = json.getString("awayScore");
                String updateTime = json.getString("updateTime");
                String league = json.getString("league");
                boolean isFinish = json.getBoolean("finish");

                // The incoming values are kept as strings, with finish turned into "true" or
                // "false", so they can be compared directly with the string values already in each
                // favorite map.
                Map<String, String> data = new HashMap<>();
                data.put("item", item);
                data.put("number", number);
                data.put("statusName", status);
                data.put("time", time);
                data.put("homeRedCard", homeRedCard);
                data.put("awayRedCard", awayRedCard);
                data.put("homeScore", homeScore);
                data.put("awayScore", awayScore);
                data.put("updateTime", updateTime);
                data.put("finish", isFinish ? "true" : "false");
                data.put("homeTeamUpdateTime", "0");
                data.put("awayTeamUpdateTime", "0");
                data.put("homeScoreUpdate", "false");
                data.put("awayScoreUpdate", "false");
                data.put("league", league);

                // The live size is checked again on every pass besides the count taken at the
                // start, so if favoriteItems shrinks during the loop, the loop stops instead of
                // reading past the end.
                for (int jdx = 0, favCount = owner.favoriteItems.size();
                     jdx < favCount && owner.favoriteItems.size() > jdx;
                     jdx++) {

                    Map<String, String> favorite = (Map<String, String>) owner.favoriteItems.get(jdx);

                    // League rows (isLeague "Y") and category headers (rows with a "#category"
                    // key) are skipped. Only a match row with the same item and number is updated,
                    // and more than one such row may match.
                    if (!"Y".equals(favorite.get("isLeague"))
                            && !favorite.containsKey("#category")
                            && favorite.get("item").equals(data.get("item"))
                            && favorite.get("number").equals(data.get("number"))) {

                        if (!favorite.get("statusName").equals(data.get("statusName"))) {
                            favorite.put("statusName", data.get("statusName"));
                        }

                        if (!favorite.get("time").equals(data.get("time"))) {
                            favorite.put("time", data.get("time"));
                        }

                        // A red card change stamps that side's update time with the current epoch
                        // seconds and marks the match and the whole response as changed. Status,
                        // time and updateTime changes are copied without raising these flags.
                        if (!favorite.get("homeRedCard").equals(data.get("homeRedCard"))) {
                            int now = (int) (System.currentTimeMillis() / 1000);
                            favorite.put("homeTeamUpdateTime", Integer.toString(now));
                            favorite.put("homeRedCard", data.get("homeRedCard"));
                            matchChanged = true;
                            changed = true;
                        }

                        if (!favorite.get("awayRedCard").equals(data.get("awayRedCard"))) {
                            int now = (int) (System.currentTimeMillis() / 1000);
                            favorite.put("awayTeamUpdateTime", Integer.toString(now));
                            favorite.put("awayRedCard", data.get("awayRedCard"));
                            matchChanged = true;
                            changed = true;
                        }

                        // A score counts as changed only when both the stored and the incoming
                        // values are non-blank and differ. For example, "" to "1" is not copied at
                        // all, while "1" to "2" stamps the home side and sets homeScoreUpdate to
                        // "true".
                        if (!favorite.get("homeScore").trim().equals("")
                                && !data.get("homeScore").trim().equals("")
                                && !favorite.get("homeScore").equals(data.get("homeScore"))) {

                            favorite.put("homeTeamUpdateTime", Integer.toString((int) (System.currentTimeMillis() / 1000)));
                            int now = owner.lastUpdateSeconds;
                            int lastUpdate = Integer.parseInt(favorite.get("homeTeamUpdateTime"));

                            favorite.put("homeScore", data.get("homeScore"));
                            favorite.put("homeScoreUpdate", "true");
                            matchChanged = true;
                            changed = true;
                        }

                        if (!favorite.get("awayScore").trim().equals("")
                                && !data.get("awayScore").trim().equals("")
                                && !favorite.get("awayScore").equals(data.get("awayScore"))) {

                            favorite.put("awayTeamUpdateTime", Integer.toString((int) (System.currentTimeMillis() / 1000)));
                            int now = owner.lastUpdateSeconds;
                            int lastUpdate = Integer.parseInt(favorite.get("awayTeamUpdateTime"));

                            favorite.put("awayScore", data.get("awayScore"));
                            favorite.put("awayScoreUpdate", "true");
                            matchChanged = true;
                            changed = true;
                        }

                        // The first time a match turns finished, both sides get the same stamp. A
                        // favorite that is already marked finished is left alone.
                        if (!"true".equals(favorite.get("finish")) && "true".equals(data.get("finish"))) {
                            int now = (int) (System.currentTimeMillis() / 1000);
                            favorite.put("homeTeamUpdateTime", Integer.toString(now));
                            favorite.put("awayTeamUpdateTime", Integer.toString(now));
                            favorite.put("finish", "true");
                            matchChanged = true;
                            changed = true;
                        }

                        if (!favorite.get("updateTime").equals(data.get("updateTime"))) {
                            favorite.put("updateTime", data.get("updateTime"));
                        }

                        // Stamps expire against the fragment's lastUpdateSeconds. For example,
                        // with a stamp of 1000, a lastUpdateSeconds of 1059 gives 59 and resets
                        // the stamp to "0", while 1058 keeps it. "0" means no recent change, so
                        // that value skips this check.
                        if (!favorite.get("homeTeamUpdateTime").equals("0")) {
                            int elapsed = owner.lastUpdateSeconds - Integer.parseInt(favorite.get("homeTeamUpdateTime"));
                            if (elapsed >= 59) {
                                favorite.put("homeTeamUpdateTime", Integer.toString(0));
                            }
                        }

                        if (!favorite.get("awayTeamUpdateTime").equals("0")) {
                            int elapsed = owner.lastUpdateSeconds - Integer.parseInt(favorite.get("awayTeamUpdateTime"));
                            if (elapsed >= 59) {
                                favorite.put("awayTeamUpdateTime", Integer.toString(0));
                            }
                        }
                    }
                }

                // Only a change in the first result entry, at index 0, copies its updateTime to
                // the fragment.
                if (matchChanged && idx == 0) {
                    owner.updateTime = updateTime;
                }
            }

            // One notification is raised per response, however many favorites changed.
            if (changed) {
                Notifier notifier = new Notifier(activity);
                if (sound) {
                    notifier.playRingtone();
                }
                if (vibrate) {
                    notifier.vibrate2();
                }
            }
        } catch (JSONException e) {
            // A malformed entry or a missing result array ends parsing for the whole response.
            // Favorites updated before it keep their new values, but no sound or vibration plays.
            e.getMessage();
        }

        // This runs even after a parse failure, so the list always redraws with whatever the
        // favorite maps now hold.
        activity.runOnUiThread(new NotifyDataSetChangedRunnable(this));
    }
}
