package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.model.BasketballPlayer;
import com.norlezo.worldjscore.android.model.HockeyPlayer;
import com.norlezo.worldjscore.android.model.ScoreRecord;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.view.ScrollEventView;
import com.norlezo.worldjscore.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are package-private because the static show* and hideProgress methods read them
 * through their activity parameter rather than through getters; the theme fields must therefore be
 * filled in onCreate before any response can arrive.
 */
public class TopScorersActivity extends JScoreActivity {
	
	/** 
	 * Fields
	 */
    JSONObject currentLeague;
    /**
     * Guards leagueTypes so that only the first baseball response after a reset fills the league
     * list; setupTabs and the football branch of updateTabColors set it back to false while
     * holding the leagueTypes lock.
     */
    private boolean leagueLoaded;
    private SlidingTabLayout tabLayout;
    /**
     * True when the intent's hasWhip extra is false; it removes the WHIP column and value from
     * pitcher tables and is passed to PitcherStat.fromIndex and PitcherStat.toIndex so page
     * positions and the highlighted column shift by the same amount.
     */
    boolean withoutWhip;
    /**
     * Set from ScoreUtils.isTablet in onCreate; the table builders narrow long labels with
     * setTextScaleX only when both this flag and their own wideLayout value are false.
     */
    boolean isSmallScreen;
    /**
     * Pixel size from the smallPadding dimension, used as edge padding for the first and last
     * columns, as top padding of two-line name cells and as extra line spacing between a player's
     * name and team.
     */
    int smallPadding;
    int rowLightColor;
    int rowDarkColor;
    int dimmColorDark;
    int grayTextColor;
    int whiteTextColor;
    int highlightYellow;
    /**
     * Color strings are spliced into the HTML font tags of name cells, one for the small team line
     * and one for a highlighted player name, so they are kept as text rather than as color ints.
     */
    String mutedColorHex;
    String highlightColorHex;
    /**
     * Header and row heights and text sizes are read once in onCreate from dimension resources and
     * shared by every table builder, so all sports use the same row geometry.
     */
    int headerHeight;
    int rowHeight;
    float headerTextSize;
	float rowTextSize;
    ProgressBar progressBar;
    String sport;
    String homeTeam;
    String awayTeam;
    String homeTeamName;
    String awayTeamName;
    String awayTeamCode;
    String league;
    String leagueName;
	FrameLayout contentLayout;
	private LinearLayout tabBar;
    TextView leftTab;
    TextView centerTab;
    TextView rightTab;
	private String screenName;
    Typeface regularTypeface;
    Typeface boldTypeface;
    Typeface headerTypeface;
	/**
	 * Count of page requests still outstanding for basketball, hockey and baseball; it changes
	 * only inside blocks synchronized on the activity in showProgress and hideProgress.
	 */
	int loadingCount;
	/**
	 * Set in onCreate for hockey when the league code contains nhl in any letter case;
	 * showHockeyStats branches on it and passes it to the help icon.
	 */
	boolean isNhl;
	/**
	 * Baseball tab selector: false picks the pitcher tab on the left and true the batter tab on
	 * the right whenever updateTabColors is called with isBatter ? 2 : 0.
	 */
	boolean isBatter;
	/**
	 * Initial page passed to setCurrentItem for the basketball and hockey pagers.
	 */
	int currentTab = 0;
    /**
     * Cleared together with contentLayout each time a pager is rebuilt, so entries from a previous
     * pager are not carried into the new one.
     */
    LinkedHashMap tabViews = new LinkedHashMap<>();
    /**
     * Baseball league choices from a response's leagueType array, kept in response order; each
     * list index is also the menu item id given in onPrepareOptionsMenu. setupTabs,
     * parseBaseballPlayers, updateTabColors and onPrepareOptionsMenu lock on the list itself when
     * writing or reading it.
     */
    List leagueTypes = new ArrayList<>();
	/**
	 * Football stat categories per tab: each value is a JSONArray found under tabKeys[tab], whose
	 * objects supply sortOption for the request and statKey and columnName for the table.
	 */
	LinkedHashMap statsByTab = new LinkedHashMap<>();
    /**
     * Three keys, one for each of the left, center and right tabs, used to look up a tab's
     * category array in statsByTab.
     */
    String[] tabKeys = new String[3];

	/**
	 * Builds one basketball pager page: basketballSortAt turns the position into a BasketballStat,
	 * the empty ScrollView is tagged with it and added to the container before the request is
	 * made, and the stat's string form is sent as sortOption. The listener receives this view and
	 * stat, the same inputs showBasketballStats takes, and showProgress counts the request so the
	 * bar stays until each basketball page has answered.
	 */
	final View createBasketballView(ViewGroup container, int position) {
		showProgress();
		BasketballStat stat = basketballSortAt(position);
    	ScrollView view = new ScrollView(this);
    	view.setTag(stat);
    	container.addView(view);
 
    	Map< String, String > protocolParams = new HashMap< String, String >();
        protocolParams.put("item", sport);
        protocolParams.put("league", league);
        protocolParams.put("sortOption", stat.toString());
        
        RequestManager.getInstance(this).getCached("/basketballPlayerStatSeason.json", protocolParams,
        		new ScrollResponseListener(this, view, stat), new BasketballErrorListener(this, view));
    	return view;
    }

    /**
     * Builds one baseball page for either the batter or the pitcher tab. For batters the position
     * maps directly to a BaseballStat; for pitchers PitcherStat.fromIndex also gets withoutWhip so
     * positions line up with the shorter column set. The stat name is lowercased for sortOption,
     * the batter flag picks the batter or pitcher endpoint, and the listener receives the page,
     * stat and flag that showBaseballStats expects.
     */
    View createBaseballView(ViewGroup container, int position, boolean batter) {
    	showProgress();
    	Enum stat;
    	if (batter) {
    		stat = baseballStatAt(position);
    	} else {
    		stat = PitcherStat.fromIndex(position, withoutWhip);
    	}
    	ScrollEventView view = new ScrollEventView(this);
    	view.setTag(stat);
    	container.addView(view);

    	Map< String, String > protocolParams = new HashMap< String, String >();
        protocolParams.put("item", sport);
        protocolParams.put("league", league);
        protocolParams.put("sortOption", stat.toString().toLowerCase());
        
        // Before any league is stored, the away team is sent on its own. Once a league is stored,
        // its codeAc goes out as leagueType, and a blank code sends an empty team instead of
        // awayTeam.
        if (null == currentLeague) {
        	protocolParams.put("team", awayTeam);
        } else {
        	String leagueType = JsonUtils.getSafeString(currentLeague, "codeAc");
        	protocolParams.put("team", StringUtils.isBlank(leagueType) ? "" : awayTeam);
        	protocolParams.put("leagueType", leagueType);
        }
        
        RequestManager.getInstance(this).getCached(batter ?
        		"/baseballBatterStatsSeason.json" : "/baseballPitcherStatsSeason.json", protocolParams,
        		new PlayerStatsResponseListener(this, view, stat, batter), new BaseballStatErrorListener(this, view));
    	return view;
    }

	/**
	 * Builds one football page for a stat category: tabIndex picks the category array from
	 * statsByTab through tabKeys, position picks the category object, and its sortOption is sent
	 * to the season stats endpoint. The page is tagged with its position as an Integer, and the
	 * category object goes to the listener so showFootballStats can read its statKey and
	 * columnName. statsByTab must already hold the tab's array when the pager asks for this page.
	 */
	ViewGroup createFootballView(ViewGroup container, int tabIndex, int position) {
		showProgress();
		ScrollEventView view = new ScrollEventView(this);
		view.setTag(Integer.valueOf(position));
    	container.addView(view);
    	
    	JSONObject jo = JsonUtils.getJSONObjectAt((JSONArray) statsByTab.get(tabKeys[tabIndex]), position);
    	String statCategory = JsonUtils.getSafeString(jo, "sortOption");
    	
    	Map< String, String > protocolParams = new HashMap< String, String >();
        protocolParams.put("item", sport);
        protocolParams.put("league", league);
        protocolParams.put("sortOption", statCategory);
        
        RequestManager.getInstance(this).getCached("/amfootballPlayerStatSeason.json", protocolParams,
        		new PlayersResponseListener(this, view, jo), new PlayerStatErrorListener(this));
    	return view;
    }

	/**
	 * Rebuilds the baseball pager from scratch: old views and tab records are dropped, the league
	 * list is marked unloaded so the next response refills it, and a new ViewPager with
	 * TopScorersPagerAdapter and a dark SlidingTabLayout is placed in contentLayout. Clearing
	 * contentLayout first matters because each call adds a fresh wrapper; without it successive
	 * pagers would pile up in the same frame.
	 */
	private void setupTabs() {
		contentLayout.removeAllViews();
		tabViews.clear();
		
		// The reset happens under the list's lock because parseBaseballPlayers fills the same list
		// from responses and onPrepareOptionsMenu reads it.
		synchronized (leagueTypes) {
			leagueLoaded = false;
			leagueTypes.clear();
		}
		
		ViewPager pager = new ViewPager(this);
		// Keeps one page on each side of the visible page alive, so neighbouring stat pages are
		// created, and their requests made, before the user swipes to them.
		pager.setOffscreenPageLimit(1);
		pager.setAdapter(new TopScorersPagerAdapter(this));
		tabLayout = new SlidingTabLayout(this);
		tabLayout.useDarkTheme();
		tabLayout.setViewPager(pager);
		tabLayout.setOnPageChangeListener(new SeasonPageChangeListener(this));
		// setCurrentItem is wrapped so that a failure there does not stop the layout below from
		// being assembled.
		try {
			pager.setCurrentItem(0);
		} catch (Exception e) {
			e.getMessage();
		}
		RelativeLayout wrapper = new RelativeLayout(this);

        RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.MATCH_PARENT,
        		RelativeLayout.LayoutParams.MATCH_PARENT);
        // The pager starts one tab height down so the tab strip, added after it and therefore
        // drawn above it, fills that gap, with a separator drawn at the same offset.
        vlp.topMargin = getResources().getDimensionPixelSize(R.dimen.tab_height);
        wrapper.addView(pager, vlp);
		ScoreUtils.addSeparator(this, wrapper,
    			getResources().getDimensionPixelSize(R.dimen.tab_height));
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        wrapper.addView(tabLayout, rllp);

        FrameLayout.LayoutParams slp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(wrapper, slp);
	}

    /**
     * Basketball Stats Columns
     */
    static void showBasketballStats(TopScorersActivity activity, ScrollView view, List players, BasketballStat stat) {
        // Builds a seven-column table of rank, name and the five stats points, rebounds, steal,
        // assist and blockshot, in the same order the values are read from each player below. A
        // null or empty list inflates the no-data image inside the page instead.
        if (players != null && !players.isEmpty()) {
            List statColumns = new ArrayList<>();
            statColumns.add(Integer.valueOf(R.string.points));
            statColumns.add(Integer.valueOf(R.string.rebounds));
            statColumns.add(Integer.valueOf(R.string.steal));
            statColumns.add(Integer.valueOf(R.string.assist));
            statColumns.add(Integer.valueOf(R.string.blockshot));
            // The highlighted column comes from the stat's ordinal, so BasketballStat's order has
            // to match statColumns: ordinal 0 highlights column 2 (points) and ordinal 4
            // highlights column 6 (blockshot).
            int sortedColumn = stat.ordinal();
            String reboundsLabel = activity.getResources().getString(R.string.rebounds);
            String assistLabel = activity.getResources().getString(R.string.assist);
            List columns = new ArrayList<>();
            columns.add(Integer.valueOf(R.string.top_player_pos));
            columns.add(Integer.valueOf(R.string.top_player_name));
            columns.addAll(statColumns);
            int size = columns.size();
            // Index 0 is left unused because the header row is added separately; data rows use
            // indexes 1 to players.size(), so row parity starts at 1 and the first player row gets
            // rowDarkColor.
            TableRow[] rows = new TableRow[players.size() + 1];
            TextView[] views = new TextView[size];
            TableLayout table = new TableLayout(activity);
            table.setStretchAllColumns(true);
            table.setShrinkAllColumns(true);
            TableRow header = new TableRow(activity);
            // Weights are 4 for the name column and 1 for every other column, so with 7 columns
            // the sum is 6 × 1 + 4 = 10, written as size + 4 - 1.
            header.setWeightSum(size + 4 - 1);
            header.setBackgroundColor(activity.dimmColorDark);
            boolean wideLayout = ScoreUtils.isTablet(activity);
            for (int column = 0; column < size; column++) {
                views[column] = new TextView(activity);
                views[column].setText(((Integer) columns.get(column)).intValue());
                views[column].setGravity(Gravity.CENTER);
                views[column].setLines(2);
                views[column].setTextSize(0, activity.headerTextSize);
                // Only the first column gets left padding and only the last gets right padding,
                // which insets the table from both edges without adding gaps between cells.
                views[column].setPadding(column == 0 ? activity.smallPadding : 0, 0, size - 1 == column ? activity.smallPadding : 0, 0);
                views[column].setTextColor(activity.grayTextColor);
                // On layouts that are neither wide nor small-screen, the rebounds and assist
                // headers are squeezed to 70% width; the test compares the resolved label text, so
                // it follows whatever those string resources contain.
                if ((reboundsLabel.equals(views[column].getText()) || assistLabel.equals(views[column].getText())) && !wideLayout && !activity.isSmallScreen) {
                    views[column].setTextScaleX(0.7F);
                }
                TableRow.LayoutParams params = new TableRow.LayoutParams(0, activity.headerHeight);
                params.weight = isNameColumn(column) ? 4.0F : 1.0F;
                header.addView(views[column], params);
            }
            TableRow.LayoutParams headerParams = new TableRow.LayoutParams(-1, -2);
            headerParams.span = size;
            table.addView(header, headerParams);
            for (int row = 1; row < rows.length; row++) {
                BasketballPlayer player = (BasketballPlayer) players.get(row - 1);
                List values = new ArrayList<>();
                values.add(player.points);
                values.add(player.totalRebounds);
                values.add(player.steal);
                values.add(player.assist);
                values.add(player.blockshot);
                rows[row] = new TableRow(activity);
                for (int column = 0; column < size; column++) {
                    views[column] = new TextView(activity);
                    // valueIndex is column - 2, so the rank and name columns get -2 and -1 and can
                    // never equal a stat ordinal, which starts at 0.
                    int valueIndex = column - 2;
                    String text;
                    switch (column) {
                        case 0:
                            text = String.valueOf(player.rank);
                            break;
                        case 1:
                            text = player.name;
                            break;
                        default:
                            // Stat values are strings from parseBasketballPlayers; nullToEmpty
                            // shows a null value as a blank cell.
                            text = StringUtils.nullToEmpty((String) values.get(valueIndex));
                            break;
                    }
                    if (isNameColumn(column)) {
                        views[column].setTypeface(activity.headerTypeface);
                        views[column].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    } else {
                        views[column].setTypeface(activity.regularTypeface);
                        views[column].setGravity(Gravity.CENTER);
                    }
                    views[column].setLines(2);
                    views[column].setTextSize(0, activity.rowTextSize);
                    views[column].setEllipsize(TextUtils.TruncateAt.END);
                    views[column].setBackgroundColor(row % 2 == 0 ? activity.rowLightColor : activity.rowDarkColor);
                    if (sortedColumn == valueIndex) {
                        views[column].setTypeface(activity.boldTypeface);
                        views[column].setTextColor(activity.highlightYellow);
                    } else {
                        views[column].setTextColor(activity.whiteTextColor);
                    }
                    if (isNameColumn(column)) {
                        // The name cell holds two HTML lines, the bold name and the small team
                        // name in mutedColorHex; the name is tinted with highlightColorHex only
                        // when the player's team code equals the intent's homeTeam or awayTeam.
                        // player.team must be non-null here because equals is called on it.
                        if (!player.team.equals(activity.homeTeam) && !player.team.equals(activity.awayTeam)) {
                            views[column]
                                    .setText(Html.fromHtml("<strong><font>" + text + "</font></strong><br/><font color='"
                                    + activity.mutedColorHex + "'><small>" + player.teamName + "</small></font>"));
                            views[column].setLineSpacing(activity.smallPadding, 1.0F);
                        } else {
                            views[column]
                                    .setText(Html.fromHtml("<strong><font color='" + activity.highlightColorHex + "'>" + text
                                    + "<font></strong><br/><font color='" + activity.mutedColorHex + "'><small>" + player.teamName
                                    + "</small></font>"));
                            views[column].setLineSpacing(activity.smallPadding, 1.0F);
                        }
                        views[column].setPadding(column == 0 ? activity.smallPadding : 0, activity.smallPadding, size - 1 == column ? activity.smallPadding : 0, 0);
                    } else {
                        views[column].setText(text);
                        views[column].setPadding(column == 0 ? activity.smallPadding : 0, 0, size - 1 == column ? activity.smallPadding : 0, 0);
                    }
                    TableRow.LayoutParams cellParams = new TableRow.LayoutParams(0, activity.rowHeight);
                    cellParams.gravity = 17;
                    cellParams.weight = isNameColumn(column) ? 4.0F : 1.0F;
                    rows[row].addView(views[column], cellParams);
                }
                TableRow.LayoutParams rowParams = new TableRow.LayoutParams(-1, -2);
                rowParams.span = size;
                table.addView(rows[row], rowParams);
            }
            // clipToPadding false lets rows scroll through the bottom padding instead of being cut
            // off where the padding begins.
            view.setClipToPadding(false);
            view.setPadding(0, 0, 0,
                    activity.getResources()
                    .getDimensionPixelSize(R.dimen.padding_listview_bottom));
            view.addView(table);
        } else {
            // Inflating into the page rather than contentLayout keeps the empty state on this one
            // tab while the other pages keep their tables.
            activity.getLayoutInflater().inflate(R.layout.no_data_image, view);
        }
    }

    /**
     * Hockey Stats Columns
     */
    static void showHockeyStats(TopScorersActivity activity, ScrollView view, List players, HockeyStat stat) {
        // Hockey tables use skater columns (games, goals, assists, points, plus-minus, penalty
        // minutes, time on ice per game) for POINT, GOAL and ASSIST and goalie columns for
        // GOAL_AGAINST_AVERAGE and SAVE_PERCENT, seven stats each; the isNhl branch and the other
        // branch add the same sets.
        if (players != null && !players.isEmpty()) {
            List statColumns = new ArrayList<>();
            if (activity.isNhl) {
                switch (stat) {
                    case POINT:
                    case GOAL:
                    case ASSIST:
                        {
                            statColumns.add(Integer.valueOf(R.string.hockey_gp));
                            statColumns.add(Integer.valueOf(R.string.hockey_g));
                            statColumns.add(Integer.valueOf(R.string.hockey_a));
                            statColumns.add(Integer.valueOf(R.string.hockey_pts));
                            statColumns.add(Integer.valueOf(R.string.hockey_plus_minus));
                            statColumns.add(Integer.valueOf(R.string.hockey_pim));
                            statColumns.add(Integer.valueOf(R.string.hockey_toi_g));
                            break;
                        }
                    case GOAL_AGAINST_AVERAGE:
                    case SAVE_PERCENT:
                        {
                            statColumns.add(Integer.valueOf(R.string.hockey_gp));
                            statColumns.add(Integer.valueOf(R.string.hockey_w));
                            statColumns.add(Integer.valueOf(R.string.hockey_l));
                            statColumns.add(Integer.valueOf(R.string.hockey_gaa));
                            statColumns.add(Integer.valueOf(R.string.hockey_sv));
                            statColumns.add(Integer.valueOf(R.string.hockey_so));
                            statColumns.add(Integer.valueOf(R.string.hockey_toi));
                            break;
                        }
                    // Any other stat leaves statColumns empty, so the table keeps only rank, name
                    // and position.
                    default:
                        break;
                }
            } else {
                switch (stat) {
                    case POINT:
                    case GOAL:
                    case ASSIST:
                        {
                            statColumns.add(Integer.valueOf(R.string.hockey_gp));
                            statColumns.add(Integer.valueOf(R.string.hockey_g));
                            statColumns.add(Integer.valueOf(R.string.hockey_a));
                            statColumns.add(Integer.valueOf(R.string.hockey_pts));
                            statColumns.add(Integer.valueOf(R.string.hockey_plus_minus));
                            statColumns.add(Integer.valueOf(R.string.hockey_pim));
                            statColumns.add(Integer.valueOf(R.string.hockey_toi_g));
                            break;
                        }
                    case GOAL_AGAINST_AVERAGE:
                    case SAVE_PERCENT:
                        {
                            statColumns.add(Integer.valueOf(R.string.hockey_gp));
                            statColumns.add(Integer.valueOf(R.string.hockey_w));
                            statColumns.add(Integer.valueOf(R.string.hockey_l));
                            statColumns.add(Integer.valueOf(R.string.hockey_gaa));
                            statColumns.add(Integer.valueOf(R.string.hockey_sv));
                            statColumns.add(Integer.valueOf(R.string.hockey_so));
                            statColumns.add(Integer.valueOf(R.string.hockey_toi));
                            break;
                        }
                    default:
                        break;
                }
            }
            // Unlike basketball, the sorted column is found by matching column label resource ids,
            // so it does not depend on column order; the default 0 equals no label id and leaves
            // every cell unhighlighted.
            int sortedLabel;
            switch (stat) {
                case POINT:
                    sortedLabel = R.string.hockey_pts;
                    break;
                case GOAL:
                    sortedLabel = R.string.hockey_g;
                    break;
                case ASSIST:
                    sortedLabel = R.string.hockey_a;
                    break;
                case GOAL_AGAINST_AVERAGE:
                    sortedLabel = R.string.hockey_gaa;
                    break;
                case SAVE_PERCENT:
                    sortedLabel = R.string.hockey_sv;
                    break;
                default:
                    sortedLabel = 0;
                    break;
            }
            List columns = new ArrayList<>();
            columns.add(Integer.valueOf(R.string.top_player_pos));
            columns.add(Integer.valueOf(R.string.top_player_name));
            // Position occupies column 2, pushing the stats to start at column 3, which is why
            // valueIndex below is column - 3.
            columns.add(Integer.valueOf(R.string.hockey_p));
            columns.addAll(statColumns);
            int size = columns.size();
            TableRow[] rows = new TableRow[players.size() + 1];
            TextView[] views = new TextView[size];
            TableLayout table = new TableLayout(activity);
            table.setStretchAllColumns(true);
            table.setShrinkAllColumns(true);
            TableRow header = new TableRow(activity);
            // Weights are 3.5 for the name, 1.5 for the last column (time on ice in both sets) and
            // 1 elsewhere; with 10 columns that is 8 × 1 + 3.5 + 1.5 = 13, written as size + 3.5 +
            // 1.5 - 2.
            header.setWeightSum(size + 3.5F + 1.5F - 2.0F);
            header.setBackgroundColor(activity.dimmColorDark);
            boolean wideLayout = ScoreUtils.isTablet(activity);
            for (int column = 0; column < views.length; column++) {
                views[column] = new TextView(activity);
                views[column].setText(((Integer) columns.get(column)).intValue());
                views[column].setGravity(Gravity.CENTER);
                views[column].setLines(2);
                views[column].setBackgroundColor(activity.dimmColorDark);
                views[column].setTextSize(0, activity.headerTextSize);
                views[column].setTextColor(activity.grayTextColor);
                views[column].setTypeface(activity.headerTypeface);
                views[column]
                        .setPadding(column == 0 ? activity.smallPadding : 0, activity.smallPadding, views.length - 1 == column ? activity.smallPadding : 0,
                        activity.smallPadding);
                // On layouts that are neither wide nor small-screen, header labels other than the
                // name are narrowed by length: exactly three characters to 80% and longer ones to
                // 70%. The rank header is then set to 80% whatever its length, overriding the
                // length rule for column 0.
                if (1 != column) {
                    if (3 == views[column].length()) {
                        if (!wideLayout && !activity.isSmallScreen) {
                            views[column].setTextScaleX(0.8F);
                        }
                    } else if (3 < views[column].length() && !wideLayout && !activity.isSmallScreen) {
                        views[column].setTextScaleX(0.7F);
                    }
                    if (column == 0 && !wideLayout && !activity.isSmallScreen) {
                        views[column].setTextScaleX(0.8F);
                    }
                }
                TableRow.LayoutParams params = new TableRow.LayoutParams(0, activity.headerHeight);
                float weight;
                if (isNameColumn(column)) {
                    weight = 3.5F;
                } else if (views.length - 1 == column) {
                    weight = 1.5F;
                } else {
                    weight = 1.0F;
                }
                params.weight = weight;
                header.addView(views[column], params);
            }
            TableRow.LayoutParams headerParams = new TableRow.LayoutParams(-1, -2);
            headerParams.span = size;
            table.addView(header, headerParams);
            for (int row = 1; row < rows.length; row++) {
                HockeyPlayer player = (HockeyPlayer) players.get(row - 1);
                List values = new ArrayList<>();
                // Values are added in the same order as statColumns for the same stat, so
                // values.get(column - 3) lines up with its header; a stat in the default branch
                // leaves both lists empty and no stat column is read.
                if (activity.isNhl) {
                    switch (stat) {
                        case POINT:
                        case GOAL:
                        case ASSIST:
                            {
                                values.add(player.gamePlayed);
                                values.add(player.goal);
                                values.add(player.assist);
                                values.add(player.point);
                                values.add(player.plusMinus);
                                values.add(player.penaltyMinutes);
                                values.add(player.playtime);
                                break;
                            }
                        case GOAL_AGAINST_AVERAGE:
                        case SAVE_PERCENT:
                            {
                                values.add(player.gamePlayed);
                                values.add(player.wins);
                                values.add(player.losses);
                                values.add(player.goalsAgainstAverage);
                                values.add(player.savePercent);
                                values.add(player.shutout);
                                values.add(player.playtime);
                                break;
                            }
                        default:
                            break;
                    }
                } else {
                    switch (stat) {
                        case POINT:
                        case GOAL:
                        case ASSIST:
                            {
                                values.add(player.gamePlayed);
                                values.add(player.goal);
                                values.add(player.assist);
                                values.add(player.point);
                                values.add(player.plusMinus);
                                values.add(player.penaltyMinutes);
                                values.add(player.playtime);
                                break;
                            }
                        case GOAL_AGAINST_AVERAGE:
                        case SAVE_PERCENT:
                            {
                                values.add(player.gamePlayed);
                                values.add(player.wins);
                                values.add(player.losses);
                                values.add(player.goalsAgainstAverage);
                                values.add(player.savePercent);
                                values.add(player.shutout);
                                values.add(player.playtime);
                                break;
                            }
                        default:
                            break;
                    }
                }
                rows[row] = new TableRow(activity);
                for (int column = 0; column < views.length; column++) {
                    views[column] = new TextView(activity);
                    int valueIndex = column - 3;
                    String text;
                    switch (column) {
                        case 0:
                            text = String.valueOf(player.rank);
                            break;
                        case 1:
                            text = player.name;
                            break;
                        case 2:
                            text = player.position;
                            break;
                        default:
                            text = StringUtils.nullToEmpty((String) values.get(valueIndex));
                            break;
                    }
                    // Comparing the column's label id with sortedLabel marks the sorted stat's
                    // cell in every row, for example the goals-against-average cell on a
                    // GOAL_AGAINST_AVERAGE page.
                    if (sortedLabel == ((Integer) columns.get(column)).intValue()) {
                        views[column].setTypeface(activity.boldTypeface);
                        views[column].setTextColor(activity.highlightYellow);
                    } else {
                        views[column].setTextColor(activity.whiteTextColor);
                    }
                    if (isNameColumn(column)) {
                        views[column].setTypeface(activity.headerTypeface);
                        views[column].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    } else {
                        views[column].setTypeface(activity.regularTypeface);
                        views[column].setGravity(Gravity.CENTER);
                    }
                    views[column].setLines(2);
                    views[column].setTextSize(0, activity.rowTextSize);
                    views[column].setEllipsize(TextUtils.TruncateAt.END);
                    views[column].setBackgroundColor(row % 2 == 0 ? activity.rowLightColor : activity.rowDarkColor);
                    if (isNameColumn(column)) {
                        if (!player.team.equals(activity.homeTeam) && !player.team.equals(activity.awayTeam)) {
                            views[column]
                                    .setText(Html.fromHtml("<strong><font>" + text + "</font></strong><br/><font color='"
                                    + activity.mutedColorHex + "'><small>" + player.teamName + "</small></font>"));
                            views[column].setLineSpacing(activity.smallPadding, 1.0F);
                        } else {
                            views[column]
                                    .setText(Html.fromHtml("<strong><font color='" + activity.highlightColorHex + "'>" + text
                                    + "<font></strong><br/><font color='" + activity.mutedColorHex + "'><small>" + player.teamName
                                    + "</small></font>"));
                            views[column].setLineSpacing(activity.smallPadding, 1.0F);
                        }
                        views[column]
                                .setPadding(column == 0 ? activity.smallPadding : 0, activity.smallPadding,
                                views.length - 1 == column ? activity.smallPadding : 0, 0);
                    } else {
                        views[column].setText(text);
                        views[column].setPadding(column == 0 ? activity.smallPadding : 0, 0, views.length - 1 == column ? activity.smallPadding : 0, 0);
                    }
                    // Row cells are narrowed on layouts that are neither wide nor small-screen:
                    // the name cell to 90%, other cells whose text is exactly five characters to
                    // 80% and longer ones to 70%, so values such as time on ice fit a 1-weight
                    // column.
                    if (1 == column) {
                        if (!wideLayout && !activity.isSmallScreen) {
                            views[column].setTextScaleX(0.9F);
                        }
                    } else if (5 == views[column].length()) {
                        if (!wideLayout && !activity.isSmallScreen) {
                            views[column].setTextScaleX(0.8F);
                        }
                    } else if (5 < views[column].length() && !wideLayout && !activity.isSmallScreen) {
                        views[column].setTextScaleX(0.7F);
                    }
                    TableRow.LayoutParams cellParams = new TableRow.LayoutParams(0, activity.rowHeight);
                    cellParams.gravity = 17;
                    // Row weights repeat the header's 3.5, 1.5 and 1 split so each cell lines up
                    // under its header.
                    cellParams.weight = isNameColumn(column) ? 3.5F : views.length - 1 == column ? 1.5F : 1.0F;
                    rows[row].addView(views[column], cellParams);
                }
                TableRow.LayoutParams rowParams = new TableRow.LayoutParams(-1, -2);
                rowParams.span = size;
                table.addView(rows[row], rowParams);
            }
            view.setClipToPadding(false);
            view.setPadding(0, 0, 0,
                    activity.getResources()
                    .getDimensionPixelSize(R.dimen.padding_listview_bottom));
            // The table is added only after all rows are built, so the page shows nothing between
            // the response and this point.
            view.addView(table);
            // The help icon goes into contentLayout rather than into this page, and is faded to
            // 15% opacity.
            ImageView background = ScoreUtils.addToastHelpIcon(activity, activity.contentLayout, "hockey", activity.isNhl, true);
            if (background != null) {
                background.setAlpha(0.15F);
            }
        } else {
            activity.getLayoutInflater().inflate(R.layout.no_data_image, view);
        }
    }

    /**
     * Baseball Stats Columns
     */
    static void showBaseballStats(TopScorersActivity activity, ScrollEventView view, List players, Enum stat, boolean batter) {
        // CryptoUtils.isNullOrEmpty serves as the list emptiness test here; a null or empty list
        // inflates the no-data image into the page.
        if (CryptoUtils.isNullOrEmpty(players)) {
            activity.getLayoutInflater().inflate(R.layout.no_data_image, view);
        } else {
            // The stat arrives as a plain Enum and is cast according to the tab: BaseballStat for
            // batters and PitcherStat for pitchers. Passing the other kind throws
            // ClassCastException.
            BaseballStat batterStat;
            PitcherStat pitcherStat;
            if (batter) {
                batterStat = (BaseballStat) stat;
                pitcherStat = null;
            } else {
                pitcherStat = (PitcherStat) stat;
                batterStat = null;
            }
            List statColumns = new ArrayList<>();
            // Batters get six stat columns; pitchers get six with WHIP or five when withoutWhip is
            // set.
            if (batter) {
                statColumns.add(Integer.valueOf(R.string.baseball_avg));
                statColumns.add(Integer.valueOf(R.string.baseball_run));
                statColumns.add(Integer.valueOf(R.string.baseball_sb));
                statColumns.add(Integer.valueOf(R.string.baseball_hit));
                statColumns.add(Integer.valueOf(R.string.baseball_hr));
                statColumns.add(Integer.valueOf(R.string.baseball_rbi));
            } else {
                statColumns.add(Integer.valueOf(R.string.baseball_w));
                statColumns.add(Integer.valueOf(R.string.baseball_era));
                statColumns.add(Integer.valueOf(R.string.baseball_sv));
                statColumns.add(Integer.valueOf(R.string.baseball_inn));
                if (!activity.withoutWhip) {
                    statColumns.add(Integer.valueOf(R.string.baseball_whip));
                }
                statColumns.add(Integer.valueOf(R.string.baseball_so));
            }
            // For pitchers, toIndex maps the stat to its position in the list that may lack WHIP,
            // so the highlight moves with the columns; batters use the ordinal directly, so
            // BaseballStat's order must match the batter columns.
            int sortedColumn = batter ? batterStat.ordinal() : PitcherStat.toIndex(pitcherStat, activity.withoutWhip);
            List columns = new ArrayList<>();
            columns.add(Integer.valueOf(R.string.top_player_pos));
            columns.add(Integer.valueOf(R.string.top_player_name));
            columns.addAll(statColumns);
            int size = columns.size();
            TableRow[] rows = new TableRow[players.size() + 1];
            TextView[] views = new TextView[size];
            TableLayout table = new TableLayout(activity);
            table.setStretchAllColumns(true);
            table.setShrinkAllColumns(true);
            TableRow header = new TableRow(activity);
            // Weights are 3 for the name and 1 elsewhere: 8 columns give 7 + 3 = 10 = size + 3 -
            // 1, and a pitcher table without WHIP has 7 columns and a sum of 9.
            header.setWeightSum(size + 3.0F - 1.0F);
            header.setBackgroundColor(activity.dimmColorDark);
            boolean wideLayout = ScoreUtils.isTablet(activity);
            for (int column = 0; column < views.length; column++) {
                views[column] = new TextView(activity);
                views[column].setText(((Integer) columns.get(column)).intValue());
                views[column].setGravity(Gravity.CENTER);
                views[column].setLines(2);
                views[column].setBackgroundColor(activity.dimmColorDark);
                views[column].setTextSize(0, activity.headerTextSize);
                views[column].setTextColor(activity.grayTextColor);
                views[column].setTypeface(activity.headerTypeface);
                views[column]
                        .setPadding(column == 0 ? activity.smallPadding : 0, activity.smallPadding, views.length - 1 == column ? activity.smallPadding : 0,
                        activity.smallPadding);
                // Header labels other than the name are narrowed by length on layouts that are
                // neither wide nor small-screen: exactly three characters to 80% and longer ones
                // to 70%.
                if (1 != column) {
                    if (3 == views[column].length()) {
                        if (!wideLayout && !activity.isSmallScreen) {
                            views[column].setTextScaleX(0.8F);
                        }
                    } else if (3 < views[column].length() && !wideLayout && !activity.isSmallScreen) {
                        views[column].setTextScaleX(0.7F);
                    }
                }
                TableRow.LayoutParams params = new TableRow.LayoutParams(0, activity.headerHeight);
                params.weight = isNameColumn(column) ? 3.0F : 1.0F;
                header.addView(views[column], params);
            }
            TableRow.LayoutParams headerParams = new TableRow.LayoutParams(-1, -2);
            headerParams.span = size;
            table.addView(header, headerParams);
            for (int row = 1; row < rows.length; row++) {
                // Players are the raw JSON objects returned by parseBaseballPlayers; values are
                // read with keys in the same order as statColumns, and whip is skipped under the
                // same withoutWhip test so indexes stay aligned.
                JSONObject player = (JSONObject) players.get(row - 1);
                List values = new ArrayList<>();
                if (batter) {
                    values.add(JsonUtils.getSafeString(player, "avg"));
                    values.add(JsonUtils.getSafeString(player, "run"));
                    values.add(JsonUtils.getSafeString(player, "sb"));
                    values.add(JsonUtils.getSafeString(player, "hit"));
                    values.add(JsonUtils.getSafeString(player, "hr"));
                    values.add(JsonUtils.getSafeString(player, "rbi"));
                } else {
                    values.add(JsonUtils.getSafeString(player, "w"));
                    values.add(JsonUtils.getSafeString(player, "era"));
                    values.add(JsonUtils.getSafeString(player, "sv"));
                    values.add(JsonUtils.getSafeString(player, "inn"));
                    if (!activity.withoutWhip) {
                        values.add(JsonUtils.getSafeString(player, "whip"));
                    }
                    values.add(JsonUtils.getSafeString(player, "so"));
                }
                rows[row] = new TableRow(activity);
                for (int column = 0; column < views.length; column++) {
                    views[column] = new TextView(activity);
                    int valueIndex = column - 2;
                    String text;
                    switch (column) {
                        case 0:
                            // Rank is the row's 1-based position in the response rather than a
                            // field of the JSON.
                            text = Integer.toString(row);
                            break;
                        case 1:
                            text = JsonUtils.getSafeString(player, "name");
                            break;
                        default:
                            text = StringUtils.nullToEmpty((String) values.get(valueIndex));
                            break;
                    }
                    if (isNameColumn(column)) {
                        views[column].setTypeface(activity.headerTypeface);
                        views[column].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    } else {
                        views[column].setTypeface(activity.regularTypeface);
                        views[column].setGravity(Gravity.CENTER);
                    }
                    views[column].setLines(2);
                    views[column].setTextSize(0, activity.rowTextSize);
                    views[column].setEllipsize(TextUtils.TruncateAt.END);
                    views[column].setBackgroundColor(row % 2 == 0 ? activity.rowLightColor : activity.rowDarkColor);
                    if (sortedColumn == valueIndex) {
                        views[column].setTypeface(activity.boldTypeface);
                        views[column].setTextColor(activity.highlightYellow);
                    } else {
                        views[column].setTextColor(activity.whiteTextColor);
                    }
                    if (isNameColumn(column)) {
                        // team and the teamModel name come from the player JSON; without a
                        // teamModel the team line stays empty, and the team code decides the name
                        // highlight as in the other sports.
                        String team = JsonUtils.getSafeString(player, "team");
                        String teamName = "";
                        JSONObject teamModel = JsonUtils.getJSONObject(player, "teamModel");
                        if (teamModel != null) {
                            teamName = JsonUtils.getSafeString(teamModel, "name");
                        }
                        if (!team.equals(activity.homeTeam) && !team.equals(activity.awayTeam)) {
                            views[column]
                                    .setText(Html.fromHtml("<strong><font>" + text + "</font></strong><br/><font color='"
                                    + activity.mutedColorHex + "'><small>" + teamName + "</small></font>"));
                            views[column].setLineSpacing(activity.smallPadding, 1.0F);
                        } else {
                            views[column]
                                    .setText(Html.fromHtml("<strong><font color='" + activity.highlightColorHex + "'>" + text
                                    + "<font></strong><br/><font color='" + activity.mutedColorHex + "'><small>" + teamName
                                    + "</small></font>"));
                            views[column].setLineSpacing(activity.smallPadding, 1.0F);
                        }
                        views[column]
                                .setPadding(column == 0 ? activity.smallPadding : 0, activity.smallPadding,
                                views.length - 1 == column ? activity.smallPadding : 0, 0);
                    } else {
                        views[column].setText(text);
                        views[column].setPadding(column == 0 ? activity.smallPadding : 0, 0, views.length - 1 == column ? activity.smallPadding : 0, 0);
                    }
                    TableRow.LayoutParams cellParams = new TableRow.LayoutParams(0, activity.rowHeight);
                    cellParams.gravity = 17;
                    cellParams.weight = isNameColumn(column) ? 3.0F : 1.0F;
                    rows[row].addView(views[column], cellParams);
                }
                TableRow.LayoutParams rowParams = new TableRow.LayoutParams(-1, -2);
                rowParams.span = size;
                table.addView(rows[row], rowParams);
            }
            view.setClipToPadding(false);
            view.setPadding(0, 0, 0,
                    activity.getResources()
                    .getDimensionPixelSize(R.dimen.padding_listview_bottom));
            view.addView(table);
        }
    }

    /**
     * Football Stats Columns
     */
    static void showFootballStats(TopScorersActivity activity, ScrollEventView view, JSONArray players, JSONObject category) {
        // Football tables have three columns: rank, the name with position, and the single stat
        // named by the category's columnName, whose value is read from each player with the
        // category's statKey. A null or empty array shows the no-data image in the page.
        if (players != null && players.length() != 0) {
            String statKey = JsonUtils.getSafeString(category, "statKey");
            String columnName = JsonUtils.getSafeString(category, "columnName");
            List columns = new ArrayList<>();
            columns.add(activity.getString(R.string.top_player_pos));
            columns.add(activity.getString(R.string.top_player_name));
            columns.add(columnName);
            int size = columns.size();
            TableRow[] rows = new TableRow[players.length() + 1];
            TextView[] views = new TextView[size];
            TableLayout table = new TableLayout(activity);
            table.setStretchAllColumns(true);
            table.setShrinkAllColumns(true);
            TableRow header = new TableRow(activity);
            // Three columns with a name weight of 3 give 1 + 3 + 1 = 5, written as size + 3 - 1.
            header.setWeightSum(size + 3.0F - 1.0F);
            header.setBackgroundColor(activity.dimmColorDark);
            for (int column = 0; column < size; column++) {
                views[column] = new TextView(activity);
                views[column].setText((CharSequence) columns.get(column));
                views[column].setGravity(Gravity.CENTER);
                views[column].setLines(2);
                views[column].setBackgroundColor(activity.dimmColorDark);
                views[column].setTextSize(0, activity.headerTextSize);
                views[column].setTextColor(activity.grayTextColor);
                views[column].setTypeface(activity.headerTypeface);
                // Every header cell gets smallPadding on both sides, unlike the rows, where only
                // the outer columns get edge padding.
                views[column].setPadding(activity.smallPadding, 0, activity.smallPadding, 0);
                TableRow.LayoutParams params = new TableRow.LayoutParams(0, activity.headerHeight);
                params.weight = isNameColumn(column) ? 3.0F : 1.0F;
                header.addView(views[column], params);
            }
            TableRow.LayoutParams headerParams = new TableRow.LayoutParams(-1, -2);
            headerParams.span = size;
            table.addView(header, headerParams);
            for (int row = 1; row < rows.length; row++) {
                JSONObject player = JsonUtils.getJSONObjectAt(players, row - 1);
                rows[row] = new TableRow(activity);
                for (int column = 0; column < size; column++) {
                    views[column] = new TextView(activity);
                    String text;
                    switch (column) {
                        case 0:
                            // Rank comes from the player's ranking field rather than from row
                            // order.
                            text = JsonUtils.getIntString(player, "ranking");
                            break;
                        case 1:
                            // Name and position are joined with a comma into one bold line; unlike
                            // the other sports there is no team line and no home or away
                            // highlight.
                            text = JsonUtils.getSafeString(player, "name") + ", "
                                    + JsonUtils.getSafeString(player, "position");
                            break;
                        default:
                            text = JsonUtils.getSafeString(player, statKey);
                            break;
                    }
                    if (isNameColumn(column)) {
                        views[column].setTypeface(activity.headerTypeface);
                        views[column].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    } else {
                        views[column].setTypeface(activity.regularTypeface);
                        views[column].setGravity(Gravity.CENTER);
                    }
                    views[column].setLines(2);
                    views[column].setTextSize(0, activity.rowTextSize);
                    views[column].setEllipsize(TextUtils.TruncateAt.END);
                    views[column].setBackgroundColor(row % 2 == 0 ? activity.rowLightColor : activity.rowDarkColor);
                    // No column is highlighted because each page shows only its own category's
                    // single stat.
                    views[column].setTextColor(activity.whiteTextColor);
                    if (isNameColumn(column)) {
                        views[column].setText(Html.fromHtml("<strong><font>" + text + "</font></strong>"));
                    } else {
                        views[column].setText(text);
                    }
                    views[column].setPadding(column == 0 ? activity.smallPadding : 0, 0, size - 1 == column ? activity.smallPadding : 0, 0);
                    TableRow.LayoutParams cellParams = new TableRow.LayoutParams(0, activity.rowHeight);
                    cellParams.gravity = 17;
                    cellParams.weight = isNameColumn(column) ? 3.0F : 1.0F;
                    rows[row].addView(views[column], cellParams);
                }
                TableRow.LayoutParams rowParams = new TableRow.LayoutParams(-1, -2);
                rowParams.span = size;
                table.addView(rows[row], rowParams);
            }
            view.setClipToPadding(false);
            view.setPadding(0, 0, 0,
                    activity.getResources()
                    .getDimensionPixelSize(R.dimen.padding_listview_bottom));
            view.addView(table);
        } else {
            activity.getLayoutInflater().inflate(R.layout.no_data_image, view);
        }
    }

    /**
     * Soccer Goal Ranking
     */
    static void showGoalRanks(TopScorersActivity activity, List records) {
        // Soccer shows one table directly in contentLayout, so earlier content is removed first;
        // with no records the no-data image goes into contentLayout as well.
        activity.contentLayout.removeAllViews();
        if (records != null && !records.isEmpty()) {
            // Four fixed columns: rank, name, goals and penalty kicks.
            int[] headers = {R.string.top_player_pos,
                    R.string.top_player_name,
                    R.string.goal,
                    R.string.penaltyKick};
            // Here rows has exactly records.size() entries and starts at index 0, so the first
            // record gets rowLightColor, the opposite of the tables for the other sports.
            TableRow[] rows = new TableRow[records.size()];
            TextView[] views = new TextView[4];
            TableLayout table = new TableLayout(activity);
            table.setStretchAllColumns(true);
            table.setShrinkAllColumns(true);
            TableRow header = new TableRow(activity);
            // Weights 1 + 4 + 1 + 1 = 7 match the fixed sum set on the header and again on each
            // data row.
            header.setWeightSum(7.0F);
            header.setBackgroundColor(activity.dimmColorDark);
            header.setPadding(activity.smallPadding, activity.smallPadding, activity.smallPadding, activity.smallPadding);
            for (int column = 0; column < 4; column++) {
                views[column] = new TextView(activity);
                views[column].setText(headers[column]);
                views[column].setGravity(Gravity.CENTER);
                views[column].setLines(2);
                views[column].setTextSize(0, activity.headerTextSize);
                views[column].setTextColor(activity.grayTextColor);
                views[column].setTypeface(activity.headerTypeface);
                TableRow.LayoutParams params = new TableRow.LayoutParams(0, activity.headerHeight);
                params.weight = isNameColumn(column) ? 4.0F : 1.0F;
                header.addView(views[column], params);
            }
            table.addView(header, new TableRow.LayoutParams(-1, -2));
            for (int row = 0; row < rows.length; row++) {
                ScoreRecord record = (ScoreRecord) records.get(row);
                rows[row] = new TableRow(activity);
                rows[row].setWeightSum(7.0F);
                for (int column = 0; column < 4; column++) {
                    views[column] = new TextView(activity);
                    String value = "";
                    switch (column) {
                        case 0:
                            value = String.valueOf(record.rank);
                            break;
                        case 1:
                            value = record.name;
                            break;
                        case 2:
                            value = String.valueOf(record.goal);
                            break;
                        case 3:
                            value = String.valueOf(record.penaltyKick);
                            break;
                        default:
                            break;
                    }
                    String text = StringUtils.nullToEmpty(value);
                    if (isNameColumn(column)) {
                        views[column].setTypeface(activity.headerTypeface);
                        views[column].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    } else {
                        views[column].setTypeface(activity.regularTypeface);
                        views[column].setGravity(Gravity.CENTER);
                    }
                    views[column].setLines(2);
                    views[column].setTextSize(0, activity.rowTextSize);
                    views[column].setEllipsize(TextUtils.TruncateAt.END);
                    views[column].setBackgroundColor(row % 2 == 0 ? activity.rowLightColor : activity.rowDarkColor);
                    views[column].setTextColor(activity.whiteTextColor);
                    if (isNameColumn(column)) {
                        // record.team must be non-null because equals is called on it; a match
                        // with homeTeam or awayTeam tints the name with highlightColorHex.
                        if (!record.team.equals(activity.homeTeam) && !record.team.equals(activity.awayTeam)) {
                            views[column]
                                    .setText(Html.fromHtml("<strong><font>" + text + "</font></strong><br/><font color='"
                                    + activity.mutedColorHex + "'><small>" + record.teamName + "</small></font>"));
                            views[column].setLineSpacing(activity.smallPadding, 1.0F);
                        } else {
                            views[column]
                                    .setText(Html.fromHtml("<strong><font color='" + activity.highlightColorHex + "'>" + text
                                    + "<font></strong><br/><font color='" + activity.mutedColorHex + "'><small>" + record.teamName
                                    + "</small></font>"));
                            views[column].setLineSpacing(activity.smallPadding, 1.0F);
                        }
                        // Column 3 is the last column here, so it alone gets right padding.
                        views[column].setPadding(column == 0 ? activity.smallPadding : 0, activity.smallPadding, 3 == column ? activity.smallPadding : 0, 0);
                    } else {
                        views[column].setText(text);
                        views[column].setPadding(column == 0 ? activity.smallPadding : 0, 0, 3 == column ? activity.smallPadding : 0, 0);
                    }
                    TableRow.LayoutParams params = new TableRow.LayoutParams(0, activity.rowHeight);
                    params.gravity = 17;
                    params.weight = isNameColumn(column) ? 4.0F : 1.0F;
                    rows[row].addView(views[column], params);
                }
                TableRow.LayoutParams rowParams = new TableRow.LayoutParams(-1, -2);
                table.addView(rows[row], rowParams);
            }
            // The table goes into a new ScrollView with bottom padding, which then becomes the
            // only child of contentLayout.
            TableRow.LayoutParams tableParams = new TableRow.LayoutParams(-1, -1);
            ScrollView view = new ScrollView(activity);
            view.setClipToPadding(false);
            view.setPadding(0, 0, 0,
                    activity.getResources()
                    .getDimensionPixelSize(R.dimen.padding_listview_bottom));
            view.addView(table, tableParams);
            activity.contentLayout.addView(view);
        } else {
            activity.getLayoutInflater().inflate(R.layout.no_data_image, activity.contentLayout);
        }
    }

	/**
	 * Same flow as createBasketballView with HockeyStat and the hockey endpoint; the stat's string
	 * form is sent unchanged as sortOption, while the baseball requests lowercase theirs.
	 */
	final View createHockeyView(ViewGroup container, int position) {
		showProgress();
		HockeyStat stat = hockeySortAt(position);
    	ScrollView view = new ScrollView(this);
    	view.setTag(stat);
    	container.addView(view);
    	
    	Map< String, String > protocolParams = new HashMap< String, String >();
        protocolParams.put("item", sport);
        protocolParams.put("league", league);
        protocolParams.put("sortOption", stat.toString());
        
        RequestManager.getInstance(this).getCached("/hockeyPlayerStatSeason.json", protocolParams,
        		new StatsResponseListener(this, view, stat), new StatsErrorListener(this, view));
    	return view;
    }

    // Basketball, hockey and baseball load several pages at once, so the progress bar is reference-counted.
    private void showProgress() {
        // Other sports run one request at a time and simply show the bar; the counted sports
        // increment loadingCount while holding the activity's lock, the same monitor hideProgress
        // uses.
        if (!"basketball".equals(sport) && !"hockey".equals(sport) && !"baseball".equals(sport)) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            synchronized (this) {
                loadingCount++;
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

	/**
	 * Converts the result array into ScoreRecord rows with strict getters: a missing result,
	 * teamModel, playerModel or field throws, the loop stops, and the rows built before that entry
	 * are returned, so one bad entry cuts the list short rather than being skipped. A null root
	 * ends in the NullPointerException catch with an empty list.
	 */
	static List parseGoalRanks(JSONObject root) {
		List stats = new ArrayList<>();
        try {
        	final JSONArray results = root.getJSONArray("result");
        	for (int i = 0; i < results.length(); i++) {
        		final JSONObject result = results.getJSONObject(i);
        		final ScoreRecord row = new ScoreRecord();
        		JSONObject jo = result.getJSONObject("teamModel");
        		row.name = result.getJSONObject("playerModel").getString("name");
        		row.teamName = jo.getString("name");
        		row.goal = result.getInt("goal");
        		row.penaltyKick = result.getInt("penaltyKick");
        		row.rank = result.getInt("rank");
        		row.team = result.getString("team");
				stats.add(row);
			}
    	} catch (JSONException e) {
    		new StringBuilder("String json error:").append(e.getMessage());
    		
    	} catch (NullPointerException e) {
    		new StringBuilder("String json error:").append(e.getMessage());
    	}
		return stats;
	}

    // Column 1 holds the player name.
    private static boolean isNameColumn(int i) {
        return i == 1;
    }

    /**
     * An index past the last BaseballStat falls back to AVG; for example an index equal to
     * BaseballStat.values().length returns AVG.
     */
    static BaseballStat baseballStatAt(int sortOptionIndex) {
        final BaseballStat[] sortOptions = BaseballStat.values();
        return sortOptions.length > sortOptionIndex ? sortOptions[sortOptionIndex] : BaseballStat.AVG;
    }

	/**
	 * Reads result.players: names and team codes as strings, the five stat fields through
	 * getDoubleString, and rank from array position, so the first player is rank 1. A missing
	 * result or players key ends in one of the catch blocks with an empty list.
	 */
	static List parseBasketballPlayers(JSONObject root) {
		List stats = new ArrayList<>();
        try {
        	final JSONArray ja = JsonUtils.getJSONObject(root, "result").getJSONArray("players");
        	int length = ja.length();
        	for (int i = 0; i < length; i++) {
        		JSONObject jo = ja.getJSONObject(i);
        		BasketballPlayer p = new BasketballPlayer();
        		JSONObject team = JsonUtils.getJSONObject(jo, "teamModel");
        		p.name=JsonUtils.getSafeString(jo, "name");
        		p.team=JsonUtils.getSafeString(jo, "team");
        		p.teamName=JsonUtils.getSafeString(team, "name");

        		p.points=JsonUtils.getDoubleString(jo, "points");
        		p.totalRebounds=JsonUtils.getDoubleString(jo, "totalRebounds");
        		p.steal=JsonUtils.getDoubleString(jo, "steal");
        		p.assist=JsonUtils.getDoubleString(jo, "assist");
        		p.blockshot=JsonUtils.getDoubleString(jo, "blockshot");
        		
        		p.rank= i+1;
        		stats.add(p);
			}
    	} catch (JSONException e) {
    		new StringBuilder("String json error:").append(e.getMessage());
    		
    	} catch (NullPointerException e) {
    		new StringBuilder("String json error:").append(e.getMessage());
    	}
		return stats;
	}

    /**
     * Counterpart of showProgress. For counted sports the bar hides only when the count returns to
     * 0: with two pages requested the count goes 2, then 1 with the bar still shown, then 0 with
     * the bar hidden. Each hide has to pair with one show, or the count never lands on 0 and the
     * bar state drifts.
     */
    static void hideProgress(TopScorersActivity activity) {
        if (!"basketball".equals(activity.sport) && !"hockey".equals(activity.sport) && !"baseball".equals(activity.sport)) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            synchronized (activity) {
                activity.loadingCount--;
                if (activity.loadingCount == 0) {
                    activity.progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

	/**
	 * An index past the last BasketballStat falls back to POINT.
	 */
	static BasketballStat basketballSortAt(int sortOptionIndex) {
        final BasketballStat[] sortOptions = BasketballStat.values();
        return sortOptions.length > sortOptionIndex ? sortOptions[sortOptionIndex] : BasketballStat.POINT;
    }

	/**
	 * Same shape as parseBasketballPlayers on result.players: counts go through getIntString,
	 * averages and percentages through getDoubleString, and playtime and position stay raw
	 * strings. rank is the 1-based array position.
	 */
	static List parseHockeyPlayers(JSONObject root) {
		List stats = new ArrayList<>();
        try {
        	final JSONArray ja = JsonUtils.getJSONObject(root, "result").getJSONArray("players");
        	int length = ja.length();
        	for (int i = 0; i < length; i++) {
        		JSONObject jo = ja.getJSONObject(i);
        		HockeyPlayer p = new HockeyPlayer();
        		JSONObject team = JsonUtils.getJSONObject(jo, "teamModel");
        		p.name= JsonUtils.getSafeString(jo, "name");
        		p.team= JsonUtils.getSafeString(jo, "team");
        		p.teamName= JsonUtils.getSafeString(team, "name");
        		p.league= JsonUtils.getSafeString(jo, "league");
        		p.assist= JsonUtils.getIntString(jo, "assist");
        		p.gamePlayed= JsonUtils.getIntString(jo, "gamePlayed");
        		p.gameStarted= JsonUtils.getIntString(jo, "gameStarted");
        		p.goal= JsonUtils.getIntString(jo, "goal");
        		p.goalsAgainst= JsonUtils.getIntString(jo, "goalsAgainst");
        		p.goalsAgainstAverage= JsonUtils.getDoubleString(jo, "goalsAgainstAverage");
        		p.losses= JsonUtils.getIntString(jo, "losses");
        		p.penaltyMinutes= JsonUtils.getIntString(jo, "penaltyMinutes");
        		p.playtime= JsonUtils.getSafeString(jo, "playtime");
        		p.plusMinus= JsonUtils.getIntString(jo, "plusMinus");
        		p.point= JsonUtils.getIntString(jo, "point");
        		p.position= JsonUtils.getSafeString(jo, "position");
        		p.save= JsonUtils.getIntString(jo, "save");
        		p.savePercent= JsonUtils.getDoubleString(jo, "savePercent");
        		p.shotsAgainst= JsonUtils.getIntString(jo, "shotsAgainst");
        		p.shutout= JsonUtils.getIntString(jo, "shutout");
        		p.assist= JsonUtils.getIntString(jo, "assist");
        		p.wins= JsonUtils.getIntString(jo, "wins");
        		p.rank= i+1;

        		stats.add(p);
			}
    	} catch (JSONException e) {
    		new StringBuilder("String json error:").append(e.getMessage());
    		
    	} catch (NullPointerException e) {
    		new StringBuilder("String json error:").append(e.getMessage());
    	}
		return stats;
	}

	/**
	 * An index past the last HockeyStat falls back to POINT.
	 */
	static HockeyStat hockeySortAt(int sortOptionIndex) {
        final HockeyStat[] sortOptions = HockeyStat.values();
        return sortOptions.length > sortOptionIndex ? sortOptions[sortOptionIndex] : HockeyStat.POINT;
    }

	/**
	 * An instance method because, besides returning the players as raw JSON objects, it updates
	 * activity state: leagueTypes once per reset and currentLeague on each response that reaches
	 * the end. A missing result returns an empty list and changes neither.
	 */
	List parseBaseballPlayers(JSONObject root) {
		List stats = new ArrayList<>();
		try {
        	root = JsonUtils.getJSONObject(root, "result");
        	if (null == root) return stats;
        	
        	final JSONArray ja= root.getJSONArray("players"); 
			int length = 0;
			if (null != ja) {
				length = ja.length();
				for (int i = 0; i < length; i++) {
					final JSONObject jo = ja.getJSONObject(i);
					stats.add(jo);
				}
			}
			
			// org.json's getJSONArray throws when leagueType is absent, so such a response still
			// returns its players but skips the currentLeague update below.
			JSONArray leagueTypeJa = root.getJSONArray("leagueType");
			if (null != leagueTypeJa) {
				synchronized(leagueTypes) {
	        		// Only the first response after a reset fills the list, so pages that answer
	        		// later do not replace or duplicate the league choices.
	        		if (!leagueLoaded) {
    					leagueLoaded = true;
    					leagueTypes.clear();
	        			
	        			length = leagueTypeJa.length();
        				for (int j = 0; j < length; j++) {
	    					final JSONObject jo = leagueTypeJa.getJSONObject(j);
	    					leagueTypes.add(jo);
	    				}
    				}
				}
			}
			// Overwritten on each response that gets this far; later createBaseballView calls read
			// it to build their team and leagueType parameters.
			currentLeague = JsonUtils.getJSONObject(root, "currentLeague");
    	} catch (JSONException e) {
    		new StringBuilder("parseBaseball json error:").append(e.getMessage());
    		
    	} catch (NullPointerException e) {
    		new StringBuilder("parseBaseball json error:").append(e.getMessage());
    	}
		return stats;
	}

    /**
     * Colors the selected tab (0 left, 1 center, 2 right) with mainText and the others with
     * buttonTabText, skipping any tab view that is null, then rebuilds the content for that tab.
     * For baseball the whole pager is recreated through setupTabs, so isBatter should already hold
     * the chosen side; other sports only get the color change.
     */
    final void updateTabColors(int selectedTab) {
	    switch(selectedTab) {
	    case 0:
	    	if (null != leftTab) {leftTab.setTextColor(getResources().getColor(R.color.mainText));}
	    	if (null != centerTab) {centerTab.setTextColor(getResources().getColor(R.color.buttonTabText));}
	    	if (null != rightTab) {rightTab.setTextColor(getResources().getColor(R.color.buttonTabText));}
			break;
	    case 1:
	    	if (null != leftTab) {leftTab.setTextColor(getResources().getColor(R.color.buttonTabText));}
	    	if (null != centerTab) {centerTab.setTextColor(getResources().getColor(R.color.mainText));}
	    	if (null != rightTab) {rightTab.setTextColor(getResources().getColor(R.color.buttonTabText));}
			break;
	    case 2:
	    	if (null != leftTab) {leftTab.setTextColor(getResources().getColor(R.color.buttonTabText));}
	    	if (null != centerTab) {centerTab.setTextColor(getResources().getColor(R.color.buttonTabText));}
	    	if (null != rightTab) {rightTab.setTextColor(getResources().getColor(R.color.mainText));}
			break;
	    default:
	    	break;
	    }
		if ("baseball".equals(sport)) {
			setupTabs();
		} else if ("amfootball".equals(sport)) {
			// Football swaps in a new pager for the selected tab, clearing contentLayout, tabViews
			// and the league state the same way setupTabs does.
			contentLayout.removeAllViews();
			tabViews.clear();
			synchronized(leagueTypes) {
				leagueLoaded = false;
	        	leagueTypes.clear();
	        }
			// The selected tab's category array is handed to StatPagerAdapter together with the
			// tab index, which createFootballView later uses to find the same array again.
			JSONArray stats = (JSONArray) statsByTab.get(tabKeys[selectedTab]);
			ViewPager pager = new ViewPager(this);
			pager.setOffscreenPageLimit(1);
			pager.setAdapter(new StatPagerAdapter(this, selectedTab, stats));
			tabLayout = new SlidingTabLayout(this);
			tabLayout.useDarkTheme();
			tabLayout.setViewPager(pager);
			tabLayout.setOnPageChangeListener(new ScorerPageListener(this));
			try {
				pager.setCurrentItem(0);
			} catch (Exception e) {
				e.getMessage();
			}
			RelativeLayout wrapper = new RelativeLayout(this);

	        RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(
	        		RelativeLayout.LayoutParams.MATCH_PARENT,
	        		RelativeLayout.LayoutParams.MATCH_PARENT);
	        vlp.topMargin = getResources().getDimensionPixelSize(R.dimen.tab_height);
	        wrapper.addView(pager, vlp);
	        ScoreUtils.addSeparator(this, wrapper,
	    			getResources().getDimensionPixelSize(R.dimen.tab_height));
	        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.MATCH_PARENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
	        wrapper.addView(tabLayout, rllp);

	        FrameLayout.LayoutParams slp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	        contentLayout.addView(wrapper, slp);
		}
	}

	/**
	 * Builds the screen from the intent: reads sport, league and team extras, loads colors, sizes
	 * and typefaces, then sets up the layout for the sport. Only soccer, basketball, hockey,
	 * baseball and amfootball get content; any other value shows the no-data image.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before the findViewById calls below, which look up views in the
		// top_scorer layout.
		setContentView(R.layout.top_scorer);
		
		/**
		 * ActionBar
		 */
		setSupportActionBar(setupToolbar());
		
		AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());

    	progressBar = (ProgressBar) findViewById(R.id.progressBarTopScorer);
    	// The bar starts hidden and is shown by the first showProgress call.
    	progressBar.setVisibility(View.GONE);
		
		// isSmallScreen takes the result of ScoreUtils.isTablet, the same call the table builders
		// use for wideLayout.
		isSmallScreen = ScoreUtils.isTablet(this);
        smallPadding = getResources().getDimensionPixelSize(R.dimen.smallPadding);
		
		Intent intent = getIntent();
		
		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setHomeButtonEnabled(true);
		
		// awayTeamCode reads the same awayTeam extra as awayTeam; both go into the analytics event
		// in onStart.
		sport = intent.getStringExtra("item");
		league = intent.getStringExtra("league");
		homeTeam = intent.getStringExtra("homeTeam");
		awayTeam = intent.getStringExtra("awayTeam");
		homeTeamName = intent.getStringExtra("homeTeamName");
		awayTeamName = intent.getStringExtra("awayTeamName");
		awayTeamCode = intent.getStringExtra("awayTeam");
		leagueName = intent.getStringExtra("leagueName");
		
		regularTypeface = ScoreUtils.getRobotoTypeface(this, false);
        boldTypeface = ScoreUtils.getRobotoTypeface(this, true);
        headerTypeface = ScoreUtils.getSansSerifTypeface(false);
        
        // Colors and sizes are read once here; the table builders read these fields directly, so
        // they must be set before any response reaches a show* method.
        rowLightColor = getResources().getColor(R.color.row_light_color);
        rowDarkColor = getResources().getColor(R.color.row_dark_color);
        dimmColorDark = getResources().getColor(R.color.dimm_color_dark);
        grayTextColor = getResources().getColor(R.color.gray_color_dark);
        whiteTextColor = getResources().getColor(android.R.color.white);
        highlightYellow = getResources().getColor(R.color.highlight_yellow_color);
        // Fixed color strings for the HTML team line and highlighted names; see the field comments
        // above.
        mutedColorHex = "#808180";
        highlightColorHex = "#20b11d";

        headerHeight = getResources().getDimensionPixelSize(R.dimen.standing_header_height);
        rowHeight = getResources().getDimensionPixelSize(R.dimen.standing_row_height);
        headerTextSize = getResources().getDimensionPixelSize(R.dimen.standing_header_text_size);
        rowTextSize = getResources().getDimensionPixelSize(R.dimen.standing_row_text_size);
        
        ab.setTitle(StringUtils.nullToEmpty(leagueName));
        ab.setSubtitle(getResources().getString(R.string.topScorers));
        
		// tabBar and its three tab views are looked up for every sport, but only baseball and
		// amfootball make the bar visible and attach click listeners.
		contentLayout = (FrameLayout)findViewById(R.id.scoreListLayout);
		tabBar = (LinearLayout)findViewById(R.id.top_tab);
		leftTab = (TextView)tabBar.findViewById(R.id.tab_left);
    	rightTab = (TextView)tabBar.findViewById(R.id.tab_right);
    	centerTab = (TextView)tabBar.findViewById(R.id.tab_center);
    	
		// Soccer has no tabs: the progress bar's top margin is set to 0 and a single goal ranking
		// request fills contentLayout.
		if ("soccer".equals(sport)) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
			lp.topMargin= 0;
			showProgress();
			
			Map< String, String > protocolParams = new HashMap< String, String >();
	        protocolParams.put("item", sport);
	        protocolParams.put("league", league);
	        
	        RequestManager.getInstance(this).getCached("/goalRanker.json", protocolParams,
	        		new GoalRankerListener(this), new GoalRankerErrorListener(this));
			
		} else if ("basketball".equals(sport)) {
			// Same pager layout as setupTabs, but with the default tab theme and
			// BasketballPageListener; pagerTab is local, so the tabLayout field is not set for
			// basketball.
			contentLayout.removeAllViews();
			tabViews.clear();
			ViewPager pager = new ViewPager(this);
			pager.setOffscreenPageLimit(1);
			pager.setAdapter(new BasketballTabAdapter(this));
			SlidingTabLayout pagerTab = new SlidingTabLayout(this);
			pagerTab.setViewPager(pager);
			pagerTab.setOnPageChangeListener(new BasketballPageListener(this));
			try {
				pager.setCurrentItem(currentTab);
			} catch (Exception e) {
				e.getMessage();
			}
			RelativeLayout wrapper = new RelativeLayout(this);

	        RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(
	        		RelativeLayout.LayoutParams.MATCH_PARENT,
	        		RelativeLayout.LayoutParams.MATCH_PARENT);
	        vlp.topMargin = getResources().getDimensionPixelSize(R.dimen.tab_height);
	        wrapper.addView(pager, vlp);
	        ScoreUtils.addSeparator(this, wrapper,
	    			getResources().getDimensionPixelSize(R.dimen.tab_height));
	        wrapper.addView(pagerTab, new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.MATCH_PARENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT));

	        FrameLayout.LayoutParams slp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	        contentLayout.addView(wrapper, slp);
			
		} else if ("hockey".equals(sport)) {
			// For example a league code of NHL or nhl2 sets isNhl; a null league is treated as
			// empty and leaves it false.
			isNhl= StringUtils.nullToEmpty(league).toLowerCase().contains("nhl");
			
			contentLayout.removeAllViews();
			tabViews.clear();
			ViewPager pager = new ViewPager(this);
			pager.setOffscreenPageLimit(1);
			pager.setAdapter(new HockeyTabAdapter(this));
			SlidingTabLayout pagerTab = new SlidingTabLayout(this);
			pagerTab.setViewPager(pager);
			pagerTab.setOnPageChangeListener(new TopScorersPageChangeListener(this));
			// Unlike the basketball branch, setCurrentItem is not wrapped in a try block here.
			pager.setCurrentItem(currentTab);
			RelativeLayout wrapper = new RelativeLayout(this);

	        RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(
	        		RelativeLayout.LayoutParams.MATCH_PARENT,
	        		RelativeLayout.LayoutParams.MATCH_PARENT);
	        vlp.topMargin = getResources().getDimensionPixelSize(R.dimen.tab_height);
	        wrapper.addView(pager, vlp);
	        ScoreUtils.addSeparator(this, wrapper,
	    			getResources().getDimensionPixelSize(R.dimen.tab_height));
	        wrapper.addView(pagerTab, new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.MATCH_PARENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT));

	        FrameLayout.LayoutParams slp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	        contentLayout.addView(wrapper, slp);
			
		} else if ("baseball".equals(sport)) {
			// WHIP is shown unless the intent passes hasWhip as false. The left tab is Pitcher and
			// the right Batter, and since isBatter starts false, updateTabColors(0) colors the
			// Pitcher tab and, through setupTabs, builds the first pager.
			withoutWhip = !intent.getBooleanExtra("hasWhip", true);
			
			tabBar.setVisibility(View.VISIBLE);
			leftTab.setText(getResources().getString(R.string.pitcher));
	    	rightTab.setText(getResources().getString(R.string.batter));
	    	StatLayoutToggleClickListener listener =
	    			new StatLayoutToggleClickListener(this);
	    	leftTab.setOnClickListener(listener);
	    	rightTab.setOnClickListener(listener);
	    	
	    	updateTabColors(isBatter ? 2 : 0);
			
		} else if ("amfootball".equals(sport)) {
			// All three tabs are shown and no pager is built yet; the pager is built only by
			// updateTabColors, which reads statsByTab and tabKeys, so those must be filled before
			// it runs.
			tabBar.setVisibility(View.VISIBLE);
			centerTab.setVisibility(View.VISIBLE);
			
			/**
			 * Tabs
			 */
			TabClickListener listener =
	    			new TabClickListener(this);
	    	leftTab.setOnClickListener(listener);
	    	centerTab.setOnClickListener(listener);
	    	rightTab.setOnClickListener(listener);
	    	
	    	// The metadata request is counted by showProgress like any other request, so a
	    	// matching hideProgress is needed to clear the bar.
	    	showProgress();
			
			Map< String, String > protocolParams = new HashMap< String, String >();
	        protocolParams.put("item", sport);
	        protocolParams.put("league", league);
	        
	        RequestManager.getInstance(this).getCached("/amfootballPlayerStatSeasonMeta.json", protocolParams,
	        		new StatSeasonMetaListener(this), new AmfootballMetaErrorListener(this));
		} else {
        	// Any other sport shows the no-data image over the window's root view.
        	getLayoutInflater().inflate(R.layout.no_data_image, 
        			(ViewGroup) getWindow().getDecorView().getRootView());
        }
		
	}

    /**
     * On Option Menu
     */

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home returns RESULT_OK with an empty intent and closes the screen. For baseball, any
		// other item id is read as an index into leagueTypes, matching the ids set in
		// onPrepareOptionsMenu; choosing a league resets to the pitcher tab and rebuilds the pages
		// for it. The method returns true in every case, so the event is consumed.
		switch (item.getItemId()) {
        case android.R.id.home:
        	Intent intent = new Intent();
        	setResult(RESULT_OK,intent);
        	finish();
            break;
		default:
			if ("baseball".equals(sport)) {
				
				// The size check ignores ids with no matching league, such as after the list was
				// cleared by a pager rebuild while the menu still showed the old entries.
				if (!CryptoUtils.isNullOrEmpty(leagueTypes) && leagueTypes.size() > item.getItemId()) {
					currentLeague = (JSONObject) leagueTypes.get(item.getItemId());
					isBatter = false;
					updateTabColors(isBatter ? 2 : 0);
					setupTabs();
					FacebookTracker.sendEvent(this, "TopPlayer-LeagueSelect");
				}
			}
			break;
		}

		return true;
	}
    
    @Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Non-baseball sports keep the default menu. For baseball the menu is cleared and rebuilt
		// from leagueTypes on each preparation, under the list's lock, with item id and order both
		// set to the league's index; an empty list leaves the menu empty.
		if (!"baseball".equals(sport)) {
			return super.onPrepareOptionsMenu(menu);
		} else {
			synchronized(leagueTypes) {
	        	menu.clear();
	        	
	        	if (CryptoUtils.isNullOrEmpty(leagueTypes)) {
	        		return super.onPrepareOptionsMenu(menu);
	        	}
				
				int i =0;
				for(JSONObject jo : (List<JSONObject>)leagueTypes) {
					String name = JsonUtils.getSafeString(jo, "name");
					menu.add(0, i, i, name);
					i++;
				}
	        }
			return super.onPrepareOptionsMenu(menu);
		}
	}
	
	/**
	 * OnStart
	 */
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Analytics run in onStart, so they fire each time the screen becomes visible, not only on
		// creation; the event label joins the capitalized sport with the screen name, and the
		// value joins the sport, league and team extras.
		screenName = StringUtils.nullToEmpty(getIntent().getStringExtra("screenName"));
		AnalyticsTracker.sendScreen(this, screenName);
		AnalyticsTracker.sendEvent(this, "Item",
				AnalyticsTracker.joinParts(new String[]{"View" + StringUtils.capitalize(sport), screenName}),
				AnalyticsTracker.joinParts(new String[]{sport, awayTeamCode, league, leagueName, homeTeam, homeTeamName, awayTeam, awayTeamName}));
	}
	
}
