/*
 * Shows per-player box score tables for one basketball, baseball or American football game, with
 * two tab buttons to switch between the home and away side. onCreateView reads the game identity
 * from the fragment arguments and starts a cached request for the sport. Each load first clears
 * the tab click listeners, and only setTabListeners installs them again. The static show methods
 * take a parsed response and the fragment, pick the list for the selected side, and append a table
 * to the shared container, or a no-data image when there is nothing to show. Parsing yields string
 * maps for baseball, PlayerRow objects for basketball and raw JSONObjects for football, and the
 * basketball and football players are keyed by team display name.
 */
package com.norlezo.worldjscore.android.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the game and view state that the static show, parse and tab methods read and write through
 * the fragment passed to them, which is why most fields are package-private.
 */
public class BoxScoreFragment extends BaseDetailFragment implements Refreshable {
	
	/**
	 * Sport key. refresh, onCreateView and switchTab load data only when it equals basketball,
	 * baseball or amfootball, so any other value requests nothing.
	 */
	String item;
	String number;
	String league;
	String leagueName;
	
	/**
	 * Team codes go into the basketball and football requests, while the display names label the
	 * tabs and serve as the keys of the per-team player maps.
	 */
	String homeTeam;
	String homeTeamName;
	String awayTeam;
	String awayTeamName;
	/**
	 * True while the home tab is selected. Every show method reads it to pick a side, and it
	 * survives recreation through the currentHome entry of the saved state.
	 */
	boolean isHomeSelected = true;

	/**
	 * Pixel sizes are converted once in onCreateView, from 0.5, 1 and 6 dp or from a dimension
	 * resource, so the table builders can reuse them for every cell.
	 */
	private int innerPadding;
	int listInnerPadding;
	int thinPadding;
	private int hairlineWidth;
	
	/**
	 * Vertical layout inside the scroll view; every table, HBP notice and no-data image is
	 * appended to it.
	 */
	LinearLayout container;
	Button homeTabButton;
	Button awayTabButton;
	/**
	 * Kept from onCreateView so that the static show methods can inflate box_score_layout later.
	 */
	LayoutInflater inflater;
	Typeface regularTypeface;
	Typeface boldTypeface;
	/**
	 * Tab text colors and the two alternating data-row backgrounds, all read from resources in
	 * onCreateView.
	 */
	int textColorSelected;
	int textColorUnselected;
	int rowLightColor;
	int rowDarkColor;
	ScrollEventView scrollView;
	/**
	 * Tablet flag. When it is false, many cells are squeezed horizontally to fit narrow screens.
	 */
	boolean isLargeScreen;
	
	@Override
	public final void refresh() {
		// Same sport dispatch as in onCreateView and switchTab.
		if("basketball".equals(item)) {
			loadBasketballStats();
		} else if("baseball".equals(item)) {
			loadBaseballStats();
		} else if("amfootball".equals(item)) {
			loadFootballStats();
		}
	}
	
	@Override
	public View onCreateView(
			final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		
		// The fragment must be created with an arguments bundle that holds the game keys read
		// below.
		Bundle args = getArguments();
		item = args.getString("item");
		number = args.getString("number");
		league = args.getString("league"); 
		leagueName = args.getString("leagueName");
		
		homeTeam = args.getString("homeTeam");
		awayTeam = args.getString("awayTeam");

		homeTeamName = args.getString("homeTeamName");
		awayTeamName = args.getString("awayTeamName");
		
		// These sizes are set before any loader runs, because the table builders read them.
		hairlineWidth = DensityUtils.dpToPx(getActivity(), 0.5f);
		thinPadding = DensityUtils.dpToPx(getActivity(), 1);
		innerPadding = DensityUtils.dpToPx(getActivity(), 6);
		listInnerPadding = getResources().getDimensionPixelSize(R.dimen.detail_list_inner_padding);
		
		regularTypeface = ScoreUtils.getRobotoTypeface(getActivity(), false);
		getActivity();
		boldTypeface = ScoreUtils.getSansSerifTypeface(false);
		this.inflater = inflater;
		
		View rootView = inflater.inflate(R.layout.detail_box, container, false);
		this.container = (LinearLayout) rootView.findViewById(R.id.boxScoreLayout);
		homeTabButton = (Button) rootView.findViewById(R.id.boxScoreTabHome);
		awayTabButton = (Button) rootView.findViewById(R.id.boxScoreTabAway);
		
		// nullToEmpty stops a missing team name from reaching setText as null.
		homeTabButton.setText(StringUtils.nullToEmpty(homeTeamName));
		awayTabButton.setText(StringUtils.nullToEmpty(awayTeamName));

		// A restored state replaces the default home selection before the tabs and the first load
		// use it.
		if(savedInstanceState != null) isHomeSelected = savedInstanceState.getBoolean("currentHome");
		
		homeTabButton.setSelected(isHomeSelected);
		awayTabButton.setSelected(!isHomeSelected);
		
		// Colors and the screen-size flag are read before the load call, so any table built from
		// its response finds them set.
		textColorSelected = getResources().getColor(R.color.mainText);
		textColorUnselected = getResources().getColor(R.color.gray_color_light);
		rowLightColor= getResources().getColor(R.color.row_light_color);
		rowDarkColor = getResources().getColor(R.color.row_dark_color);
		isLargeScreen = ScoreUtils.isTablet(getActivity());
		
		if(isHomeSelected) {
			homeTabButton.setTextColor(textColorSelected);
			awayTabButton.setTextColor(textColorUnselected);
		} else {
			homeTabButton.setTextColor(textColorUnselected);
			awayTabButton.setTextColor(textColorSelected);
		}

		if("baseball".equals(item)) loadBaseballStats();
		else if("basketball".equals(item)) loadBasketballStats();
		else if("amfootball".equals(item)) loadFootballStats();
		
		// Top padding that clears the header, used only in portrait.
		int padding = getHeaderOffset();
		
		scrollView = (ScrollEventView) rootView.findViewById(R.id.box_scroll);
		// In portrait, a RefreshRunnable is posted to the UI thread and the scroll view is pushed
		// down by the header offset. In landscape the scroll view gets no top padding. Both cases
		// use the same bottom padding.
		if(!CryptoUtils.isLandscape(getActivity())) {
			getActivity().runOnUiThread(new RefreshRunnable(this));
		
			scrollView.setPadding(0, padding, 0, getResources().getDimensionPixelSize(R.dimen.padding_listview_bottom));
		} else {
			scrollView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.padding_listview_bottom));
			
		}

		setupSwipeRefresh(rootView, 0);
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stored under the key that onCreateView reads back.
		outState.putBoolean("currentHome", isHomeSelected);
		super.onSaveInstanceState(outState);
	}


	/**
	 * Baseball request: it sends item, number and league, and the response goes to a
	 * JsonResponseListener bound to this fragment. The tab listeners are cleared first, and only
	 * setTabListeners restores them.
	 */
	final void loadBaseballStats() {
		notifyControllerReady();
		clearTabListeners();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("item", item);
		params.put("number", number);
		params.put("league", league);
		
		FragmentActivity activity = getActivity();
		// Nothing is requested when the fragment is detached and getActivity returns null.
		if(activity != null) RequestManager.getInstance(activity).getCached("/baseballPlayerStats.json", params,
				new JsonResponseListener(this),
				new ListErrorListener(this));
	}

	/**
	 * Basketball request: keyed by the home and away team codes instead of the league.
	 */
	final void loadBasketballStats() {
		notifyControllerReady();
		clearTabListeners();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("item", item);
		params.put("number", number);
		params.put("homeTeam", homeTeam);
		params.put("awayTeam", awayTeam);
		
		FragmentActivity activity = getActivity();
		if(activity != null) RequestManager.getInstance(activity).getCached("/baksetballPlayerStat.json", params,
				new ListResponseListener(this),
				new SecondaryErrorListener(this));
	}
	
	/**
	 * Football request: same parameters as basketball, but with its own path and listener pair.
	 */
	final void loadFootballStats() {
		notifyControllerReady();
		clearTabListeners();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("item", item);
		params.put("number", number);
		params.put("homeTeam", homeTeam);
		params.put("awayTeam", awayTeam);
		
		FragmentActivity activity = getActivity();
		if(activity != null) RequestManager.getInstance(activity).getCached("/amfootballPlayerStat.json", params,
				new SecondaryResponseListener(this),
				new TertiaryErrorListener(this));
	}

	// Builds a baseball batter or pitcher table and returns the number of player rows.
	@SuppressLint("InflateParams")
	final int buildStatTable(List<Map<String, String>> stats, String info, boolean isDetailed)
	{
		// Stays 0 when stats is null or empty, in which case no view is added.
		int rowCount = 0;
		int padding = 0;
		
		// padding works as a mode, not a size. A detailed request gives 0, which selects the
		// 11-column batter table with SB and LOB; 1 selects the 9-column one.
		if(isDetailed) 
			padding = 0;
		else
			padding = 1;
		
		Context context = getActivity().getBaseContext();
		Resources resources = context.getResources();		
		
		int headerTextColor = resources.getColor(R.color.dimm_color_dark);
		int homeRowColor = resources.getColor(R.color.dimm_color);
		int rowTextColor = resources.getColor(R.color.mainText);
		
		View boxScoreLayout = inflater.inflate(R.layout.box_score_layout, null);
		
		TextView teamName = (TextView)boxScoreLayout.findViewById(R.id.boxScoreTeamName);
		TableLayout table = (TableLayout)boxScoreLayout.findViewById(R.id.boxScorePlayerStatTableLayout);
		
		// The info string picks the table kind: anything without Batter, such as homePitcher,
		// builds a pitcher table.
		boolean isBatter = info.contains("Batter");
		teamName.setVisibility(View.GONE);

		if(!CryptoUtils.isNullOrEmpty(stats))
		{
			// One row per player plus the header row at index 0, so player k is drawn in row k+1.
			TableRow rows[] = new TableRow[stats.size() + 1]; //header =  1 

			table.setStretchAllColumns(true);
			table.setShrinkAllColumns(true);
			// Holds the header labels first, then is overwritten cell by cell with each player's
			// values, so its length fixes the column count of every row.
			String[] rowTitles = null;
			
			if(isBatter)
			{
				if(padding == 1) 
				{
					rowTitles = new String[]{
							resources.getString(R.string.batter),
							resources.getString(R.string.atBat),
							resources.getString(R.string.hit),
							resources.getString(R.string.rbi),
							resources.getString(R.string.run),
							resources.getString(R.string.homeRun),
							resources.getString(R.string.baseOnBalls),
							resources.getString(R.string.strikeOut),
							resources.getString(R.string.average)};
				}
				else
				{
					rowTitles = new String[]{
							resources.getString(R.string.batter),
							resources.getString(R.string.atBat),
							resources.getString(R.string.hit),
							resources.getString(R.string.rbi),
							resources.getString(R.string.run),
							resources.getString(R.string.homeRun),
							resources.getString(R.string.baseOnBalls),
							resources.getString(R.string.baseball_sb),
							resources.getString(R.string.strikeOut),
							resources.getString(R.string.baseball_lob),
							resources.getString(R.string.average)};
				}
			}
			else
			{
				rowTitles = new String[]{
						resources.getString(R.string.pitcher),
						resources.getString(R.string.winLose),
						resources.getString(R.string.inning),
						resources.getString(R.string.earnedRun),
						resources.getString(R.string.pHit),
						resources.getString(R.string.pHomeRun),
						resources.getString(R.string.baseOnBalls),
						resources.getString(R.string.strikeOut),
						resources.getString(R.string.era)};
			}
			
			TextView[] columns = new TextView[rowTitles.length];
			
			int paddingHalf = (int)resources.getDimensionPixelSize(R.dimen.halfPadding);
			int paddingSmall = (int)resources.getDimensionPixelSize(R.dimen.smallPadding);
			int textSize = (int)resources.getDimensionPixelSize(R.dimen.itemTextSize);
			
			int rowColor = 0;
			// Weight of the name column, against a weight of 1 for each stat column.
			float playerPadding = 3f; 
			
			if(padding == 1) {
				if(isBatter)
					playerPadding = 3f;
				else 
					playerPadding = 2.5f;
			} else {
				if(isBatter)
					playerPadding = 3.1f;
				else 
					playerPadding = 2.5f;
			}
			
			// The sum is the name weight plus one per stat column. For example, a detailed batter
			// table has 11 columns, so 11 + 3.1 - 1 = 13.1, which is 3.1 + 10.
			float rowWeightSum = columns.length + playerPadding - 1;
			
			for(int i = 0; i < rows.length; ++i)
			{
				rows[i] = new TableRow(context);
				rows[i].setWeightSum(rowWeightSum);
				
				if(i == 0)
				{
					rows[i].setBackgroundColor(headerTextColor);
				}
				else
				{
					// Even indexes are light and odd ones dark, so the first player row (i = 1) is
					// dark.
					rowColor = (i % 2 == 0) ?  rowLightColor : rowDarkColor;
					rows[i].setBackgroundColor(rowColor);
				}
				
				for(int j = 0; j < columns.length; ++j)
				{
					columns[j] = new TextView(context);
					columns[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

					columns[j].setGravity(Gravity.CENTER);
					
					if(i == 0)
					{
						// Header cells pad the first column on the left and, for batters, the last
						// column on the right. Data cells pad the last column on the right. The
						// name cell uses halfPadding on tablets or in the 9-column mode, and the
						// 1dp thinPadding otherwise.
						columns[j].setPadding((j == 0)? paddingHalf : 0, listInnerPadding, (j == columns.length - 1) ? (isBatter ? paddingSmall : 0) : 0 , listInnerPadding);
					} 
					else 
					{
						columns[j].setPadding((j == 0)? (isLargeScreen ? paddingHalf : (padding == 1 ? paddingHalf : thinPadding)) : 0, listInnerPadding, (j == columns.length - 1) ? paddingSmall : 0 , listInnerPadding);
					}
					
					// Width 0 lets the weights alone split the row.
					TableRow.LayoutParams lp = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
					
					if(j == 0)	{
						lp.weight  = playerPadding;
						columns[j].setEllipsize(TextUtils.TruncateAt.END);
						columns[j].setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
					} else
						lp.weight = 1;
					
					if(i == 0) {
						columns[j].setTextColor(rowTextColor);
						columns[j].setTypeface(boldTypeface);
						columns[j].setLines(1);
						// On phones the header labels are squeezed: to 70% width for pitchers, to
						// 80% for the detailed batter table, and not at all for the 9-column
						// batter table.
						if(j != 0 && !isLargeScreen) {
							if(!isBatter)
								columns[j].setScaleX(0.7f);
							else if(padding != 1) 
								columns[j].setScaleX(0.8f);
						}
					} else {
						// In the detailed mode on phones, player names are squeezed to 80% width.
						if(padding != 1 && !isLargeScreen && j == 0) {
							columns[j].setScaleX(0.8f);
						}

						columns[j].setLines(1);
						// This item is the player map and shadows the sport field.
						Map<String, String> item = stats.get(i - 1);
						if(isBatter)
						{
							switch(j)
							{
							// Batters whose sub value parses as true get a leading dash before the
							// name.
							case 0: rowTitles[j] = item.get("name");
								
								if(Boolean.parseBoolean(item.get("sub")))
									rowTitles[j] = " - " + rowTitles[j];
								break;
							case 1: rowTitles[j] = item.get("ab"); break;
							case 2: rowTitles[j] = item.get("hit"); break;
							case 3: rowTitles[j] = item.get("rbi"); break;
							case 4: rowTitles[j] = item.get("run"); break;
							case 5: rowTitles[j] = item.get("hr"); break;
							case 6: rowTitles[j] = item.get("bb"); break;
							// Columns 7 and 8 depend on the mode so that they follow the header
							// order above: the 9-column table shows so then avg, the 11-column
							// table shows sb then so.
							case 7: rowTitles[j] = item.get(padding == 1 ? "so" : "sb"); break;
							case 8: rowTitles[j] = item.get(padding == 1 ? "avg" : "so");
							if(!isLargeScreen && padding == 1) columns[j].setTextScaleX(0.9f);

							break;							
							// Cases 9 and 10 exist only in the 11-column table: lob, then avg,
							// which is squeezed to 90% on phones.
							case 9: rowTitles[j] = item.get(padding == 1 ? "" : "lob"); break;
							case 10: rowTitles[j] = item.get(padding == 1 ? "" : "avg");
							if(!isLargeScreen) columns[j].setTextScaleX(0.9f);
							break;
							}
						}
						else
						{
							switch(j)
							{
							case 0: rowTitles[j] = item.get("name"); break;
							case 1: rowTitles[j] = item.get("wls"); break;
							case 2: rowTitles[j] = item.get("inn"); break;
							case 3: rowTitles[j] = item.get("er");
								break;
							case 4: rowTitles[j] = item.get("hit"); break;
							case 5: rowTitles[j] = item.get("hr"); break;
							case 6: rowTitles[j] = item.get("bb"); break;
							case 7: rowTitles[j] = item.get("so"); break;
							case 8: rowTitles[j] = item.get("era");
							if(!isLargeScreen) columns[j].setTextScaleX(0.9f);
							break;
							}
						}
						
						// The name cell is bold, and for pitchers the wls column is bold too; all
						// other values use the regular face.
						if(j != 0 )
						{
							if(isBatter)
								columns[j].setTypeface(regularTypeface);
							else 
							{
								if(1 == j) columns[j].setTypeface(boldTypeface);
								else columns[j].setTypeface(regularTypeface);
							}
						} 
						else 
						{
							columns[j].setTypeface(boldTypeface);
						}
					}
					
					columns[j].setText(rowTitles[j]);
					rows[i].setGravity(Gravity.CENTER);
					rows[i].addView(columns[j], lp);
				}
				
				TableRow.LayoutParams lp = new TableRow.LayoutParams(-1, -1);
				// -1 is MATCH_PARENT for both dimensions.
				table.addView(rows[i], lp);
			}
			
	    	// The finished table is appended below whatever the container already holds.
	    	container.addView(boxScoreLayout);
	    	// Player count, excluding the header row.
	    	rowCount = rows.length - 1;
		}
		
		return rowCount;
	}

	// Parses basketball player rows.
	private List parsePlayers(JSONArray response) {
		
		// Each array entry that reads as a JSON object becomes one PlayerRow; entries that don't
		// are skipped.
		List list = new ArrayList<PlayerRow>();
		int responseLength = response.length();
		
		for(int i = 0; i < responseLength; i++) {
			JSONObject p = null;
			
			try {
				p = response.getJSONObject(i);
			} catch(JSONException e) {e.getMessage();
			}
			if (p == null) continue;
			
			String absenceExplain = JsonUtils.getSafeString(p, "absenceExplain");
			String assist = JsonUtils.getIntString(p, "assist");
			String blockagainst = JsonUtils.getIntString(p, "blockagainst");
			String blockshot = JsonUtils.getIntString(p, "blockshot");
			int change = JsonUtils.getInt(p, "change");
			String changeString;

			// The sign is kept explicit: 5 becomes +5, -3 stays -3, and 0 stays 0 with no sign.
			if(change > 0)
				changeString = "+" + Integer.toString(change);
			else
				changeString = Integer.toString(change);

			String defenseRebounds = JsonUtils.getIntString(p, "defenseRebounds");

			String fieldFree = JsonUtils.getIntString(p, "fieldFree");
			String fieldFreeTry = JsonUtils.getIntString(p, "fieldFreeTry");
			String fieldThree = JsonUtils.getIntString(p, "fieldThree");
			String fieldThreeTry = JsonUtils.getIntString(p, "fieldThreeTry");
			String fieldTwo = JsonUtils.getIntString(p, "fieldTwo");
			String fieldTwoTry = JsonUtils.getIntString(p, "fieldTwoTry");
			String name = JsonUtils.getSafeString(p, "name");
			String offenceRebounds = JsonUtils.getIntString(p, "offenceRebounds");
			String personalFoul = JsonUtils.getIntString(p, "personalFoul");

			String playTime = JsonUtils.getSafeString(p, "playtime");
			String points = JsonUtils.getIntString(p, "points");
			String position = JsonUtils.getSafeString(p, "position");

			String steal = JsonUtils.getIntString(p, "steal");
			String totalRebounds = JsonUtils.getIntString(p, "totalRebounds");
			String turnover = JsonUtils.getIntString(p, "turnover");
			
			PlayerRow row = new PlayerRow(this);
			
			row.name = name;
			row.position = position;
			// Only the part before the first colon is kept: 34:12 gives 34, and a value without a
			// colon is used whole.
			row.minutes = playTime.split(":")[0];

			// Made and attempted counts are joined, so 5 and 9 give 5-9.
			row.fieldTwo = fieldTwo + "-" + fieldTwoTry;
			row.fieldThree = fieldThree + "-" + fieldThreeTry;
			row.freeThrow = fieldFree + "-" + fieldFreeTry;
			
			row.plusMinus = changeString;
			row.offenceRebounds = offenceRebounds;
			row.defenseRebounds = defenseRebounds;
			row.totalRebounds = totalRebounds;
			
			row.assist = assist;
			row.personalFoul = personalFoul;
			row.steal = steal;
			row.turnover = turnover;
			row.blockShot = blockshot;
			row.blockAgainst = blockagainst;

			row.points = points;

			row.absenceExplain = absenceExplain;

			// Cell j of the full basketball table shows fullValues.get(j), so this order is the
			// column order. It has 15 entries, starting with the name.
			row.fullValues.add(row.name);
			row.fullValues.add(row.position);
			row.fullValues.add(row.minutes);
			row.fullValues.add(row.fieldTwo);
			row.fullValues.add(row.fieldThree);
			row.fullValues.add(row.freeThrow);

			row.fullValues.add(row.plusMinus);
			row.fullValues.add(row.offenceRebounds);
			row.fullValues.add(row.totalRebounds);
			row.fullValues.add(row.assist);

			row.fullValues.add(row.personalFoul);
			row.fullValues.add(row.steal);
			row.fullValues.add(row.turnover);
			row.fullValues.add(row.blockShot);

			row.fullValues.add(row.points);

			// Six entries for the simple table, again read by column index: name, position, total
			// rebounds, assists, personal fouls and points.
			row.summaryValues.add(row.name);
			row.summaryValues.add(row.position);
			row.summaryValues.add(row.totalRebounds);
			row.summaryValues.add(row.assist);
			row.summaryValues.add(row.personalFoul);
			row.summaryValues.add(row.points);

			list.add(row);
		}
		
		return list;
	}
	
	/**
	 * Turns the array under key into one string map per player. A missing key or a bad entry
	 * throws, and the exception is caught, so the returned list holds whatever was parsed before
	 * the failure, possibly nothing.
	 */
	private static List parsePlayerStats(JSONObject data, String key){
		List list = new ArrayList<Map<String, String>>();
		
		try {
			JSONArray stats = data.getJSONArray(key);

			if(stats == null || stats.length() <= 0)
			{
				return list;
			}
			for(int i = 0; i < stats.length(); i++) {
				JSONObject object = stats.getJSONObject(i);
				Map<String, String> item = new HashMap<String, String>();
				
				// Empty objects are skipped, so the list can be shorter than the array.
				if(object == null || object.length() <= 0)
				{
					continue;
				}
					
				// These five fields are read for both batters and pitchers.
				String name = JsonUtils.getSafeString(object, "name");
				String hr = JsonUtils.getSafeString(object, "hr");
				String hit = JsonUtils.getSafeString(object, "hit");
				String bb = JsonUtils.getSafeString(object, "bb");
				String so = JsonUtils.getSafeString(object, "so");

				item.put("name", name);
				item.put("hr", hr);
				item.put("hit", hit);
				item.put("bb", bb);
				item.put("so", so);

				// playerId and type are stored when either one is present; type is taken from the
				// position field.
				if(!object.isNull("playerId") || !object.isNull("position")) {
					String playerId = JsonUtils.getSafeString(object, "playerId");
					String type = JsonUtils.getSafeString(object, "position");

					item.put("playerId", playerId);
					item.put("type", type);
				}
				
				// The key name decides the extra fields. Batter keys add the batting values and
				// the sub flag as true or false text; Pitcher keys add wls, inn, er and era.
				if(key.contains("Batter"))
				{
					String ab = JsonUtils.getSafeString(object, "ab");
					String rbi = JsonUtils.getSafeString(object, "rbi");
					String avg = JsonUtils.getSafeString(object, "avg");
					String run = JsonUtils.getSafeString(object, "run");
					String sb = JsonUtils.getSafeString(object, "sb");
					String lob = JsonUtils.getSafeString(object, "lob");
					String hbp = JsonUtils.getSafeString(object, "hbp");
					Boolean isSub = JsonUtils.getBoolean(object, "sub");
					
					item.put("ab", ab);
					item.put("rbi", rbi);
					item.put("run", run);
					item.put("avg", avg);
					item.put("sub", isSub.toString());
					item.put("sb", sb);
					item.put("lob", lob);
					item.put("hbp", hbp);
				}
				else if(key.contains("Pitcher"))
				{
					String wls = JsonUtils.getSafeString(object, "wls");
					String inn = JsonUtils.getSafeString(object, "inn");
					String er = JsonUtils.getSafeString(object, "er");
					String era = JsonUtils.getSafeString(object, "era");
					
					item.put("wls", wls);
					item.put("inn", inn);
					item.put("er", er);
					item.put("era", era);
				}
				
				list.add(item);
			}
		} catch (JSONException e) {e.getMessage();
		} catch (NullPointerException e) {e.getMessage();
		}
		
		return list;
	}
	
	//awayBatter/homeBatter
	//awayPitcher/homePitcher 
	private static Map parseResultStats(JSONObject data) {
		// Reads the result object and stores four lists under the same names as their JSON keys;
		// buildStatTable later tells batters from pitchers by these names. If result is missing,
		// the exception is caught and the map stays empty.
		Map result = new HashMap<String, List<Map<String, String>>>();
		try {
			JSONObject awayInfo = data.getJSONObject("result");
			if(awayInfo != null)
			{
				result.put("awayBatter", parsePlayerStats(awayInfo, "awayBatter"));
				result.put("homeBatter", parsePlayerStats(awayInfo, "homeBatter"));
				
				result.put("awayPitcher", parsePlayerStats(awayInfo, "awayPitcher"));
				result.put("homePitcher", parsePlayerStats(awayInfo, "homePitcher"));
			}
		} catch(JSONException e) {e.getMessage();
		} catch(NullPointerException e) {e.getMessage();
		}
		
		return result;	
	}

	/**
	 * Draws the football table for the selected side. players maps each team name to a list of
	 * JSONObjects, each carrying a statType, a stats array of one-key objects, a name and a total
	 * flag.
	 */
	static void showFootballStats(BoxScoreFragment fragment, LinkedHashMap players) {
		if(CryptoUtils.isNullOrEmpty(players)) {
			fragment.showNoData();
			return;
		}
		
		// The no-data image appears only when every team list is empty. If just the selected side
		// is empty, the method returns without adding anything.
		boolean allEmpty = true;
		for(Object teamPlayers : players.values()) {
			if(!((List)teamPlayers).isEmpty()) {
				allEmpty = false;
				break;
			}
		}
		
		if(allEmpty) {
			fragment.showNoData();
			return;
		}
		
		List stats = (List) players.get(fragment.isHomeSelected ? fragment.homeTeamName : fragment.awayTeamName);
		if(CryptoUtils.isNullOrEmpty(stats)) return;
		
		Context context = fragment.getActivity().getBaseContext();
		Resources resources = context.getResources();
		
		int headerColor = resources.getColor(R.color.dimm_color_dark);
		resources.getColor(R.color.dimm_color);
		int headerTextColor = resources.getColor(R.color.mainText);
		
		View boxScoreLayout = fragment.inflater.inflate(R.layout.box_score_layout, null);
		TextView teamName = (TextView)boxScoreLayout.findViewById(R.id.boxScoreTeamName);
		TableLayout table = (TableLayout)boxScoreLayout.findViewById(R.id.boxScorePlayerStatTableLayout);
		teamName.setVisibility(View.GONE);
		
		table.setStretchAllColumns(true);
		table.setShrinkAllColumns(true);
		
		int paddingHalf = resources.getDimensionPixelSize(R.dimen.halfPadding);
		int textSize = resources.getDimensionPixelSize(R.dimen.itemTextSize);
		
		// Starts empty, so the first entry opens a header unless its statType is itself the empty
		// string.
		String currentStatType = "";
		int size = stats.size();
		
		// A new statType first adds a header row, then the same entry is shown again as a data row
		for(int i = 0; i < size; )
		{
			JSONObject stat = (JSONObject) stats.get(i);
			boolean isTotal = "Y".equals(JsonUtils.getSafeString(stat, "total"));
			String statType = JsonUtils.getSafeString(stat, "statType");
			
			boolean isHeader;
			// A header pass leaves i unchanged (see the end of the loop). The next pass reads the
			// same entry, finds its statType current, and draws it as a data row.
			if(!currentStatType.equals(statType)) {
				isHeader = true;
				currentStatType = statType;
			} else {
				isHeader = false;
			}
			
			JSONArray values = JsonUtils.getJSONArray(stat, "stats");
			// The name weight is 2 for up to three stat values and 3 otherwise. For example, five
			// values give six columns and a weight sum of 6 + 3 - 1 = 8, which is 3 for the name
			// plus 1 per stat.
			int nameWeight = (3 >= values.length()) ? 2 : 3;
			
			TableRow row = new TableRow(context);
			int rowColor;
			// Data rows alternate by entry index, with even indexes light and odd ones dark.
			if(isHeader)
				rowColor = headerColor;
			else if(i % 2 == 0)
				rowColor = fragment.rowLightColor;
			else
				rowColor = fragment.rowDarkColor;
			row.setBackgroundColor(rowColor);
			
			TextView[] columns = new TextView[values.length() + 1];
			row.setWeightSum(columns.length + nameWeight - 1);
			
			for(int j = 0; j < columns.length; ++j)
			{
				columns[j] = new TextView(context);
				columns[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				columns[j].setGravity(Gravity.CENTER);
				columns[j].setPadding((j == 0) ? paddingHalf : fragment.thinPadding, fragment.listInnerPadding, fragment.thinPadding, fragment.listInnerPadding);
				
				TableRow.LayoutParams lp = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
				
				if(j == 0) {
					lp.weight = nameWeight;
					columns[j].setEllipsize(TextUtils.TruncateAt.END);
					columns[j].setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
				} else
					lp.weight = 1;
				
				if(isHeader) {
					columns[j].setTextColor(headerTextColor);
					columns[j].setTypeface(fragment.boldTypeface);
					columns[j].setLines(1);
					
					if(j == 0) {
						columns[j].setText(StringUtils.capitalize(statType));
					} else {
						// Each header label is the upper-cased key of a one-key stat object from
						// the group's first entry, so key abc becomes ABC.
						String key = (String) JsonUtils.getJSONObjectAt(values, j - 1).keys().next();
						if(key != null && key.length() != 0) key = key.toUpperCase();
						columns[j].setText(key);
						columns[j].setTextScaleX(0.9f);
					}
				} else {
					columns[j].setLines(1);
					
					if(j == 0) columns[j].setTypeface(fragment.boldTypeface);
					else columns[j].setTypeface(fragment.regularTypeface);
					
					if(j == 0) {
						// Total entries show the team label instead of a player name, and all
						// their cells use the header text color.
						if(isTotal) {
							columns[j].setText(resources.getString(R.string.team));
							columns[j].setTextColor(headerTextColor);
						} else {
							columns[j].setText(JsonUtils.getSafeString(stat, "name"));
						}
					} else {
						JSONObject value = JsonUtils.getJSONObjectAt(values, j - 1);
						String key = (String) value.keys().next();
						columns[j].setText(JsonUtils.getSafeString(value, key));
					}
					
					if(isTotal) columns[j].setTextColor(headerTextColor);
				}
				
				row.setGravity(Gravity.CENTER);
				row.addView(columns[j], lp);
			}
			
			table.addView(row, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
			
			if(!isHeader) i++;
		}
		
		fragment.container.addView(boxScoreLayout);
	}

	/**
	 * Draws the basketball table for the selected side, either in full or, for ResultType.SIMPLE,
	 * in six columns. Players with a nonempty absenceExplain are left out of the table and listed
	 * below it with their reason.
	 */
	static void showBasketballStats(BoxScoreFragment fragment, LinkedHashMap players, ResultType mode) {
		if(CryptoUtils.isNullOrEmpty(players)) {
			fragment.showNoData();
			return;
		}
		
		boolean allEmpty = true;
		for(Object teamPlayers : players.values()) {
			if(!((List)teamPlayers).isEmpty()) {
				allEmpty = false;
				break;
			}
		}
		
		if(allEmpty) {
			fragment.showNoData();
			return;
		}
		
		List list = (List) players.get(fragment.isHomeSelected ? fragment.homeTeamName : fragment.awayTeamName);
		
		Context context = fragment.getActivity().getBaseContext();
		Resources resources = context.getResources();
		
		int headerColor = resources.getColor(R.color.dimm_color_dark);
		int headerTextColor = resources.getColor(R.color.mainText);
		
		LinearLayout boxScoreLayout = (LinearLayout) fragment.inflater.inflate(R.layout.box_score_layout, null);
		TextView teamName = (TextView)boxScoreLayout.findViewById(R.id.boxScoreTeamName);
		TableLayout table = (TableLayout)boxScoreLayout.findViewById(R.id.boxScorePlayerStatTableLayout);
		teamName.setVisibility(View.GONE);
		
		// If the selected side has no players, nothing is added, not even the no-data image.
		if(list == null || list.isEmpty()) return;
		
		boolean isSimple = ResultType.SIMPLE == mode;
		
		table.setStretchAllColumns(true);
		table.setShrinkAllColumns(true);
		
		String[] headers = resources.getStringArray(R.array.basketballPlayerBoxScoreHeader);
		TableRow[] rows = new TableRow[list.size() + 1];
		
		if(isSimple) {
			// Simple mode keeps five header labels, one of them the literal REB. With the name
			// column that makes six columns, matching the six summaryValues.
			headers = new String[]{headers[0], "REB", headers[8], headers[9], headers[13]};
		}
		
		TextView[] columns = new TextView[headers.length + 1];
		float weightSum = 0f;
		float[] weights = new float[columns.length];
		float nameWeight = isSimple ? 4f : 16f;
		
		// In simple mode the name gets weight 4 and each of the five stat columns gets 1, so
		// weightSum = 4 + 5 = 9. The full table sets no weights and sizes its cells to their
		// content.
		if(isSimple) {
			weightSum = 4f;
			for(int i = 1; i < 6; i++) {
				weights[i] = 1f;
				weightSum = weights[i] + weightSum;
			}
		}
		
		List absentRows = new ArrayList<Integer>();
		int textSize = resources.getDimensionPixelSize(R.dimen.small_text_size);
		int paddingHalf = resources.getDimensionPixelSize(R.dimen.halfPadding);
		// Records whether the last row drawn in the table was light, so the absent rows below can
		// keep alternating.
		boolean lastRowLight = false;
		
		for(int i = 0; i < rows.length; ++i)
		{
			rows[i] = new TableRow(context);
			rows[i].setGravity(Gravity.CENTER);
			if(isSimple) rows[i].setWeightSum(weightSum);
			
			boolean isAbsent = false;
			
			for(int j = 0; j < columns.length; ++j)
			{
				columns[j] = new TextView(context);
				columns[j].setLines(1);
				columns[j].setPadding((j == 0) ? paddingHalf : fragment.thinPadding, fragment.listInnerPadding, (columns.length - 1 == j) ? paddingHalf : fragment.thinPadding, fragment.listInnerPadding);
				columns[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				
				if(i != 0 && j != 0) columns[j].setTypeface(fragment.regularTypeface);
				else columns[j].setTypeface(fragment.boldTypeface);
				
				if(j == 0) {
					columns[j].setEllipsize(TextUtils.TruncateAt.END);
					columns[j].setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
				} else {
					columns[j].setGravity(Gravity.CENTER);
				}
				
				if(i == 0) {
					columns[j].setTextColor(headerTextColor);
					// On phones the header labels of the full table are squeezed to 70% width.
					if(!isSimple && j != 0 && !fragment.isLargeScreen) columns[j].setTextScaleX(0.7f);
					
					if(j == 0) {
						columns[j].setText(resources.getString(R.string.boxscore_player_name));
						columns[j].setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
					} else {
						columns[j].setText(headers[j - 1]);
					}
				} else {
					PlayerRow player = (PlayerRow) list.get(i - 1);
					isAbsent = !TextUtils.isEmpty(player.absenceExplain);
					
					// absent players are shown in a separate row below the table
					if(isAbsent) {
						// The player's list index is kept, and the column loop stops before any
						// cell is added, so this row never reaches the table.
						absentRows.add(Integer.valueOf(i - 1));
						break;
					}
					
					if(isSimple) {
						columns[j].setText(StringUtils.nullToEmpty((String) player.summaryValues.get(j)));
					} else {
						String value = StringUtils.nullToEmpty((String) player.fullValues.get(j));
						columns[j].setText(value);
						
						if(!fragment.isLargeScreen) {
							// On phones, cells of the full table are squeezed: names to 75%,
							// values longer than two characters (such as 5-9) to 80%, and shorter
							// ones to 90%.
							if(j == 0) columns[j].setTextScaleX(0.75f);
							else if(2 < value.length()) columns[j].setTextScaleX(0.8f);
							else columns[j].setTextScaleX(0.9f);
						}
					}
				}
				
				// Simple rows use width 0 with weights, while full rows wrap their content.
				TableRow.LayoutParams lp = new TableRow.LayoutParams(isSimple ? 0 : TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
				if(isSimple) lp.weight = (j == 0) ? nameWeight : weights[j];
				rows[i].addView(columns[j], lp);
			}
			
			if(!isAbsent) {
				if(i == 0) {
					rows[i].setBackgroundColor(headerColor);
				} else if(i % 2 == 0) {
					rows[i].setBackgroundColor(fragment.rowLightColor);
					lastRowLight = true;
				} else {
					rows[i].setBackgroundColor(fragment.rowDarkColor);
					lastRowLight = false;
				}
				
				TableRow.LayoutParams lp = new TableRow.LayoutParams(-1, -1);
				rows[i].setPadding(paddingHalf, 0, paddingHalf, 0);
				table.addView(rows[i], lp);
			}
		}
		
		// Each absent player gets a row of its own, in list order.
		int absentCount = absentRows.size();
		for(int i = 0; i < absentCount; i++) {
			int index = (Integer) absentRows.get(i);
			
			TextView nameView = new TextView(context);
			nameView.setLines(1);
			nameView.setEllipsize(TextUtils.TruncateAt.END);
			nameView.setPadding(fragment.thinPadding, fragment.listInnerPadding, fragment.thinPadding, fragment.listInnerPadding);
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			nameView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
			nameView.setTypeface(fragment.boldTypeface);
			if(!isSimple && !fragment.isLargeScreen) nameView.setTextScaleX(0.8f);
			
			TextView reasonView = new TextView(context);
			reasonView.setLines(1);
			reasonView.setEllipsize(TextUtils.TruncateAt.END);
			reasonView.setPadding(fragment.thinPadding, fragment.listInnerPadding, fragment.thinPadding, fragment.listInnerPadding);
			reasonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			reasonView.setGravity(Gravity.CENTER);
			reasonView.setTypeface(fragment.boldTypeface);
			
			PlayerRow player = (PlayerRow) list.get(index);
			nameView.setText(player.name);
			reasonView.setText(player.absenceExplain);
			
			LinearLayout absentRow = new LinearLayout(context);
			absentRow.setOrientation(LinearLayout.HORIZONTAL);
			// Name and reason split the row 1:3 of a weight sum of 4.
			absentRow.setWeightSum(4f);
			
			LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			nameParams.weight = 1f;
			absentRow.addView(nameView, nameParams);
			
			LinearLayout.LayoutParams reasonParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			reasonParams.weight = 3f;
			absentRow.addView(reasonView, reasonParams);
			
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			absentRow.setPadding(paddingHalf, 0, paddingHalf, 0);
			
			// continue the row color alternation of the table above
			if(lastRowLight) {
				// After a light last row, the first absent row (i = 0) is dark; otherwise it is
				// light. The rows alternate from there.
				if(i % 2 != 0) absentRow.setBackgroundColor(fragment.rowLightColor);
				else absentRow.setBackgroundColor(fragment.rowDarkColor);
			} else if(i % 2 == 0) {
				absentRow.setBackgroundColor(fragment.rowLightColor);
			} else {
				absentRow.setBackgroundColor(fragment.rowDarkColor);
			}
			
			// Absent rows go into boxScoreLayout after the table, not into the table itself.
			boxScoreLayout.addView(absentRow, rowParams);
		}
		
		fragment.container.addView(boxScoreLayout);
	}

	/**
	 * Parses the baseball response and, for the selected side, appends a batter table, then a
	 * pitcher table, then the HBP notice in full-stats mode. The no-data image appears when the
	 * parse yields an empty map or when both of the side's lists are empty.
	 */
	static void showBaseballStats(BoxScoreFragment fragment, JSONObject response) {
		Map players = parseResultStats(response);
		
		if(CryptoUtils.isNullOrEmpty(players)) {
			fragment.showNoData();
			return;
		}
		
		List awayBatters = (List) players.get("awayBatter");
		List awayPitchers = (List) players.get("awayPitcher");
		List homeBatters = (List) players.get("homeBatter");
		List homePitchers = (List) players.get("homePitcher");
		// fullStats is passed on as isDetailed, which selects the 11-column batter table.
		boolean fullStats = JsonUtils.getBoolean(response, "fullStats");
		
		boolean isEmpty;
		if(fragment.isHomeSelected) {
			if(CryptoUtils.isNullOrEmpty(homeBatters) && CryptoUtils.isNullOrEmpty(homePitchers)) {
				isEmpty = true;
			} else {
				fragment.buildStatTable(homeBatters, "homeBatter", fullStats);
				fragment.buildStatTable(homePitchers, "homePitcher", fullStats);
				if(fullStats) fragment.addHbpNotice(homeBatters);
				isEmpty = false;
			}
		} else if(CryptoUtils.isNullOrEmpty(awayBatters) && CryptoUtils.isNullOrEmpty(awayPitchers)) {
			isEmpty = true;
		} else {
			fragment.buildStatTable(awayBatters, "awayBatter", fullStats);
			fragment.buildStatTable(awayPitchers, "awayPitcher", fullStats);
			if(fullStats) fragment.addHbpNotice(awayBatters);
			isEmpty = false;
		}
		
		if(isEmpty) fragment.showNoData();
	}
	
	/**
	 * Lists, in a rounded box, the batters whose hbp is neither blank nor 0. For example, two such
	 * batters named A and B give HBP: A,B. When there are none, nothing is added.
	 */
	private void addHbpNotice(List stats){
		boolean hasHbp = false;
		String hbpLog = "HBP: ";
		
		for(Map<String, String> statObject : (List<Map<String, String>>)stats) {
			final String hbpCount = statObject.get("hbp");
			
			if(!(StringUtils.isBlank(hbpCount) || "0".equals(hbpCount))){
				final String name = statObject.get("name");
				hbpLog += name + ",";
				
				hasHbp = true;
			}
		}

		if(hasHbp)
		{
			// Drops the trailing comma left by the loop.
			hbpLog = hbpLog.substring(0, (hbpLog.length() - 1));
			
			int fontSize = (int)getActivity().getResources().getDimensionPixelSize(R.dimen.itemTextSize);

			LinearLayout layout = new LinearLayout(getActivity());
			
			TextView textView = new TextView(getActivity());
			textView.setText(hbpLog);
			textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
			
			int paddingHorizontal = DensityUtils.dpToPx(getActivity(), 16);
			int paddingVertical = DensityUtils.dpToPx(getActivity(), 24);

			textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
			layout.addView(textView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			// mutate gives this view its own drawable state, so recoloring it does not change
			// other views that use bg_corner_all.
			layout.setBackgroundResource(R.drawable.bg_corner_all);
			((GradientDrawable)layout.getBackground().mutate()).setColor(Color.parseColor("#3e3e3e"));
			
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			// The 16dp horizontal padding value doubles as the top, left and right margins.
			p.topMargin = paddingHorizontal;
			p.leftMargin = paddingHorizontal;
			p.rightMargin = paddingHorizontal;

			this.container.addView(layout, p);
		}
	}

	/**
	 * Static bridge that lets callers outside an instance method reach the private parser.
	 */
	static LinkedHashMap parseBasketballPlayers(BoxScoreFragment fragment, JSONObject response) {
		return fragment.parsePlayersByTeam(response);
	}
	
	/**
	 * Returns null for a null response. Otherwise it returns a map with the home team name first
	 * and the away name second; a side's list is empty when its array is missing or unreadable.
	 */
	private LinkedHashMap parsePlayersByTeam(JSONObject response)
	{
		if (response == null) return null;
		
		LinkedHashMap list = new LinkedHashMap<String, List<PlayerRow>>();
		
		List homePlayers = new ArrayList<PlayerRow>();
		List awayPlayers = new ArrayList<PlayerRow>();

		if(response.has("homePlayers")) 
		{
			JSONArray home = null;
			
			try {
				home = response.getJSONArray("homePlayers");
			} catch(JSONException e) {e.getMessage();}
			if(home != null) homePlayers = parsePlayers(home);
		}
		
		if(response.has("awayPlayers"))
		{
			JSONArray away = null;
			
			try {
				away = response.getJSONArray("awayPlayers");
			} catch(JSONException e) {e.getMessage();}
			if(away != null) awayPlayers = parsePlayers(away);
		}
		
		// If both display names are equal, the second put replaces the first, leaving one entry.
		list.put(homeTeamName, homePlayers);
		list.put(awayTeamName, awayPlayers);
		
		return list;
	}

	/**
	 * Applies the side already stored in isHomeSelected, so the caller must set that field first.
	 * It recolors the tabs, logs the choice, then reloads so the show methods draw the chosen
	 * side.
	 */
	static void switchTab(BoxScoreFragment fragment) {
		// The analytics label joins all eight identity fields of the game.
		String label = AnalyticsTracker.joinParts(new String[]{fragment.item, fragment.number, fragment.league,
				fragment.leagueName, fragment.homeTeam, fragment.homeTeamName, fragment.awayTeam, fragment.awayTeamName});
		String action;
		
		if(fragment.isHomeSelected) {
			action = "BoxScoreSelectHome";
			fragment.homeTabButton.setTextColor(fragment.textColorSelected);
			fragment.awayTabButton.setTextColor(fragment.textColorUnselected);
		} else {
			action = "BoxScoreSelectAway";
			fragment.homeTabButton.setTextColor(fragment.textColorUnselected);
			fragment.awayTabButton.setTextColor(fragment.textColorSelected);
		}
		
		AnalyticsTracker.sendEvent(fragment.getActivity(), "Detail", action, label);
		FacebookTracker.sendEvent(fragment.getActivity(), "BoxTab-Click");
		
		if("baseball".equals(fragment.item)) fragment.loadBaseballStats();
		else if("basketball".equals(fragment.item)) fragment.loadBasketballStats();
		else if("amfootball".equals(fragment.item)) fragment.loadFootballStats();
	}

	/**
	 * Keeps the entries as raw JSONObjects, which showFootballStats reads field by field. The keys
	 * are the team display names, home first.
	 */
	static LinkedHashMap parseFootballPlayers(BoxScoreFragment fragment, JSONObject response) {
		if(response == null) return null;
		
		LinkedHashMap list = new LinkedHashMap<String, List<JSONObject>>();
		
		List homePlayers = new ArrayList<JSONObject>();
		List awayPlayers = new ArrayList<JSONObject>();
		
		JSONArray home = JsonUtils.getJSONArray(response, "homePlayers");
		if(home != null) {
			int length = home.length();
			for(int i = 0; i < length; i++) {
				homePlayers.add(JsonUtils.getJSONObjectAt(home, i));
			}
		}
		
		JSONArray away = JsonUtils.getJSONArray(response, "awayPlayers");
		if(away != null) {
			int length = away.length();
			for(int i = 0; i < length; i++) {
				awayPlayers.add(JsonUtils.getJSONObjectAt(away, i));
			}
		}
		
		list.put(fragment.homeTeamName, homePlayers);
		list.put(fragment.awayTeamName, awayPlayers);
		
		return list;
	}

	static void setTabListeners(BoxScoreFragment fragment) {
		fragment.homeTabButton.setOnClickListener(new ToggleClickListener(fragment));
		fragment.awayTabButton.setOnClickListener(new AwayTabClickListener(fragment));
	}
	
	/**
	 * Called at the start of every load.
	 */
	private void clearTabListeners() {
		homeTabButton.setOnClickListener(null);
		awayTabButton.setOnClickListener(null);
		
	}
	
	/**
	 * The cast holds because inflating with the container as parent yields LinearLayout
	 * parameters. The image is appended with a 30dp top margin.
	 */
	final void showNoData() {
		LayoutInflater inflater = this.inflater;
		LinearLayout container = this.container;
		View messageView = inflater.inflate(R.layout.no_data_image, container, false);
		((LinearLayout.LayoutParams)messageView.getLayoutParams()).topMargin = DensityUtils.dpToPx(getActivity(), 30);
		container.addView(messageView);
	}
	
	
	/**
	 * The stats themselves are requested in onCreateView, refresh and switchTab; this only hands
	 * the scroll view on.
	 */
	@Override
	public final void loadData() {
		attachViewMenuScroll(scrollView);
	}

	/**
	 * scrollView is assigned in onCreateView, so this returns null before the view exists.
	 */
	@Override
	protected final View getContentView() {
		return scrollView;
	}
}
