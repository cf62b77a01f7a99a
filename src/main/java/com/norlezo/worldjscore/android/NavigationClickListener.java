/*
 * Reacts to taps on drawer items. Livescore, quick view and standings switch the activity's own
 * screen: each first calls onRefresh, then sets currentMenu and resets the item, subtitle, page
 * indexes and league parameters before showing that view. The other items open another activity, a
 * share chooser or the contact dialog, and log an analytics event. Every tap then ends in
 * highlightNavItem with the tapped id.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norlezo.worldjscore.android.detail.BaseRefreshFragment;
import com.norlezo.worldjscore.custom.view.ContactUsDialog;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.HashMap;
import java.util.List;

final class NavigationClickListener implements View.OnClickListener {
    private final ScoreActivity activity;
    NavigationClickListener(ScoreActivity activity){
        this.activity = activity;
    }
	@SuppressWarnings("unchecked")
	@Override
	public final void onClick(View v) {
        // Ids with no case here change nothing but still reach highlightNavItem below.
        switch (v.getId()) {
            case R.id.nav_livescore: {
                activity.onRefresh();
                activity.currentMenu = ScoreMenuType.LIVESCORE;
                activity.leagueParams.clear();
                activity.interestOverride = false;
                activity.setSubtitle("");
                // The item is emptied and its title set to the "all" string, so the fragment loop
                // below compares against an empty item.
                activity.currentItem = "";
                activity.currentItemName = activity.getResources().getString(R.string.all);
                activity.pagerSelect = 0;
                activity.quickViewPagerSelect = 0;
                activity.showLivescore(false);
                // The top board follows isTopboardVisible() on every switch to this screen.
                if (activity.isTopboardVisible()) {
                    activity.showTopboard();
                } else {
                    activity.hideTopboard();
                }
                activity.updateMenuVisibility();
                activity.drawerLayout.closeDrawers();

                List<Fragment> list = activity.getSupportFragmentManager().getFragments();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        Fragment fragment = list.get(i);
                        if (fragment != null) {
                            // Every non-null fragment is cast to BaseRefreshFragment, and it is
                            // set refreshing only when matchesItem accepts it for the now-empty
                            // current item.
                            BaseRefreshFragment frgmt = (BaseRefreshFragment) fragment;
                            frgmt.setRefreshing(ScoreActivity.matchesItem(frgmt, activity.currentItem));
                        }
                    }
                }
                FacebookTracker.sendEvent(activity, "Livescore-Screen");
                AnalyticsTracker.sendEvent(activity, "SideMenu", "OpenLivescore", null);
                break;
            }
            case R.id.nav_quickview: {
                activity.onRefresh();
                // Unlike the livescore and standings cases, this case leaves interestOverride,
                // menu visibility and the drawer as they are.
                activity.currentMenu = ScoreMenuType.QUICKVIEW;
                // Quick view is fixed to the "baseball" item, the same item
                // LeagueListResponseListener gives every league.
                activity.currentItem = "baseball";
                activity.currentItemName = activity.getResources().getString(R.string.baseball);
                activity.pagerSelect = 0;
                activity.quickViewPagerSelect = 0;
                activity.setSubtitle("");
                activity.leagueParams.clear();
                activity.showQuickView();
                // Index 0 was just selected, so this reads the first league. When the map has no
                // entry 0, no screen view is sent, but the events below still are.
                LeagueInfo il = activity.quickViewLeagues.get(activity.quickViewPagerSelect);
                if (il != null) {
                    String s = AnalyticsTracker.joinParts(new String[]{"LiveBoard",
                            StringUtils.nullToEmpty(il.item)});
                    AnalyticsTracker.sendScreen(activity, s);
                }
                FacebookTracker.sendEvent(activity, "Liveboard-Screen");
                AnalyticsTracker.sendEvent(activity, "SideMenu", "OpenLiveboard", null);
                break;
            }
            case R.id.nav_standings: {
                activity.onRefresh();
                activity.currentMenu = ScoreMenuType.STANDINGS;
                activity.interestOverride = false;
                activity.setSubtitle("");
                // Standings always open on the "soccer" item, whichever item was shown before.
                activity.currentItem = "soccer";
                activity.currentItemName = activity.getResources().getString(R.string.soccer);
                activity.pagerSelect = 0;
                activity.quickViewPagerSelect = 0;
                activity.leagueParams.clear();
                // Like livescore, standings also refresh menu visibility and close the drawer
                // after showing the view.
                activity.showStandings();
                activity.updateMenuVisibility();
                activity.drawerLayout.closeDrawers();
                FacebookTracker.sendEvent(activity, "TeamStanding-Screen");
                AnalyticsTracker.sendEvent(activity, "SideMenu", "OpenStandings", null);
                break;
            }
            case R.id.nav_interest: {
                Intent intent = new Intent(activity, FavoriteTeamLeagueActivity.class);
                // Request code 7 identifies this launch when its result comes back to the
                // activity's onActivityResult.
                activity.startActivityForResult(intent, 7);
                AnalyticsTracker.sendEvent(activity, "SideMenu", "OpenFavorites", null);
                break;
            }
            case R.id.nav_pick_list: {
                Intent intent = new Intent(activity, PickListActivity.class);
                activity.startActivity(intent);
                AnalyticsTracker.sendEvent(activity, "SideMenu", "OpenPickList", null);
                break;
            }
            case R.id.nav_profile: {
                Intent intent = new Intent(activity, NewProfileActivity.class);
                activity.startActivity(intent);
                AnalyticsTracker.sendEvent(activity, "SideMenu", "OpenProfile", null);
                break;
            }
            case R.id.nav_prediction_card: {
                Intent intent = new Intent(activity, PredictionCardActivity.class);
                // The "customStatusBar" extra is set only for this screen.
                intent.putExtra("customStatusBar", true);
                activity.startActivity(intent);
                AnalyticsTracker.sendEvent(activity, "SideMenu", "OpenPredictCard", null);
                break;
            }
            case R.id.nav_prediction_ranking: {
                Intent intent = new Intent(activity, PredictionRankingActivity.class);
                activity.startActivity(intent);
                AnalyticsTracker.sendEvent(activity, "SideMenu", "OpenPredictRanking", null);
                break;
            }
            case R.id.nav_masters_league: {
                // When the menu is not enabled in config, nothing opens and no event is sent, but
                // highlightNavItem still runs.
                if (LinkUtils.isPredictLeagueMenuVisible(activity)) {
                    Intent intent = new Intent(activity, JScoreWebviewActivity.class);
                    // The page opens with an empty parameter map, "api" set to false, the title
                    // from resources and the URL from LinkUtils.
                    HashMap<String, String> param = new HashMap<>();
                    intent.putExtra("title", activity.getString(R.string.masters_league));
                    intent.putExtra("api", false);
                    intent.putExtra("params", param);
                    intent.putExtra("url", LinkUtils.getPredictLeagueMenuUrl(activity));
                    activity.startActivity(intent);
                    AnalyticsTracker.sendEvent(activity, "SideMenu", "OpenMasterLeague", null);
                }
                break;
            }
            case R.id.nav_share: {
                // ACTION_SEND with type text/plain lets any app that accepts plain text receive
                // the share.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String title = activity.getString(R.string.share_title);
                // The same share title fills both the title and subject extras, the text is the
                // share URL, and the chooser gets its own title.
                intent.putExtra(Intent.EXTRA_TITLE, title);
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
                intent.putExtra(Intent.EXTRA_TEXT, LinkUtils.getShareUrl(activity));

                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_jscore)));
                AnalyticsTracker.sendEvent(activity, "SideMenu", "OpenShare", null);
                break;
            }
            case R.id.nav_inquiry:
                // A new contact dialog is created on each tap and logged as both a screen view and
                // an event.
                new ContactUsDialog(activity).show();
                AnalyticsTracker.sendScreen(activity, "ContactUs");
                AnalyticsTracker.sendEvent(activity, "SideMenu", "OpenContactUs", null);
                break;
            case R.id.nav_setting: {
                Intent intent = new Intent(activity, SetupActivity.class);
                // The settings screen receives the current screen name under "screenName".
                intent.putExtra("screenName", activity.getScreenName());
                activity.startActivity(intent);
                AnalyticsTracker.sendEvent(activity, "SideMenu", "OpenSettings", null);
                break;
            }
        }
        activity.highlightNavItem(v.getId());
	}
}
