/*
 * Shows how one bookmaker's odds for a match moved over time, as a line graph with one series per
 * outcome and as a table of entries. onCreate reads the match and bookmaker from the intent,
 * restores any saved state and requests the odds trend with the RequestManager. The static helpers
 * act on the activity passed to them: parseResult turns the JSON reply into an OddsResult,
 * storeResult keeps it and settles the company id, and showGraph and showOddsTable draw it. The
 * three outcome checkboxes add or remove series through onOutcomeChecked, and seriesByOutcome
 * records which series are on the graph.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jjoe64.graphview.DefaultLabelFormatter;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.Series;
import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.detail.OddsFragment;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.android.model.OddsData;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OddsGraphActivity extends JScoreActivity {
	
	
	
	
	ProgressBar progressBar;
	TableLayout oddsTable;
	GraphView graph;
	CheckBox homeCheck, drawCheck, awayCheck;
	private String item, league, homeTeam, awayTeam, number, eventKey, leagueName;
	String homeTeamName, awayTeamName;
	OddsType oddsType;
	private String companyName, subType;
	String companyId;
	OddsResult result;
	/**
	 * Holds each outcome's series while it is drawn, so that unchecking its box can find and
	 * remove it. The transparent series is never stored here, so an empty map means no odds line
	 * is shown.
	 */
	Map<OddsSide, Series> seriesByOutcome = new HashMap<OddsSide, Series>();
	/**
	 * An invisible line from (0,0) to (1,1) that showGraph adds before the odds series, so
	 * fitViewport always sees highest values of at least 1.
	 */
	LineGraphSeries<DataPoint> transparentSeries = new LineGraphSeries<DataPoint>(new DataPoint[]{
				new DataPoint(0, 0),
				new DataPoint(1, 1)
		});
	Typeface typeface;
	/**
	 * Height of the table separators, converted from 0.5 dp to pixels once in onCreate.
	 */
	int separatorHeight;
	boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Landscape and portrait use different layouts, but both must contain every view id looked
		// up below.
		if(CryptoUtils.isLandscape(this)) {
			setContentView(R.layout.odds_horizental_layout);
		} else {
			setContentView(R.layout.odds_graph);
		}

		Toolbar toolbar = setupToolbar();
		setSupportActionBar(toolbar);
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.odds_contents_layout);
		oddsTable = (TableLayout)findViewById(R.id.odds_table_layout);
		graph = (GraphView) findViewById(R.id.odds_graph);

		
		typeface = ScoreUtils.getRobotoTypeface(this, false);
		separatorHeight = DensityUtils.dpToPx(OddsGraphActivity.this, 0.5f);
		
		
		AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());

		
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);
		
		Intent intent = getIntent();
		ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setHomeButtonEnabled(true);
		item = intent.getStringExtra("item");
		league = intent.getStringExtra("league");
		homeTeam = intent.getStringExtra("homeTeam");
		awayTeam = intent.getStringExtra("awayTeam");
		homeTeamName = intent.getStringExtra("homeTeamName");
		awayTeamName = intent.getStringExtra("awayTeamName");
		number = intent.getStringExtra("number");
		leagueName = intent.getStringExtra("leagueName");

		// A missing or unknown "oddsType" extra makes valueOf throw, and the activity then falls
		// back to 1X2 odds.
		try { oddsType = OddsType.valueOf(intent.getStringExtra("oddsType"));
		} catch(Exception e) { oddsType = OddsType.WIN_DRAW_LOSE; }
		

		companyName = intent.getStringExtra("companyName");
		subType = intent.getStringExtra("subType");
		String oddsTypeStr = "";
		switch(oddsType) {
			case WIN_DRAW_LOSE: oddsTypeStr = ScoreUtils.localizeBetType("1X2"); break;
			case OVER_UNDER: oddsTypeStr = "O/U"; break;
			case HANDICAP: oddsTypeStr = "H"; break;
		}
		// For 1X2 odds the title is only the company name; the other types add the type and
		// criteria, e.g. "Name [O/U2.5]" for an over/under line with criteria "2.5".
		if(OddsType.WIN_DRAW_LOSE == oddsType) {
			bar.setTitle(StringUtils.nullToEmpty(companyName));
		} else {
			String criteria = StringUtils.nullToEmpty(intent.getStringExtra("criteria"));
			bar.setTitle(StringUtils.nullToEmpty(companyName) + " ["+oddsTypeStr+criteria+"]");
		}
		
		transparentSeries.setColor(getResources().getColor(android.R.color.transparent));
		
		homeCheck = (CheckBox)layout.findViewById(R.id.odds_check_home);
		drawCheck = (CheckBox)layout.findViewById(R.id.odds_check_draw);
		awayCheck = (CheckBox)layout.findViewById(R.id.odds_check_away);
		// After a recreation the checkbox states and chosen company come back from the bundle,
		// each box defaulting to checked. The odds are still requested again below.
		if(savedInstanceState != null) {
			companyId = StringUtils.nullToEmpty(savedInstanceState.getString("companyId"));
			result = (OddsResult)savedInstanceState.getSerializable("result");
			homeCheck.setChecked(savedInstanceState.getBoolean("checkHome", true));
			drawCheck.setChecked(savedInstanceState.getBoolean("checkDraw", true));
			awayCheck.setChecked(savedInstanceState.getBoolean("checkAway", true));
		} else {
			homeCheck.setChecked(true);
			drawCheck.setChecked(true);
			awayCheck.setChecked(true);
			companyId = intent.getStringExtra("company");
		}
		
		String companyId2 = StringUtils.nullToEmpty(companyId);
		progressBar.setVisibility(View.VISIBLE);

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("item", StringUtils.nullToEmpty(item));
		parameters.put("league", StringUtils.nullToEmpty(league));
		parameters.put("number", StringUtils.nullToEmpty(number));
		// The company may be blank here, which lets storeResult and showGraph fall back to the
		// first company in the reply.
		parameters.put("company", StringUtils.nullToEmpty(companyId2));
		parameters.put("oddsType", StringUtils.nullToEmpty(oddsType.name()));
		parameters.put("subType", StringUtils.nullToEmpty(subType));
		parameters.put("action", "init");

		RequestManager.getInstance(this).getCached("/oddsTrend.json",
				parameters, new OddsLoadListener(this, companyId2),
				new OddsErrorListener(this));
	}



	/**
	 * Fixed axes of 0 to 1 on X and 0 to 4 on Y, used when no odds series is drawn.
	 */
	void resetViewport() {
		graph.getViewport().setMinX(0);
		graph.getViewport().setMaxX(1);
		graph.getViewport().setMinY(0);
		graph.getViewport().setMaxY(4);
		graph.getGridLabelRenderer().setNumHorizontalLabels(2);
		graph.getGridLabelRenderer().setNumVerticalLabels(5);
	}
	
	/**
	 * Scales both axes to the highest values of all series on the graph, including the transparent
	 * one. Example: highest X 7 and highest Y 3.4 give X 1 to 8 and 5 vertical labels over 0 to 4.
	 * For highest Y 12, ySteps is 12/2 = 6, capped to 5 and then raised to 6, so each step is
	 * ceil(12/5) = 3 and Y runs 0 to 15.
	 */
	void fitViewport(GraphView graph) {
		double highestY = 0;
		double highestX = 0;
		for(Series s : graph.<LineGraphSeries>getSeries()) {
			highestX = Math.max(highestX, s.getHighestValueX());
			highestY = Math.max(highestY, s.getHighestValueY()); 
		}
		
		highestX = (int)Math.ceil(highestX);
		highestY = (int)Math.ceil(highestY);
				
		int xSteps = (int)highestX;
		// Above 5 the count of Y steps is halved, and it is capped at 5, so the Y axis never gets
		// more than 6 labels.
		int ySteps = (int)(highestY > 5? highestY / 2 : highestY);
		ySteps = Math.min(5, ySteps);
		xSteps++;
		ySteps++;
		graph.getGridLabelRenderer().setNumHorizontalLabels(0);
		graph.getGridLabelRenderer().setNumVerticalLabels(ySteps);
		graph.getGridLabelRenderer().setPadding(DensityUtils.dpToPx(this, 14));
		
		graph.getViewport().setMinX(1);
		graph.getViewport().setMaxX(xSteps);
		// Rounds the step up to a whole number so every Y label is an integer, and the top may
		// rise above the data.
		int xfactor = (int)Math.ceil(highestY / (ySteps - 1));
		highestY = (ySteps - 1) * xfactor;
		graph.getViewport().setMinY(0);
		graph.getViewport().setMaxY(highestY);
		
		// Scrolls to the right end so the newest entries are visible when the graph is zoomed in.
		graph.getViewport().scrollToEnd();
	}
	
	/**
	 * Builds one outcome's points from result.odds: X is the entry's index and Y is its odds
	 * rounded to two places, e.g. "1.857" gives (3, 1.86) for index 3. Entries with blank odds are
	 * skipped through continue, which acts on the for loop and not on the switch, so they leave
	 * gaps in X rather than shifting later points. Values that fail to parse are dropped silently.
	 */
	static List<DataPoint> buildPoints(OddsSide oddsSide, OddsResult result) {
		List<DataPoint> points = new ArrayList<DataPoint>();
		float score = 0;
		int size = result.odds.size();
		for(int i=0; i<size; i++) {
			score = 0;
			try {
				switch(oddsSide) {
					case Home:
						if(!StringUtils.isBlank(result.odds.get(i).win))
							score = Float.parseFloat(result.odds.get(i).win);
						else
							continue;
						break;
					case Draw: 
						if(!StringUtils.isBlank(result.odds.get(i).draw))
							score = Float.parseFloat(result.odds.get(i).draw);
						else
							continue;
						break;
					case Away:
						if(!StringUtils.isBlank(result.odds.get(i).lose))
							score = Float.parseFloat(result.odds.get(i).lose);
						else
							continue;
				}

				// Because i is an integer, rounding to one decimal leaves X equal to the index.
				double dx = ((double)Math.round((double)i * 10d)) / 10d;
				double dy = ((double)Math.round((double)score * 100d)) / 100d;
				points.add(new DataPoint(dx, dy));
	
			} catch(Exception e) {
			}
		}
		
		// A single point draws no line, so a second point with the same odds is placed one unit to
		// the right to give a flat segment.
		if(1 == points.size()) {
			DataPoint firstPoint = points.get(0);
			points.add(new DataPoint(firstPoint.getX() + 1d, firstPoint.getY()));
		}
		return points;
	}
	
	/**
	 * Each call adds the series and refits the viewport at once, so adding several outcomes refits
	 * once per series. A second call for the same side replaces its map entry but leaves the
	 * earlier series on the graph.
	 */
	void addOddsSeries(GraphView graph, OddsSide oddsSide, List<DataPoint> points) {
		DataPoint[] pointsArray = new DataPoint[points.size()];
		points.toArray(pointsArray);
		LineGraphSeries<DataPoint> series = new LineGraphSeries<DataPoint>(pointsArray);
        series.setThickness(4);
        series.setDrawDataPoints(true);
        series.setDataPointsRadius(4);
        series.setOnDataPointTapListener(new DataPointTapListener(this));
        switch(oddsSide) {
        	case Home:
        		series.setColor(getResources().getColor(R.color.homeSoftColor));
                series.setTitle(homeTeamName);
                break;
        	case Draw:
        		series.setColor(getResources().getColor(android.R.color.white));
                series.setTitle(getResources().getString(R.string.odds_draw));
                break;
        	case Away:
        		series.setColor(getResources().getColor(R.color.awaySoftColor));
                series.setTitle(awayTeamName);
                break;
        }
        
        graph.addSeries(series);
        seriesByOutcome.put(oddsSide, series);
        
        fitViewport(graph);
	}

	static void hideProgress(OddsGraphActivity activity) {
		activity.progressBar.setVisibility(View.GONE);
	}

	/**
	 * Rebuilds the table from scratch: a header row styled from the same item layout, then one row
	 * per odds entry, each followed by a separator inset 15 dp on both sides. The table is hidden
	 * when there are no companies or no odds.
	 */
	static void showOddsTable(OddsGraphActivity activity, OddsResult result) {
		activity.oddsTable.removeAllViews();
		boolean empty = result.companies.isEmpty() || result.odds.isEmpty();
		activity.oddsTable.setVisibility(empty ? View.GONE : View.VISIBLE);
		if(!empty) {
			// header row
			LayoutInflater inflater = activity.getLayoutInflater();
			View header = inflater.inflate(R.layout.detail_odds_item, null);
			LinearLayout headerLayout = (LinearLayout)header.findViewById(R.id.odds_item);
			TextView labelView = (TextView)headerLayout.findViewById(R.id.odds_item_label);
			TextView winView = (TextView)headerLayout.findViewById(R.id.odds_item_win);
			TextView drawView = (TextView)headerLayout.findViewById(R.id.odds_item_draw);
			TextView loseView = (TextView)headerLayout.findViewById(R.id.odds_item_lose);
			TextView braceView1 = (TextView)headerLayout.findViewById(R.id.odds_item_line_brace_1);
			TextView braceView2 = (TextView)headerLayout.findViewById(R.id.odds_item_line_brace_2);
			braceView1.setVisibility(View.GONE);
			braceView2.setVisibility(View.GONE);
			// Clears the label's compound drawables and hides the three icons and braces, so the
			// header row shows only text.
			labelView.setCompoundDrawables(null, null, null, null);
			labelView.setTextAppearance(activity, R.style.detail_header_style);
			winView.setTextAppearance(activity, R.style.detail_header_style);
			drawView.setTextAppearance(activity, R.style.detail_header_style);
			loseView.setTextAppearance(activity, R.style.detail_header_style);
			winView.setTypeface(activity.typeface);
			drawView.setTypeface(activity.typeface);
			loseView.setTypeface(activity.typeface);
			header.findViewById(R.id.odds_item_win_icon).setVisibility(View.GONE);
			header.findViewById(R.id.odds_item_draw_icon).setVisibility(View.GONE);
			header.findViewById(R.id.odds_item_lose_icon).setVisibility(View.GONE);
			new OddsData().companyName = "";
			switch(activity.oddsType) {
				case WIN_DRAW_LOSE: {
					winView.setText(ScoreUtils.localizeOutcome("1"));
					// the draw column gets a header only if some entry has draw odds
					boolean hasDraw = false;
					int size = result.odds.size();
					for(int i=0; i<size; i++) {
						if(!StringUtils.isBlank(result.odds.get(i).draw)) {
							hasDraw = true;
							break;
						}
					}
					if(hasDraw) {
						drawView.setText(ScoreUtils.localizeOutcome("X"));
					}
					loseView.setText(ScoreUtils.localizeOutcome("2"));
					break;
				}
				case OVER_UNDER:
					winView.setText(ScoreUtils.localizeOutcome("Over"));
					drawView.setText("");
					loseView.setText(ScoreUtils.localizeOutcome("Under"));
					break;
				case HANDICAP:
					winView.setText(ScoreUtils.localizeOutcome("1"));
					drawView.setText("");
					loseView.setText(ScoreUtils.localizeOutcome("2"));
					break;
			}
			activity.oddsTable.addView(header);

			int margin = DensityUtils.dpToPx(activity, 15);
			View separator = ScoreUtils.addColoredSeparator(activity, activity.oddsTable, activity.separatorHeight, R.color.separatorColor2);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)separator.getLayoutParams();
			params.leftMargin = margin;
			params.rightMargin = margin;
			separator.setLayoutParams(params);

			// newest entries first
			for(int i=result.odds.size() - 1; i>=0; i--) {
				OddsData oddsData = result.odds.get(i);
				// The row gets its entry's 1-based position, so the numbers count down as the rows
				// go down.
				View row = OddsFragment.createOddsRow(activity, inflater, activity.oddsType, oddsData, true, i + 1);
				activity.oddsTable.addView(row);
				View rowSeparator = ScoreUtils.addColoredSeparator(activity, activity.oddsTable, activity.separatorHeight, R.color.separatorColor2);
				LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams)rowSeparator.getLayoutParams();
				rowParams.leftMargin = margin;
				rowParams.rightMargin = margin;
				rowSeparator.setLayoutParams(rowParams);
			}
		}
	}

	/**
	 * A blank companyId is replaced by the first company in the reply, if there is one; otherwise
	 * the current id is left as it was. The options menu is invalidated so it is prepared again
	 * with the new state.
	 */
	static void storeResult(OddsGraphActivity activity, OddsResult result, String companyId) {
		activity.result = result;
		if(StringUtils.isBlank(companyId)) {
			if(!result.companies.isEmpty()) {
				activity.companyId = result.companies.get(0).companyId;
			}
		} else {
			activity.companyId = companyId;
		}
		activity.invalidateOptionsMenu();
	}

	/**
	 * Sends an analytics event such as "OddsUncheckDraw" with the label "id-name". Checking
	 * rebuilds the side's points from result and adds a series. Unchecking removes the stored
	 * series, then resets the axes if no odds series remain, or refits them to the remaining ones.
	 */
	static void onOutcomeChecked(OddsGraphActivity activity, boolean checked, GraphView graph, OddsSide oddsSide, OddsResult result, CompanyOdds company) {
		String action = "";
		switch(oddsSide) {
			case Home:
				action = checked ? "OddsCheckWin" : "OddsUncheckWin";
				break;
			case Draw:
				action = checked ? "OddsCheckDraw" : "OddsUncheckDraw";
				break;
			case Away:
				action = checked ? "OddsCheckLose" : "OddsUncheckLose";
				break;
		}
		AnalyticsTracker.sendEvent(activity, "Odds", action, company.companyId + "-" + company.companyName);
		if(checked) {
			activity.addOddsSeries(graph, oddsSide, buildPoints(oddsSide, result));
		} else {
			BaseSeries series = (BaseSeries)activity.seriesByOutcome.get(oddsSide);
			if(series != null) {
				activity.seriesByOutcome.remove(oddsSide);
				graph.removeSeries(series);
				if(activity.seriesByOutcome.isEmpty()) {
					activity.resetViewport();
				} else {
					activity.fitViewport(graph);
				}
			}
		}
	}

	/**
	 * Companies without a "company" id are skipped, and a company whose "draw" value is blank is
	 * marked noDraw. A JSONException on one company skips only that entry. Every odds element is
	 * handed to OddsFragment.parseOdds and added in reply order, the order buildPoints uses for X.
	 */
	static OddsResult parseResult(JSONObject json) {
		OddsResult result = new OddsResult();
		
		JSONArray companies = JsonUtils.getJSONArray(json, "company");
		JSONArray odds = JsonUtils.getJSONArray(json, "odds");
		
		JSONObject item = null;
		CompanyOdds company;
		
		for(int i=0; i<companies.length(); i++) {
			
			try {
				item = companies.getJSONObject(i);
				
				 String companyId = JsonUtils.getSafeString(item, "company");
				 String draw = JsonUtils.getSafeString(item, "draw");
				 if(StringUtils.isBlank(companyId)) {
					 continue;
				 }
				 
				 company = new CompanyOdds();
				 company.companyId = companyId;
				 company.companyName = JsonUtils.getSafeString(item, "companyName");
				 company.noDraw = StringUtils.isBlank(draw);
				 result.companies.add(company);
				 
			} catch(JSONException je) { je.getMessage(); }
			
		}
		for(int i=0; i<odds.length(); i++) {
			
			item = JsonUtils.getJSONObjectAt(odds, i);
			OddsData oddsData = OddsFragment.parseOdds(item);
			result.odds.add(oddsData);

		}
		
		return result;
	}

	/**
	 * Clears the map and every series first, so calling this again after new data does not stack
	 * duplicate lines. Manual axis bounds are needed for the limits set by fitViewport and
	 * resetViewport to apply, and the label formatter shows whole numbers only, up to three
	 * digits.
	 */
	static void showGraph(OddsGraphActivity activity, OddsResult result, String companyId) {
		activity.seriesByOutcome.clear();
		activity.graph.removeAllSeries();
		activity.graph.getViewport().setXAxisBoundsManual(true);
		activity.graph.getViewport().setYAxisBoundsManual(true);
		activity.graph.getViewport().setScrollable(true);
		activity.graph.getViewport().setScalable(true);
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(0);
		format.setMaximumIntegerDigits(3);
		DefaultLabelFormatter formatter = new DefaultLabelFormatter(format, format);
		activity.graph.getGridLabelRenderer().setLabelFormatter(formatter);

		if(result.companies.isEmpty() || result.odds.isEmpty()) {
			activity.findViewById(R.id.emptyTextView).setVisibility(View.VISIBLE);
			activity.homeCheck.setVisibility(View.GONE);
			activity.drawCheck.setVisibility(View.GONE);
			activity.awayCheck.setVisibility(View.GONE);
			activity.graph.setVisibility(View.GONE);
		} else {
			activity.findViewById(R.id.emptyTextView).setVisibility(View.GONE);
			CompanyOdds company;
			// A given companyId that matches no company leaves company null, and then nothing
			// below runs: checkboxes keep their state and listeners and the graph is not made
			// visible.
			if(!StringUtils.isBlank(companyId)) {
				company = null;
				for(CompanyOdds candidate : result.companies) {
					if(companyId.equals(candidate.companyId)) {
						company = candidate;
						break;
					}
				}
			} else {
				company = result.companies.get(0);
			}
			if(company != null) {
				activity.homeCheck.setTextColor(activity.getResources().getColor(R.color.homeSoftColor));
				activity.awayCheck.setTextColor(activity.getResources().getColor(R.color.awaySoftColor));
				// Over/under odds relabel the home and away boxes as Over and Under, since those
				// sides then hold the two totals.
				if(OddsType.OVER_UNDER == activity.oddsType) {
					activity.homeCheck.setText(ScoreUtils.localizeOutcome("Over"));
					activity.awayCheck.setText(ScoreUtils.localizeOutcome("Under"));
				} else {
					activity.homeCheck.setText(activity.homeTeamName);
					activity.awayCheck.setText(activity.awayTeamName);
				}
				activity.drawCheck.setText(activity.getResources().getString(R.string.odds_draw));
				activity.homeCheck.setVisibility(View.VISIBLE);
				activity.drawCheck.setVisibility(View.VISIBLE);
				activity.awayCheck.setVisibility(View.VISIBLE);
				activity.homeCheck.setOnCheckedChangeListener(new HomeCheckListener(activity, result, company));
				// The draw box loses its listener first, so a company without draw odds leaves it
				// hidden with no listener from an earlier company.
				activity.drawCheck.setOnCheckedChangeListener(null);
				if(company.noDraw) {
					activity.drawCheck.setVisibility(View.INVISIBLE);
				} else {
					activity.drawCheck.setEnabled(true);
					activity.drawCheck.setChecked(activity.drawCheck.isChecked());
					activity.drawCheck.setTextColor(activity.getResources().getColor(android.R.color.white));
					activity.drawCheck.setOnCheckedChangeListener(new DrawCheckListener(activity, result, company));
				}
				activity.awayCheck.setOnCheckedChangeListener(new AwayCheckListener(activity, result, company));

				List<String> companyNames = new ArrayList<String>();
				for(CompanyOdds companyOdds : result.companies) {
					companyNames.add(companyOdds.companyName);
				}
				new ArrayAdapter<String>(activity, R.layout.odds_graph_actionbar_spinner, R.id.odds_company, companyNames)
						.setDropDownViewResource(R.layout.odds_graph_actionbar_spinner_dropdown);
				if(activity.firstLoad) {
					activity.firstLoad = false;
				}

				activity.graph.setVisibility(View.VISIBLE);
				// The transparent series goes on before the odds series, so each fitViewport call
				// sees X and Y of at least 1.
				activity.graph.addSeries(activity.transparentSeries);
				boolean hasSeries = false;
				// Only checked outcomes are drawn, which keeps the restored checkbox states after
				// a recreation. If none is checked, the fixed default axes are used.
				if(activity.homeCheck.isChecked()) {
					List<DataPoint> points = buildPoints(OddsSide.Home, result);
					activity.addOddsSeries(activity.graph, OddsSide.Home, points);
					hasSeries = true;
				}
				if(activity.drawCheck.isChecked()) {
					List<DataPoint> points = buildPoints(OddsSide.Draw, result);
					activity.addOddsSeries(activity.graph, OddsSide.Draw, points);
					hasSeries = true;
				}
				if(activity.awayCheck.isChecked()) {
					List<DataPoint> points = buildPoints(OddsSide.Away, result);
					activity.addOddsSeries(activity.graph, OddsSide.Away, points);
					hasSeries = true;
				}
				if(!hasSeries) {
					activity.resetViewport();
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up sets RESULT_OK with an empty intent before finishing. True is returned for every
		// item, handled or not.
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; go home
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
			break;

		}
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}
	
	// record State

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The result is stored with putSerializable, so OddsResult must be serializable for
		// onCreate to read it back with getSerializable.
		outState.putString("companyId", companyId);
		outState.putSerializable("result", result);
		outState.putBoolean("checkHome", homeCheck.isChecked());
		outState.putBoolean("checkDraw", drawCheck.isChecked());
		outState.putBoolean("checkAway", awayCheck.isChecked());
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
				// Each start logs the screen and an "Item" event whose label joins the match and
				// league ids and names taken from the intent.
				AnalyticsTracker.sendScreen(this, "OddMovements");
				String label = AnalyticsTracker.joinParts(new String[]{item, number, league, leagueName, homeTeam, homeTeamName, awayTeam, awayTeamName});
				AnalyticsTracker.sendEvent(this, "Item", "View"+StringUtils.capitalize(item)+"-"+eventKey, label);
	}

}
