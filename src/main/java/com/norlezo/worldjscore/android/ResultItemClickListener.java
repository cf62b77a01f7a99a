package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import org.json.JSONObject;

/**
 * A click on a result row turns it into a history filter by sport, league or odds type, then shows
 * the filtered history on page 1.
 */
final class ResultItemClickListener implements View.OnClickListener {
	
	final NewProfileActivity activity;
	/**
	 * kind starts at 1, since it indexes ProfileSwitchMaps.filterKinds at kind - 1.
	 */
	final int kind;
    final String value; // sport code
    final JSONObject item;

    ResultItemClickListener(NewProfileActivity activity, int kind, String value, JSONObject item) {
	    this.activity = activity;
        this.kind = kind;
        this.value = value;
        this.item = item;
	}

	@Override
	public void onClick(View v) {

        switch (ProfileSwitchMaps.filterKinds[kind -1]) {
            // Sport filter. Picking a sport clears league and odds type, and their labels go back
            // to the defaults.
            case 1: {
                activity.selectedSport = this.value;
                activity.selectedLeague = null;
                activity.selectedOddsType = null;

                if ( activity.sportFilterText != null )
                    activity.sportFilterText.setText(ScoreUtils.getSportLabel(activity, value));

                if ( activity.leagueFilterText != null )
                    activity.leagueFilterText.setText( activity.getString(R.string.league) );

                if ( activity.oddsTypeFilterText != null )
                    activity.oddsTypeFilterText.setText( activity.getString(R.string.all) );

                AnalyticsTracker.sendEvent(activity, "Profile", AnalyticsTracker.joinParts(new String[] { activity.analyticsPrefix, "Result", "ClickItem" }), activity.selectedSport);
                break;
            }
            // League filter. The league comes from the item's leagueModel; the sport follows the
            // row, except "proto", which shows the generic item label.
            case 2: {
                JSONObject leagueJson = JsonUtils.getJSONObject(item, "leagueModel");
                activity.selectedLeague = JsonUtils.getSafeString(leagueJson, "league");
                activity.selectedOddsType = null;

                if ( activity.sportFilterText != null ) {
                    if ( !"proto".equals(value) ) {
                        activity.selectedSport = this.value;
                        activity.sportFilterText.setText(ScoreUtils.getSportLabel(activity, value));
                    }
                    else {
                        activity.selectedSport = "proto";
                        activity.sportFilterText.setText(activity.getString(R.string.item));
                    }
                }

                if ( activity.leagueFilterText != null )
                    activity.leagueFilterText.setText( StringUtils.nullToEmpty(JsonUtils.getSafeString(leagueJson, "name")) );

                if ( activity.oddsTypeFilterText != null )
                    activity.oddsTypeFilterText.setText( activity.getString(R.string.all) );

                AnalyticsTracker.sendEvent(activity, "Profile", AnalyticsTracker.joinParts(new String[] { activity.analyticsPrefix, "Result", "ClickLeague" }), activity.selectedLeague);
                break;
            }
            // Odds type filter. Sport and league are cleared, and the item's oddsType maps to a
            // localized bet-type label.
            case 3: {
                activity.selectedSport = null;
                activity.selectedLeague = null;
                String oddsTypeStr = JsonUtils.getSafeString(item, "oddsType");
                try {
                    // A missing or unknown name throws, and the catch returns early. Sport and
                    // league are already cleared by then, but the filter is not applied.
                    OddsType type = OddsType.valueOf(oddsTypeStr);
                    // Only the three mapped types have labels. Any other type returns early the
                    // same way.
                    switch (ProfileSwitchMaps.$SwitchMap$com$norlezo$worldjscore$android$detail$OddsType[type.ordinal()]) {
                        case 1: {
                            activity.selectedOddsType = ScoreUtils.localizeBetType("1X2");
                            break;
                        }
                        case 2: {
                            activity.selectedOddsType = ScoreUtils.localizeBetType("HDC");
                            break;
                        }
                        case 3: {
                            activity.selectedOddsType = ScoreUtils.localizeBetType("O/U");
                            break;
                        }
                        default: {
                            return;
                        }
                    }
                } catch (Exception e) {
                    return;
                }

                if ( activity.sportFilterText != null )
                    activity.sportFilterText.setText( activity.getString(R.string.item) );

                if ( activity.leagueFilterText != null )
                    activity.leagueFilterText.setText( activity.getString(R.string.league) );

                if ( activity.oddsTypeFilterText != null )
                    activity.oddsTypeFilterText.setText( StringUtils.nullToEmpty(activity.selectedOddsType) );

                AnalyticsTracker.sendEvent(activity, "Profile", AnalyticsTracker.joinParts(new String[] { activity.analyticsPrefix, "Result", "ClickOddsType" }), activity.selectedOddsType);

                break;
            }
            default: {
                return;
            }
        }

        // Reached only from the three filter branches. Every early return above skips applying the
        // filter and the page switch.
        activity.filterState = FilterState.APPLIED;
        activity.modeSelector.select(ProfileListMode.HISTORY);

        // Reloads the history list for HISTORY mode after the selector changes.
        NewProfileActivity.access$9000(activity, ProfileListMode.HISTORY, activity.historyList);

        // Page 1 is the prediction list tab in ProfilePagerAdapter.
        activity.viewPager.setCurrentItem(1);
    }
}
