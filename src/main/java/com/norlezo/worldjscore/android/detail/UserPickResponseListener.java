/*
 * Volley success callback for PickFragment.loadUserPicks that turns the reply into ranking rows
 * for the fragment's adapter. The caller's own myPick row comes first, then one row per entry of
 * the pick array, then a no-data marker row when needed. Every path, early exits included, stops
 * the refresh indicator.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;
import com.kakao.util.helper.log.Logger;
import com.norlezo.worldjscore.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class UserPickResponseListener implements Response.Listener {
            UserPickResponseListener(PickFragment pickfragment) {
                owner = pickfragment;
            }
            @Override
            public final void onResponse(Object response) {
                JSONObject responseJson = (JSONObject)response;
                // The label0 block handles two early exits: a detached fragment, and a result
                // other than success, whose error text is logged. Both return with the adapter
                // untouched, and only success breaks out to the parsing below.
                label0:
                {
                    if(owner.getActivity() == null)
                    {
                        owner.stopRefreshing();
                    } else
                    {
                        if("success".equals(JsonUtils.getSafeString(responseJson, "result")))
                            break label0;
                        Logger.e("jscore", (new StringBuilder("userPick error:")).append(JsonUtils.getSafeString(responseJson, "error")).toString());
                        owner.stopRefreshing();
                    }
                    return;
                }
                JSONArray picks = JsonUtils.getJSONArray(responseJson, "pick");
                ArrayList rows = new ArrayList();
                JSONObject userJson = JsonUtils.getJSONObject(responseJson, "myPick");
                // The own row is always added and parsed with isMine true, so its ANALYSIS picks
                // without an id are kept.
                PickRankRow row = owner.parseUser(true, userJson);
                row.isMine = true;
                rows.add(row);
                int pickCount = picks.length();
                for(int i = 0; i < pickCount; i++) {
                    userJson = JsonUtils.getJSONObjectAt(picks, i);
                    rows.add(owner.parseUser(false, userJson));
                }
                // The no-data row is added when pick is empty or when the fragment's tab is
                // FOLLOWING as the reply arrives. Examples: LEAGUE with 3 picks gives 4 rows, 0
                // picks gives 2 rows, and FOLLOWING with 3 picks gives 5 rows.
                if(picks.length() == 0 || PickListMode.FOLLOWING == owner.currentTab) {
                    row = new PickRankRow();
                    row.noData = true;
                    rows.add(row);
                }
                owner.adapter.setItems(rows, JsonUtils.getSafeString(responseJson, "status"));
                owner.adapter.notifyDataSetChanged();
                owner.stopRefreshing();
            }

            final PickFragment owner;
        }
