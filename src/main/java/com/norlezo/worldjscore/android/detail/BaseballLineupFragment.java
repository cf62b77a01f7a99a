/*
 * Shows the probable pitchers for a baseball game and, for the selected side, a table of how
 * batters have done against that pitcher. onCreateView reads the game arguments, restores the
 * selected side and calls loadLineup, which requests "/lineup.json". LineupResponseHandler gets
 * the response and posts work to the UI thread. showPitchers then inflates the pitcher section and
 * styles it from the shared isHome flag. fillFiveYearTable rebuilds the batter table for that
 * side, and switchPitcherTab restyles the tabs and rebuilds the table when the side changes.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.view.ScrollEventView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseballLineupFragment extends BaseDetailFragment implements Refreshable {
	/**
	 * Bundle key that keeps isHome across recreation. onSaveInstanceState writes it and
	 * onCreateView reads it back.
	 */
	private static final String KEY_CURRENT_HOME = "currentHome";
	String itemId;
	String gameNumber;
	String league;
	String leagueName;
	String homeTeamId;
	String awayTeamId;
	String homeTeamName;
	String awayTeamName;

	FrameLayout lineupFrame;
	/**
	 * Set by showPitchers. inflate with a parent attaches the layout and returns that parent, so
	 * this points at the same view as lineupFrame.
	 */
	ViewGroup lineupContainer;
	TextView homeSeasonStats;
	TextView awaySeasonStats;
	TextView homeLast3Stats;
	/**
	 * The away pitcher's last-three-starts cell, the partner of homeLast3Stats, despite its name.
	 */
	TextView awaySeasonLast3Stats;
	int grayColor;
	/**
	 * Dark gray from ScoreUtils, set in onCreateView and used for the side that is not selected.
	 * fillFiveYearTable declares a local of the same name for its header text, which hides this
	 * field there.
	 */
	int accentColor;
	int homeColor;
	int awayColor;

	Typeface regularTypeface;
	private Typeface boldTypeface;
	Button homeTabButton;
	Button awayTabButton;

	ScrollEventView scrollView;

	/**
	 * Chooses which pitcher's data and styling are shown. It starts on home, is restored from
	 * saved state, and showPitchers, switchPitcherTab and fillFiveYearTable all read it.
	 */
	boolean isHome = true;

	String homeName;
	String awayName;

	/**
	 * Filled by showPitchers from the parsed "5Batters" lists. Each holds JSONObject entries that
	 * fillFiveYearTable reads by key.
	 */
	List awayBatters;
	List homeBatters;



	/**
	 * Pixel paddings and the divider margin are worked out once in onCreateView, because
	 * fillFiveYearTable uses them for every cell.
	 */
	private int innerPadding;
	private int dividerMargin;
	private int verticalPadding;

	LayoutInflater layoutInflater;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the selected side so the rebuilt view styles the same pitcher.
		outState.putBoolean(KEY_CURRENT_HOME, isHome);
		super.onSaveInstanceState(outState);
	}

	private void loadLineup () {


		// The tab listeners are removed before the request. The buttons stay inert until
		// showPitchers sets them again, and it only does so when the selected side has batters.
		if(homeTabButton != null)
			homeTabButton.setOnClickListener(null);
		if(awayTabButton != null)
			awayTabButton.setOnClickListener(null);

		Map params = new HashMap();
		params.put("item",itemId);
		params.put("number",gameNumber);
		params.put("league",league);
		params.put("homeTeam",homeTeamId);
		params.put("awayTeam",awayTeamId);

		FragmentActivity activity = getActivity( );
		// Without an attached activity no request is sent, and the current view is left unchanged.
		if (activity != null) {
			// The cached request sends the game and team identifiers. Success goes to
			// LineupResponseHandler and failure goes to ErrorFallbackListener, and both keep a
			// reference to this fragment.
			RequestManager.getInstance(activity).getCached("/lineup.json", params,
					new LineupResponseHandler(this), new ErrorFallbackListener(this, activity));
		}

	}

	// Builds the probable pitcher section once the lineup response has been parsed.
	static void showPitchers(BaseballLineupFragment fragment, Map pitchers) {
		FragmentActivity activity = fragment.getActivity();
		fragment.grayColor = fragment.getResources().getColor(R.color.gray_color_light);
		fragment.homeColor = fragment.getResources().getColor(R.color.homeSoftColor);
		fragment.awayColor = fragment.getResources().getColor(R.color.awaySoftColor);
		String[] labels = fragment.getResources().getStringArray(R.array.ananlyseListLabelArray);
		// pitchers must have come from parsePitchers with non-null JSON; otherwise these maps are
		// null and the calls below throw.
		Map home = (Map) pitchers.get("home");
		Map away = (Map) pitchers.get("away");
		fragment.lineupContainer = (ViewGroup) fragment.layoutInflater.inflate(R.layout.line_up_baseball, fragment.lineupFrame);
		((TextView) fragment.lineupContainer.findViewById(R.id.line_up_baseball_pitcher_title)).setText(labels[5]);
		TextView seasonTitle = (TextView) fragment.lineupContainer.findViewById(R.id.line_up_baseball_pitcher_season_title);
		seasonTitle.setText(fragment.getResources().getString(R.string.season_stat));
		fragment.homeTabButton = (Button) fragment.lineupContainer.findViewById(R.id.lineupTabHome);
		fragment.awayTabButton = (Button) fragment.lineupContainer.findViewById(R.id.lineupTabAway);
		// Each tab reads as the pitcher name, a space, then the "hand" value.
		fragment.homeTabButton.setText(home.get("name") + " " + home.get("hand"));
		fragment.awayTabButton.setText(away.get("name") + " " + away.get("hand"));
		fragment.homeSeasonStats = (TextView) fragment.lineupContainer.findViewById(R.id.line_up_baseball_pitcher_season_home);
		fragment.awaySeasonStats = (TextView) fragment.lineupContainer.findViewById(R.id.line_up_baseball_pitcher_season_away);
		String homeSeason = (String) home.get("seasonStats");
		String awaySeason = (String) away.get("seasonStats");
		// The season row is hidden only when both strings are empty. If only one is empty, both
		// cells stay and one shows blank text.
		if (StringUtils.isEmpty(homeSeason) && StringUtils.isEmpty(awaySeason)) {
			seasonTitle.setVisibility(View.GONE);
			fragment.homeSeasonStats.setVisibility(View.GONE);
			fragment.awaySeasonStats.setVisibility(View.GONE);
		} else {
			fragment.homeSeasonStats.setText(homeSeason);
			fragment.awaySeasonStats.setText(awaySeason);
		}
		// The selected side gets the header style. The other side is set to the regular typeface
		// in accentColor.
		if (fragment.isHome) {
			fragment.homeSeasonStats.setTextAppearance(activity, R.style.detail_header_style);
			fragment.awaySeasonStats.setTypeface(fragment.regularTypeface, Typeface.NORMAL);
			fragment.awaySeasonStats.setTextColor(fragment.accentColor);
		} else {
			fragment.awaySeasonStats.setTextAppearance(activity, R.style.detail_header_style);
			fragment.homeSeasonStats.setTypeface(fragment.regularTypeface, Typeface.NORMAL);
			fragment.homeSeasonStats.setTextColor(fragment.accentColor);
		}
		TextView last3Title = (TextView) fragment.lineupContainer.findViewById(R.id.line_up_baseball_pitcher_last3_title);
		last3Title.setText(fragment.getResources().getString(R.string.last3g));
		fragment.homeLast3Stats = (TextView) fragment.lineupContainer.findViewById(R.id.line_up_baseball_pitcher_last3_home);
		fragment.awaySeasonLast3Stats = (TextView) fragment.lineupContainer.findViewById(R.id.line_up_baseball_pitcher_last3_away);
		Map homeStarts = (Map) home.get("3Starts");
		Map awayStarts = (Map) away.get("3Starts");
		// The last-three-starts row is hidden only when both maps are null or empty. Otherwise
		// each side fills its own cell and falls back to "-" for an empty map.
		if (CryptoUtils.isNullOrEmpty(homeStarts) && CryptoUtils.isNullOrEmpty(awayStarts)) {
			last3Title.setVisibility(View.GONE);
			fragment.homeLast3Stats.setVisibility(View.GONE);
			fragment.awaySeasonLast3Stats.setVisibility(View.GONE);
		} else {
			if (!homeStarts.isEmpty()) {
				String wins = (String) homeStarts.get("wins");
				String losses = (String) homeStarts.get("losses");
				String era = (String) homeStarts.get("era");
				String strikeouts = (String) homeStarts.get("so");
				// The line is formatted when any of the four values is non-empty. For example,
				// wins "2", losses "1", era "3.10", so "15" gives "2-1, 3.10 ERA 15K".
				if (!StringUtils.isEmpty(wins) || !StringUtils.isEmpty(losses)
						|| !StringUtils.isEmpty(era) || !StringUtils.isEmpty(strikeouts)) {
					fragment.homeLast3Stats.setText(wins + "-" + losses + ", " + era + " ERA " + strikeouts + "K");
				} else {
					fragment.homeLast3Stats.setText("-");
				}
			} else {
				fragment.homeLast3Stats.setText("-");
			}
			if (!awayStarts.isEmpty()) {
				String wins = (String) awayStarts.get("wins");
				String losses = (String) awayStarts.get("losses");
				String era = (String) awayStarts.get("era");
				String strikeouts = (String) awayStarts.get("so");
				if (!StringUtils.isEmpty(wins) || !StringUtils.isEmpty(losses)
						|| !StringUtils.isEmpty(era) || !StringUtils.isEmpty(strikeouts)) {
					fragment.awaySeasonLast3Stats.setText(wins + "-" + losses + ", " + era + " ERA " + strikeouts + "K");
				} else {
					fragment.awaySeasonLast3Stats.setText("-");
				}
			} else {
				fragment.awaySeasonLast3Stats.setText("-");
			}
		}
		if (fragment.isHome) {
			fragment.homeLast3Stats.setTextAppearance(activity, R.style.detail_header_style);
			fragment.awaySeasonLast3Stats.setTypeface(fragment.regularTypeface, Typeface.NORMAL);
			fragment.awaySeasonLast3Stats.setTextColor(fragment.accentColor);
		} else {
			fragment.awaySeasonLast3Stats.setTextAppearance(activity, R.style.detail_header_style);
			fragment.homeLast3Stats.setTypeface(fragment.regularTypeface, Typeface.NORMAL);
			fragment.homeLast3Stats.setTextColor(fragment.accentColor);
		}
		// The selected tab's text uses mainText and the other uses the gray loaded at the top of
		// this method.
		if (fragment.isHome) {
			fragment.homeTabButton.setTextColor(fragment.getResources().getColor(R.color.mainText));
			fragment.awayTabButton.setTextColor(fragment.grayColor);
		} else {
			fragment.homeTabButton.setTextColor(fragment.grayColor);
			fragment.awayTabButton.setTextColor(fragment.getResources().getColor(R.color.mainText));
		}
		fragment.homeName = (String) home.get("name");
		fragment.homeBatters = (List) home.get("5Batters");
		fragment.awayName = (String) away.get("name");
		fragment.awayBatters = (List) away.get("5Batters");
		// The result reflects only the currently selected side's batter list.
		boolean hasBatters = fragment.fillFiveYearTable();
		if (!hasBatters) {
			fragment.homeTabButton.setVisibility(View.GONE);
			fragment.awayTabButton.setVisibility(View.GONE);
		} else {
			// Listeners are attached only when the table was filled. With no batters both tabs are
			// hidden.
			fragment.homeTabButton.setOnClickListener(new EnableFilterClickListener(fragment));
			fragment.awayTabButton.setOnClickListener(new DisableFilterClickListener(fragment));
		}
		if (!hasBatters) {
			// The whole pitcher section is cleared and replaced by the no-data image, pushed 50dp
			// down from the top.
			fragment.lineupFrame.removeAllViews();
			fragment.layoutInflater.inflate(R.layout.no_data_image, fragment.lineupFrame)
					.setPadding(0, DensityUtils.dpToPx(activity, 50.0F), 0, 0);
		}
	}

	// Restyles the pitcher tabs after the selected side changed and reports the tab click.
	static void switchPitcherTab(BaseballLineupFragment fragment) {
		// Joins the game and team identifiers and names into one analytics label.
		String label = AnalyticsTracker.joinParts(new String[]{fragment.itemId, fragment.gameNumber, fragment.league,
				fragment.leagueName, fragment.homeTeamId, fragment.homeTeamName, fragment.awayTeamId, fragment.awayTeamName});
		FragmentActivity activity = fragment.getActivity();
		String action;
		// Does the same restyling as showPitchers, but for a side change: selected stats get the
		// header style and the other side gets regular type in accentColor.
		if (fragment.isHome) {
			action = "BaseballPitcherSelectHome";
			fragment.homeTabButton.setTextColor(fragment.getResources().getColor(R.color.mainText));
			fragment.awayTabButton.setTextColor(fragment.grayColor);
			fragment.homeSeasonStats.setTextAppearance(activity, R.style.detail_header_style);
			fragment.homeLast3Stats.setTextAppearance(activity, R.style.detail_header_style);
			fragment.awaySeasonStats.setTextColor(fragment.accentColor);
			fragment.awaySeasonLast3Stats.setTextColor(fragment.accentColor);
			fragment.awaySeasonStats.setTypeface(fragment.regularTypeface, Typeface.NORMAL);
			fragment.awaySeasonLast3Stats.setTypeface(fragment.regularTypeface, Typeface.NORMAL);
		} else {
			action = "BaseballPitcherSelectAway";
			fragment.homeTabButton.setTextColor(fragment.grayColor);
			fragment.awayTabButton.setTextColor(fragment.getResources().getColor(R.color.mainText));
			fragment.awaySeasonStats.setTextAppearance(activity, R.style.detail_header_style);
			fragment.awaySeasonLast3Stats.setTextAppearance(activity, R.style.detail_header_style);
			fragment.homeSeasonStats.setTextColor(fragment.accentColor);
			fragment.homeLast3Stats.setTextColor(fragment.accentColor);
			fragment.homeSeasonStats.setTypeface(fragment.regularTypeface, Typeface.NORMAL);
			fragment.homeLast3Stats.setTypeface(fragment.regularTypeface, Typeface.NORMAL);
		}
		// The table is rebuilt for the new side. The return value is ignored here, so the tabs
		// keep their current visibility.
		fragment.fillFiveYearTable();
		AnalyticsTracker.sendEvent(fragment.getActivity(), "Detail", action, label);
		FacebookTracker.sendEvent(fragment.getActivity(), "LineupPitcherTab-Click");
	}

	/**
	 * Rebuilds the batter table for the side chosen by isHome and returns whether it has any rows.
	 * It needs lineupContainer from showPitchers and an attached activity for its context.
	 */
	final boolean fillFiveYearTable()
	{
		boolean showFive = true;

		String nowName =  isHome ? homeName : awayName;
		// The title pairs the selected pitcher's name with the opposing team's name.
		String vsName =  isHome ? awayTeamName : homeTeamName;
		List batter = isHome ? homeBatters : awayBatters;

		TextView title = (TextView) lineupContainer.findViewById(R.id.line_up_baseball_pitcher_year5_title);
		// With no batters the title is hidden and the table emptied, so data from the other side
		// does not stay on screen.
		if(CryptoUtils.isNullOrEmpty(batter))
		{
			title.setVisibility(android.view.View.GONE);
			((TableLayout) lineupContainer.findViewById(R.id.line_up_baseball_5y_table)).removeAllViews();
			showFive = false;
		}
		else
		{
			title.setVisibility(android.view.View.VISIBLE);
			title.setText(getResources()
					.getString(R.string.h5y)
					+ " "
					+ nowName
					+ " vs "
					+ vsName);
			// The title is tinted with the home or away soft color that showPitchers loaded.
			title.setTextColor(isHome ? homeColor : awayColor);

			TableLayout table = (TableLayout) lineupContainer
					.findViewById(R.id.line_up_baseball_5y_table);
			table.removeAllViews();


			final Context context = getActivity().getBaseContext();
			final Resources resources = context.getResources();

			// colors
			final int darkerGrayColor = resources
					.getColor(R.color.dimm_color_dark);
			final int grayColor = resources.getColor(R.color.dimm_color);
			final int accentColor = resources.getColor(R.color.mainText);

			table.setStretchAllColumns(true);

			table.setShrinkAllColumns(true);
			// The column labels from this resource fill the header row. Data rows later overwrite
			// entries in this same array, so row 0 must be built first.
			String[] item = resources.getStringArray(R.array.lineUp5yearsArray);

			// One header row plus one row per batter. For example, 3 batters give 4 rows.
			TableRow row[] = new TableRow[batter.size() + 1];
			TextView textview[] = new TextView[item.length];

			int horizontal_padding = resources
					.getDimensionPixelSize(R.dimen.halfPadding);
			int textSize = resources.getDimensionPixelSize(R.dimen.itemTextSize);
			// The first column has weight 3 and each other column weight 1. With 5 columns the
			// total is 3 + 4 = 7, which equals 5 + 3 - 1.
			int weightSum = (textview.length + 3 -1);
			for (int y = 0; y < row.length; y++) {

				row[y] = new TableRow(context);
				row[y].setWeightSum(weightSum);
				for (int i = 0; i < textview.length; i++) {
					textview[i] = new TextView(context);
					textview[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
					textview[i].setGravity(android.view.Gravity.CENTER);
					// Width 0 with a weight makes columns share the row width in proportion, and
					// -1 fills the row height.
					TableRow.LayoutParams params = new TableRow.LayoutParams(0, -1);
					params.setMargins(0, 0, 0, 0);
					if (i == 0) {
						params.weight = 3;
						textview[i].setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.LEFT);
						textview[i].setEllipsize(TextUtils.TruncateAt.END);
					}
					else
						params.weight = 1;

					
					if(y == 0)
					{	
			            textview[i].setTextColor(accentColor);
			            textview[i].setBackgroundColor(darkerGrayColor);
			            textview[i].setTypeface(boldTypeface);
						textview[i].setLines(1);
				
						// Outer cells get the larger half padding on their outside edge, and inner
						// edges get the 1dp innerPadding.
						textview[i].setPadding(
								i == 0 ? horizontal_padding : innerPadding,
								verticalPadding,
								i == textview.length - 1 ? horizontal_padding : innerPadding,
								verticalPadding);
			        }else
			        {
			        	
			        	textview[i].setLines(1);
						textview[i].setPadding(
								i == 0 ? horizontal_padding : innerPadding,
								verticalPadding,
								i == textview.length - 1 ? horizontal_padding : innerPadding,
								verticalPadding);

						textview[i].setBackgroundColor(grayColor);

						// Row y shows batter y-1, because row 0 is the header.
						JSONObject homeJson = (JSONObject)batter.get(y-1);


						// Column order is name, avg, ab, hr, rbi. The array needs at least five
						// entries for every column to be overwritten; cells past index 4 would
						// repeat their header label.
						switch(i)
						{
							case 0:
								item[0] = JsonUtils.getSafeString(homeJson, "name");
								break;
							case 1:
								item[1] = JsonUtils.getSafeString(homeJson, "avg");
								break;
							case 2:
								item[2] = JsonUtils.getSafeString(homeJson, "ab");
								break;
							case 3:
								item[3] = JsonUtils.getSafeString(homeJson, "hr");
								break;
							case 4:
								item[4] = JsonUtils.getSafeString(homeJson, "rbi");
								break;
						}

						if(i == 0)
							textview[i].setTypeface(boldTypeface);
						else
							textview[i].setTypeface(regularTypeface);
			        }
					textview[i].setText(item[i]);
					row[y].setGravity(android.view.Gravity.CENTER);
					row[y].addView(textview[i], params);


				}
				TableRow.LayoutParams params = new TableRow.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				table.addView(row[y], params);
				// A separator is added after every row except the last, so 4 rows get 3
				// separators.
				if(row.length - 1 !=  y)
				{
					ScoreUtils.addSeparator(getActivity(),table,dividerMargin);
				}
			}
			showFive = true;
		}
		return showFive;


	}

	@Override
	public final void refresh() {

		loadLineup();
	}
	@Override
	public final void loadData() {
		// Loading consists only of wiring the scroll view to the menu. The lineup request itself
		// starts in onCreateView and refresh.
		attachViewMenuScroll(scrollView);
	}
	@Override
	protected final View getContentView() {
		return scrollView;
	}

	/**
	 * Turns each entry of the named JSON array into a string map. The "no" field is stored as
	 * "playerNumber" and the other fields keep their names. On a JSON error or null it returns the
	 * rows parsed so far.
	 */
	private static List parsePlayers(String name, JSONObject rootJson) {

		List root = new ArrayList();
		try {
			JSONArray homeLineup = rootJson.getJSONArray(name);
			for (int i=0; i<homeLineup.length(); i++) {
				Map<String, String> row = new HashMap<String, String>();
				JSONObject m = homeLineup.getJSONObject(i);

				String homeaway = JsonUtils.getSafeString(m, "homeaway");
				String item = JsonUtils.getSafeString(m, "item");
				String league = JsonUtils.getSafeString(m, "league");
				String team = JsonUtils.getSafeString(m, "team");
				String playerName = JsonUtils.getSafeString(m, "name");
				String type = JsonUtils.getSafeString(m, "type");
				String no = JsonUtils.getSafeString(m, "no");
				String pos = JsonUtils.getSafeString(m, "position");
				row.put("homeaway", homeaway);
				row.put("league", league);
				row.put("item", item);
				row.put("team", team);
				row.put("name",playerName);
				row.put("type", type);
				row.put("playerNumber", no);
				row.put("position", pos);

				root.add(row);


			}

		} catch (JSONException e) {
			e.getMessage();
		} catch (NullPointerException e) {
			e.getMessage();
		}
		return root;
	}
	/**
	 * Returns a list holding the home list and then the away list, both read from "result". If
	 * "result" is missing, or json is null, the returned list is empty.
	 */
	static List parseLineups(JSONObject json)
	{
		List players = new ArrayList();
		List homePlayers = null;
		List awayPlayers = null;
		try {
			json = json.getJSONObject("result");
			homePlayers = parsePlayers("homeLineups", json);
			players.add(homePlayers);
			awayPlayers = parsePlayers("awayLineups", json);
			players.add(awayPlayers);

		} catch (JSONException e) {
			e.getMessage();
		} catch (NullPointerException e) {
			e.getMessage();
		}

		return players;
	}



	/**
	 * Returns an empty map for null input. Otherwise "home" and "away" each hold name, hand,
	 * seasonStats, team, "3Starts" (wins, losses, era, so), "10Starts" (the same plus ip) and
	 * "5Batters".
	 */
	static Map parsePitchers(JSONObject json)
	{
		Map pitcher = new HashMap();
		if(json != null)
		{
			JSONObject home = JsonUtils.getJSONObject(json, "probableHome");
			JSONObject away = JsonUtils.getJSONObject(json, "probableAway");
			Map ho = new HashMap();
			Map aw = new HashMap();
			ho.put("name", JsonUtils.getSafeString(home, "name"));
			ho.put("hand", JsonUtils.getSafeString(home, "hand"));
			ho.put("seasonStats", JsonUtils.getSafeString(home, "seasonStats"));
			ho.put("team", JsonUtils.getSafeString(home, "team"));

			aw.put("name", JsonUtils.getSafeString(away, "name"));
			aw.put("hand", JsonUtils.getSafeString(away, "hand"));
			aw.put("seasonStats", JsonUtils.getSafeString(away, "seasonStats"));
			aw.put("team", JsonUtils.getSafeString(away, "team"));

			JSONObject hat = JsonUtils.getJSONObject(home, "lastThreeStartsJson");
			JSONObject aat = JsonUtils.getJSONObject(away, "lastThreeStartsJson");
			Map rationH = new HashMap();
			Map rationA = new HashMap();

			rationH.put("so", JsonUtils.getSafeString(hat, "so"));
			rationH.put("losses", JsonUtils.getSafeString(hat, "losses"));
			rationH.put("era", JsonUtils.getSafeString(hat, "era"));
			rationH.put("wins", JsonUtils.getSafeString(hat, "wins"));

			rationA.put("so", JsonUtils.getSafeString(aat, "so"));
			rationA.put("losses", JsonUtils.getSafeString(aat, "losses"));
			rationA.put("era", JsonUtils.getSafeString(aat, "era"));
			rationA.put("wins", JsonUtils.getSafeString(aat, "wins"));

			ho.put("3Starts", rationH);
			aw.put("3Starts", rationA);

			JSONObject homeStats = JsonUtils.getJSONObject(home, "lastTenYearsStatsJson");
			JSONObject awayStats = JsonUtils.getJSONObject(away, "lastTenYearsStatsJson");
			Map statsH = new HashMap();
			Map statsA = new HashMap();

			statsH.put("so", JsonUtils.getSafeString(homeStats, "so"));
			statsH.put("losses", JsonUtils.getSafeString(homeStats, "losses"));
			statsH.put("era", JsonUtils.getSafeString(homeStats, "era"));
			statsH.put("wins", JsonUtils.getSafeString(homeStats, "wins"));
			statsH.put("ip", JsonUtils.getSafeString(homeStats, "ip"));

			statsA.put("so", JsonUtils.getSafeString(awayStats, "so"));
			statsA.put("losses", JsonUtils.getSafeString(awayStats, "losses"));
			statsA.put("era", JsonUtils.getSafeString(awayStats, "era"));
			statsA.put("wins", JsonUtils.getSafeString(awayStats, "wins"));
			statsA.put("ip", JsonUtils.getSafeString(awayStats, "ip"));

			ho.put("10Starts", statsH);
			aw.put("10Starts", statsA);


			List hbm = new ArrayList();
			List abm = new ArrayList();
			JSONArray hb = JsonUtils.getJSONArray(home, "lastFiveYearsBatterStatsJson");
			JSONArray ab = JsonUtils.getJSONArray(away, "lastFiveYearsBatterStatsJson");
			// Batter entries are kept as raw JSONObjects. An element that cannot be read or cast
			// is skipped, so the list can be shorter than the JSON array.
			if(hb != null)
			{
				int h = hb.length();
				for(int i =0;i < h;i++)
				{
					try
					{
						hbm.add((JSONObject)hb.get(i));
					}
					catch (Exception e)
					{
						e.getMessage();
					}
				}
			}
			if(ab != null)
			{
				int a = ab.length();
				for(int i =0;i < a;i++)
				{
					try
					{
						abm.add((JSONObject)ab.get(i));
					}
					catch (Exception e)
					{
						e.getMessage();
					}
				}
			}

			ho.put("5Batters", hbm);
			aw.put("5Batters", abm);

			pitcher.put("home", ho);
			pitcher.put("away", aw);

		}

		return pitcher;

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layoutInflater = inflater;
		Bundle args = getArguments();
		// The arguments bundle must be present, because these reads dereference it directly.
		itemId = args.getString("item");
		gameNumber = args.getString("number");
		league = args.getString("league");
		leagueName = args.getString("leagueName");
		homeTeamId = args.getString("homeTeam");
		awayTeamId = args.getString("awayTeam");
		homeTeamName = args.getString("homeTeamName");
		awayTeamName = args.getString("awayTeamName");

		regularTypeface = ScoreUtils.getRobotoTypeface(
				getActivity(), false);
		getActivity();
		boldTypeface = ScoreUtils.getSansSerifTypeface(false);
		innerPadding = DensityUtils.dpToPx(getActivity(), 1);
		dividerMargin = DensityUtils.dpToPx(getActivity(), 0.5f);
		verticalPadding = getResources().getDimensionPixelSize(R.dimen.detail_list_inner_padding);



		accentColor = ScoreUtils.getDarkGrayColor(getActivity());

		View rootView = inflater.inflate(R.layout.detail_lineups, container, false);



		lineupFrame = (FrameLayout) rootView.findViewById(R.id.lineupFrameLayout);

		// isHome is restored before loadLineup, so showPitchers styles the side that was saved.
		if (savedInstanceState!=null) {
			isHome = savedInstanceState.getBoolean(KEY_CURRENT_HOME);
		}


		// The request is sent before scrollView is assigned. The response is handled later on the
		// UI thread.
		loadLineup();

		int headerHeight = getHeaderOffset();

		scrollView = (ScrollEventView) rootView.findViewById(R.id.lineupScroll);
		// In portrait the header scroll hookup is posted to run later and the content is padded
		// below the header. In landscape there is no top offset.
		if(!CryptoUtils.isLandscape(getActivity()))
		{

			getActivity().runOnUiThread(new ScrollInitRunnable(this));
			scrollView.setPadding(0, headerHeight, 0, getResources().getDimensionPixelSize(R.dimen.padding_listview_bottom));
		}
		else
		{
			scrollView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.padding_listview_bottom));
		}



		setupSwipeRefresh(rootView, 0);
		return rootView;
	}


}
