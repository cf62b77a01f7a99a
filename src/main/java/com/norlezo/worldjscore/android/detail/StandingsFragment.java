/*
 * Shows a league standings table for one sport inside a detail screen. loadData reads the sport,
 * league and team ids from the fragment arguments, shows the progress bar and asks the cached
 * request manager for /standings.json. On success the result listener calls parseStandings, which
 * flattens the JSON into one string map per team, and then the static renderStandings, which
 * builds a TableLayout inside a ScrollView in contentsLayout. The colours, sizes and typefaces
 * cached in onCreate, and the views found in onCreateView, must exist before either listener runs.
 * Empty or failed loads end in showNoData, and the listeners finish by calling onLoadFinished to
 * hide the progress bar.
 */
package com.norlezo.worldjscore.android.detail;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.norlezo.worldjscore.android.JScoreActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.ScoreActivity;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandingsFragment extends BaseRefreshFragment {

	/**
	 * These keys name both the JSON fields read by parseStandings and the keys of each row map;
	 * renderStandings repeats the same strings as literals in its columnIds arrays, so a renamed
	 * key must change in both places.
	 */
	private final String rankKey = "rank";
	private final String divisionKey = "division";
	private final String percentKey = "percent";
	private final String gamesPlayedKey = "gamesPlayed";
	private final String gamesBehindKey = "gamesBehind";
	private final String winsKey = "wins";
	private final String pointsKey = "points";
	private final String drawsKey = "draws";
	private final String lossesKey = "losses";
	private final String goalDifferentialKey = "goalDifferential";
	private final String overtimeLossesKey = "overtimeLosses";
	private final String rowKey = "row";
	private final String goalsForKey = "goalsFor";
	private final String goalsAgainstKey = "goalsAgainst";
	private final String overtimeWinsKey = "overtimeWins";
    private final String shootoutWinsKey = "shootoutWins";
    private final String shootoutLossesKey = "shootoutLosses";
	private final String divisionRankKey = "divisionRank";

	private View rootView;
	/**
	 * Package-private because the error and result listeners use it; it is also the lock the
	 * result listener synchronizes on, so it must be set before a response arrives.
	 */
	ViewGroup contentsLayout;
	private ProgressBar progressBar;
	/**
	 * Resolved once in onCreate and reused for every cell that renderStandings builds.
	 */
	Typeface bodyTypeface;
	Typeface headerTypeface;
	Typeface teamTypeface;

	/**
	 * Set in onCreateView; on tablets, and in landscape, long cell text keeps its normal width
	 * instead of being squeezed.
	 */
	boolean isTablet;
	/**
	 * Colours are resolved once in onCreate; light and dark rows alternate by row index.
	 */
	int rowLightColor;
	int rowDarkColor;
	int headerBackgroundColor;
	int headerTextColor;
	int rowTextColor;
	int highlightColor;
	/**
	 * Pixel sizes read from dimension resources, used as the heights of header and team rows.
	 */
	int headerHeight;
	int rowHeight;
	/**
	 * Kept in pixels, so they are applied with TypedValue.COMPLEX_UNIT_PX.
	 */
	float headerTextSize;
	float rowTextSize;

	@Override
	public final String getName() {
		return "Standing";
	}

	@Override
	public final void loadData(boolean isViewStateRestored, boolean force) {
		FragmentActivity activity = getActivity();

		if (activity != null) {
			pauseListeners();
			Map<String, String> params = new HashMap<String, String>();
			Bundle args = getArguments();
			String item = args.getString("item");
			String league = args.getString("league");
			// The league name and team ids become empty strings rather than null, so the blank
			// checks and equals calls in renderStandings need no null handling.
			String leagueName = StringUtils.nullToEmpty(args.getString("leagueName"));
			String homeTeamId = StringUtils.nullToEmpty(args.getString("homeTeam"));
			String awayTeamId = StringUtils.nullToEmpty(args.getString("awayTeam"));
			params.put("item", item);
			params.put("league", league);

			// Sends only item and league as query parameters; the response goes to
			// StandingsResultListener and a failure to StandingsErrorListener.
			RequestManager.getInstance(activity).getCached(
				"/standings.json",
				params,
				new StandingsResultListener(this, item, homeTeamId, awayTeamId, leagueName),
				new StandingsErrorListener(this));
		}
	}

	@Override
	public final int getProgressOffset() {
		// Offsets the progress indicator by the action bar height, so it starts below the bar.
		return ScoreUtils.getActionBarHeight((Context) getActivity());
	}

	@Override
	public final int getHeaderHeight() {
		// Casts the host to ScoreActivity, so this may only be called when that activity hosts the
		// fragment. Example: a 56 px action bar plus a 24 px top offset gives 80.
		return (int) (ScoreUtils.getActionBarHeight((Context) getActivity()) + ((ScoreActivity) getActivity()).getTopOffset());
	}

	@Override
	public final void pauseListeners() {
		// progressBar is found in onCreateView, so this, like onLoadFinished, may only run after
		// the view exists.
		super.pauseListeners();
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLoadFinished() {
		super.onLoadFinished();
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onViewReady() {
	}

	final void showNoData() {
		// Returns without effect when the fragment is detached or its view has not been created
		// yet; otherwise it clears all current content before inflating the no-data layout.
		Activity activity = getActivity();

		if (activity != null && contentsLayout != null) {
			contentsLayout.removeAllViews();
			activity.getLayoutInflater().inflate(R.layout.no_data_image, contentsLayout);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getResources needs an attached fragment, which onCreate provides. The colours and sizes
		// read here are read again by every call to renderStandings.
		bodyTypeface = ScoreUtils.getRobotoTypeface(getActivity(), false);
		getActivity();
		headerTypeface = ScoreUtils.getSansSerifTypeface(false);
		getActivity();
		teamTypeface = ScoreUtils.getSansSerifTypeface(true);
		rowLightColor = getResources().getColor(R.color.row_light_color);
		rowDarkColor = getResources().getColor(R.color.row_dark_color);
		headerBackgroundColor = getResources().getColor(R.color.dimm_color_dark);
		headerTextColor = getResources().getColor(R.color.gray_color_dark);
		rowTextColor = getResources().getColor(android.R.color.white);
		highlightColor = getResources().getColor(R.color.colorPrimary);
		headerHeight = getResources().getDimensionPixelSize(R.dimen.standing_header_height);
		rowHeight = getResources().getDimensionPixelSize(R.dimen.standing_row_height);
		// getDimensionPixelSize returns an int, which is widened to float here for the pixel-based
		// setTextSize calls.
		headerTextSize = getResources().getDimensionPixelSize(R.dimen.standing_header_text_size);
		rowTextSize = getResources().getDimensionPixelSize(R.dimen.standing_row_text_size);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Read before any data loads, because renderStandings uses it when sizing text.
		isTablet = ScoreUtils.isTablet(getActivity());
		rootView = inflater.inflate(R.layout.standings_layout, container, false);
		contentsLayout = (ViewGroup) rootView.findViewById(R.id.standings_contents);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarStandings);
		Bundle args = getArguments();

		// Only the fragment whose item matches the currently selected one loads data right away;
		// other pages wait until loadData is called on them. The currentItem argument must be
		// present, because equals is called on it.
		if (args.getString("currentItem").equals(args.getString("item"))) {
			loadData(true, false);
		}

		FragmentActivity activity = getActivity();
		// The content is pushed below the overlaid bars. Example: a top offset of 24 and an action
		// bar of 56 give 80 px of top padding.
		if (activity instanceof ScoreActivity) {
			ScoreActivity scoreActivity = (ScoreActivity) activity;
			float actionBarHeight = ScoreUtils.getActionBarHeight((Context) activity);
			int topPadding = (int) (scoreActivity.getTopOffset() + actionBarHeight);
			rootView.setPadding(0, topPadding, 0, 0);
		}
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Expects a standings field holding an array of arrays, with one inner array per group, and
	 * returns every team object in JSON order as one flat list of string maps. The group order in
	 * that list is what lets renderStandings insert a division header when the division value
	 * changes.
	 */
	List<Map<String, String>> parseStandings(JSONObject standingsJsonObject) {
  	List<Map<String, String>> standings = new ArrayList<Map<String, String>>();
		Map<String, String> row;
		String teamString;
		String teamIdString;
		String itemString;
		String leagueString;
		String rankString;
		String divisionString;
		String percentString;
		String gamesPlayedString;
		String gamesBehindString;
		String winsString;
		String pointsString;
		String drawsString;
		String lossesString;
		String goalDifferentialString;

		//hockey
		String overtimeLossesString;
		String rowString;
		String goalsForString;
		String goalsAgainstString;
		String overtimeWinsString;
      	String shootoutWinsString;
      	String shootoutLossesString;
		String divisionRankString;
		JSONArray standingsArray;
		JSONArray divisionArray;
		JSONObject object;
		boolean isHockey;

		try {
			standingsArray = standingsJsonObject.getJSONArray("standings");
			// The sport comes from the fragment arguments, not from each row's own item field, so
			// every row in one response is treated the same way.
			isHockey = "hockey".equals(getArguments().getString("item"));
			for (int i = 0; i < standingsArray.length(); i++) {
				divisionArray = standingsArray.getJSONArray(i);
				for (int j = 0; j < divisionArray.length(); j++) {
					object = divisionArray.getJSONObject(j);
					// Each team gets a fresh map, so no values carry over from the previous team.
					row = new HashMap<String, String>();
					teamString = JsonUtils.getSafeString(object, "team");
					teamIdString = JsonUtils.getSafeString(object, "teamId");
					itemString = JsonUtils.getSafeString(object, "item");
					leagueString = JsonUtils.getSafeString(object, "league");
					rankString = JsonUtils.getSafeString(object, rankKey);
					divisionString = JsonUtils.getSafeString(object, divisionKey);
					percentString = JsonUtils.getSafeString(object, percentKey);
					gamesPlayedString = JsonUtils.getSafeString(object, gamesPlayedKey);
					gamesBehindString = JsonUtils.getSafeString(object, gamesBehindKey);
					winsString = JsonUtils.getSafeString(object, winsKey);
					pointsString = JsonUtils.getSafeString(object, pointsKey);
					drawsString = JsonUtils.getSafeString(object, drawsKey);
					lossesString = JsonUtils.getSafeString(object, lossesKey);
					goalDifferentialString = JsonUtils.getSafeString(object, goalDifferentialKey);
					overtimeLossesString = JsonUtils.getSafeString(object, overtimeLossesKey);
					rowString = JsonUtils.getSafeString(object, rowKey);
					goalsForString = JsonUtils.getSafeString(object, goalsForKey);
					goalsAgainstString = JsonUtils.getSafeString(object, goalsAgainstKey);
					overtimeWinsString = JsonUtils.getSafeString(object, overtimeWinsKey);
                    shootoutWinsString = JsonUtils.getSafeString(object, shootoutWinsKey);
                    shootoutLossesString = JsonUtils.getSafeString(object, shootoutLossesKey);
					divisionRankString = JsonUtils.getSafeString(object, divisionRankKey);
					row.put("team", teamString);
					row.put("teamId", teamIdString);
					row.put("item", itemString);
					row.put("league", leagueString);
					row.put(rankKey, rankString);
					row.put(divisionKey, divisionString);
					row.put(percentKey, percentString);
					row.put(gamesPlayedKey, gamesPlayedString);
					row.put(gamesBehindKey, gamesBehindString);
					row.put(winsKey, winsString);
					row.put(pointsKey, pointsString);
					row.put(drawsKey, drawsString);
					row.put(lossesKey, lossesString);
					row.put(goalDifferentialKey, goalDifferentialString);

					// Other sports leave the hockey keys out of their maps; renderStandings reads
					// them only in hockey tables, where a missing value shows as an empty cell
					// through nullToEmpty.
					if (isHockey) {
						row.put(overtimeLossesKey, overtimeLossesString);
						row.put(rowKey, rowString);
						row.put(goalsForKey, goalsForString);
						row.put(goalsAgainstKey, goalsAgainstString);
						row.put(overtimeWinsKey, overtimeWinsString);
						row.put(shootoutWinsKey, shootoutWinsString);
                        row.put(shootoutLossesKey, shootoutLossesString);
						row.put(divisionRankKey, divisionRankString);
					}

					standings.add(row);
				}
			}
		} catch (JSONException e) {
			new StringBuilder("String json error:").append(e.getMessage());
		} catch (NullPointerException e1) {
			new StringBuilder("String json error:").append(e1.getMessage());
		}

		// The result is never null. A response without a standings array gives an empty list,
		// which renderStandings shows as no data.
		return standings;
	}

/**
 * Called by the result listener on a response, after parsing. The host must be a JScoreActivity
 * because of the action bar calls. item picks the column layout, the two team ids pick the rows to
 * highlight, and isNHL picks between the two hockey layouts.
 */
static void renderStandings(final StandingsFragment fragment, List<Map<String, String>> standings,
						  String item, String homeTeamId, String awayTeamId, String leagueName, 
						  boolean isNHL) {
	FragmentActivity context = fragment.getActivity();
	boolean isLandscape = CryptoUtils.isLandscape(context);
	Resources r = fragment.getResources();
	JScoreActivity ctx = (JScoreActivity)context;
	
	ctx.getSupportActionBar().setTitle(StringUtils.nullToEmpty(leagueName));
	ctx.getSupportActionBar().setSubtitle(r.getString(R.string.standings));
	// Listeners are told the league name before the old table is cleared and a new one is built.
	fragment.notifyListeners(ModeHolder.MODE_DEFAULT, leagueName);
	fragment.contentsLayout.removeAllViews();
   	
	// An empty or missing sport falls back to the soccer columns.
	if (TextUtils.isEmpty(item)) {
		item = "soccer";
	}
    
    Context context2 = fragment.getActivity();
	if (context2 != null) {
		// An empty or null list shows the no-data image instead of a table.
		if (CryptoUtils.isNullOrEmpty(standings)) {
			fragment.showNoData();
		} else {
			int headers[] = null;
			String[] columnIds = null;
	
	        // hockey tables lead with division and conference rank columns
	        boolean useDivisions = false;
	        
	        // Each branch fills two parallel arrays of equal length: headers holds the string
	        // resources shown on top, and columnIds holds the row-map key for the same column.
	        // Index k reads both in the loops below. A sport not listed here leaves headers null,
	        // so the layout stays empty apart from the clearing done above.
	        if (item.equals("soccer")) {
	            headers = new int[] { R.string.standing_pos, R.string.standing_team_name, R.string.game, R.string.point, R.string.won, R.string.draw, R.string.lost, R.string.goaldifference };
	            columnIds = new String[] {"rank", "team", "gamesPlayed", "points", "wins", "draws", "losses", "goalDifferential"};
	        } else if (item.equals("basketball")) {
	            headers = new int[] { R.string.standing_pos, R.string.standing_team_name, R.string.game, R.string.won, R.string.lost };
	            columnIds = new String[] {"rank", "team", "gamesPlayed", "wins", "losses"};
	        } else if (item.equals("baseball")) {
	            headers = new int[] { R.string.standing_pos, R.string.standing_team_name, R.string.game, R.string.won, R.string.draw, R.string.lost, R.string.winningrate, R.string.games_behind };
	            columnIds = new String[] {"rank", "team", "gamesPlayed", "wins", "draws", "losses", "percent", "gamesBehind"};
	        } else if (item.equals("volleyball")) {
	            headers = new int[] { R.string.standing_pos, R.string.standing_team_name, R.string.game, R.string.point, R.string.won, R.string.lost };
	            columnIds = new String[] {"rank", "team", "gamesPlayed", "points", "wins", "losses"};
	        } else if (item.equals("hockey")) {
	        	// Hockey tables start with division rank and conference rank columns, which moves
	        	// the team name to index 2 and turns on division grouping and the help icon.
	        	useDivisions = true;
	        	if (isNHL) {
					headers = new int[] { R.string.hockey_d, R.string.hockey_c, R.string.standing_team_name, R.string.hockey_gp, R.string.hockey_w, R.string.hockey_l, R.string.hockey_ot, R.string.hockey_pts, 
							R.string.hockey_row, R.string.hockey_gf, R.string.hockey_ga};
					columnIds = new String[] {"divisionRank", "rank", "team", "gamesPlayed", "wins", "losses", "overtimeLosses", "points", 
							"row", "goalsFor", "goalsAgainst"};
	        	} else {
					headers = new int[] { R.string.hockey_d, R.string.hockey_c, R.string.standing_team_name, R.string.hockey_gp, R.string.hockey_w, R.string.hockey_otw, R.string.hockey_sow, R.string.hockey_sol, R.string.hockey_otl, R.string.hockey_l, R.string.hockey_gf,
							R.string.hockey_ga, R.string.hockey_pts};
					columnIds = new String[] {"divisionRank", "rank", "team", "gamesPlayed", "wins", "overtimeWins", "shootoutWins", "shootoutLosses", "overtimeLosses", "losses", "goalsFor", 
							"goalsAgainst", "points"};
	        	}
	        } else if (item.equals("amfootball")) {
	        	String league = fragment.getArguments().getString("league");
	        	// NCAAF shows points instead of draws and winning percentage.
	        	if ("NCAAF".equals(league)) {
		        	headers = new int[] { R.string.standing_pos, R.string.standing_team_name, R.string.won, R.string.lost, R.string.standings_points};
		            columnIds = new String[] {"rank", "team", "wins", "losses", "points"};
	        	} else {
		        	headers = new int[] { R.string.standing_pos, R.string.standing_team_name, R.string.won, R.string.lost, R.string.draw, R.string.winningrate};
		            columnIds = new String[] {"rank", "team", "wins", "losses", "draws", "percent"};
	        	}
	         }
			
			if (headers != null) {
				Map<String, String> map;
		        TableLayout table;
		        TableRow headerRow = null;
		        TableRow divisionRow = null;
		        TableRow.LayoutParams layoutParams;
		        TableRow[] rows = new TableRow[standings.size()];
		        TextView[] textViews = new TextView[headers.length];
				String tempString;
				TableRow.LayoutParams tableLayoutParams;
				TextView divisionHeader;
				String divisionString;
				// The team column gets weight 4, left alignment and ellipsizing; all other columns
				// get weight 1.
				int teamColumn = useDivisions ? 2 : 1;
				// The weight sum equals the weights actually given out: one column at 4 plus the
				// rest at 1, which is headers.length + 3. Example: soccer has 8 headers, so 4 + 7
				// = 11.
				int spanning = headers.length + 4 - 1;
				
				table = new TableLayout(context2);
				// Horizontal and vertical padding share the same small-padding dimension; pp is 1
				// dp in pixels, used as the padding inside each cell.
				int hp = r.getDimensionPixelSize(R.dimen.smallPadding);
				int vp = r.getDimensionPixelSize(R.dimen.smallPadding);
				int pp = ((int) DensityUtils.dpToPx(ctx, (float) 1));
				
				// Builds one table row per team, adding a header row first, and for division
				// tables a division title and header row before each new group.
				for (int i = 0; i < rows.length; i++) {
		        	map = (Map<String, String>) standings.get(i);
		        	divisionString = map.get("division");
		        	
		    		// Rows without a division get a single header row before the first team, and
		    		// columns are neither stretched nor shrunk, so the weights set the widths.
		    		if (StringUtils.isBlank(divisionString)) {
			            table.setStretchAllColumns(false);
			            table.setShrinkAllColumns(false);
		    			// Only the first row triggers the header, so it appears once at the top.
		    			if (i==0) {
		                    headerRow = new TableRow(context2);
		                    headerRow.setWeightSum(spanning);
		                    headerRow.setBackgroundColor(fragment.headerBackgroundColor);
		
		                    for (int k = 0; k < textViews.length; k++) {
		                        textViews[k] = new TextView(context2);
		                        textViews[k].setText(headers[k]);
		                        textViews[k].setLines(2);
		                        textViews[k].setGravity(Gravity.CENTER);
		                        textViews[k].setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.headerTextSize);
		                        textViews[k].setTextColor(fragment.headerTextColor);
			                    textViews[k].setTypeface(fragment.headerTypeface);
		                        textViews[k].setPadding(pp, 0, pp, 0);
		                        layoutParams = new TableRow.LayoutParams(0, fragment.headerHeight);
		                        if (k == teamColumn) {
		                            layoutParams.weight = 4;
		                            textViews[k].setEllipsize(TextUtils.TruncateAt.END);
		                        } else {
		                            layoutParams.weight = 1;
		                        }
		                        // On phones in portrait, header labels longer than two characters
		                        // are squeezed to 70% width to fit the narrow weight-1 columns.
		                        if ((textViews[k].length() > 2) && (!isLandscape) && (!fragment.isTablet)) {
		                            textViews[k].setTextScaleX(0.7f);
		                        }
		                        headerRow.addView(textViews[k], layoutParams);
		                    }
	
		                    layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		                    headerRow.setPadding(hp, 0, hp, 0);
		                    table.addView(headerRow, layoutParams);
		    			}
		    		} else {
			            // Division tables stretch and shrink all columns to fit the screen width.
			            table.setStretchAllColumns(true);
			            table.setShrinkAllColumns(true);
						// A new group starts when the division differs from the previous row's.
						// Rows from the same division must therefore be next to each other; if
						// they were split, the title would repeat.
						if ((i == 0) || (!(divisionString.equals(((Map<String, String>) standings.get(i - 1)).get("division"))))) {

							// A 7 dp blank view separates each group from the one above it; none
							// is added before the first group.
							if (i!=0) {
								layoutParams = new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.MATCH_PARENT, (int)DensityUtils.dpToPx(fragment.getActivity(), 7));
								table.addView(new View(fragment.getActivity()),layoutParams);
							}

		                    divisionRow = new TableRow(context2);
		                    divisionRow.setBackgroundColor(fragment.headerBackgroundColor);
		
		                    divisionHeader = new TextView(context2);
		                    divisionHeader.setText(divisionString);
		                    divisionHeader.setLines(2);
		                    divisionHeader.setGravity(Gravity.CENTER);
		                    divisionHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.headerTextSize);
		                    divisionHeader.setTypeface(fragment.headerTypeface);
		                    divisionHeader.setTextColor(fragment.headerTextColor);
		                    divisionHeader.setPadding(pp, 0, pp, 0);
		
		                    headerRow = new TableRow(context2);
		                    headerRow.setWeightSum(spanning);
		                    headerRow.setBackgroundColor(fragment.headerBackgroundColor);
		
		                    for (int k = 0; k < textViews.length; k++) {
		
		                        textViews[k] = new TextView(context2);
		                        textViews[k].setText(headers[k]);
		                        textViews[k].setGravity(Gravity.CENTER);
		                        textViews[k].setLines(2);
		                        textViews[k].setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.headerTextSize);
		                        textViews[k].setTextColor(fragment.headerTextColor);
			                    textViews[k].setTypeface(fragment.headerTypeface);
		                        textViews[k].setPadding(pp, 0, pp, 0);
		                        layoutParams = new TableRow.LayoutParams(0, fragment.headerHeight);
		                        if (k == teamColumn) {
		                            layoutParams.weight = 4;
		                        } else {
		                            layoutParams.weight = 1;
		                        }
		                        if ((textViews[k].length() > 2) && (!isLandscape) && (!fragment.isTablet)) {
		                            textViews[k].setTextScaleX(0.7f);
		                        }
		                        headerRow.addView(textViews[k], layoutParams);
		                    }
		
		                    layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		                    // The division title spans every column, so it is centered across the
		                    // full table width.
		                    layoutParams.span = headers.length;
		                    divisionRow.addView(divisionHeader, layoutParams);
		                    layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		                    divisionRow.setPadding(hp, 0, hp, 0);
		                    // The title row goes in first and its column header row right after
		                    // it, so each group reads title, column labels, then teams.
		                    table.addView(divisionRow, layoutParams);
		
		                    layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		                    headerRow.setPadding(hp, 0, hp, 0);
		                    table.addView(headerRow, layoutParams);
						}
		    		}
					rows[i] = new TableRow(context2);
		        	rows[i].setWeightSum(spanning);
		            // Shading alternates by position in the whole list, not within each division.
		            rows[i].setBackgroundColor((((i % 2) == 0) ? fragment.rowLightColor : fragment.rowDarkColor));
		
		            for (int k = 0; k < textViews.length; k++) {
		                textViews[k] = new TextView(context2);
		
		                // In hockey, when divisionRank is present and not "0", the first two cells
		                // read divisionRank and rank directly. Otherwise they fall back to the
		                // same keys through columnIds, where a missing value becomes an empty
		                // string.
		                if (useDivisions && (k == 0 || 1 == k)) {
		                    divisionString = (String) map.get("divisionRank");
		                    if (!(StringUtils.isBlank(divisionString) || "0".equals(divisionString))) {
		                        if (k == 0) {
		                            tempString = (String) map.get("divisionRank");
		                        } else if (1 == k) {
		                            tempString = (String) map.get("rank");
		                        } else {
		                            tempString = "";
		                        }
		                    } else {
		                        tempString = StringUtils.nullToEmpty((String) map.get(columnIds[k]));
		                    }
		                } else {
		                	tempString = StringUtils.nullToEmpty((String) map.get(columnIds[k]));
		                }
		                textViews[k].setTextColor(fragment.rowTextColor);
		                // This call uses scaled units; the setTextSize with COMPLEX_UNIT_PX
		                // further down is called later, so that one sets the final size.
		                textViews[k].setTextSize(fragment.rowTextSize);
		
		                // The team name is coloured with the highlight colour when its teamId
		                // matches the home or away team from the fragment arguments. Blank ids
		                // never match, so a table opened without teams has no highlighted row.
		                if (columnIds[k].equals("team")) {
		                    String teamId = (String) map.get("teamId");
		                    if (!StringUtils.isBlank(homeTeamId) && homeTeamId.equals(teamId)) {
		                        textViews[k].setTextColor(fragment.highlightColor);
		                    } else if (!StringUtils.isBlank(awayTeamId) && awayTeamId.equals(teamId)) {
		                        textViews[k].setTextColor(fragment.highlightColor);
		                    }
		                }
		
		                textViews[k].setText(tempString);
		
		                // Team names are left-aligned and vertically centered; all other cells are
		                // centered both ways.
		                if (k == teamColumn) {
		                    textViews[k].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		                } else {
		                    textViews[k].setGravity(Gravity.CENTER);
		                }
		
		                textViews[k].setLines(2);
		                textViews[k].setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.rowTextSize);
		                // Width 0 with a weight lets the row's weight sum share out the width.
		                layoutParams = new TableRow.LayoutParams(0, fragment.rowHeight);
		                layoutParams.gravity = Gravity.CENTER;
		                if (k == teamColumn) {
		                    layoutParams.weight = 4;
		                    textViews[k].setEllipsize(TextUtils.TruncateAt.END);
		                    textViews[k].setTypeface(fragment.teamTypeface);
		                    // hp is added as extra line spacing, so two-line team names have room
		                    // between the lines.
		                    textViews[k].setLineSpacing(hp, 1f);
		                    // Hockey team names use the smaller header text size, because that
		                    // table has more columns.
		                    if (useDivisions) {
		                        textViews[k].setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.headerTextSize);
		                    }
		                    textViews[k].setPadding(pp, vp, pp, 0);
		                } else {
		                    layoutParams.weight = 1;
		                    // Phone portrait narrows cells longer than 2 characters to 70%, and
		                    // cells longer than 4 characters to 60%, which overrides the first
		                    // setting. Example: "1.000" has 5 characters, so it ends at 0.6.
		                    if ((textViews[k].length() > 2) && (!isLandscape) && (!fragment.isTablet)) {
		                        textViews[k].setTextScaleX(0.7f);
		                    }
		                    if ((textViews[k].length() > 4) && (!isLandscape) && (!fragment.isTablet)) {
		                        textViews[k].setTextScaleX(0.6f);
		                    }
		                    textViews[k].setTypeface(fragment.bodyTypeface);
		                    textViews[k].setPadding(pp, 0, pp, 0);
		                }
		                rows[i].addView(textViews[k], layoutParams);
		            }
		
		        	tableLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		        	rows[i].setPadding(hp, 0, hp, 0);
		            table.addView(rows[i], tableLayoutParams);
		        }
		
				// clipToPadding is turned off, so rows scroll through the bottom padding and the
				// last row can come clear of the bottom edge.
				ScrollView scrollView = new ScrollView(context2);
				scrollView.setClipToPadding(false);
				scrollView.setPadding(0, 0, 0, r.getDimensionPixelSize(R.dimen.padding_listview_bottom));
		    	// -1 is MATCH_PARENT for both width and height.
		    	FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(-1, -1);
		    	scrollView.addView(table, params1);
				fragment.contentsLayout.addView(scrollView);
				
				if (useDivisions) {
					// The help icon is added only to hockey tables, and this cast needs
					// contentsLayout to be a FrameLayout.
					ScoreUtils.addToastHelpIcon(fragment.getActivity(), (FrameLayout) fragment.contentsLayout, "hockey", isNHL, false);
				}	
			}
		}
	}
}
}
