/*
 * Builds the statistics tab of a match detail screen. Static parse methods turn JSON objects into
 * maps and lists of strings, and static show methods take the fragment as an argument and turn
 * those results into table rows inside its layouts. onCreateView first reads the sport, league,
 * game number and team names from the arguments and measures paddings, heights, colors and
 * typefaces into fields, then sends one cached request for the sport. updateGame redraws the score
 * board, and for baseball the base and count panel, whenever a new DetailData arrives.
 * previousStats holds the period scores from the last score board drawing and decides which period
 * cells are filled and which are shown in the update color. keyStatViews is both the list of drawn
 * gauge bars and the monitor under which the refreshing flag is checked before a
 * DelayedScrollRunnable is posted.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.android.model.BaseballBaseInfo;
import com.norlezo.worldjscore.android.model.DetailData;
import com.norlezo.worldjscore.android.model.InningScore;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.custom.view.ScoreGaugeView;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.view.ScrollEventView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides refresh, loadData, getContentView and onScrollChanged. getHeaderOffset,
 * attachViewMenuScroll, setupSwipeRefresh and stopRefreshing are not declared here, so they come
 * from the superclass chain. Most drawing code is static and package-visible and reaches the
 * fields through an explicit fragment argument, so those fields are package-visible rather than
 * private.
 */
public class MatchDetailFragment
extends BaseDetailFragment
implements Refreshable {
    /**
     * Returns {name, point} for the first player whose type equals the code for typeIndex: 0 gives
     * "P", 1 gives "R" and 2 gives "A". showBasketballBestPlayers draws its rows in the order
     * points, rebounds, assists, and that row order is what ties each index to its code. A null or
     * empty list, or no match, gives {"", ""}. Any other index leaves type as "", so only an entry
     * whose type is the empty string could match. The comparison is case-sensitive; it works with
     * parseBestPlayers because that method upper-cases every type.
     */
    private static String[] getPlayerNamePoint(List players, int typeIndex) {
        String[] namePoint = new String[]{"", ""};
        if (players == null || players.isEmpty()) {
            return namePoint;
        }
        String type = "";
        switch (typeIndex) {
            case 0: {
                type = "P";
                break;
            }
            case 1: {
                type = "R";
                break;
            }
            case 2: {
                type = "A";
            }
        }
        // The loop stops at the first match, so when two entries share a type only the earlier one
        // is shown. Each element is cast to Map, which assumes a list built like the one
        // parseBestPlayers returns.
        int i = 0;
        do {
            if (i >= players.size()) break;
            if (type.equals(((Map)players.get(i)).get("type"))) {
                namePoint[0] = (String)((Map)players.get(i)).get("name");
                namePoint[1] = (String)((Map)players.get(i)).get("point");
                break;
            }
            ++i;
        } while (true);
        return namePoint;
    }

    /**
     * Maps statIndex to a key of a parseBaseballStats map in the order hit, hr, sb, so, err, gd.
     * This is the same order as the labels in showBaseballKeyStats, so both must change together.
     * An index outside 0–5 reaches default and returns "". A key absent from the map, such as err
     * or gd when the source had them null, returns null. showBaseballKeyStats passes that null
     * through StringUtils.nullToEmpty before parsing it.
     */
    private static String getBaseballStat(Map stats, int statIndex) {
        String stat = "";
        switch (statIndex) {
            default: {
                break;
            }
            case 0: {
                stat = (String)stats.get("hit");
                break;
            }
            case 1: {
                stat = (String)stats.get("hr");
                break;
            }
            case 2: {
                stat = (String)stats.get("sb");
                break;
            }
            case 3: {
                stat = (String)stats.get("so");
                break;
            }
            case 4: {
                stat = (String)stats.get("err");
                break;
            }
            case 5: {
                stat = (String)stats.get("gd");
            }
        }
        return stat;
    }

    /**
     * Reads json[key] and copies hr, hit, so and sb into a map of strings, adding err and gd only
     * when they exist and are not JSON null. The four required values are read before any put. If
     * one of them is missing, getString throws and the method returns an empty map. For example,
     * {"hit":"8","hr":"1","so":"5"} with no sb yields {}. A missing key object also throws and
     * gives an empty map. Every exception is caught and dropped, so callers always get a map and
     * never an error.
     */
    static Map parseBaseballStats(JSONObject json, String key) {
        HashMap stats = new HashMap();
        try {
            JSONObject keyStats = json.getJSONObject(key);
            // An object with no entries also leaves the map empty, which later makes
            // showBaseballKeyStats skip its table.
            if (keyStats != null && keyStats.length() > 0) {
                String homeRuns = keyStats.getString("hr");
                String hits = keyStats.getString("hit");
                String strikeOuts = keyStats.getString("so");
                String stolenBases = keyStats.getString("sb");
                if (!keyStats.isNull("err")) {
                    stats.put("err", keyStats.getString("err"));
                }
                if (!keyStats.isNull("gd")) {
                    stats.put("gd", keyStats.getString("gd"));
                }
                stats.put("hr", homeRuns);
                stats.put("hit", hits);
                stats.put("so", strikeOuts);
                stats.put("sb", stolenBases);
            }
        }
        catch (JSONException jSONException) {
            jSONException.getMessage();
        }
        catch (NullPointerException nullPointerException) {
            nullPointerException.getMessage();
        }
        return stats;
    }

    /**
     * Copies only those of the eleven listed keys that exist in json[key], in this fixed order,
     * into a LinkedHashMap. The three shooting values go through JsonUtils.getDoubleString and the
     * counts through JsonUtils.getIntString. Insertion order matters: showBasketballTeamStats uses
     * this key order as its row order and treats rows 0–2 as percentages. That matches the data
     * only when fieldGoal, threePoint and freeThrow are all present. A missing key returns an
     * empty map before the try block. Other failures keep the entries added before them.
     */
    static LinkedHashMap parseBasketballStats(JSONObject json, String key) {
        LinkedHashMap<String, String> stats = new LinkedHashMap<String, String>();
        if (json.has(key)) {
            try {
                // The json parameter is reused to hold the nested object, so from here on json
                // means json[key] and not the caller's object.
                if ((json = json.getJSONObject(key)) != null && json.length() > 0) {
                    if (json.has("fieldGoal")) {
                        stats.put("fieldGoal", JsonUtils.getDoubleString(json, "fieldGoal"));
                    }
                    if (json.has("threePoint")) {
                        stats.put("threePoint", JsonUtils.getDoubleString(json, "threePoint"));
                    }
                    if (json.has("freeThrow")) {
                        stats.put("freeThrow", JsonUtils.getDoubleString(json, "freeThrow"));
                    }
                    if (json.has("rebounds")) {
                        stats.put("rebounds", JsonUtils.getIntString(json, "rebounds"));
                    }
                    if (json.has("offRebounds")) {
                        stats.put("offRebounds", JsonUtils.getIntString(json, "offRebounds"));
                    }
                    if (json.has("defRebounds")) {
                        stats.put("defRebounds", JsonUtils.getIntString(json, "defRebounds"));
                    }
                    if (json.has("steal")) {
                        stats.put("steal", JsonUtils.getIntString(json, "steal"));
                    }
                    if (json.has("assist")) {
                        stats.put("assist", JsonUtils.getIntString(json, "assist"));
                    }
                    if (json.has("blockedShots")) {
                        stats.put("blockedShots", JsonUtils.getIntString(json, "blockedShots"));
                    }
                    if (json.has("tunover")) {
                        stats.put("tunover", JsonUtils.getIntString(json, "tunover"));
                    }
                    if (json.has("personalFoul")) {
                        stats.put("personalFoul", JsonUtils.getIntString(json, "personalFoul"));
                    }
                }
            }
            catch (JSONException jSONException) {
                jSONException.getMessage();
            }
            catch (NullPointerException nullPointerException) {
                nullPointerException.getMessage();
            }
        }
        return stats;
    }

    /**
     * Builds one map per array element, holding type upper-cased, name, and point formatted by
     * JsonUtils.getIntString. Upper-casing lets getPlayerNamePoint match lower-case "p", "r" or
     * "a" against its P, R and A codes. One try wraps the whole loop, so a failure on element i
     * stops the parse and returns elements 0 to i−1. A missing key returns an empty list.
     */
    static List parseBestPlayers(JSONObject json, String key) {
        ArrayList<Map<String, String>> players = new ArrayList<Map<String, String>>();
        if (json.has(key)) {
            try {
                JSONArray playerArray = json.getJSONArray(key);
                if (playerArray != null && playerArray.length() > 0) {
                    int count = playerArray.length();
                    for (int i = 0; i < count; ++i) {
                        JSONObject player = playerArray.getJSONObject(i);
                        String type = JsonUtils.getSafeString(player, "type");
                        String name = JsonUtils.getSafeString(player, "name");
                        String point = JsonUtils.getIntString(player, "point");
                        HashMap<String, String> entry = new HashMap<String, String>();
                        entry.put("type", type.toUpperCase());
                        entry.put("name", name);
                        entry.put("point", point);
                        players.add(entry);
                    }
                }
            }
            catch (JSONException jSONException) {
                jSONException.getMessage();
            }
            catch (NullPointerException nullPointerException) {
                nullPointerException.getMessage();
            }
        }
        return players;
    }

    /**
     * Reads json.details into one map per event with nine string fields: action, type, time,
     * homeScore, awayScore, player, score, inPlayer and outPlayer. A null json or a missing
     * details array returns an empty list. Each element has its own try, so a bad element is
     * skipped and the loop goes on. For example, with three elements where the second is not an
     * object, the result holds the first and the third. showSoccerTimeline reads action, type,
     * time, player, score, inPlayer and outPlayer from these maps.
     */
    static List parseGameEvents(JSONObject json) {
        ArrayList<Map<String, Object>> events = new ArrayList<Map<String, Object>>();
        if (json != null) {
            JSONArray details = null;
            try {
                details = json.getJSONArray("details");
            }
            catch (JSONException jSONException) {
                jSONException.getMessage();
            }
            if (details != null) {
                int count = details.length();
                for (int i = 0; i < count; ++i) {
                    try {
                        // json is overwritten with the current element. The details array was
                        // already taken out of the original object, so the loop does not depend on
                        // it any more.
                        json = details.getJSONObject(i);
                        HashMap event = new HashMap();
                        String action = JsonUtils.getSafeString(json, "action");
                        String type = JsonUtils.getSafeString(json, "type");
                        String time = JsonUtils.getSafeString(json, "time");
                        String homeScore = JsonUtils.getSafeString(json, "homeScore");
                        String awayScore = JsonUtils.getSafeString(json, "awayScore");
                        String player = JsonUtils.getSafeString(json, "player");
                        String score = JsonUtils.getSafeString(json, "score");
                        String inPlayer = JsonUtils.getSafeString(json, "inPlayer");
                        String outPlayer = JsonUtils.getSafeString(json, "outPlayer");
                        event.put("action", action);
                        event.put("type", type);
                        event.put("time", time);
                        event.put("homeScore", homeScore);
                        event.put("awayScore", awayScore);
                        event.put("player", player);
                        event.put("score", score);
                        event.put("inPlayer", inPlayer);
                        event.put("outPlayer", outPlayer);
                        events.add(event);
                    }
                    catch (JSONException jSONException) {
                        jSONException.getMessage();
                    }
                    catch (NullPointerException nullPointerException) {
                        nullPointerException.getMessage();
                    }
                }
            }
        }
        return events;
    }

    /**
     * Reads keyPlayer.homePlayer or keyPlayer.awayPlayer, depending on isHome. Any exception ends the
     * loop and keeps the entries read so far.
     */
    static List parseKeyPlayers(JSONObject json, boolean isHome) {
        ArrayList<Map<String, String>> players = new ArrayList<Map<String, String>>();
        // Nothing is read unless keyPlayer is non-null and holds the key for the chosen side.
        // Otherwise the list stays empty and showKeyPlayers draws its no-data row.
        JSONObject keyPlayer = JsonUtils.getJSONObject(json, "keyPlayer");
        if (keyPlayer != null) {
            String key = isHome ? "homePlayer" : "awayPlayer";
            if (keyPlayer.has(key)) {
                try {
                    JSONArray playerArray = keyPlayer.getJSONArray(key);
                    if (playerArray != null) {
                        int count = playerArray.length();
                        for (int i = 0; i < count; ++i) {
                            JSONObject player = JsonUtils.getJSONObjectAt(playerArray, i);
                            String type = JsonUtils.getSafeString(player, "type");
                            String name = JsonUtils.getSafeString(player, "name");
                            // stats stays one comma-separated string. showKeyPlayers splits it on
                            // commas and shows each part on its own line.
                            String stats = JsonUtils.getSafeString(player, "stats");
                            HashMap<String, String> entry = new HashMap<String, String>();
                            // type is stored as received, unlike parseBestPlayers, which
                            // upper-cases it. showKeyPlayers turns the type into the row label.
                            entry.put("type", type);
                            entry.put("name", name);
                            entry.put("stats", stats);
                            players.add(entry);
                        }
                    }
                }
                catch (Exception exception) {
                    exception.getMessage();
                }
            }
        }
        return players;
    }

    /**
     * Reads json.stats into one map of subject, homeData and awayData per element, each element
     * guarded by its own try so a bad one is skipped. A null json or a missing array gives an
     * empty list. showSoccerStats looks up subject in its label table and parses homeData and
     * awayData as integers, so values such as "55%" in this data produce no bar.
     */
    static List parseMatchStats(JSONObject json) {
        ArrayList<Map<String, Object>> stats = new ArrayList<Map<String, Object>>();
        if (json != null) {
            JSONArray statArray = null;
            try {
                statArray = json.getJSONArray("stats");
            }
            catch (JSONException jSONException) {
                jSONException.getMessage();
            }
            if (statArray != null) {
                int count = statArray.length();
                for (int i = 0; i < count; ++i) {
                    try {
                        json = statArray.getJSONObject(i);
                        HashMap stat = new HashMap();
                        String subject = JsonUtils.getSafeString(json, "subject");
                        String homeData = JsonUtils.getSafeString(json, "homeData");
                        String awayData = JsonUtils.getSafeString(json, "awayData");
                        stat.put("subject", subject);
                        stat.put("homeData", homeData);
                        stat.put("awayData", awayData);
                        stats.add(stat);
                    }
                    catch (JSONException jSONException) {
                        jSONException.getMessage();
                    }
                    catch (NullPointerException nullPointerException) {
                        nullPointerException.getMessage();
                    }
                }
            }
        }
        return stats;
    }

    /**
     * Turns each object in teamStats into a LinkedHashMap of all its keys, with every value as a
     * string. Integer values go through Integer.toString and anything else through toString, so a
     * nested object or JSON null becomes its string form. One try covers the whole loop, so any
     * exception ends the parse and returns the maps added so far.
     */
    static List parseTeamStats(JSONObject json) {
        JSONArray teamStatArray = JsonUtils.getJSONArray(json, "teamStats");
        ArrayList<Object> teamStats = new ArrayList<Object>();
        try {
            int count = teamStatArray.length();
            for (int i = 0; i < count; ++i) {
                JSONObject teamStat = JsonUtils.getJSONObjectAt(teamStatArray, i);
                LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
                Iterator<String> iterator = teamStat.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = teamStat.get(key);
                    if (value instanceof Integer) {
                        values.put(key, Integer.toString(((Integer)value).intValue()));
                        continue;
                    }
                    values.put(key, value.toString());
                }
                teamStats.add(values);
            }
        }
        catch (Exception exception) {
            exception.getMessage();
        }
        return teamStats;
    }

    /**
     * Builds one MatchDetailParams per videos element and stores JSON fields under other field
     * names. position takes seq, subtitle takes time, date takes source and label takes url.
     * showHighlights shows title, subtitle and date. RateDialogPrefs keys the viewed state on
     * position, and openHighlightVideo opens label as the URI. A missing videos array gives an
     * empty list, and an element that is not an object is skipped.
     */
    static ArrayList parseVideos(JSONObject json) {
        ArrayList<MatchDetailParams> videos = new ArrayList<MatchDetailParams>();
        JSONArray videoArray = null;
        try {
            if (json.has("videos")) {
                videoArray = json.getJSONArray("videos");
            }
        }
        catch (JSONException jSONException) {
            jSONException.getMessage();
        }
        if (videoArray != null) {
            int count = videoArray.length();
            int i = 0;
            // i moves forward whether or not the element was read, so one bad element never stalls
            // the loop.
            while (i < count) {
                JSONObject videoJson = null;
                try {
                    videoJson = videoArray.getJSONObject(i);
                }
                catch (JSONException jSONException) {
                    jSONException.getMessage();
                }
                if (videoJson != null) {
                    MatchDetailParams video = new MatchDetailParams();
                    video.position = JsonUtils.getInt(videoJson, "seq");
                    video.title = JsonUtils.getSafeString(videoJson, "title");
                    video.subtitle = JsonUtils.getSafeString(videoJson, "time");
                    video.date = JsonUtils.getSafeString(videoJson, "source");
                    video.label = JsonUtils.getSafeString(videoJson, "url");
                    videos.add(video);
                }
                ++i;
            }
        }
        return videos;
    }

    /**
     * Keeps only non-blank values, in the order stadium, attendance, referee, localTime, weather.
     * showGameEnvInfo draws one row per entry in that order, so a blank value leaves out its row
     * entirely. When only capacity is known, attendance becomes "0/" plus capacity; for example,
     * capacity "45000" with no attendance gives "0/45000". When only attendance is known it is
     * shown alone.
     */
    static LinkedHashMap parseSoccerGameInfo(JSONObject json) {
        LinkedHashMap info = new LinkedHashMap();
        String attendance = JsonUtils.getSafeString(json, "attendance");
        String capacity = JsonUtils.getSafeString(json, "capacity");
        String localTime = JsonUtils.getSafeString(json, "localTime");
        String referee = JsonUtils.getSafeString(json, "referee");
        String stadium = JsonUtils.getSafeString(json, "stadium");
        String weather = JsonUtils.getSafeString(json, "weather");
        if (!StringUtils.isBlank(stadium)) {
            info.put("stadium", stadium);
        }
        // attendance is shown as "attendance/capacity" when both are known
        if (!StringUtils.isBlank(attendance) || !StringUtils.isBlank(capacity)) {
            if (StringUtils.isBlank(attendance)) {
                info.put("attendance", "0/" + capacity);
            } else if (StringUtils.isBlank(capacity)) {
                info.put("attendance", attendance);
            } else {
                info.put("attendance", attendance + "/" + capacity);
            }
        }
        if (!StringUtils.isBlank(referee)) {
            info.put("referee", referee);
        }
        if (!StringUtils.isBlank(localTime)) {
            info.put("localTime", localTime);
        }
        if (!StringUtils.isBlank(weather)) {
            info.put("weather", weather);
        }
        return info;
    }

    /**
     * Unlike the soccer version, this puts all nine keys whatever their values. showGameEnvInfo
     * therefore always draws nine baseball rows in this order, including rows with blank values.
     */
    static LinkedHashMap parseBaseballGameInfo(JSONObject json) {
        LinkedHashMap info = new LinkedHashMap();
        String attendance = JsonUtils.getSafeString(json, "attendance");
        String playtime = JsonUtils.getSafeString(json, "playtime");
        String referee1b = JsonUtils.getSafeString(json, "referee1b");
        String referee2b = JsonUtils.getSafeString(json, "referee2b");
        String referee3b = JsonUtils.getSafeString(json, "referee3b");
        String refereeHp = JsonUtils.getSafeString(json, "refereeHp");
        String stadium = JsonUtils.getSafeString(json, "stadium");
        String weather = JsonUtils.getSafeString(json, "weatherString");
        String wind = JsonUtils.getSafeString(json, "windString");
        info.put("stadium", stadium);
        info.put("attendance", attendance);
        info.put("refereeHp", refereeHp);
        info.put("referee1b", referee1b);
        info.put("referee2b", referee2b);
        info.put("referee3b", referee3b);
        info.put("playtime", playtime);
        info.put("weatherString", weather);
        info.put("windString", wind);
        return info;
    }

    /**
     * Reads three strings from the nested gameInfo object. All three keys are always put, and
     * showGameEnvInfo matches them under the amfootball branch.
     */
    static LinkedHashMap parseAmfootballGameInfo(JSONObject json) {
        LinkedHashMap info = new LinkedHashMap();
        JSONObject gameInfo = JsonUtils.getJSONObject(json, "gameInfo");
        String attendance = JsonUtils.getSafeString(gameInfo, "attendanceString");
        String stadium = JsonUtils.getSafeString(gameInfo, "stadium");
        String weather = JsonUtils.getSafeString(gameInfo, "weatherString");
        info.put("attendanceString", attendance);
        info.put("stadium", stadium);
        info.put("weatherString", weather);
        return info;
    }

    // groups the timeline entries by their "quarter" value, keeping the server order
    static LinkedHashMap groupTimelineByQuarter(JSONObject json) {
        // Entries stay as JSONObjects, and the map key is the raw quarter string. Each quarter's
        // list keeps the order in which its entries appear in the array, even when other quarters
        // come between them. For example, quarters first, second, first give {first: [e0, e2],
        // second: [e1]}. showQuarterTimeline looks each list up by the same key after
        // StringUtils.nullToEmpty.
        LinkedHashMap entriesByQuarter = new LinkedHashMap();
        JSONArray timeline = JsonUtils.getJSONArray(json, "timeline");
        int length = timeline.length();
        for (int i = 0; i < length; i++) {
            JSONObject entry = JsonUtils.getJSONObjectAt(timeline, i);
            String quarter = JsonUtils.getSafeString(entry, "quarter");
            if (entriesByQuarter.containsKey(quarter)) {
                ((List) entriesByQuarter.get(quarter)).add(entry);
            } else {
                List entries = new ArrayList();
                entries.add(entry);
                entriesByQuarter.put(quarter, entries);
            }
        }
        return entriesByQuarter;
    }

    /**
     * Sets refreshing. postRefresh and refreshIfVisible then return early until
     * showBaseballKeyStats or showSoccerStats clears the flag. The result is always true.
     */
    static boolean markRefreshing(MatchDetailFragment fragment) {
        fragment.refreshing = true;
        return true;
    }

    /**
     * Static access to setLoadingVisible(false), which hides loadingLayout once it has been found.
     */
    static void hideLoading(MatchDetailFragment fragment) {
        fragment.setLoadingVisible(false);
    }

    /**
     * Handles a tap on one highlight. It colors the tapped title with video_checked_color at once,
     * records the video as viewed under sport, league, game number and position, and sends two
     * analytics events that share one label. It then opens video.label with an ACTION_VIEW intent.
     * showHighlights and onActivityResult read the same four-part record to color titles, so the
     * values passed here must match the fragment's fields.
     */
    public static void openHighlightVideo(MatchDetailParams video, TextView view, Context context, String sport, String league,
            String leagueName, String gameNumber, String homeTeamId, String awayTeamId, String homeTeamName,
            String awayTeamName) {
        view.setTextColor(context.getResources().getColor(R.color.video_checked_color));
        RateDialogPrefs.getInstance();
        RateDialogPrefs.markVideoViewed(context, sport, league, gameNumber, video.position);
        String action = "HighLightVideo-" + sport;
        // The label is the eight match values joined by AnalyticsTracker.joinParts in this fixed
        // order, and both events below send the identical label.
        String label = AnalyticsTracker.joinParts(new String[]{sport, gameNumber, league, leagueName, homeTeamId,
                awayTeamId, homeTeamName, awayTeamName});
        AnalyticsTracker.sendEvent(context, "Detail", action, label);
        AnalyticsTracker.sendEvent(context, "Item", "HighLightVideo", label);
        // video.label holds the url that parseVideos copied from the video JSON. It is parsed as a
        // URI and opened by whatever activity handles ACTION_VIEW for it.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(video.label));
        context.startActivity(intent);
    }

    /**
     * Rebuilds highlightLayout with a header showing the count, up to five video rows, and a
     * see-more row when there are more than five. fragment.highlights is replaced before the empty
     * check. highlightViews gets one view per drawn row in list order, so highlightViews[i] and
     * highlights[i] name the same video, which onActivityResult relies on. An empty list hides the
     * layout. When the fragment is detached, the old rows are still removed and visibility is left
     * unchanged.
     */
    static void showHighlights(MatchDetailFragment fragment, ArrayList videos) {
        fragment.highlightLayout.removeAllViews();
        fragment.highlights = videos;
        if (!videos.isEmpty()) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                fragment.highlightViews = new ArrayList();
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                View header = layoutInflater.inflate(R.layout.highlight_header, null);
                TextView headerText = (TextView) header.findViewById(R.id.highlight_header);
                // Appends "  (n)" to the header text from the layout; for example, seven videos
                // add "  (7)". The empty branch of the ternary cannot be taken because the list
                // was checked above.
                headerText.setText(new StringBuilder().append((Object) headerText.getText())
                        .append(videos.isEmpty() ? "" : "  (" + videos.size() + ")").toString());
                header.setTag(Boolean.valueOf(false));
                ((ImageView) header.findViewById(R.id.highlight_header_indicator)).setVisibility(View.GONE);
                LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(-1, fragment.headerRowHeight);
                fragment.highlightLayout.addView(header, headerParams);
                fragment.highlightColor = fragment.getResources().getColor(R.color.video_checked_color);
                int size = videos.size();
                // at most five highlights are listed, the rest is reachable through "see more"
                for (int i = 0; i < size && 5 != i; i++) {
                    MatchDetailParams video = (MatchDetailParams) videos.get(i);
                    View item = layoutInflater.inflate(R.layout.highlight_item, null);
                    TextView titleView = (TextView) item.findViewById(R.id.highlight);
                    TextView timeView = (TextView) item.findViewById(R.id.time);
                    TextView sourceView = (TextView) item.findViewById(R.id.source);
                    titleView.setText(video.title);
                    timeView.setText(video.subtitle);
                    sourceView.setText(video.date);
                    RateDialogPrefs.getInstance();
                    // Each title is colored from its stored viewed state: highlightColor when
                    // RateDialogPrefs reports this position as viewed, white otherwise.
                    titleView.setTextColor(RateDialogPrefs.isVideoViewed(activity, fragment.sport, fragment.league,
                            fragment.gameNumber, video.position) ? fragment.highlightColor : fragment.whiteColor);
                    timeView.setTypeface(fragment.numberTypeface);
                    // The time line is hidden when the video has no time text, so rows without one
                    // keep title and source only.
                    timeView.setVisibility(StringUtils.isBlank(video.subtitle) ? View.GONE : View.VISIBLE);
                    item.setOnClickListener(new DetailClickListener(fragment, video, titleView));
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-1, fragment.itemRowHeight);
                    fragment.highlightLayout.addView(item, itemParams);
                    fragment.highlightViews.add(item);
                    // Adds a separator after every drawn row except the fifth, unless the fifth is
                    // also the last video. With exactly five videos, rows 0–4 all get one. With
                    // seven videos, row 4 gets none here and the see-more block below adds it, so
                    // no line is doubled.
                    if (4 != i || videos.size() - 1 == i) {
                        ScoreUtils.addSeparator((Context) activity, (ViewGroup) fragment.highlightLayout,
                                fragment.thinLineWidth);
                    }
                }
                // The see-more row is built in code rather than inflated. It has a pressed-state
                // background, centered gray see_more text, and an arrow 10 dp to the right of the
                // text, in one RelativeLayout the height of an item row. Its click listener gets
                // the full list, not just the five shown.
                if (5 < videos.size()) {
                    ScoreUtils.addSeparator((Context) activity, (ViewGroup) fragment.highlightLayout,
                            fragment.thinLineWidth);
                    RelativeLayout layout = new RelativeLayout(fragment.getActivity());
                    layout.setBackgroundResource(R.drawable.list_item_light_background_pressed);
                    layout.setClickable(true);
                    TextView moreText = new TextView(fragment.getActivity());
                    moreText.setId(R.id.text);
                    moreText.setTextSize(0, fragment.itemTextSize);
                    moreText.setTextColor(fragment.getResources().getColor(R.color.gray_color_light));
                    moreText.setText(fragment.getResources().getString(R.string.see_more));
                    moreText.setGravity(Gravity.CENTER);
                    moreText.setPadding(0, 0, 0, fragment.smallSpacing);
                    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-2, -1);
                    textParams.addRule(13);
                    layout.addView(moreText, textParams);
                    ImageView arrow = new ImageView(fragment.getActivity());
                    arrow.setImageDrawable(fragment.getResources().getDrawable(R.drawable.icon_arrow_highlight));
                    RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(-2, -2);
                    arrowParams.setMargins(DensityUtils.dpToPx(activity, 10.0F), 0, 0, 0);
                    arrowParams.addRule(1, moreText.getId());
                    arrowParams.addRule(15);
                    layout.addView(arrow, arrowParams);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, fragment.itemRowHeight);
                    layoutParams.gravity = 17;
                    fragment.highlightLayout.addView(layout, layoutParams);
                    layout.setOnClickListener(new HighlightClickListener(fragment, videos, activity));
                }
                fragment.highlightLayout.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.highlightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Draws one two-column row per info entry, with the label taken from gameEnvInfoArray and the
     * value from the map, in the map's order. Nothing happens when sport is empty, the fragment is
     * detached or info is null. An empty map shows the no-data row. Each call adds exactly one
     * child after the first, so removing index 1 first replaces the previous table instead of
     * stacking a new one under it.
     */
    static void showGameEnvInfo(MatchDetailFragment fragment, LinkedHashMap info) {
        if (!TextUtils.isEmpty(fragment.sport)) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null && info != null) {
                Context applicationContext = activity.getApplicationContext();
                if (1 < fragment.gameEnvInfoLayout.getChildCount()) {
                    fragment.gameEnvInfoLayout.removeViewAt(1);
                }
                if (info.isEmpty()) {
                    fragment.addNoDataRow(fragment.gameEnvInfoLayout);
                    fragment.showGameEnvLayout();
                } else {
                    Resources resources = fragment.getResources();
                    String[] labels = resources.getStringArray(R.array.gameEnvInfoArray);
                    // rows is sized from info.size(), and the key loop fills one slot per key, so
                    // i never passes the array end.
                    TableRow[] rows = new TableRow[info.size()];
                    TableLayout layout = new TableLayout(applicationContext);
                    layout.setStretchAllColumns(true);
                    layout.setShrinkAllColumns(true);
                    int color = resources.getColor(R.color.dimm_color);
                    int i = 0;
                    for (String key : (Set<String>) info.keySet()) {
                        rows[i] = new TableRow(applicationContext);
                        rows[i].setGravity(Gravity.CENTER);
                        rows[i].setBackgroundColor(color);
                        TextView labelView = new TextView(applicationContext);
                        labelView.setPadding(fragment.defaultPadding, 0, fragment.defaultPadding, 0);
                        labelView.setLines(1);
                        labelView.setEllipsize(TextUtils.TruncateAt.END);
                        labelView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        labelView.setTextAppearance(applicationContext, R.style.detail_header_normal_style);
                        labelView.setTextSize(0, fragment.itemTextSize);
                        labelView.setTextColor(fragment.grayTextColor);
                        String value;
                        int labelIndex;
                        // labelIndex points into gameEnvInfoArray
                        if ("soccer".equals(fragment.sport)) {
                            if ("stadium".equals(key)) {
                                value = (String) info.get("stadium");
                                labelIndex = 0;
                            } else if ("attendance".equals(key)) {
                                value = (String) info.get("attendance");
                                labelIndex = 1;
                            } else if ("referee".equals(key)) {
                                value = (String) info.get("referee");
                                labelIndex = 2;
                            } else if ("localTime".equals(key)) {
                                value = (String) info.get("localTime");
                                labelIndex = 3;
                            } else if ("weather".equals(key)) {
                                value = (String) info.get("weather");
                                labelIndex = 4;
                            } else {
                                labelIndex = 0;
                                value = "";
                            }
                        } else if ("baseball".equals(fragment.sport)) {
                            if ("stadium".equals(key)) {
                                value = (String) info.get("stadium");
                                labelIndex = 0;
                            } else if ("attendance".equals(key)) {
                                value = (String) info.get("attendance");
                                labelIndex = 1;
                            } else if ("refereeHp".equals(key)) {
                                value = (String) info.get("refereeHp");
                                labelIndex = 5;
                            } else if ("referee1b".equals(key)) {
                                value = (String) info.get("referee1b");
                                labelIndex = 6;
                            } else if ("referee2b".equals(key)) {
                                value = (String) info.get("referee2b");
                                labelIndex = 7;
                            } else if ("referee3b".equals(key)) {
                                value = (String) info.get("referee3b");
                                labelIndex = 8;
                            } else if ("playtime".equals(key)) {
                                value = (String) info.get("playtime");
                                labelIndex = 9;
                            } else if ("weatherString".equals(key)) {
                                value = (String) info.get("weatherString");
                                labelIndex = 4;
                            } else if ("windString".equals(key)) {
                                value = (String) info.get("windString");
                                labelIndex = 10;
                            } else {
                                labelIndex = 0;
                                value = "";
                            }
                        } else if ("amfootball".equals(fragment.sport)) {
                            if ("stadium".equals(key)) {
                                value = (String) info.get("stadium");
                                labelIndex = 0;
                            } else if ("attendanceString".equals(key)) {
                                value = (String) info.get("attendanceString");
                                labelIndex = 1;
                            } else if ("weatherString".equals(key)) {
                                value = (String) info.get("weatherString");
                                labelIndex = 4;
                            } else {
                                labelIndex = 0;
                                value = "";
                            }
                        } else {
                            labelIndex = 0;
                            value = "";
                        }
                        labelView.setText(labels[labelIndex]);
                        TextView valueView = new TextView(applicationContext);
                        valueView.setText(value);
                        valueView.setPadding(fragment.defaultPadding, 0, fragment.defaultPadding, 0);
                        valueView.setLines(1);
                        valueView.setEllipsize(TextUtils.TruncateAt.END);
                        valueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        valueView.setTypeface(fragment.normalTypeface);
                        valueView.setTextSize(0, fragment.itemTextSize);
                        valueView.setTextColor(fragment.whiteColor);
                        // Weights 2 and 3 out of a sum of 5 give the label two fifths of the row
                        // width and the value three fifths.
                        rows[i].setWeightSum(5.0F);
                        TableRow.LayoutParams labelParams = new TableRow.LayoutParams(0, fragment.cellHeight);
                        labelParams.weight = 2.0F;
                        labelParams.gravity = 17;
                        rows[i].addView(labelView, labelParams);
                        TableRow.LayoutParams valueParams = new TableRow.LayoutParams(0, fragment.cellHeight);
                        valueParams.weight = 3.0F;
                        valueParams.gravity = 17;
                        rows[i].addView(valueView, valueParams);
                        TableRow.LayoutParams rowParams = new TableRow.LayoutParams(-1, -2);
                        layout.addView(rows[i], rowParams);
                        // Separators go only between rows; for example, three entries get two
                        // separators.
                        if (i != rows.length - 1) {
                            ScoreUtils.addSeparator(applicationContext, layout, fragment.thinLineWidth);
                        }
                        i++;
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                    fragment.gameEnvInfoLayout.addView(layout, params);
                    fragment.showGameEnvLayout();
                }
            }
        }
    }

    /**
     * Draws one row per known stat key of homeStats: home value, label, away value, with weights
     * 3, 2 and 3 summing to 8. Both maps must be non-null and non-empty, or a no-data row is drawn
     * instead. Row order is the key order of homeStats. Away values are looked up with the home
     * keys, so a key only the away side has is never shown, and a missing away value shows as
     * empty text.
     */
    static void showBasketballTeamStats(MatchDetailFragment fragment, LinkedHashMap homeStats, LinkedHashMap awayStats) {
        if (!TextUtils.isEmpty(fragment.sport)) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Context applicationContext = activity.getApplicationContext();
                Resources resources = applicationContext.getResources();
                if (1 < fragment.teamStatLayout.getChildCount()) {
                    fragment.teamStatLayout.removeViewAt(1);
                }
                if (homeStats != null && !homeStats.isEmpty() && awayStats != null && !awayStats.isEmpty()) {
                    // keysByRow and labelsByRow share Integer row keys assigned in order. An
                    // unrecognised key gets no row and does not advance i, so the row numbers stay
                    // consecutive.
                    LinkedHashMap keysByRow = new LinkedHashMap();
                    LinkedHashMap labelsByRow = new LinkedHashMap();
                    int i = 0;
                    for (String key : (Set<String>) homeStats.keySet()) {
                        if (key.equals("fieldGoal")) {
                            labelsByRow.put(i, resources.getString(R.string.fieldGoal));
                            keysByRow.put(i, key);
                            i++;
                            continue;
                        }
                        if (key.equals("threePoint")) {
                            labelsByRow.put(i, resources.getString(R.string.threePoint));
                            keysByRow.put(i, key);
                            i++;
                            continue;
                        }
                        if (key.equals("freeThrow")) {
                            labelsByRow.put(i, resources.getString(R.string.freeThrow));
                            keysByRow.put(i, key);
                            i++;
                            continue;
                        }
                        if (key.equals("rebounds")) {
                            labelsByRow.put(i, resources.getString(R.string.tot_rebounds));
                            keysByRow.put(i, key);
                            i++;
                            continue;
                        }
                        if (key.equals("offRebounds")) {
                            labelsByRow.put(i, resources.getString(R.string.off_rebounds));
                            keysByRow.put(i, key);
                            i++;
                            continue;
                        }
                        if (key.equals("defRebounds")) {
                            labelsByRow.put(i, resources.getString(R.string.def_rebounds));
                            keysByRow.put(i, key);
                            i++;
                            continue;
                        }
                        if (key.equals("steal")) {
                            labelsByRow.put(i, resources.getString(R.string.steal));
                            keysByRow.put(i, key);
                            i++;
                            continue;
                        }
                        if (key.equals("assist")) {
                            labelsByRow.put(i, resources.getString(R.string.assist));
                            keysByRow.put(i, key);
                            i++;
                            continue;
                        }
                        if (key.equals("blockedShots")) {
                            labelsByRow.put(i, resources.getString(R.string.blocked_shots_blk));
                            keysByRow.put(i, key);
                            i++;
                            continue;
                        }
                        if (key.equals("tunover")) {
                            labelsByRow.put(i, resources.getString(R.string.turnOver));
                            keysByRow.put(i, key);
                            i++;
                            continue;
                        }
                        if (key.equals("personalFoul")) {
                            labelsByRow.put(i, resources.getString(R.string.personal_foul));
                            keysByRow.put(i, key);
                            i++;
                        }
                    }
                    TableRow[] rows = new TableRow[labelsByRow.size()];
                    TextView[] views = new TextView[3];
                    TableLayout layout = new TableLayout(applicationContext);
                    layout.setStretchAllColumns(true);
                    layout.setShrinkAllColumns(true);
                    for (int row = 0; row < rows.length; row++) {
                        rows[row] = new TableRow(applicationContext);
                        rows[row].setGravity(Gravity.CENTER);
                        rows[row].setWeightSum(8.0F);
                        // the first three rows hold percentages
                        boolean isPercentage = row >= 0 && row <= 2;
                        for (int column = 0; column < 3; column++) {
                            views[column] = new TextView(applicationContext);
                            views[column].setBackgroundColor(fragment.cellBackgroundColor);
                            views[column].setGravity(Gravity.CENTER);
                            views[column].setLines(1);
                            views[column].setPadding(fragment.smallSpacing, 0, fragment.smallSpacing, 0);
                            // These lookups repeat for each of the three columns but give the same
                            // two values for the whole row.
                            String homeValue = StringUtils.nullToEmpty((String) homeStats.get(keysByRow.get(row)));
                            String awayValue = StringUtils.nullToEmpty((String) awayStats.get(keysByRow.get(row)));
                            // 1: home leads, 2: away leads
                            int leader = 0;
                            // Percentage rows compare as floats and the other rows as ints. A
                            // value that fails to parse leaves leader at 0, so neither side gets
                            // the header style. For example, "45.5" against "40.2" gives leader 1.
                            // The same "45.5" in a count row fails Integer.parseInt and leaves
                            // both cells gray.
                            if (isPercentage) {
                                try {
                                    float home = Float.parseFloat(homeValue);
                                    float away = Float.parseFloat(awayValue);
                                    if (home > away) {
                                        leader = 1;
                                    } else if (home < away) {
                                        leader = 2;
                                    }
                                } catch (Exception e) {}
                            } else {
                                try {
                                    int home = Integer.parseInt(homeValue);
                                    int away = Integer.parseInt(awayValue);
                                    if (home > away) {
                                        leader = 1;
                                    } else if (home < away) {
                                        leader = 2;
                                    }
                                } catch (Exception e) {}
                            }
                            if (column == 0) {
                                // Adds a percent sign only in rows 0–2 and only to non-blank
                                // values, so "48.3" becomes "48.3%" and an empty value stays
                                // empty. The leading side gets detail_header_style; the other
                                // stays gray.
                                String text = !StringUtils.isBlank(homeValue) && isPercentage ? homeValue + "%" : homeValue;
                                views[column].setText(text);
                                if (1 == leader) {
                                    views[column].setTextAppearance(activity, R.style.detail_header_style);
                                } else {
                                    views[column].setTextColor(fragment.grayTextColor);
                                }
                                views[column].setTypeface(fragment.numberTypeface);
                            } else if (column == 1) {
                                views[column].setTextAppearance(applicationContext, R.style.detail_header_normal_style);
                                views[column].setText((CharSequence) labelsByRow.get(Integer.valueOf(row)));
                                views[column].setTypeface(fragment.normalTypeface);
                            } else if (column == 2) {
                                String text = !StringUtils.isBlank(awayValue) && isPercentage ? awayValue + "%" : awayValue;
                                views[column].setText(text);
                                if (2 == leader) {
                                    views[column].setTextAppearance(activity, R.style.detail_header_style);
                                } else {
                                    views[column].setTextColor(fragment.grayTextColor);
                                }
                                views[column].setTypeface(fragment.numberTypeface);
                            }
                            views[column].setTextSize(0, fragment.itemTextSize);
                            TableRow.LayoutParams params = new TableRow.LayoutParams(0, fragment.cellHeight);
                            params.weight = 1 == column ? 2.0F : 3.0F;
                            rows[row].addView(views[column], params);
                        }
                        TableRow.LayoutParams params = new TableRow.LayoutParams(-1, -2);
                        layout.addView(rows[row], params);
                        if (row != rows.length - 1) {
                            ScoreUtils.addSeparator(applicationContext, layout, fragment.thinLineWidth);
                        }
                    }
                    fragment.teamStatLayout.addView(layout);
                    fragment.showTeamStatLayout();
                } else {
                    fragment.addNoDataRow(fragment.teamStatLayout);
                    fragment.showTeamStatLayout();
                }
            }
        }
    }

    /**
     * Rebuilds gameInfoLayout as a timeline header followed by one three-cell row per event: home
     * cell, minute, away cell. Each event fills only its own side's cell. The other side gets an
     * empty TextView with the same styling, so the columns stay aligned. A null or empty list
     * shows the no-data row under the header.
     */
    static void showSoccerTimeline(MatchDetailFragment fragment, List events) {
        if (!TextUtils.isEmpty(fragment.sport)) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Context applicationContext = activity.getApplicationContext();
                if (events == null || events.isEmpty()) {
                    events = new ArrayList();
                }
                fragment.gameInfoLayout.removeAllViews();
                fragment.gameInfoLayout.setStretchAllColumns(true);
                fragment.gameInfoLayout.setShrinkAllColumns(true);
                Resources resources = applicationContext.getResources();
                int headerColor = resources.getColor(R.color.dimm_color_dark);
                int cellColor = resources.getColor(R.color.dimm_color);
                TableRow headerRow = new TableRow(applicationContext);
                TextView headerView = new TextView(applicationContext);
                headerView.setTextAppearance(applicationContext, R.style.detail_header_style);
                headerView.setBackgroundColor(headerColor);
                // setLines and setPadding are each called twice on the header. The later
                // setLines(1) and the innerPadding values are the ones that take effect.
                headerView.setLines(2);
                headerView.setEllipsize(TextUtils.TruncateAt.END);
                headerView.setPadding(fragment.smallSpacing, fragment.smallSpacing, fragment.smallSpacing, fragment.smallSpacing);
                headerView.setText(resources.getString(R.string.timeline));
                headerView.setLines(1);
                headerView.setPadding(fragment.innerPadding, fragment.innerPadding, fragment.innerPadding, fragment.innerPadding);
                headerView.setGravity(Gravity.CENTER);
                headerView.setTypeface(fragment.normalTypeface);
                TableRow.LayoutParams headerParams = new TableRow.LayoutParams(-1, -2);
                headerParams.weight = 1.0F;
                headerView.setLayoutParams(headerParams);
                headerRow.setGravity(Gravity.CENTER);
                headerRow.addView(headerView);
                TableRow.LayoutParams headerRowParams = new TableRow.LayoutParams(-1, -2);
                fragment.gameInfoLayout.addView(headerRow, headerRowParams);
                if (events.isEmpty()) {
                    fragment.addNoDataRow(fragment.gameInfoLayout);
                } else {
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    // Row weights 4.8, 1.2 and 4.8 add up to the weight sum 10.8, so each side
                    // cell gets four ninths of the width and the minute one ninth.
                    TableRow[] rows = new TableRow[events.size()];
                    View[] views = new View[3];
                    int textSize = resources.getDimensionPixelSize(R.dimen.itemTextSize);
                    for (int i = 0; i < rows.length; i++) {
                        rows[i] = new TableRow(applicationContext);
                        rows[i].setWeightSum(10.8F);
                        for (int column = 0; column < 3; column++) {
                            Map event = (Map) events.get(i);
                            if (1 == column) {
                                TextView timeView = new TextView(applicationContext);
                                timeView.setGravity(Gravity.CENTER);
                                timeView.setEllipsize(TextUtils.TruncateAt.END);
                                timeView.setLines(1);
                                timeView.setBackgroundColor(cellColor);
                                timeView.setPadding(fragment.halfPadding, fragment.innerPadding, fragment.halfPadding, fragment.innerPadding);
                                // The minute gets an apostrophe appended, so time "45" is shown as
                                // "45'".
                                String time = (String) event.get("time") + "'";
                                timeView.setTextAppearance(applicationContext, R.style.detail_header_normal_style);
                                timeView.setText(time);
                                timeView.setTypeface(fragment.numberTypeface);
                                views[column] = timeView;
                            } else {
                                String action = (String) event.get("action");
                                String player = (String) event.get("player");
                                // Any type other than "home" is drawn as an away event in the
                                // right-hand column.
                                boolean isHome = "home".equals(event.get("type"));
                                // home events go in the left column, away events in the right one
                                int eventColumn = isHome ? 0 : 2;
                                int gravity;
                                if (isHome) {
                                    gravity = 19;
                                } else {
                                    gravity = 21;
                                }
                                if (column == eventColumn) {
                                    // The player name gets a space on the icon side: " name" for
                                    // home, whose icon is on the left, and "name " for away, whose
                                    // icon is on the right. A blank player gives "".
                                    String playerText = !StringUtils.isBlank(player) ? isHome ? " " + player : player + " " : "";
                                    // Substitutions use the soccer_timeline_substitution layout,
                                    // with the in and out names in two text views and the icon
                                    // shown only on the team's side. The in and out names are
                                    // padded with a space the same way as the player name.
                                    if (action.equals("SUBSTITUTION")) {
                                        String inPlayer = StringUtils.nullToEmpty((String) event.get("inPlayer"));
                                        String outPlayer = StringUtils.nullToEmpty((String) event.get("outPlayer"));
                                        if (!StringUtils.isBlank(inPlayer)) {
                                            inPlayer = isHome ? " " + inPlayer : inPlayer + " ";
                                        }
                                        if (!StringUtils.isBlank(outPlayer)) {
                                            outPlayer = isHome ? " " + outPlayer : outPlayer + " ";
                                        }
                                        new StringBuilder().append(inPlayer).append("\n").append(outPlayer);
                                        View substitution = layoutInflater.inflate(R.layout.soccer_timeline_substitution, null);
                                        substitution.setPadding(fragment.smallPadding, fragment.innerPadding, fragment.smallPadding, fragment.innerPadding);
                                        View leftIcon = substitution.findViewById(R.id.left_icon);
                                        View rightIcon = substitution.findViewById(R.id.right_icon);
                                        if (isHome) {
                                            leftIcon.setVisibility(View.VISIBLE);
                                        } else {
                                            rightIcon.setVisibility(View.VISIBLE);
                                        }
                                        TextView inView = (TextView) substitution.findViewById(R.id.inPlayer);
                                        TextView outView = (TextView) substitution.findViewById(R.id.outPlayer);
                                        inView.setText(inPlayer);
                                        outView.setText(outPlayer);
                                        inView.setGravity(gravity);
                                        outView.setGravity(gravity);
                                        views[column] = substitution;
                                    } else {
                                        int icon;
                                        // Choosing the icon: GOAL, PK or OWN_GOAL with a non-blank
                                        // score get icon_goal. The same actions with a blank score
                                        // get no icon and no text. YELLOW gets the yellow card,
                                        // and every other action gets the red card.
                                        if (!action.equals("GOAL") && !action.equals("PK") && !action.equals("OWN_GOAL")) {
                                            if (action.equals("YELLOW")) {
                                                icon = R.drawable.icon_yellowcard;
                                            } else {
                                                icon = R.drawable.icon_redcard;
                                            }
                                        } else if (!StringUtils.isBlank((String) event.get("score"))) {
                                            icon = R.drawable.icon_goal;
                                        } else {
                                            // An icon id of 0 means no drawable on that side, so
                                            // this cell shows an empty row with only its
                                            // background.
                                            icon = 0;
                                            playerText = "";
                                        }
                                        TextView eventView = new TextView(applicationContext);
                                        eventView.setEllipsize(TextUtils.TruncateAt.END);
                                        eventView.setLines(1);
                                        eventView.setGravity(gravity);
                                        eventView.setBackgroundColor(cellColor);
                                        eventView.setPadding(fragment.halfPadding, fragment.innerPadding, fragment.halfPadding, fragment.innerPadding);
                                        eventView.setTypeface(fragment.normalTypeface);
                                        eventView.setTextSize(0, textSize);
                                        if (isHome) {
                                            eventView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
                                        } else {
                                            eventView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
                                        }
                                        eventView.setText(playerText);
                                        views[column] = eventView;
                                    }
                                } else {
                                    TextView emptyView = new TextView(applicationContext);
                                    emptyView.setEllipsize(TextUtils.TruncateAt.END);
                                    emptyView.setLines(1);
                                    emptyView.setGravity(gravity);
                                    emptyView.setBackgroundColor(cellColor);
                                    emptyView.setPadding(fragment.halfPadding, fragment.innerPadding, fragment.halfPadding, fragment.innerPadding);
                                    emptyView.setTypeface(fragment.normalTypeface);
                                    emptyView.setTextSize(0, textSize);
                                    views[column] = emptyView;
                                }
                            }
                            TableRow.LayoutParams cellParams = new TableRow.LayoutParams(0, -1);
                            cellParams.weight = 1 == column ? 1.2F : 4.8F;
                            rows[i].setGravity(Gravity.CENTER);
                            rows[i].addView(views[column], cellParams);
                        }
                        TableRow.LayoutParams rowParams = new TableRow.LayoutParams(-1, -1);
                        fragment.gameInfoLayout.addView(rows[i], rowParams);
                        // Separators go between event rows only, never after the last one.
                        if (i != rows.length - 1) {
                            ScoreUtils.addSeparator(applicationContext, fragment.gameInfoLayout, fragment.thinLineWidth);
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws three fixed rows for points, rebounds and assists. Each row has the home leader's name
     * and value, the label, and the away leader's value and name in mirrored order. Row i asks
     * getPlayerNamePoint for type index i, so a missing leader shows as two empty cells. When
     * either list is null or empty, the old table is still removed but nothing is drawn, and the
     * layout's visibility is left as it was.
     */
    static void showBasketballBestPlayers(MatchDetailFragment fragment, List homePlayers, List awayPlayers) {
        if (!TextUtils.isEmpty(fragment.sport)) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Context applicationContext = activity.getApplicationContext();
                Resources resources = applicationContext.getResources();
                if (1 < fragment.bestPlayerLayout.getChildCount()) {
                    fragment.bestPlayerLayout.removeViewAt(1);
                }
                if (homePlayers != null && !homePlayers.isEmpty() && awayPlayers != null && !awayPlayers.isEmpty()) {
                    String[] labels = {resources.getString(R.string.points),
                            resources.getString(R.string.rebounds),
                            resources.getString(R.string.assist)};
                    TableRow[] rows = new TableRow[3];
                    View[] views = new View[3];
                    TableLayout layout = new TableLayout(applicationContext);
                    layout.setStretchAllColumns(true);
                    layout.setShrinkAllColumns(true);
                    for (int i = 0; i < 3; i++) {
                        rows[i] = new TableRow(applicationContext);
                        rows[i].setGravity(Gravity.CENTER);
                        rows[i].setWeightSum(7.8F);
                        for (int column = 0; column < 3; column++) {
                            if (column == 0) {
                                LinearLayout cell = new LinearLayout(applicationContext);
                                cell.setOrientation(0);
                                cell.setBackgroundColor(fragment.cellBackgroundColor);
                                cell.setWeightSum(5.0F);
                                TextView nameView = new TextView(applicationContext);
                                nameView.setLines(1);
                                nameView.setGravity(Gravity.CENTER);
                                nameView.setPadding(fragment.smallSpacing, 0, fragment.smallSpacing, 0);
                                nameView.setTypeface(fragment.normalTypeface);
                                nameView.setTextSize(0, fragment.itemTextSize);
                                nameView.setTextColor(fragment.whiteColor);
                                TextView pointView = new TextView(applicationContext);
                                pointView.setLines(1);
                                pointView.setGravity(Gravity.CENTER);
                                pointView.setPadding(fragment.smallSpacing, 0, fragment.smallSpacing, 0);
                                pointView.setTypeface(fragment.numberTypeface);
                                pointView.setTextSize(0, fragment.itemTextSize);
                                pointView.setTextColor(fragment.whiteColor);
                                // Type index i is the row index, so the label in row i must stay
                                // in the points, rebounds, assists order that getPlayerNamePoint
                                // maps to P, R and A.
                                String[] namePoint = getPlayerNamePoint(homePlayers, i);
                                String name = namePoint[0];
                                String point = namePoint[1];
                                nameView.setText(name);
                                pointView.setText(point);
                                LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, -2);
                                nameParams.gravity = 17;
                                nameParams.weight = 3.5F;
                                cell.addView(nameView, nameParams);
                                LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(0, -2);
                                pointParams.gravity = 17;
                                pointParams.weight = 1.5F;
                                cell.addView(pointView, pointParams);
                                views[column] = cell;
                            } else if (column == 1) {
                                views[column] = new TextView(applicationContext);
                                TextView labelView = new TextView(applicationContext);
                                labelView.setLines(1);
                                labelView.setGravity(Gravity.CENTER);
                                labelView.setTextAppearance(applicationContext, R.style.detail_header_normal_style);
                                labelView.setBackgroundColor(fragment.cellBackgroundColor);
                                labelView.setTypeface(fragment.normalTypeface);
                                labelView.setText(labels[i]);
                                views[column] = labelView;
                                views[column].setPadding(fragment.smallSpacing, 0, fragment.smallSpacing, 0);
                            } else if (column == 2) {
                                LinearLayout cell = new LinearLayout(applicationContext);
                                cell.setOrientation(0);
                                cell.setBackgroundColor(fragment.cellBackgroundColor);
                                cell.setWeightSum(5.0F);
                                TextView nameView = new TextView(applicationContext);
                                nameView.setLines(1);
                                nameView.setGravity(Gravity.CENTER);
                                nameView.setPadding(fragment.smallSpacing, 0, fragment.smallSpacing, 0);
                                nameView.setTypeface(fragment.normalTypeface);
                                nameView.setTextSize(0, fragment.itemTextSize);
                                nameView.setTextColor(fragment.whiteColor);
                                TextView pointView = new TextView(applicationContext);
                                pointView.setLines(1);
                                pointView.setGravity(Gravity.CENTER);
                                pointView.setPadding(fragment.smallSpacing, 0, fragment.smallSpacing, 0);
                                pointView.setTypeface(fragment.numberTypeface);
                                pointView.setTextSize(0, fragment.itemTextSize);
                                pointView.setTextColor(fragment.whiteColor);
                                String[] namePoint = getPlayerNamePoint(awayPlayers, i);
                                String name = namePoint[0];
                                String point = namePoint[1];
                                nameView.setText(name);
                                pointView.setText(point);
                                LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(0, -2);
                                pointParams.gravity = 17;
                                pointParams.weight = 1.5F;
                                cell.addView(pointView, pointParams);
                                LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, -2);
                                nameParams.gravity = 17;
                                nameParams.weight = 3.5F;
                                cell.addView(nameView, nameParams);
                                views[column] = cell;
                            }
                            // Side cells weigh 3 and the label 1.8, which adds up to the row
                            // weight sum 7.8. Every cell has the fixed wideRowHeight.
                            TableRow.LayoutParams params = new TableRow.LayoutParams(0, fragment.wideRowHeight);
                            params.weight = 1 == column ? 1.8F : 3.0F;
                            rows[i].addView(views[column], params);
                        }
                        TableRow.LayoutParams params = new TableRow.LayoutParams(-1, -2);
                        layout.addView(rows[i], params);
                        if (i != 2) {
                            ScoreUtils.addSeparator(applicationContext, layout, fragment.thinLineWidth);
                        }
                    }
                    // bestPlayerLayout's margins are cleared before the table is added. The cast
                    // assumes its layout params are LinearLayout ones.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment.bestPlayerLayout.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    fragment.bestPlayerLayout.setLayoutParams(layoutParams);
                    fragment.bestPlayerLayout.addView(layout);
                    fragment.showBestPlayerLayout();
                }
            }
        }
    }

    /**
     * keyStats must hold "homeKeyStat" and "awayKeyStat" maps in the form made by parseBaseballStats. A
     * stat is drawn as a bar only when both sides parse as numbers, so a missing err or gd simply
     * drops that bar.
     */
    static void showBaseballKeyStats(MatchDetailFragment fragment, Map keyStats) {
        // An empty keyStats map or an empty sport returns at once, without touching teamStatLayout
        // or the refreshing flag.
        if (!keyStats.isEmpty() && !TextUtils.isEmpty(fragment.sport)) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Context applicationContext = activity.getApplicationContext();
                Resources resources = applicationContext.getResources();
                if (1 < fragment.teamStatLayout.getChildCount()) {
                    fragment.teamStatLayout.removeViewAt(1);
                }
                Map homeKeyStat = (Map) keyStats.get("homeKeyStat");
                Map awayKeyStat = (Map) keyStats.get("awayKeyStat");
                // Both sides must be non-empty. Otherwise the old table has been removed and
                // nothing replaces it, and refreshing is not cleared.
                if (awayKeyStat != null && !awayKeyStat.isEmpty() && homeKeyStat != null && !homeKeyStat.isEmpty()) {
                    TableLayout layout = new TableLayout(applicationContext);
                    layout.setStretchAllColumns(true);
                    layout.setShrinkAllColumns(true);
                    String[] labels = {resources.getString(R.string.hit),
                            resources.getString(R.string.homeRun),
                            resources.getString(R.string.stolenBase),
                            resources.getString(R.string.strikeOut),
                            resources.getString(R.string.error),
                            resources.getString(R.string.doublePlay)};
                    // The block holds the monitor of the keyStatViews list that existed on entry.
                    // Inside it, the field is pointed at a new list that collects this call's
                    // gauge views.
                    synchronized (fragment.keyStatViews) {
                        int padding = fragment.getResources().getDimensionPixelSize(R.dimen.midPadding);
                        fragment.keyStatViews = new ArrayList();
                        // Loops over six stats in getBaseballStat order. For example, home hit "8"
                        // and away hit "5" give a gauge labeled with R.string.hit and values 8.0
                        // and 5.0, drawn in homeRedColor and awayBlueColor.
                        for (int i = 0; i < 6; i++) {
                            String homeValue = getBaseballStat(homeKeyStat, i);
                            String awayValue = getBaseballStat(awayKeyStat, i);
                            String label = labels[i];
                            boolean homeParsed = true;
                            float home = 0.0F;
                            try {
                                home = Float.parseFloat(StringUtils.nullToEmpty(homeValue));
                            } catch (NumberFormatException e) {
                                homeParsed = false;
                            }
                            boolean awayParsed = true;
                            float away = 0.0F;
                            try {
                                away = Float.parseFloat(StringUtils.nullToEmpty(awayValue));
                            } catch (NumberFormatException e) {
                                awayParsed = false;
                            }
                            if (homeParsed && awayParsed) {
                                ScoreGaugeView barView = new ScoreGaugeView(applicationContext);
                                barView.setScores(StringUtils.nullToEmpty(label), home, away,
                                        R.color.homeRedColor, R.color.awayBlueColor);
                                barView.setPadding(0, padding, 0, padding);
                                TableRow row = new TableRow(applicationContext);
                                row.setGravity(Gravity.CENTER);
                                row.addView(barView, new TableRow.LayoutParams(-1, -2));
                                layout.addView(row, new TableRow.LayoutParams(-1, -1));
                                fragment.keyStatViews.add(barView);
                            }
                        }
                        fragment.teamStatLayout.addView(layout);
                        fragment.showTeamStatLayout();
                        // refreshing is cleared before refreshIfVisible(false) runs. That call
                        // returns early while the flag is set, so swapping these two lines would
                        // stop the 500 ms refresh from being posted.
                        fragment.refreshing = false;
                        fragment.refreshIfVisible(false);
                    }
                }
            }
        }
    }

    /**
     * Draws entriesByQuarter from groupTimelineByQuarter: a title row for each quarter, then one row per
     * entry. The scoring side is shown bold and white. entriesByQuarter must be non-null.
     */
    static void showQuarterTimeline(MatchDetailFragment fragment, LinkedHashMap entriesByQuarter) {
        // Unlike most show methods, this checks sport with StringUtils.isBlank and always makes
        // timelineLayout visible before clearing it. An empty map leaves the header, one separator
        // and the no-data row.
        if (!StringUtils.isBlank(fragment.sport)) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Context applicationContext = activity.getApplicationContext();
                fragment.timelineLayout.setVisibility(View.VISIBLE);
                fragment.timelineLayout.removeAllViews();
                fragment.timelineLayout.setStretchAllColumns(true);
                fragment.timelineLayout.setShrinkAllColumns(true);
                Resources resources = applicationContext.getResources();
                int headerColor = resources.getColor(R.color.dimm_color_dark);
                TableRow headerRow = new TableRow(applicationContext);
                TextView headerView = new TextView(applicationContext);
                headerView.setTextAppearance(applicationContext, R.style.detail_header_style);
                headerView.setBackgroundColor(headerColor);
                headerView.setEllipsize(TextUtils.TruncateAt.END);
                headerView.setPadding(fragment.smallSpacing, fragment.smallSpacing, fragment.smallSpacing, fragment.smallSpacing);
                headerView.setText(resources.getString(R.string.timeline));
                headerView.setLines(1);
                headerView.setPadding(fragment.innerPadding, fragment.innerPadding, fragment.innerPadding, fragment.innerPadding);
                headerView.setGravity(Gravity.CENTER);
                headerView.setTypeface(fragment.boldTypeface);
                TableRow.LayoutParams headerParams = new TableRow.LayoutParams(-1, fragment.headerRowHeight);
                headerParams.weight = 1.0F;
                headerView.setLayoutParams(headerParams);
                headerRow.setGravity(Gravity.CENTER);
                headerRow.addView(headerView);
                TableRow.LayoutParams headerRowParams = new TableRow.LayoutParams(-1, -2);
                fragment.timelineLayout.addView(headerRow, headerRowParams);
                ScoreUtils.addSeparator(applicationContext, fragment.timelineLayout, fragment.thinLineWidth);
                if (entriesByQuarter.isEmpty()) {
                    fragment.addNoDataRow(fragment.timelineLayout);
                } else {
                    // Entry description text uses small_text_size on tablets and very_small_size
                    // elsewhere, as reported by ScoreUtils.isTablet.
                    int textSize = resources.getDimensionPixelSize(ScoreUtils.isTablet(activity)
                            ? R.dimen.small_text_size
                            : R.dimen.very_small_size);
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    int size = entriesByQuarter.size();
                    int i = 0;
                    for (String key : (Set<String>) entriesByQuarter.keySet()) {
                        TextView quarterView = new TextView(applicationContext);
                        quarterView.setGravity(Gravity.CENTER);
                        quarterView.setBackgroundColor(headerColor);
                        String quarter = StringUtils.nullToEmpty(key);
                        // Only the first word is turned into an ordinal, and only the second word
                        // is kept after it. So "second quarter" becomes "2nd quarter", "FOURTH"
                        // becomes "4th", and "first half extra" becomes "1st half". An
                        // unrecognised first word is shown unchanged.
                        String[] parts = quarter.split(" ");
                        String quarterText = parts[0];
                        if (quarterText.equalsIgnoreCase("fourth")) {
                            quarterText = "4th";
                        } else if (quarterText.equalsIgnoreCase("third")) {
                            quarterText = "3rd";
                        } else if (quarterText.equalsIgnoreCase("second")) {
                            quarterText = "2nd";
                        } else if (quarterText.equalsIgnoreCase("first")) {
                            quarterText = "1st";
                        }
                        if (1 < parts.length) {
                            quarterText = quarterText + " " + parts[1];
                        }
                        quarterView.setText(quarterText);
                        quarterView.setLines(1);
                        quarterView.setTextAppearance(applicationContext, R.style.detail_header_normal_style);
                        quarterView.setTextColor(fragment.grayTextColor);
                        quarterView.setPadding(fragment.innerPadding, fragment.innerPadding, fragment.innerPadding, fragment.innerPadding);
                        TableRow.LayoutParams quarterParams = new TableRow.LayoutParams(-1, -1);
                        TableRow quarterRow = new TableRow(applicationContext);
                        quarterRow.addView(quarterView, quarterParams);
                        quarterRow.setGravity(Gravity.CENTER);
                        TableRow.LayoutParams quarterRowParams = new TableRow.LayoutParams(-1, -1);
                        fragment.timelineLayout.addView(quarterRow, quarterRowParams);
                        // The list is looked up with the StringUtils.nullToEmpty form of the key,
                        // which is the same string groupTimelineByQuarter used as the key.
                        List entries = (List) entriesByQuarter.get(quarter);
                        int entryCount = entries.size();
                        for (int j = 0; j < entryCount; j++) {
                            JSONObject entry = (JSONObject) entries.get(j);
                            boolean isHome = JsonUtils.getBoolean(entry, "home");
                            LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.pbyp_item, null);
                            layout.setWeightSum(9.0F);
                            layout.setBackgroundColor(fragment.cellBackgroundColor);
                            TextView homeScoreType = (TextView) layout.findViewById(R.id.home_score_type);
                            TextView homeChanged = (TextView) layout.findViewById(R.id.home_changed);
                            View scoreTime = layout.findViewById(R.id.score_time);
                            TextView homeScore = (TextView) layout.findViewById(R.id.home_score);
                            TextView scoreVs = (TextView) layout.findViewById(R.id.score_vs);
                            TextView awayScore = (TextView) layout.findViewById(R.id.away_score);
                            TextView timeView = (TextView) layout.findViewById(R.id.time);
                            TextView awayChanged = (TextView) layout.findViewById(R.id.away_changed);
                            TextView awayScoreType = (TextView) layout.findViewById(R.id.away_score_type);
                            homeChanged.setTextColor(fragment.grayTextColor);
                            homeScore.setTextColor(fragment.grayTextColor);
                            scoreVs.setTextColor(fragment.grayTextColor);
                            awayScore.setTextColor(fragment.grayTextColor);
                            timeView.setTextColor(fragment.grayTextColor);
                            awayChanged.setTextColor(fragment.grayTextColor);
                            homeChanged.setTypeface(fragment.normalTypeface);
                            homeScore.setTypeface(fragment.numberTypeface);
                            scoreVs.setTypeface(fragment.numberTypeface);
                            awayScore.setTypeface(fragment.numberTypeface);
                            timeView.setTypeface(fragment.numberTypeface);
                            awayChanged.setTypeface(fragment.normalTypeface);
                            // Item weights 0.5, 3.1, 1.8, 3.1 and 0.5 add up to the weight sum 9
                            // set on the inflated row.
                            LinearLayout.LayoutParams homeTypeParams = new LinearLayout.LayoutParams(0, -1);
                            homeTypeParams.weight = 0.5F;
                            homeScoreType.setLayoutParams(homeTypeParams);
                            LinearLayout.LayoutParams homeChangedParams = new LinearLayout.LayoutParams(0, -1);
                            homeChangedParams.weight = 3.1F;
                            homeChanged.setLayoutParams(homeChangedParams);
                            LinearLayout.LayoutParams scoreTimeParams = new LinearLayout.LayoutParams(0, -1);
                            scoreTimeParams.weight = 1.8F;
                            scoreTime.setLayoutParams(scoreTimeParams);
                            LinearLayout.LayoutParams awayChangedParams = new LinearLayout.LayoutParams(0, -1);
                            awayChangedParams.weight = 3.1F;
                            awayChanged.setLayoutParams(awayChangedParams);
                            LinearLayout.LayoutParams awayTypeParams = new LinearLayout.LayoutParams(0, -1);
                            awayTypeParams.weight = 0.5F;
                            awayScoreType.setLayoutParams(awayTypeParams);
                            homeChanged.setPadding(homeChanged.getPaddingLeft(), fragment.smallPadding, 0, fragment.smallPadding);
                            awayChanged.setPadding(0, fragment.smallPadding, awayChanged.getPaddingRight(), fragment.smallPadding);
                            homeChanged.setTextSize(0, textSize);
                            awayChanged.setTextSize(0, textSize);
                            homeScoreType.setVisibility(View.VISIBLE);
                            awayScoreType.setVisibility(View.VISIBLE);
                            homeScore.setText(JsonUtils.getSafeString(entry, "homeScore"));
                            awayScore.setText(JsonUtils.getSafeString(entry, "awayScore"));
                            timeView.setText(JsonUtils.getSafeString(entry, "time"));
                            scoreVs.setText("-");
                            String scoreType = JsonUtils.getSafeString(entry, "scoreType");
                            String description = JsonUtils.getSafeString(entry, "description");
                            // Only the scoring side's score turns bold and white and receives the
                            // score type and description. The other side keeps the gray score, and
                            // its type and description stay as inflated.
                            if (isHome) {
                                homeScore.setTypeface(fragment.boldNumberTypeface);
                                homeScore.setTextColor(fragment.whiteColor);
                                homeScoreType.setText(scoreType);
                                homeChanged.setText(description);
                            } else {
                                awayScore.setTypeface(fragment.boldNumberTypeface);
                                awayScore.setTextColor(fragment.whiteColor);
                                awayScoreType.setText(scoreType);
                                awayChanged.setText(description);
                            }
                            TableRow.LayoutParams itemParams = new TableRow.LayoutParams(-1, -2);
                            TableRow itemRow = new TableRow(applicationContext);
                            itemRow.addView(layout, itemParams);
                            itemRow.setGravity(Gravity.CENTER);
                            TableRow.LayoutParams itemRowParams = new TableRow.LayoutParams(-1, -1);
                            fragment.timelineLayout.addView(itemRow, itemRowParams);
                            // The separator is skipped only after the last entry of the last
                            // quarter. For example, with quarters of 2 and 3 entries, every entry
                            // except the fifth is followed by one.
                            if (entryCount - 1 != j || size - 1 != i) {
                                ScoreUtils.addSeparator(applicationContext, fragment.timelineLayout, fragment.thinLineWidth);
                            }
                        }
                        i++;
                    }
                }
            }
        }
    }

    /**
     * Draws one ScoreGaugeView per stat whose homeData and awayData both parse as integers,
     * labeled through the subject table below. Non-integer values such as "55.5" or "55%" drop
     * that row. A null or empty list draws the no-data row and leaves refreshing unchanged. A
     * non-empty list clears refreshing and then schedules a 500 ms refresh, in the same order as
     * showBaseballKeyStats.
     */
    static void showSoccerStats(MatchDetailFragment fragment, List stats) {
        if (!TextUtils.isEmpty(fragment.sport)) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Context applicationContext = activity.getApplicationContext();
                if (1 < fragment.teamStatLayout.getChildCount()) {
                    fragment.teamStatLayout.removeViewAt(1);
                }
                if (stats != null && !stats.isEmpty()) {
                    TableLayout layout = new TableLayout(applicationContext);
                    layout.setStretchAllColumns(true);
                    layout.setShrinkAllColumns(true);
                    Resources resources = fragment.getResources();
                    Map labels = new HashMap();
                    labels.put("SHOTS", resources.getString(R.string.shots));
                    labels.put("SHOTS_ON_TARGET", resources.getString(R.string.shotsOnTarget));
                    labels.put("FOUL", resources.getString(R.string.foul));
                    labels.put("CORNER_KICK", resources.getString(R.string.cornerKick));
                    labels.put("OFFSIDE", resources.getString(R.string.offside));
                    labels.put("YELLOW_CARD", resources.getString(R.string.yelllowCard));
                    labels.put("RED_CARD", resources.getString(R.string.redCard));
                    labels.put("POSSESSION", resources.getString(R.string.possession));
                    labels.put("SAVE", resources.getString(R.string.saveSoccer));
                    labels.put("SUBSTITUTION", resources.getString(R.string.substitution));
                    synchronized (fragment.keyStatViews) {
                        fragment.keyStatViews = new ArrayList();
                        int size = stats.size();
                        for (int i = 0; i < size; i++) {
                            Map stat = (Map) stats.get(i);
                            String homeData = (String) stat.get("homeData");
                            String awayData = (String) stat.get("awayData");
                            String subject = (String) stat.get("subject");
                            int home;
                            boolean homeParsed;
                            try {
                                home = Integer.parseInt(StringUtils.nullToEmpty(homeData));
                                homeParsed = true;
                            } catch (NumberFormatException e) {
                                home = 0;
                                homeParsed = false;
                            }
                            int away;
                            boolean awayParsed;
                            try {
                                away = Integer.parseInt(StringUtils.nullToEmpty(awayData));
                                awayParsed = true;
                            } catch (NumberFormatException e) {
                                away = 0;
                                awayParsed = false;
                            }
                            if (homeParsed && awayParsed) {
                                ScoreGaugeView barView = new ScoreGaugeView(applicationContext);
                                barView.setScores(StringUtils.nullToEmpty((String) labels.get(subject)), home, away,
                                        R.color.homeRedColor, R.color.awayBlueColor);
                                // Only the first gauge gets top padding, so the gauges are spaced
                                // by their bottom padding alone.
                                barView.setPadding(0, i == 0 ? fragment.innerPadding : 0, 0, fragment.innerPadding);
                                TableRow row = new TableRow(applicationContext);
                                row.setGravity(Gravity.CENTER);
                                row.addView(barView, new TableRow.LayoutParams(-1, -2));
                                layout.addView(row, new TableRow.LayoutParams(-1, -1));
                                fragment.keyStatViews.add(barView);
                            }
                        }
                        fragment.teamStatLayout.addView(layout);
                        fragment.showTeamStatLayout();
                        fragment.refreshing = false;
                        fragment.refreshIfVisible(false);
                    }
                } else {
                    fragment.addNoDataRow(fragment.teamStatLayout);
                    fragment.showTeamStatLayout();
                }
            }
        }
    }

    /**
     * Each row pairs home player i with away player i. A missing away player leaves the away cell
     * empty. The row labels come from the home types only.
     */
    static void showKeyPlayers(MatchDetailFragment fragment, List homePlayers, List awayPlayers) {
        // Both lists must be non-empty according to CryptoUtils.isNullOrEmpty, or the no-data row
        // is drawn instead. The number of rows is the home list's size, so away entries beyond it
        // are never shown.
        if (!StringUtils.isBlank(fragment.sport)) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Context applicationContext = activity.getApplicationContext();
                Resources resources = applicationContext.getResources();
                if (1 < fragment.bestPlayerLayout.getChildCount()) {
                    fragment.bestPlayerLayout.removeViewAt(1);
                }
                if (!CryptoUtils.isNullOrEmpty(homePlayers) && !CryptoUtils.isNullOrEmpty(awayPlayers)) {
                    List typeLabels = new ArrayList();
                    for (Map player : (List<Map>) homePlayers) {
                        // The row label comes from the home type with "Yards" replaced by " Yard"
                        // before StringUtils.capitalize. For example, "passingYards" first becomes
                        // "passing Yard".
                        typeLabels.add(StringUtils.capitalize(((String) player.get("type")).replace("Yards", " Yard")));
                    }
                    String[] labels = new String[typeLabels.size()];
                    typeLabels.toArray(labels);
                    TableRow[] rows = new TableRow[labels.length];
                    View[] views = new View[3];
                    TableLayout layout = new TableLayout(applicationContext);
                    layout.setStretchAllColumns(true);
                    layout.setShrinkAllColumns(true);
                    // Tablets use itemTextSize and two-line names and labels; other screens use
                    // initTextSize and three lines. Stats always get four lines.
                    boolean largeScreen = ScoreUtils.isTablet(activity);
                    int statsTextSize;
                    if (largeScreen) {
                        statsTextSize = fragment.itemTextSize;
                    } else {
                        statsTextSize = resources.getDimensionPixelSize(R.dimen.initTextSize);
                    }
                    int lines;
                    if (largeScreen) {
                        lines = 2;
                    } else {
                        lines = 3;
                    }
                    for (int i = 0; i < rows.length; i++) {
                        rows[i] = new TableRow(applicationContext);
                        rows[i].setGravity(Gravity.CENTER);
                        rows[i].setWeightSum(7.2F);
                        for (int column = 0; column < 3; column++) {
                            if (column == 0) {
                                LinearLayout cell = new LinearLayout(applicationContext);
                                cell.setOrientation(0);
                                cell.setWeightSum(3.0F);
                                TextView nameView = new TextView(applicationContext);
                                nameView.setBackgroundColor(fragment.cellBackgroundColor);
                                nameView.setLines(lines);
                                nameView.setGravity(Gravity.CENTER);
                                nameView.setPadding(fragment.smallSpacing, fragment.smallSpacing, fragment.smallSpacing, fragment.smallSpacing);
                                nameView.setTypeface(fragment.normalTypeface);
                                nameView.setTextSize(0, fragment.itemTextSize);
                                nameView.setTextColor(fragment.whiteColor);
                                TextView statsView = new TextView(applicationContext);
                                statsView.setBackgroundColor(fragment.cellBackgroundColor);
                                statsView.setLines(4);
                                statsView.setGravity(Gravity.CENTER);
                                statsView.setPadding(fragment.smallSpacing, fragment.smallSpacing, fragment.innerPadding, fragment.smallSpacing);
                                statsView.setTypeface(fragment.numberTypeface);
                                statsView.setTextSize(0, statsTextSize);
                                statsView.setTextColor(fragment.whiteColor);
                                Map player = (Map) homePlayers.get(i);
                                String name = (String) player.get("name");
                                // Splits the stats on commas and joins the parts with newlines.
                                // For example, "12/20,150 YDS,2 TD" becomes three lines in the
                                // stats cell.
                                String[] stats = ((String) player.get("stats")).split(",");
                                String statsText = "";
                                for (int k = 0; k < stats.length; k++) {
                                    statsText = new StringBuilder().append(statsText).append(stats[k]).toString();
                                    if (k != stats.length - 1) {
                                        statsText = new StringBuilder().append(statsText).append("\n").toString();
                                    }
                                }
                                nameView.setText(name);
                                statsView.setText(statsText);
                                LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, -1);
                                nameParams.weight = 1.5F;
                                cell.addView(nameView, nameParams);
                                LinearLayout.LayoutParams statsParams = new LinearLayout.LayoutParams(0, -1);
                                statsParams.weight = 1.5F;
                                cell.addView(statsView, statsParams);
                                views[column] = cell;
                            } else if (column == 1) {
                                TextView labelView = new TextView(applicationContext);
                                labelView.setLines(lines);
                                labelView.setGravity(Gravity.CENTER);
                                labelView.setTextAppearance(applicationContext, R.style.detail_header_normal_style);
                                labelView.setBackgroundColor(fragment.cellBackgroundColor);
                                labelView.setTypeface(fragment.normalTypeface);
                                labelView.setText(labels[i]);
                                labelView.setPadding(fragment.smallSpacing, fragment.smallSpacing, fragment.smallSpacing, fragment.smallSpacing);
                                LinearLayout cell = new LinearLayout(applicationContext);
                                cell.setOrientation(0);
                                cell.setWeightSum(1.0F);
                                cell.addView(labelView, new LinearLayout.LayoutParams(-1, -1));
                                views[column] = cell;
                            } else if (column == 2) {
                                LinearLayout cell = new LinearLayout(applicationContext);
                                cell.setOrientation(0);
                                cell.setWeightSum(3.0F);
                                TextView nameView = new TextView(applicationContext);
                                nameView.setBackgroundColor(fragment.cellBackgroundColor);
                                nameView.setLines(lines);
                                nameView.setGravity(Gravity.CENTER);
                                nameView.setPadding(fragment.smallSpacing, fragment.smallSpacing, fragment.smallSpacing, fragment.smallSpacing);
                                nameView.setTypeface(fragment.normalTypeface);
                                nameView.setTextSize(0, fragment.itemTextSize);
                                nameView.setTextColor(fragment.whiteColor);
                                TextView statsView = new TextView(applicationContext);
                                statsView.setBackgroundColor(fragment.cellBackgroundColor);
                                statsView.setLines(4);
                                statsView.setGravity(Gravity.CENTER);
                                statsView.setPadding(fragment.innerPadding, fragment.smallSpacing, fragment.smallSpacing, fragment.smallSpacing);
                                statsView.setTypeface(fragment.numberTypeface);
                                statsView.setTextSize(0, statsTextSize);
                                statsView.setTextColor(fragment.whiteColor);
                                // When the away list is shorter than the home list, an empty map
                                // stands in for the missing player, so that cell shows no name and
                                // no stats.
                                Map player = i < awayPlayers.size() ? (Map) awayPlayers.get(i) : new HashMap();
                                String name = (String) player.get("name");
                                String[] stats = StringUtils.nullToEmpty((String) player.get("stats")).split(",");
                                String statsText = "";
                                for (int k = 0; k < stats.length; k++) {
                                    statsText = new StringBuilder().append(statsText).append(stats[k]).toString();
                                    if (k != stats.length - 1) {
                                        statsText = new StringBuilder().append(statsText).append("\n").toString();
                                    }
                                }
                                nameView.setText(name);
                                statsView.setText(statsText);
                                LinearLayout.LayoutParams statsParams = new LinearLayout.LayoutParams(0, -1);
                                statsParams.weight = 1.5F;
                                cell.addView(statsView, statsParams);
                                LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, -1);
                                nameParams.weight = 1.5F;
                                cell.addView(nameView, nameParams);
                                views[column] = cell;
                            }
                            TableRow.LayoutParams params = new TableRow.LayoutParams(0, -1);
                            // Side cells weigh 3 and the label 1.2, which adds up to the row
                            // weight sum 7.2.
                            params.weight = 1 == column ? 1.2F : 3.0F;
                            rows[i].addView(views[column], params);
                        }
                        TableRow.LayoutParams params = new TableRow.LayoutParams(-1, -1);
                        layout.addView(rows[i], params);
                        if (i != rows.length - 1) {
                            ScoreUtils.addSeparator(applicationContext, layout, fragment.thinLineWidth);
                        }
                    }
                    fragment.bestPlayerLayout.addView(layout);
                    fragment.showBestPlayerLayout();
                } else {
                    fragment.addNoDataRow(fragment.bestPlayerLayout);
                    fragment.showBestPlayerLayout();
                }
            }
        }
    }

    /**
     * Draws one row per map in stats, showing homeStat, statName and awayStat with weights 1, 2
     * and 1 summing to 4. An empty list draws the no-data row. Row labels come from statName in
     * list order.
     */
    static void showAmfootballTeamStats(MatchDetailFragment fragment, List stats) {
        if (!TextUtils.isEmpty(fragment.sport)) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Context applicationContext = activity.getApplicationContext();
                applicationContext.getResources();
                if (1 < fragment.teamStatLayout.getChildCount()) {
                    fragment.teamStatLayout.removeViewAt(1);
                }
                // stats must be non-null here.
                if (stats.isEmpty()) {
                    fragment.addNoDataRow(fragment.teamStatLayout);
                    fragment.showTeamStatLayout();
                } else {
                    String[] statNames = new String[stats.size()];
                    List names = new ArrayList();
                    for (Map stat : (List<Map>) stats) {
                        names.add(stat.get("statName"));
                    }
                    names.toArray(statNames);
                    TableRow[] rows = new TableRow[statNames.length];
                    TextView[] views = new TextView[3];
                    TableLayout layout = new TableLayout(applicationContext);
                    layout.setStretchAllColumns(true);
                    layout.setShrinkAllColumns(true);
                    for (int i = 0; i < rows.length; i++) {
                        rows[i] = new TableRow(applicationContext);
                        rows[i].setGravity(Gravity.CENTER);
                        rows[i].setWeightSum(4.0F);
                        Map stat = (Map) stats.get(i);
                        String homeStat = (String) stat.get("homeStat");
                        String awayStat = (String) stat.get("awayStat");
                        // 1: home leads, 2: away leads; "a-b" values compare by their first part
                        int leader = 0;
                        // Values without a dash lose every colon and dot before parsing. So
                        // "29:45" against "30:15" compares 2945 with 3015 and the away side leads,
                        // while "3-10" against "5-12" compares 3 with 5. Anything that still fails
                        // to parse leaves both sides gray.
                        try {
                            String homeNumber = homeStat.contains("-") ? homeStat.split("[-]")[0]
                                    : homeStat.replaceAll(":", "").replaceAll("[.]", "");
                            String awayNumber = awayStat.contains("-") ? awayStat.split("[-]")[0]
                                    : awayStat.replaceAll(":", "").replaceAll("[.]", "");
                            int home = Integer.parseInt(homeNumber);
                            int away = Integer.parseInt(awayNumber);
                            if (home > away) {
                                leader = 1;
                            } else if (home < away) {
                                leader = 2;
                            }
                        } catch (Exception e) {}
                        for (int column = 0; column < 3; column++) {
                            views[column] = new TextView(applicationContext);
                            views[column].setBackgroundColor(fragment.cellBackgroundColor);
                            views[column].setGravity(Gravity.CENTER);
                            views[column].setLines(2);
                            views[column].setPadding(fragment.smallSpacing, fragment.smallSpacing, fragment.smallSpacing, fragment.smallSpacing);
                            if (column == 0) {
                                views[column].setText(homeStat);
                                if (1 == leader) {
                                    views[column].setTextAppearance(activity, R.style.detail_header_style);
                                } else {
                                    views[column].setTextColor(fragment.grayTextColor);
                                }
                                views[column].setTypeface(fragment.numberTypeface);
                            } else if (column == 1) {
                                views[column].setTextAppearance(applicationContext, R.style.detail_header_normal_style);
                                views[column].setText(statNames[i]);
                                views[column].setTypeface(fragment.normalTypeface);
                            } else if (column == 2) {
                                views[column].setText(awayStat);
                                if (2 == leader) {
                                    views[column].setTextAppearance(activity, R.style.detail_header_style);
                                } else {
                                    views[column].setTextColor(fragment.grayTextColor);
                                }
                                views[column].setTypeface(fragment.numberTypeface);
                            }
                            views[column].setTextSize(0, fragment.itemTextSize);
                            TableRow.LayoutParams params = new TableRow.LayoutParams(0, -2);
                            params.weight = 1 == column ? 2.0F : 1.0F;
                            rows[i].addView(views[column], params);
                        }
                        TableRow.LayoutParams params = new TableRow.LayoutParams(-1, -1);
                        layout.addView(rows[i], params);
                        if (i != rows.length - 1) {
                            ScoreUtils.addSeparator(applicationContext, layout, fragment.thinLineWidth);
                        }
                    }
                    fragment.teamStatLayout.addView(layout);
                    fragment.showTeamStatLayout();
                }
            }
        }
    }

    /**
     * Set only for soccer and baseball in onCreateView. While it is true, each onScrollChanged
     * asks refreshIfVisible(true) for a refresh.
     */
    private boolean refreshOnResume;
    /**
     * While true, postRefresh and refreshIfVisible do nothing. markRefreshing sets it, and
     * showBaseballKeyStats and showSoccerStats clear it after drawing.
     */
    boolean refreshing;
    int defaultPadding;
    int halfPadding;
    int smallPadding;
    int smallSpacing;
    /**
     * Set to 0.5 dp in onCreateView and passed to ScoreUtils.addSeparator for every row separator.
     */
    int thinLineWidth;
    String league;
    LinearLayout highlightLayout;
    TableLayout gameInfoLayout;
    private TableLayout loadingLayout;
    TableLayout timelineLayout;
    private LinearLayout baseballBaseInfoLayout;
    LinearLayout teamStatLayout;
    LinearLayout bestPlayerLayout;
    LinearLayout gameEnvInfoLayout;
    String sport;
    String gameNumber;
    String leagueName;
    String homeTeamId;
    String awayTeamId;
    String homeTeamName;
    String awayTeamName;
    int whiteColor;
    int grayTextColor;
    int cellBackgroundColor;
    private int headerBackgroundColor;
    /**
     * Row heights in pixels from onCreateView: 35 dp for header rows and cells, 39 dp for
     * highlight rows, and 45 dp for best-player rows.
     */
    int headerRowHeight;
    int cellHeight;
    int innerPadding;
    int itemRowHeight;
    int wideRowHeight;
    Typeface normalTypeface;
    Typeface boldTypeface;
    Typeface numberTypeface;
    Typeface boldNumberTypeface;
    int highlightColor;
    int itemTextSize;
    /**
     * Period scores from the last score board drawing. renderScoreBoard replaces it with a copy at
     * the end, and updateGame pads it before each redraw. onCreateView and reloadData draw the
     * board from this list.
     */
    private List previousStats = new ArrayList();
    /**
     * Holds the gauges from the latest key stat drawing and serves as the monitor for reads of
     * refreshing. Each drawing assigns a new list instead of clearing the old one.
     */
    List keyStatViews = new ArrayList();
    /**
     * Parallel to highlights: entry i is the drawn row for video i, filled for at most the first
     * five videos.
     */
    List highlightViews = new ArrayList();
    List highlights = new ArrayList();
    /**
     * Assigned late in onCreateView, after the data requests have been sent. refreshIfVisible and
     * getContentView read it.
     */
    ScrollEventView scrollView;

    /**
     * Wraps the no_data layout in a centered TableRow and appends it to parent. Callers rely on it
     * adding exactly one child, so that their next removeViewAt(1) removes it. getActivity must be
     * non-null.
     */
    private void addNoDataRow(ViewGroup parent) {
        View noDataView = this.getActivity().getLayoutInflater().inflate(R.layout.no_data, null);
        TableRow.LayoutParams params = new TableRow.LayoutParams(-1, -2);
        TableRow row = new TableRow((Context)this.getActivity());
        row.addView(noDataView, params);
        row.setGravity(Gravity.CENTER);
        params = new TableRow.LayoutParams(-1, -2);
        parent.addView((View)row, (ViewGroup.LayoutParams)params);
    }

    /**
     * Does nothing while refreshing is set. The runnable runs after 500 ms when longDelay is true and
     * after 300 ms otherwise.
     */
    private void postRefresh(boolean longDelay) {
        // The refreshing check runs under the keyStatViews monitor, but the runnable is posted
        // outside it. new Handler() binds to the calling thread's looper, so this must run on a
        // thread that has one, such as the UI thread.
        synchronized (this.keyStatViews) {
            if (this.refreshing) {
                return;
            }
        }
        new Handler().postDelayed(new DelayedScrollRunnable(this), longDelay ? 500L : 300L);
    }

    /**
     * With onlyIfVisible true, a refresh is posted only if teamStatLayout is at least partly visible. With onlyIfVisible
     * false, it is posted unconditionally with the longer delay.
     */
    private void refreshIfVisible(boolean onlyIfVisible) {
        // getHitRect fills hitRect with the scroll view's bounds. getLocalVisibleRect then reports
        // whether any part of teamStatLayout is on screen and overwrites the same Rect.
        synchronized (this.keyStatViews) {
            if (this.refreshing) {
                return;
            }
        }
        if (onlyIfVisible) {
            Rect hitRect = new Rect();
            this.scrollView.getHitRect(hitRect);
            if (this.teamStatLayout.getLocalVisibleRect(hitRect)) {
                this.postRefresh(false);
            }
        } else {
            this.postRefresh(true);
        }
    }

    /**
     * Draws the score board into gameInfoLayout. Row 0 is the title, row 1 holds the period
     * numbers, row 2 the home team and row 3 the away team. Basketball, volleyball and hockey also
     * get row 4 with per-period combined scores. When skipHighlight is true, changed scores are not
     * highlighted.
     */
    private void renderScoreBoard(List periodScores, boolean skipHighlight) {
        // Nothing is drawn when sport is empty or the fragment is detached, and previousStats is
        // then left unchanged.
        if (!TextUtils.isEmpty(this.sport)) {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                this.gameInfoLayout.removeAllViews();
                // these sports get an extra total column
                boolean hasTotalColumn = "basketball".equals(this.sport) || "volleyball".equals(this.sport) || "hockey".equals(this.sport);
                // A null or empty list is replaced with a new empty list. The board then still
                // draws its title and the team names, but no period columns.
                if (CryptoUtils.isNullOrEmpty(periodScores)) {
                    periodScores = new ArrayList();
                }
                int lastIndex = periodScores.size() - 1;
                // Index of the last regular period: 3 for basketball and amfootball, 8 for
                // baseball. For other sports it is the last index, so the loop below checks
                // nothing. Periods after this index are extra ones; for example, baseball inning
                // 10 is index 9.
                int regularPeriods = !"basketball".equals(this.sport) && !"amfootball".equals(this.sport)
                        ? ("baseball".equals(this.sport) ? 8 : lastIndex) : 3;
                TableRow[] rows = new TableRow[hasTotalColumn ? 5 : 4];
                int columnCount = periodScores.size() + 1;
                int size = periodScores.size();
                // extra periods without a home score get no column
                for (int k = regularPeriods + 1; k < size; k++) {
                    // For example, 11 baseball innings where inning 11 has a blank home score
                    // start at 12 columns and end at 11.
                    columnCount = StringUtils.isBlank(((InningScore) periodScores.get(k)).homeScore) ? columnCount - 1 : columnCount;
                }
                // One extra view holds the total column for basketball, volleyball and hockey.
                TextView[] views = new TextView[hasTotalColumn ? columnCount + 1 : columnCount];
                this.gameInfoLayout.setStretchAllColumns(true);
                this.gameInfoLayout.setShrinkAllColumns(true);
                Resources resources = this.getResources();
                Context context = activity.getApplicationContext();
                int scoreRowHeight = (int) (this.cellHeight * 1.3F);
                // Column 0 weighs 4 and every other column 1, so the weight sum is 4 +
                // (views.length − 1). For example, nine innings plus the name column give 10 views
                // and a weight sum of 13.
                int weightSum = views.length + 4 - 1;
                String sumLabel = this.getString(R.string.ou_sum);
                // The last character of ou_sum is dropped for every display language except "zh".
                if (!"zh".equals(ScoreUtils.getDisplayLanguage())) {
                    sumLabel = sumLabel.substring(0, sumLabel.length() - 1);
                }
                // allBlank is true when no period has a non-blank home or away score. The total
                // cells then stay empty instead of showing 0.
                boolean allBlank = true;
                for (InningScore teamLabel : (List<InningScore>) periodScores) {
                    if (!StringUtils.isBlank(teamLabel.homeScore) || !StringUtils.isBlank(teamLabel.awayScore)) {
                        allBlank = false;
                        break;
                    }
                }
                // Running total of the per-period sums in row 4. Columns are built left to right,
                // so it is complete by the time the last column prints it.
                int sumTotal = 0;
                for (int i = 0; i < rows.length; i++) {
                    rows[i] = new TableRow(context);
                    rows[i].setWeightSum(weightSum);
                    rows[i].setPadding(this.defaultPadding, 0, this.halfPadding, 0);
                    rows[i].setGravity(Gravity.CENTER);
                    rows[i].setBackgroundColor(i == 0 ? this.headerBackgroundColor : this.cellBackgroundColor);
                    for (int column = 0; column < views.length; column++) {
                        views[column] = new TextView(context);
                        views[column].setGravity(column == 0 ? 19 : 17);
                        int height = 0;
                        if (i == 0) {
                            height = this.headerRowHeight;
                            views[column].setGravity(Gravity.CENTER);
                            // Row 0 keeps only column 0 visible, so the title fills the row while
                            // the other cells are GONE.
                            views[column].setVisibility(column == 0 ? View.VISIBLE : View.GONE);
                            views[column].setTextAppearance(context, R.style.detail_header_style);
                            views[column].setLines(1);
                            views[column].setText(column == 0 ? resources.getString(R.string.score_board) : "");
                            views[column].setTypeface(this.boldTypeface);
                        } else if (i == 1) {
                            height = this.cellHeight;
                            views[column].setTextColor(this.grayTextColor);
                            views[column].setLines(1);
                            if (hasTotalColumn && views.length - 1 == column) {
                                views[column].setText(periodScores.isEmpty() ? "" : sumLabel);
                            } else {
                                // Period headers are column numbers, 1, 2, 3 and so on, not the
                                // name stored in InningScore.
                                views[column].setText(column == 0 ? "" : Integer.toString(column));
                            }
                            views[column].setTypeface(column == 0 ? this.normalTypeface : this.numberTypeface);
                        } else if (i != 2 && i != 3) {
                            if (i == 4) {
                                views[column].setLines(2);
                                views[column].setEllipsize(TextUtils.TruncateAt.END);
                                if (column == 0) {
                                    views[column].setTextColor(this.whiteColor);
                                    views[column].setText(sumLabel);
                                    views[column].setEllipsize(TextUtils.TruncateAt.END);
                                } else if (views.length - 1 == column) {
                                    if (allBlank) {
                                        views[column].setText("");
                                    } else {
                                        views[column].setText(Integer.toString(sumTotal));
                                    }
                                    views[column].setTextColor(this.whiteColor);
                                } else {
                                    int index = column - 1;
                                    // A period cell is filled only when that index exists in both
                                    // the new list and previousStats. Periods whose scores do not
                                    // parse as integers get no text and add nothing to sumTotal.
                                    if (index < periodScores.size() && index < this.previousStats.size()) {
                                        try {
                                            InningScore teamLabel = (InningScore) periodScores.get(index);
                                            // For example, periods (2, 3) and (1, 0) give cells 5
                                            // and 1, and the last column shows 6.
                                            int periodSum = Integer.parseInt(teamLabel.homeScore) + Integer.parseInt(teamLabel.awayScore);
                                            sumTotal += periodSum;
                                            views[column].setText(Integer.toString(periodSum));
                                        } catch (Exception exception) {}
                                        views[column].setTextColor(this.whiteColor);
                                    }
                                }
                                views[column].setTypeface(column == 0 ? this.normalTypeface : this.numberTypeface);
                                height = scoreRowHeight;
                            }
                        } else {
                            // row 2 is the home team, row 3 the away team
                            boolean isHomeRow = i == 2;
                            views[column].setLines(2);
                            views[column].setEllipsize(TextUtils.TruncateAt.END);
                            if (column == 0) {
                                views[column].setTextColor(this.whiteColor);
                                views[column].setText(isHomeRow ? this.homeTeamName : this.awayTeamName);
                                views[column].setEllipsize(TextUtils.TruncateAt.END);
                            } else if (hasTotalColumn && views.length - 1 == column) {
                                if (allBlank) {
                                    views[column].setText("");
                                } else {
                                    int teamTotal = 0;
                                    // Adds every period's score for this row and skips values that
                                    // fail to parse. For example, home scores "1", "" and "3" give
                                    // a total of 4.
                                    for (InningScore teamLabel : (List<InningScore>) periodScores) {
                                        try {
                                            teamTotal = Integer.parseInt(isHomeRow ? teamLabel.homeScore : teamLabel.awayScore) + teamTotal;
                                        } catch (Exception exception) {}
                                    }
                                    views[column].setText(Integer.toString(teamTotal));
                                }
                                views[column].setTextColor(this.whiteColor);
                            } else {
                                int index = column - 1;
                                // Filled only when previousStats also has this index. The first
                                // drawing from onCreateView starts with an empty list, so period
                                // cells appear once updateGame has padded previousStats to cover
                                // them.
                                if (index < periodScores.size() && index < this.previousStats.size()) {
                                    InningScore teamLabel = (InningScore) periodScores.get(index);
                                    String score;
                                    if (isHomeRow) {
                                        score = teamLabel.homeScore;
                                    } else {
                                        score = teamLabel.awayScore;
                                    }
                                    views[column].setText(score);
                                    // Compared with the same side's score at the same index from
                                    // the previous drawing. skipHighlight forces white, which is
                                    // how onCreateView and reloadData redraw.
                                    InningScore previous = (InningScore) this.previousStats.get(index);
                                    // scores that changed since the last update are highlighted
                                    if (!score.equals(isHomeRow ? previous.homeScore : previous.awayScore) && !skipHighlight) {
                                        views[column].setTextColor(resources.getColor(R.color.game_update_color));
                                    } else {
                                        views[column].setTextColor(this.whiteColor);
                                    }
                                }
                            }
                            views[column].setTypeface(column == 0 ? this.normalTypeface : this.numberTypeface);
                            height = scoreRowHeight;
                        }
                        views[column].setTextSize(0, this.itemTextSize);
                        TableRow.LayoutParams params = new TableRow.LayoutParams(0, height);
                        params.weight = column == 0 ? 4.0F : 1.0F;
                        rows[i].addView(views[column], params);
                    }
                    TableRow.LayoutParams params = new TableRow.LayoutParams(-1, -2);
                    this.gameInfoLayout.addView(rows[i], params);
                    // Separators follow rows 1 and 2, and row 3 only when a combined row 4 follows
                    // it.
                    if (1 == i || 2 == i || hasTotalColumn && 3 == i) {
                        ScoreUtils.addSeparator(context, this.gameInfoLayout, this.thinLineWidth);
                    }
                }
                // Copies the list so the next drawing compares against this call's scores. The
                // InningScore objects themselves are shared between the two lists.
                this.previousStats = new ArrayList(periodScores);
            }
        }
    }

    /**
     * These four setters do nothing while their layout field is still null.
     */
    final void setLoadingVisible(boolean visible) {
        if (this.loadingLayout != null) {
            this.loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    final void showTeamStatLayout() {
        if (this.teamStatLayout != null) {
            this.teamStatLayout.setVisibility(View.VISIBLE);
        }
    }

    final void showBestPlayerLayout() {
        if (this.bestPlayerLayout != null) {
            this.bestPlayerLayout.setVisibility(View.VISIBLE);
        }
    }

    final void showGameEnvLayout() {
        if (this.gameEnvInfoLayout != null) {
            this.gameEnvInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests /soccerTimeData.json through RequestManager's cached call with item and number
     * only; soccer sends no league, unlike the other three sports. The response and error
     * listeners are built around this fragment, and nothing is sent when the fragment is detached.
     */
    private void requestSoccerData() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            Map params = new HashMap();
            params.put("item", this.sport);
            params.put("number", this.gameNumber);
            RequestManager.getInstance(activity.getApplicationContext())
                    .getCached("/soccerTimeData.json", params, new PlayerStatsResponseListener(this), new PlayerStatsErrorListener(this));
        }
    }

    /**
     * Requests /baseballBoxScore.json with item, league and number. Baseball is the sport whose
     * key stats are drawn by showBaseballKeyStats from parseBaseballStats maps.
     */
    private void requestBaseballBoxScore() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            Map params = new HashMap();
            params.put("item", this.sport);
            params.put("league", this.league);
            params.put("number", this.gameNumber);
            RequestManager.getInstance(activity)
                    .getCached("/baseballBoxScore.json", params, new KeyStatsResponseListener(this), new KeyStatsErrorListener(this));
        }
    }

    /**
     * Requests /basketballGameStats.json with item, league and number, with listeners built around
     * this fragment.
     */
    private void requestBasketballStats() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            Map params = new HashMap();
            params.put("item", this.sport);
            params.put("league", this.league);
            params.put("number", this.gameNumber);
            RequestManager.getInstance(activity)
                    .getCached("/basketballGameStats.json", params, new BasketballStatsResponseListener(this), new BasketballStatsErrorListener(this));
        }
    }

    /**
     * Requests /amfootballStats.json with item, league and number, with listeners built around
     * this fragment.
     */
    private void requestAmfootballStats() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            Map params = new HashMap();
            params.put("item", this.sport);
            params.put("league", this.league);
            params.put("number", this.gameNumber);
            RequestManager.getInstance(activity)
                    .getCached("/amfootballStats.json", params, new LeagueStatsResponseListener(this), new LeagueStatsErrorListener(this));
        }
    }

    /**
     * Only hands the scroll view to attachViewMenuScroll; no request is sent from here.
     */
    @Override
    public final void loadData() {
        this.attachViewMenuScroll(this.scrollView);
    }

    /**
     * Ignored for soccer and for a null game. For other sports it redraws the score board from
     * game.innings with highlighting unless skipHighlight is set. For baseball it also rebuilds
     * the base and count panel from game.baseballInfo.
     */
    public final void updateGame(DetailData game, boolean skipHighlight) {
        if (game != null && !"soccer".equals(this.sport)) {
            List periodScores = game.innings;
            if (periodScores != null && this.previousStats != null) {
                // pad the previous scores so newly added periods can be compared
                int missing = periodScores.size() - this.previousStats.size();
                // For example, a previousStats of 3 entries and innings of 5 get two entries
                // added, each with "0" for away, home and name. A cell in a new period is
                // highlighted only when its score differs from "0".
                for (int k = 0; k < missing; k++) {
                    InningScore teamLabel = new InningScore();
                    teamLabel.awayScore = "0";
                    teamLabel.homeScore = "0";
                    teamLabel.name = "0";
                    this.previousStats.add(teamLabel);
                }
            }
            if (!"soccer".equals(this.sport)) {
                this.renderScoreBoard(periodScores, skipHighlight);
            }
            if ("baseball".equals(this.sport)) {
                BaseballBaseInfo state = game.baseballInfo;
                String baseStatus = game.statusName;
                if (state != null) {
                    FragmentActivity activity = this.getActivity();
                    if (activity != null) {
                        this.baseballBaseInfoLayout.removeAllViews();
                        // When mainTv is false the panel is hidden. Its old content has already
                        // been removed above.
                        if (!state.mainTv) {
                            this.baseballBaseInfoLayout.setVisibility(View.GONE);
                        } else {
                            // noPlayers is true when the pitcher, batter and on-deck maps are all
                            // empty. It darkens the titles and status and blanks the batter name
                            // below.
                            boolean noPlayers = state.pitcher.isEmpty() && state.batter.isEmpty() && state.ondeck.isEmpty();
                            this.baseballBaseInfoLayout.setVisibility(View.VISIBLE);
                            // The diamond drawable is chosen from the three runner flags, read as
                            // first, second and third base. For example, runners on first and
                            // third only select diamonds_101.
                            LinearLayout layout = (LinearLayout) activity.getLayoutInflater()
                                    .inflate(R.layout.baseball_baseinfo, null, false);
                            ((ImageView) layout.findViewById(R.id.baseImage))
                                    .setImageResource(state.runnersOn1b
                                    ? state.runnersOn2b
                                    ? state.runnersOn3b ? R.drawable.diamonds_111 : R.drawable.diamonds_110
                                    : state.runnersOn3b ? R.drawable.diamonds_101 : R.drawable.diamonds_100
                                    : state.runnersOn2b
                                    ? state.runnersOn3b ? R.drawable.diamonds_011 : R.drawable.diamonds_010
                                    : state.runnersOn3b ? R.drawable.diamonds_001 : R.drawable.diamonds_000);
                            TextView statusView = (TextView) layout.findViewById(R.id.baseStatus);
                            statusView.setText(StringUtils.nullToEmpty(baseStatus));
                            LinearLayout strikeLayout = (LinearLayout) layout.findViewById(R.id.strike);
                            int circleSize = DensityUtils.dpToPx(activity, 10.0F);
                            LinearLayout ballLayout = (LinearLayout) layout.findViewById(R.id.ball);
                            // Three ball circles in all: min(ball, 3) filled with circle_g and the
                            // rest circle_b. For example, ball 1 gives one filled and two empty,
                            // and a count above 3 still draws three filled.
                            int emptyBalls = 3;
                            int balls = Math.min(state.ball, 3);
                            for (int k = 0; k < balls; k++) {
                                ImageView circle = new ImageView(activity);
                                circle.setImageResource(R.drawable.circle_g);
                                circle.setScaleType(ImageView.ScaleType.FIT_XY);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                                params.width = circleSize;
                                params.height = circleSize;
                                params.gravity = 17;
                                params.setMargins(this.smallSpacing, 0, this.smallSpacing, 0);
                                ballLayout.addView(circle, params);
                                emptyBalls--;
                            }
                            for (int k = 0; k < emptyBalls; k++) {
                                ImageView circle = new ImageView(activity);
                                circle.setImageResource(R.drawable.circle_b);
                                circle.setScaleType(ImageView.ScaleType.FIT_XY);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                                params.width = circleSize;
                                params.height = circleSize;
                                params.gravity = 17;
                                params.setMargins(this.smallSpacing, 0, this.smallSpacing, 0);
                                ballLayout.addView(circle, params);
                            }
                            // Two strike circles in all: min(strike, 2) in circle_r and the rest
                            // in circle_b.
                            int emptyStrikes = 2;
                            int strikes = Math.min(state.strike, 2);
                            for (int k = 0; k < strikes; k++) {
                                ImageView circle = new ImageView(activity);
                                circle.setImageResource(R.drawable.circle_r);
                                circle.setScaleType(ImageView.ScaleType.FIT_XY);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                                params.width = circleSize;
                                params.height = circleSize;
                                params.gravity = 17;
                                params.setMargins(this.smallSpacing, 0, this.smallSpacing, 0);
                                strikeLayout.addView(circle, params);
                                emptyStrikes--;
                            }
                            for (int k = 0; k < emptyStrikes; k++) {
                                ImageView circle = new ImageView(activity);
                                circle.setImageResource(R.drawable.circle_b);
                                circle.setScaleType(ImageView.ScaleType.FIT_XY);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                                params.width = circleSize;
                                params.height = circleSize;
                                params.gravity = 17;
                                params.setMargins(this.smallSpacing, 0, this.smallSpacing, 0);
                                strikeLayout.addView(circle, params);
                            }
                            LinearLayout outLayout = (LinearLayout) layout.findViewById(R.id.out);
                            // Outs follow the same two-circle pattern as strikes, filled in
                            // circle_r up to two.
                            int outs = Math.min(state.out, 2);
                            int k = 0;
                            int emptyOuts = 2;
                            while (k < outs) {
                                ImageView circle = new ImageView(activity);
                                circle.setImageResource(R.drawable.circle_r);
                                circle.setScaleType(ImageView.ScaleType.FIT_XY);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                                params.width = circleSize;
                                params.height = circleSize;
                                params.gravity = 17;
                                params.setMargins(this.smallSpacing, 0, this.smallSpacing, 0);
                                outLayout.addView(circle, params);
                                k++;
                                emptyOuts--;
                            }
                            for (int m = 0; m < emptyOuts; m++) {
                                ImageView circle = new ImageView(activity);
                                circle.setImageResource(R.drawable.circle_b);
                                circle.setScaleType(ImageView.ScaleType.FIT_XY);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                                params.width = circleSize;
                                params.height = circleSize;
                                params.gravity = 17;
                                params.setMargins(this.smallSpacing, 0, this.smallSpacing, 0);
                                outLayout.addView(circle, params);
                            }
                            // The dark gray from ScoreUtils.getDarkGrayColor is always applied to
                            // the three player names. It is applied to the titles and the status
                            // text only when noPlayers.
                            int textColor = ScoreUtils.getDarkGrayColor(activity);
                            if (noPlayers) {
                                TextView strikeTitle = (TextView) layout.findViewById(R.id.strike_title);
                                TextView ballTitle = (TextView) layout.findViewById(R.id.ball_title);
                                TextView outTitle = (TextView) layout.findViewById(R.id.out_title);
                                TextView pitcherTitle = (TextView) layout.findViewById(R.id.pitcher_title);
                                TextView batterTitle = (TextView) layout.findViewById(R.id.batter_title);
                                TextView deckTitle = (TextView) layout.findViewById(R.id.deck_title);
                                strikeTitle.setTextColor(textColor);
                                ballTitle.setTextColor(textColor);
                                outTitle.setTextColor(textColor);
                                pitcherTitle.setTextColor(textColor);
                                batterTitle.setTextColor(textColor);
                                deckTitle.setTextColor(textColor);
                                statusView.setTextColor(textColor);
                            }
                            TextView pitcherName = (TextView) layout.findViewById(R.id.pitcherName);
                            // Each name is prefixed with two spaces. When noPlayers, the batter
                            // line shows only spaces instead of a name.
                            pitcherName.setText("  " + StringUtils.nullToEmpty((String) state.pitcher.get("name")));
                            pitcherName.setTextColor(textColor);
                            TextView batterName = (TextView) layout.findViewById(R.id.batterName);
                            batterName.setText(noPlayers ? "          "
                                    : "  " + StringUtils.nullToEmpty((String) state.batter.get("name")));
                            batterName.setTextColor(textColor);
                            TextView deckName = (TextView) layout.findViewById(R.id.deckName);
                            deckName.setText("  " + StringUtils.nullToEmpty((String) state.ondeck.get("name")));
                            deckName.setTextColor(textColor);
                            this.baseballBaseInfoLayout.addView(layout);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected final View getContentView() {
        return this.scrollView;
    }

    @Override
    public final void refresh() {
    }

    /**
     * After the base class handles the scroll, soccer and baseball, the sports that set
     * refreshOnResume, check whether teamStatLayout is on screen and post a 300 ms refresh if it
     * is.
     */
    @Override
    protected final void onScrollChanged() {
        super.onScrollChanged();
        if (this.refreshOnResume) {
            this.refreshIfVisible(true);
        }
    }

    /**
     * Soccer only requests its data again. Other sports first redraw the score board from
     * previousStats with highlighting off and then request their stats. A sport without a stats
     * request ends the refresh at once through stopRefreshing.
     */
    public final void reloadData() {
        if ("soccer".equals(this.sport)) {
            this.requestSoccerData();
            return;
        }
        this.renderScoreBoard(this.previousStats, true);
        if ("baseball".equals(this.sport)) {
            this.requestBaseballBoxScore();
            return;
        }
        if ("basketball".equals(this.sport)) {
            this.requestBasketballStats();
            return;
        }
        if ("amfootball".equals(this.sport)) {
            this.requestAmfootballStats();
            return;
        }
        this.stopRefreshing();
    }

    /**
     * Only request code 2 is handled. The drawn highlight titles are recolored from
     * RateDialogPrefs, so a video marked as viewed since the rows were drawn shows in
     * highlightColor. Index i pairs highlightViews[i] with highlights[i], because showHighlights
     * adds them in the same order. A failure on one row is ignored and the loop moves on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (2 != requestCode) {
            return;
        }
        FragmentActivity activity = this.getActivity();
        int viewCount = this.highlightViews.size();
        int i = 0;
        while (i < viewCount) {
            try {
                TextView titleView = (TextView)((View)this.highlightViews.get(i)).findViewById(R.id.highlight);
                MatchDetailParams video = (MatchDetailParams)this.highlights.get(i);
                RateDialogPrefs.getInstance();
                titleView.setTextColor(RateDialogPrefs.isVideoViewed(activity, this.sport, this.league, this.gameNumber, video.position) ? this.highlightColor : this.whiteColor);
            }
            catch (Exception exception) {
            }
            ++i;
        }
    }

    /**
     * The order of steps matters. Sizes, colors, arguments and typefaces are set before
     * renderScoreBoard reads them, and the layouts are found before any request starts. Non-soccer
     * sports draw an empty score board from previousStats before their stats request. The scroll
     * view is found only afterwards.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        Resources resources = this.getResources();
        // Pixel sizes converted from dp: 0.5 for separators, 2 for small spacing, 35 for header
        // rows and cells, 39 for item rows, and 45 for wide rows.
        this.thinLineWidth = DensityUtils.dpToPx((Context)activity, 0.5f);
        this.smallSpacing = DensityUtils.dpToPx((Context)activity, 2.0f);
        this.innerPadding = resources.getDimensionPixelSize(R.dimen.detail_list_inner_padding);
        this.defaultPadding = resources.getDimensionPixelSize(R.dimen.defaultPadding);
        this.halfPadding = resources.getDimensionPixelSize(R.dimen.halfPadding);
        this.smallPadding = resources.getDimensionPixelSize(R.dimen.smallPadding);
        this.headerRowHeight = DensityUtils.dpToPx((Context)activity, 35.0f);
        this.itemRowHeight = DensityUtils.dpToPx((Context)activity, 39.0f);
        this.cellHeight = DensityUtils.dpToPx((Context)activity, 35.0f);
        this.wideRowHeight = DensityUtils.dpToPx((Context)activity, 45.0f);
        this.whiteColor = resources.getColor(17170443);
        this.grayTextColor = resources.getColor(R.color.gray_color_light);
        this.headerBackgroundColor = resources.getColor(R.color.dimm_color_dark);
        this.cellBackgroundColor = resources.getColor(R.color.dimm_color);
        this.itemTextSize = resources.getDimensionPixelSize(R.dimen.itemTextSize);
        Bundle arguments = this.getArguments();
        // getArguments must be non-null. item is the sport key that every branch in this class
        // compares against.
        this.sport = arguments.getString("item");
        this.gameNumber = arguments.getString("number");
        this.leagueName = arguments.getString("leagueName");
        this.homeTeamId = arguments.getString("homeTeam");
        this.awayTeamId = arguments.getString("awayTeam");
        this.homeTeamName = arguments.getString("homeTeamName");
        this.awayTeamName = arguments.getString("awayTeamName");
        this.league = arguments.getString("league");
        this.normalTypeface = ScoreUtils.getSansSerifTypeface(false);
        this.boldTypeface = ScoreUtils.getSansSerifTypeface(true);
        this.numberTypeface = ScoreUtils.getRobotoTypeface((Context)activity, false);
        this.boldNumberTypeface = ScoreUtils.getRobotoTypeface((Context)activity, true);
        View view = inflater.inflate(R.layout.detail_stats, container, false);
        this.loadingLayout = (TableLayout)view.findViewById(R.id.loadingLayout);
        this.highlightLayout = (LinearLayout)view.findViewById(R.id.highlight_list);
        this.gameInfoLayout = (TableLayout)view.findViewById(R.id.gameInfoLayout);
        this.timelineLayout = (TableLayout)view.findViewById(R.id.timelineLayout);
        this.baseballBaseInfoLayout = (LinearLayout)view.findViewById(R.id.baseballBaseInfoLayout);
        this.teamStatLayout = (LinearLayout)view.findViewById(R.id.teamStatLayout);
        this.bestPlayerLayout = (LinearLayout)view.findViewById(R.id.bestPlayerLayout);
        this.gameEnvInfoLayout = (LinearLayout)view.findViewById(R.id.gameEnvInfoLayout);
        this.refreshing = false;
        FragmentActivity currentActivity = this.getActivity();
        if (currentActivity != null) {
            View loadingView = currentActivity.getLayoutInflater().inflate(R.layout.no_data, null);
            ((TextView)loadingView.findViewById(R.id.no_data_text)).setText(this.getResources().getString(R.string.loading));
            TableRow.LayoutParams loadingParams = new TableRow.LayoutParams(-1, -2);
            TableRow loadingRow = new TableRow((Context)currentActivity);
            loadingRow.addView(loadingView, loadingParams);
            loadingRow.setGravity(Gravity.CENTER);
            TableRow.LayoutParams rowParams = new TableRow.LayoutParams(-1, -2);
            this.loadingLayout.addView((View)loadingRow, rowParams);
            // The loading row is shown only for soccer, baseball and basketball; other sports keep
            // loadingLayout as inflated.
            if ("soccer".equals(this.sport) || "baseball".equals(this.sport) || "basketball".equals(this.sport)) {
                this.setLoadingVisible(true);
            }
        }
        if ("soccer".equals(this.sport)) {
            // Soccer and baseball turn on the scroll-triggered refresh in onScrollChanged.
            this.refreshOnResume = true;
            this.requestSoccerData();
        } else {
            this.renderScoreBoard(this.previousStats, true);
            if ("baseball".equals(this.sport)) {
                this.refreshOnResume = true;
                this.requestBaseballBoxScore();
            } else if ("basketball".equals(this.sport)) {
                this.requestBasketballStats();
            } else if ("amfootball".equals(this.sport)) {
                this.requestAmfootballStats();
            }
        }
        int headerOffset = this.getHeaderOffset();
        this.scrollView = (ScrollEventView)view.findViewById(R.id.stats_scroll);
        // In portrait, the scroll view's top is padded by the header offset and StandingsRunnable
        // runs on the UI thread. In landscape, ViewSizeChangeListener is set as the primary scroll
        // listener instead, with only a bottom margin.
        if (!CryptoUtils.isLandscape(this.getActivity())) {
            this.scrollView.setPadding(0, headerOffset, 0, resources.getDimensionPixelSize(R.dimen.padding_listview_bottom));
            activity.runOnUiThread(new StandingsRunnable(this));
        } else {
            this.scrollView.setPrimaryScrollListener(new ViewSizeChangeListener(this));
            this.scrollView.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.detail_vertical_margin));
        }
        this.setupSwipeRefresh(view, 0);
        return view;
    }

}
