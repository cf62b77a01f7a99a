package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;
import com.kakao.util.helper.log.Logger;
import com.norlezo.worldjscore.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the pick list from a successful response. Every path ends in stopRefreshing.
 */
final class UserPickResponseListener implements Response.Listener {
            UserPickResponseListener(PickFragment pickfragment) {
                owner = pickfragment;
            }
            @Override
            public final void onResponse(Object object) {
                JSONObject jsonobject = (JSONObject)object;
                object = owner.getActivity();
                label0:
                {
                    // For a detached fragment or a non-success result, only the spinner stops and
                    // the list is left as it is. The error text is logged only for a non-success
                    // result.
                    if(object == null)
                    {
                        owner.stopRefreshing();
                    } else
                    {
                        if("success".equals(JsonUtils.getSafeString(jsonobject, "result")))
                            break label0;
                        Logger.e("jscore", (new StringBuilder("userPick error:")).append(JsonUtils.getSafeString(jsonobject, "error")).toString());
                        owner.stopRefreshing();
                    }
                    return;
                }
                Object obj = JsonUtils.getJSONArray(jsonobject, "pick");
                ArrayList arraylist = new ArrayList();
                JSONObject jsonobject1 = JsonUtils.getJSONObject(jsonobject, "myPick");
                // The own row from myPick always comes first, whatever the tab.
                object = owner.parseUser(true, jsonobject1);
                ((PickRankRow) (object)).isMine = true;
                arraylist.add(object);
                int j = ((JSONArray) (obj)).length();
                for(int i = 0; i < j; i++) {
                    jsonobject1 = JsonUtils.getJSONObjectAt(((JSONArray) (obj)), i);
                    arraylist.add(owner.parseUser(false, jsonobject1));
                }
                // A noData row is appended when no other users came back. On the FOLLOWING tab it
                // is always appended, even after rows.
                if(((JSONArray) (obj)).length() == 0 || PickListMode.FOLLOWING == owner.currentTab) {
                    object = new PickRankRow();
                    ((PickRankRow) (object)).noData = true;
                    arraylist.add(object);
                }
                // status goes to the adapter together with the items.
                obj = JsonUtils.getSafeString(jsonobject, "status");
                owner.adapter.setItems(arraylist, ((String) (obj)));
                owner.adapter.notifyDataSetChanged();
                owner.stopRefreshing();
            }

            final PickFragment owner;
        }
