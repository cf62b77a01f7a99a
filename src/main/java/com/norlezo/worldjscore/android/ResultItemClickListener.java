/*
 * Applies a filter to NewProfileActivity's prediction history when a row in a result table is
 * tapped. The kind given at construction picks the filter: 1 sets the sport item, 2 the league
 * from the row's leagueModel, and 3 the bet type from its oddsType. Kinds 1 and 3 clear the other
 * two filters. Kind 2 clears only the odds type, and it sets the item only when the item label
 * exists. Each kind updates the three filter labels and logs a Profile analytics event, and then
 * the history tab is switched in and the pager moves to page 1.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import org.json.JSONObject;

final class ResultItemClickListener implements View.OnClickListener {
	
	final NewProfileActivity activity;
	/**
	 * kind is the ViewMode of the table the row belongs to.
	 */
	final int kind;
    final String value; // sport code
    /**
     * The row's JSON, read for leagueModel in kind 2 and oddsType in kind 3 and unused for kind 1.
     */
    final JSONObject item;

    ResultItemClickListener(NewProfileActivity activity, int kind, String value, JSONObject item) {
	    this.activity = activity;
        this.kind = kind;
        this.value = value;
        this.item = item;
	}

	@Override
	public void onClick(View v) {

        switch (kind) {
            case 1: {
                // A sport filter replaces the other two: league and odds type are cleared, and
                // their labels are reset to the generic texts.
                activity.itemFilter = this.value;
                activity.leagueFilter = null;
                activity.oddsTypeFilter = null;

                if ( activity.itemFilterText != null )
                    activity.itemFilterText.setText(ScoreUtils.getSportLabel(activity, value));

                if ( activity.leagueFilterText != null )
                    activity.leagueFilterText.setText( activity.getString(R.string.league) );

                if ( activity.oddsTypeFilterText != null )
                    activity.oddsTypeFilterText.setText( activity.getString(R.string.all) );

                AnalyticsTracker.sendEvent(activity, "Profile", AnalyticsTracker.joinParts(new String[] { activity.profileSource, "Result", "ClickItem" }), activity.itemFilter);
                break;
            }
            case 2: {
                JSONObject leagueJson = JsonUtils.getJSONObject(item, "leagueModel");
                activity.leagueFilter = JsonUtils.getSafeString(leagueJson, "league");
                activity.oddsTypeFilter = null;

                // The item filter is only touched when the label view exists, so without it
                // itemFilter keeps its old value while the league changes.
                if ( activity.itemFilterText != null ) {
                    // The code "proto" is shown with the generic item text instead of a sport
                    // label; any other code gets its localized sport name.
                    if ( !"proto".equals(value) ) {
                        activity.itemFilter = this.value;
                        activity.itemFilterText.setText(ScoreUtils.getSportLabel(activity, value));
                    }
                    else {
                        activity.itemFilter = "proto";
                        activity.itemFilterText.setText(activity.getString(R.string.item));
                    }
                }

                if ( activity.leagueFilterText != null )
                    activity.leagueFilterText.setText( StringUtils.nullToEmpty(JsonUtils.getSafeString(leagueJson, "name")) );

                if ( activity.oddsTypeFilterText != null )
                    activity.oddsTypeFilterText.setText( activity.getString(R.string.all) );

                AnalyticsTracker.sendEvent(activity, "Profile", AnalyticsTracker.joinParts(new String[] { activity.profileSource, "Result", "ClickLeague" }), activity.leagueFilter);
                break;
            }
            case 3: {
                activity.itemFilter = null;
                activity.leagueFilter = null;
                // valueOf throws for a null or unknown name, and the catch below ends the click
                // without touching labels or pages. By then, itemFilter and leagueFilter are
                // already cleared.
                String oddsTypeStr = JsonUtils.getSafeString(item, "oddsType");
                try {
                    OddsType type = OddsType.valueOf(oddsTypeStr);
                    switch (type) {
                        // Each handled type maps to a short code (1X2, HDC or O/U), which
                        // localizeBetType turns into the filter value that the odds type label
                        // shows.
                        case WIN_DRAW_LOSE: {
                            activity.oddsTypeFilter = ScoreUtils.localizeBetType("1X2");
                            break;
                        }
                        case HANDICAP: {
                            activity.oddsTypeFilter = ScoreUtils.localizeBetType("HDC");
                            break;
                        }
                        case OVER_UNDER: {
                            activity.oddsTypeFilter = ScoreUtils.localizeBetType("O/U");
                            break;
                        }
                        // Any other OddsType constant returns before the labels, analytics and tab
                        // switch.
                        default: {
                            return;
                        }
                    }
                } catch (Exception e) {
                    return;
                }

                if ( activity.itemFilterText != null )
                    activity.itemFilterText.setText( activity.getString(R.string.item) );

                if ( activity.leagueFilterText != null )
                    activity.leagueFilterText.setText( activity.getString(R.string.league) );

                if ( activity.oddsTypeFilterText != null )
                    activity.oddsTypeFilterText.setText( StringUtils.nullToEmpty(activity.oddsTypeFilter) );

                AnalyticsTracker.sendEvent(activity, "Profile", AnalyticsTracker.joinParts(new String[] { activity.profileSource, "Result", "ClickOddsType" }), activity.oddsTypeFilter);

                break;
            }
            // Kinds other than 1, 2 and 3 change no filter and don't switch pages.
            default: {
                return;
            }
        }

        // Reached only from the three filter branches. Every early return above skips applying the
        // filter and the page switch.
        // Shows the history tab, reloaded from page 1 with the filter.
        activity.switchResultTab(ProfileListType.HISTORY, activity.predictionListView);

        // In ProfilePagerAdapter, position 1 is the page built by createListView.
        activity.viewPager.setCurrentItem(1);
    }
}
