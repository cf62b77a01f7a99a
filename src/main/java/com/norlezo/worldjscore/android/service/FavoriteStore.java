/*
 * Flattens a favorite-games JSON reply into a list of string maps and saves a text copy of that
 * list in shared preferences. parseFavorites expects "result" to hold an array of arrays of game
 * objects and walks them in order, copying twenty string fields of each game into a new HashMap
 * under the same key names. What has been collected is written to the "Score" preferences file
 * under "favoriteGameList" and returned, even when parsing stopped early on an error.
 */
package com.norlezo.worldjscore.android.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteStore
{

    /**
     * Used only to open the "Score" preferences file; set once by the constructor.
     */
    Context context;

    public FavoriteStore(Context context1)
    {
        context = context1;
    }

    public final List parseFavorites(JSONObject item)
    {
        List favorite;
        Map map_favorite;

        // Created before the try so that a parse failure still stores and returns the games read
        // up to that point.
        favorite = new ArrayList();
        try {
            JSONArray result_array = item.getJSONArray("result");
            if (result_array == null) {
                return favorite;
            }
            // Inner arrays are concatenated into one flat list: a result of [[g1, g2], [g3]]
            // yields maps for g1, g2 and g3 in that order.
            for (int i = 0; i < result_array.length(); i++) {
                JSONArray array = result_array.getJSONArray(i);
                for (int j = 0; j < array.length(); j++) {
                    JSONObject json = array.getJSONObject(j);
                    map_favorite = new HashMap();

                    // getString throws JSONException when a key is absent, and that ends the whole
                    // loop: if g2 lacked "time", the returned list would hold only g1.
                    String item_str = json.getString("item");
                    String countryImagePath = json.getString("countryImagePath");
                    String league = json.getString("league");
                    String leagueName = json.getString("leagueName");
                    String gmtStartDate = json.getString("gmtStartDate");
                    String interestYn = json.getString("interestYn");
                    map_favorite.put("item", item_str);
                    map_favorite.put("countryImagePath", countryImagePath);
                    map_favorite.put("league", league);
                    map_favorite.put("leagueName", leagueName);
                    map_favorite.put("gmtStartDate", gmtStartDate);
                    map_favorite.put("interestYn", interestYn);

                    String number = json.getString("number");
                    String gmtStart = json.getString("gmtStart");
                    String status = json.getString("status");
                    String statusName = json.getString("statusName");
                    String time = json.getString("time");
                    String awayTeamName = json.getString("awayTeamName");
                    String homeTeamName = json.getString("homeTeamName");
                    String homeRanking = json.getString("homeRanking");
                    String awayRanking = json.getString("awayRanking");
                    String homeRedCard = json.getString("homeRedCard");
                    String awayRedCard = json.getString("awayRedCard");
                    String homeScore = json.getString("homeScore");
                    String awayScore = json.getString("awayScore");
                    String updateTime = json.getString("updateTime");
                    // item is written a second time with the same value, so each map ends up with
                    // twenty distinct keys.
                    map_favorite.put("item", item_str);
                    map_favorite.put("number", number);
                    map_favorite.put("gmtStart", gmtStart);
                    map_favorite.put("status", status);
                    map_favorite.put("statusName", statusName);
                    map_favorite.put("time", time);
                    map_favorite.put("awayTeamName", awayTeamName);
                    map_favorite.put("homeTeamName", homeTeamName);
                    map_favorite.put("homeRanking", homeRanking);
                    map_favorite.put("awayRanking", awayRanking);
                    map_favorite.put("homeRedCard", homeRedCard);
                    map_favorite.put("awayRedCard", awayRedCard);
                    map_favorite.put("homeScore", homeScore);
                    map_favorite.put("awayScore", awayScore);
                    map_favorite.put("updateTime", updateTime);

                    favorite.add(map_favorite);
                }
            }
        } catch (JSONException e) {
            e.getMessage();
        } catch (NullPointerException e) {
            e.getMessage();
        }
        // Mode 0 is Context.MODE_PRIVATE, and commit writes synchronously. The stored value is the
        // List.toString form of the maps, such as [{item=..., league=...}], not JSON.
        SharedPreferences.Editor editor = context.getSharedPreferences("Score", 0).edit();
        editor.putString("favoriteGameList", favorite.toString());
        editor.commit();

        return favorite;
    }
}
