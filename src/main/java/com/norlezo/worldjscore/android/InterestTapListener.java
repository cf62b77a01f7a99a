/*
 * Turns confirmed single taps on the interest list into either drill-down navigation or favorite
 * toggles. The handler finds the row under the tap, reads that row's map from the adapter and
 * branches. A search row always toggles a league or team. Other rows open the next
 * SetupInterestActivity level, or toggle a favorite at the League level of league setup and at the
 * Team level. Each toggle flips the checkbox and favoriteCount at once, sends an add or remove
 * request, fires a Facebook event and a toast, and logs an analytics event. The activity's
 * favoriteData is shared with the adapter and the error listeners.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * SimpleOnGestureListener delivers a single tap only once the detector is sure no double tap
 * follows. Every path returns the superclass result, except a tap on empty space.
 */
final class InterestTapListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * The listener keeps no state of its own; all reads and writes go to this activity's list,
     * adapter and favoriteData.
     */
    final SetupInterestActivity activity;

    private InterestTapListener(SetupInterestActivity setupInterestActivity) {
        this.activity = setupInterestActivity;
    }

    // Overload taking an unused marker argument.
    InterestTapListener(SetupInterestActivity setupInterestActivity, byte unused) {
        this(setupInterestActivity);
    }

    /**
     * Takes back a search-result toggle that the server did not save: the checkbox, the count and
     * the row's "favorite" return to what they were before the tap.
     */
    static void undoSearchToggle(SetupInterestActivity activity, CheckBox checkBox, Map map) {
        // This runs after the tap has already inverted the checkbox, so inverting again restores
        // it. For example, a tap that checked a box and raised the count from 2 to 3 ends with the
        // box unchecked and the count back at 2.
        boolean favorite = !checkBox.isChecked();
        checkBox.setChecked(favorite);
        activity.favoriteData.favoriteCount += favorite ? 1 : -1;
        SetupInterestActivity.updateSelectedCount(activity);
        // The value is stored as the string "true" or "false", the same form the tap wrote into
        // the row map.
        map.put("favorite", Boolean.toString(favorite));
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // The tap point is mapped to the child view under it; a tap between rows or below the last
        // row finds none.
        View focusedChild = this.activity.listView.findChildViewUnder(x, y);
        if (focusedChild == null) {
            // An empty-space tap is consumed by returning true, while every other path defers to
            // the superclass.
            return true;
        }
        // Only rows with the interest_list_item id react; any other child falls through to the
        // superclass untouched.
        if (R.id.interest_list_item == focusedChild.getId()) {
            int position = this.activity.listView.getChildAdapterPosition(focusedChild);
            String from;
            // A position of -1 means the child currently has no adapter position, so there is no
            // row map to read.
            if (-1 == position) {
                return super.onSingleTapConfirmed(e);
            }
            // This guards getItemMap against a stale position. For example, position 5 with only 5
            // rows (indices 0 to 4) is rejected.
            if (this.activity.adapter.getData().rows.size() <= position) {
                // The message is built but never logged.
                new StringBuilder("Position is not valid. position:").append(position).append(" list size:").append(this.activity.adapter.getData().rows.size());
                return super.onSingleTapConfirmed(e);
            }
            // The map is written below and handed to the search error listeners, so a rollback
            // edits the same object the tap edited.
            Map map = this.activity.adapter.getItemMap(position);
            String subkey = "";
            boolean logEvent;
            // The flags are stored as strings; parseBoolean reads a missing key (null) as false,
            // so a row without searchMode takes the browse path.
            boolean searchMode = Boolean.parseBoolean((String) map.get("searchMode"));
            boolean recommended = Boolean.parseBoolean((String) map.get("recommended"));
            if (searchMode) {
                // The from label only feeds the analytics event logged at the end.
                from = recommended ? "SearchRecommended" : "SearchResult";
                // Search rows toggle directly at any drill-down level; isLeague picks the league
                // or the team endpoints.
                if (this.activity.isLeague) {
                    CheckBox checkBox = (CheckBox) focusedChild.findViewById(R.id.interest_check);
                    // The new state is the inverse of the box, so the same tap either adds or
                    // removes.
                    boolean z3 = !checkBox.isChecked();
                    checkBox.setChecked(z3);
                    // The count moves by one, for example from 4 to 5 on a check, before the
                    // server has answered.
                    this.activity.favoriteData.favoriteCount = (z3 ? 1 : -1) + this.activity.favoriteData.favoriteCount;
                    SetupInterestActivity.updateSelectedCount(this.activity);
                    map.put("favorite", Boolean.toString(z3));
                    // region takes the row's "item" value and item takes its "league" value; each
                    // is sent back under that same key.
                    String region = (String) map.get("item");
                    String item = (String) map.get("league");
                    // The endpoint follows the new state: add when checked, remove when unchecked.
                    String addFavoriteLeagueAction = z3 ? "/addFavoriteLeagueAction.score" : "/removeFavoriteLeagueAction.score";
                    subkey = z3 ? "Check" : "Uncheck";
                    Map params2 = new HashMap();
                    params2.put("item", region);
                    params2.put("league", item);
                    // The checkbox, count and toast change before the reply arrives. The error
                    // listener takes back all but the toast.
                    RequestManager.getInstance(this.activity).getForStringDefault(addFavoriteLeagueAction, params2, new FavoriteLeagueSearchSuccessListener(this), new FavoriteLeagueSearchErrorListener(this, checkBox, map));
                    // The same Facebook event name is used for both check and uncheck.
                    FacebookTracker.sendEvent(this.activity, "FavoriteLeagueLeagueList-CheckUncheck");
                    ScoreUtils.showToastShort(this.activity, this.activity.getString(z3 ? R.string.toast_favorite_league_added : R.string.toast_favorite_league_removed));
                    logEvent = true;
                } else {
                    // This is the same optimistic flow for a team search row, using the team
                    // endpoints and item plus team as parameters, with no league.
                    CheckBox checkBox = (CheckBox) focusedChild.findViewById(R.id.interest_check);
                    boolean z4 = !checkBox.isChecked();
                    checkBox.setChecked(z4);
                    this.activity.favoriteData.favoriteCount = (z4 ? 1 : -1) + this.activity.favoriteData.favoriteCount;
                    SetupInterestActivity.updateSelectedCount(this.activity);
                    map.put("favorite", Boolean.toString(z4));
                    String region2 = (String) map.get("item");
                    String team = (String) map.get("team");
                    String addFavoriteTeamAction = z4 ? "/addFavoriteTeam.json" : "/removeFavoriteTeam.json";
                    subkey = z4 ? "Check" : "Uncheck";
                    Map params3 = new HashMap();
                    params3.put("item", region2);
                    params3.put("team", team);
                    // FavoriteTeamSearchErrorListener receives the checkbox and map so it can flip
                    // both back on failure.
                    RequestManager.getInstance(this.activity).getForStringDefault(addFavoriteTeamAction, params3, new FavoriteTeamSearchSuccessListener(this), new FavoriteTeamSearchErrorListener(this, checkBox, map));
                    FacebookTracker.sendEvent(this.activity, "FavoriteTeamTeamList-CheckUncheck");
                    ScoreUtils.showToastShort(this.activity, this.activity.getString(z4 ? R.string.toast_favorite_team_added : R.string.toast_favorite_team_removed));
                    logEvent = true;
                }
            } else {
                // Browse taps report LeagueList or TeamList as their source.
                from = this.activity.isLeague ? "LeagueList" : "TeamList";
                // Each drill-down opens another SetupInterestActivity and carries isLeague and
                // showInitGuide forward.
                Intent intent = new Intent(this.activity, SetupInterestActivity.class);
                intent.putExtra("isLeague", this.activity.isLeague);
                intent.putExtra("showInitGuide", this.activity.getIntent().getBooleanExtra("showInitGuide", false));
                switch (this.activity.getInterestType()) {
                    case Item: {
                        // Item leads to Country; the row's name becomes both itemName and the
                        // title of the next screen.
                        intent.putExtra("interestType", InterestType.Country);
                        intent.putExtra("item", (String) map.get("item"));
                        String itemName = (String) map.get("name");
                        intent.putExtra("itemName", itemName);
                        intent.putExtra("title", itemName);
                        // On API 21 and above, launchInterest also receives the tapped row view;
                        // older releases use a plain startActivity.
                        if (21 <= Build.VERSION.SDK_INT) {
                            SetupInterestActivity.launchInterest(this.activity, intent, focusedChild);
                        } else {
                            this.activity.startActivity(intent);
                        }
                        // Navigation taps are not logged by the block at the end.
                        logEvent = false;
                        break;
                    }
                    case Country: {
                        intent.putExtra("interestType", InterestType.League);
                        intent.putExtra("item", (String) map.get("item"));
                        intent.putExtra("country", (String) map.get("country"));
                        // itemName is copied from this screen's intent, so the Item-level name
                        // survives two levels down.
                        intent.putExtra("itemName", this.activity.getIntent().getStringExtra("itemName"));
                        // A missing name gives an empty title rather than null.
                        intent.putExtra("title", StringUtils.nullToEmpty((String) map.get("name")));
                        if (21 <= Build.VERSION.SDK_INT) {
                            SetupInterestActivity.launchInterest(this.activity, intent, focusedChild);
                        } else {
                            this.activity.startActivity(intent);
                        }
                        logEvent = false;
                        break;
                    }
                    case League: {
                        // At the League level, league setup toggles the league, while team setup
                        // drills down to Team instead.
                        if (this.activity.isLeague) {
                            CheckBox checkBox = (CheckBox) focusedChild.findViewById(R.id.interest_check);
                            boolean z5 = !checkBox.isChecked();
                            checkBox.setChecked(z5);
                            this.activity.favoriteData.favoriteCount = (z5 ? 1 : -1) + this.activity.favoriteData.favoriteCount;
                            SetupInterestActivity.updateSelectedCount(this.activity);
                            String item2 = (String) map.get("item");
                            String item3 = (String) map.get("league");
                            map.get("leagueName");
                            String addFavoriteLeagueAction2 = z5 ? "/addFavoriteLeagueAction.score" : "/removeFavoriteLeagueAction.score";
                            subkey = z5 ? "Check" : "Uncheck";
                            // Keys are the plain concatenation of item and league; for example,
                            // item "A" and league "12" give "A12". Removal builds the same string,
                            // so add and remove match.
                            if (z5) {
                                this.activity.favoriteData.favoriteItems.add(map);
                                this.activity.favoriteData.favoriteKeys.add(item2 + item3);
                            } else {
                                // List.remove(Object) drops the first element equal to this map,
                                // and only that one.
                                this.activity.favoriteData.favoriteItems.remove(map);
                                this.activity.favoriteData.favoriteKeys.remove(item2 + item3);
                            }
                            // The changed state is passed in again and the list is redrawn,
                            // because favoriteItems and favoriteKeys changed in place.
                            this.activity.adapter.setData(this.activity.favoriteData);
                            this.activity.adapter.notifyDataSetChanged();
                            Map params4 = new HashMap();
                            params4.put("item", item2);
                            params4.put("league", item3);
                            // FavoriteLeagueErrorListener only hides the progress bar, so a failed
                            // request leaves the local toggle in place.
                            RequestManager.getInstance(this.activity).getForStringDefault(addFavoriteLeagueAction2, params4, new FavoriteLeagueSuccessListener(this), new FavoriteLeagueErrorListener(this));
                            FacebookTracker.sendEvent(this.activity, "FavoriteLeagueLeagueList-CheckUncheck");
                            ScoreUtils.showToastShort(this.activity, this.activity.getString(z5 ? R.string.toast_favorite_league_added : R.string.toast_favorite_league_removed));
                            logEvent = true;
                            break;
                        }
                        // Team setup goes on from League to Team, passing the item, country and
                        // league of the row.
                        intent.putExtra("interestType", InterestType.Team);
                        intent.putExtra("item", (String) map.get("item"));
                        intent.putExtra("country", (String) map.get("country"));
                        intent.putExtra("league", (String) map.get("league"));
                        this.activity.getIntent().getStringExtra("itemName");
                        intent.putExtra("title", StringUtils.nullToEmpty((String) map.get("name")));
                        if (21 <= Build.VERSION.SDK_INT) {
                            SetupInterestActivity.launchInterest(this.activity, intent, focusedChild);
                        } else {
                            this.activity.startActivity(intent);
                        }
                        logEvent = false;
                        break;
                    }
                    case Team: {
                        // Team level: the team toggles like a league does, with team endpoints.
                        CheckBox checkBox2 = (CheckBox) focusedChild.findViewById(R.id.interest_check);
                        boolean z6 = !checkBox2.isChecked();
                        checkBox2.setChecked(z6);
                        this.activity.favoriteData.favoriteCount = (z6 ? 1 : -1) + this.activity.favoriteData.favoriteCount;
                        SetupInterestActivity.updateSelectedCount(this.activity);
                        // item and league come from this screen's intent, set by the League-level
                        // tap that opened it, not from the row map.
                        String item4 = this.activity.getIntent().getStringExtra("item");
                        String league = this.activity.getIntent().getStringExtra("league");
                        String team2 = (String) map.get("team");
                        String addFavoriteTeamAction2 = z6 ? "/addFavoriteTeam.json" : "/removeFavoriteTeam.json";
                        subkey = z6 ? "Check" : "Uncheck";
                        if (z6) {
                            this.activity.favoriteData.favoriteItems.add(map);
                            // The team key is item plus team, for example "A" and "7" give "A7";
                            // the league is not part of it.
                            this.activity.favoriteData.favoriteKeys.add(item4 + team2);
                        } else {
                            this.activity.favoriteData.favoriteItems.remove(map);
                            this.activity.favoriteData.favoriteKeys.remove(item4 + team2);
                        }
                        this.activity.adapter.setData(this.activity.favoriteData);
                        this.activity.adapter.notifyDataSetChanged();
                        Map params5 = new HashMap();
                        params5.put("item", item4);
                        params5.put("league", league);
                        params5.put("team", team2);
                        RequestManager.getInstance(this.activity).getForStringDefault(addFavoriteTeamAction2, params5, new FavoriteTeamSuccessListener(this), new InterestTeamToggleErrorListener(this));
                        FacebookTracker.sendEvent(this.activity, "FavoriteTeamTeamList-CheckUncheck");
                        ScoreUtils.showToastShort(this.activity, this.activity.getString(z6 ? R.string.toast_favorite_team_added : R.string.toast_favorite_team_removed));
                        logEvent = true;
                        break;
                    }
                    default:
                        return super.onSingleTapConfirmed(e);
                }
            }
            // Only toggles reach here with logEvent true and subkey set to Check or Uncheck.
            if (logEvent) {
                String valueOf;
                String item5 = (String) map.get("item");
                if (this.activity.isLeague) {
                    // The second label part follows isLeague even for search rows, so team toggles
                    // log the team and league toggles log the league.
                    valueOf = (String) map.get("league");
                } else {
                    valueOf = (String) map.get("team");
                }
                String str5 = (String) map.get("name");
                // The action joins the list type name, Check or Uncheck, and the source (for
                // example "Check" with "SearchResult"); the label joins item, league or team, and
                // name.
                AnalyticsTracker.sendEvent(this.activity, SetupInterestActivity.getTrackerCategory(this.activity), AnalyticsTracker.joinParts(new String[]{this.activity.getListTypeName(), subkey, from}), AnalyticsTracker.joinParts(new String[]{item5, valueOf, str5}));
            }
        }
        // After a toggle or navigation, the superclass result is returned, as for the fall-through
        // cases.
        return super.onSingleTapConfirmed(e);
    }
}
