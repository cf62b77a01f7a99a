/*
 * Lets the user pick a league from a list fetched from the server, narrowed as they type into a
 * SearchView. onCreate reads "screenName" into three mode flags (ranking, profile, pick list), and
 * these flags pick the endpoint, the request parameters, an extra "all leagues" row and the
 * closing animation, so they must be set before any response is parsed. buildLeagueList turns a
 * JSON response into row maps, and filterLeagues copies the matching rows of leagues into
 * filteredLeagues. It then hands the list refresh to the UI thread.
 */
package com.norlezo.worldjscore.android;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.norlezo.worldjscore.adapter.LeagueAdapter;
import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeagueSearchActivity extends JScoreActivity {

	ListView leagueListView;
	LinearLayout searchArea;
	ProgressBar progressBar;
	/**
	 * Holds the subset of leagues produced by the last filterLeagues call.
	 */
	List filteredLeagues;
	/**
	 * Holds every parsed row map and is the source that each filter pass reads from.
	 */
	List leagues;
	LeagueAdapter adapter;
	Object lock = new Object();
	boolean firstLoad = true;

	/**
	 * Today's date from the server calendar, with a 1-based month, used as the default date
	 * parameters for the plain league request.
	 */
	private int year;
	private int month;
	private int day;
	private String searchItem;
	private boolean standings;
	AdapterView.OnItemClickListener itemClickListener = new LeagueItemClickListener(this);

	/**
	 * Only one of these three can be true, since each compares "screenName" with a different
	 * literal.
	 */
	boolean isRanking;
	boolean isProfile;
	boolean isPickList;

	/**
	 * 입력 : league list 로 가기 위해 필요한 내용이 들어 있는 json 
	 * 출력 : json 을 parsing 해서 가져온 league name 의 리스트
	 * @param jobject
	 * @return
	 */
	final List buildLeagueList(JSONObject jobject) {

		List<Map> leagueList = new ArrayList<Map>();

		try {
			// the All leagues
			if (isRanking || isProfile || isPickList) {

				final String allLeague = getString(R.string.all_league);
				Map<String, String> leagueRow0 = new HashMap<String, String>();
				leagueRow0.put("item", searchItem);
				leagueRow0.put("league", "");
				leagueRow0.put("imagePath", "");
				leagueRow0.put("interestYn", "");
				leagueRow0.put("name", allLeague);
				leagueRow0.put("countryName", allLeague);
				leagueRow0.put("countryEnglisName", "all");
				leagueRow0.put("leagueNameEnglish", "all");
				leagueList.add(leagueRow0);
			}

			// The three modes read the "result" array, and every other screen reads "leagueList".
			JSONArray leagueResult = jobject.getJSONArray(isRanking || isProfile || isPickList ? "result" : "leagueList");
			int count = leagueResult.length();
			for (int i = 0; i < count; i++) {
				// make the league row map
				JSONObject leagueObject = leagueResult.getJSONObject(i);

				String item = JsonUtils.getSafeString(leagueObject, "item");
				String league = JsonUtils.getSafeString(leagueObject, "league");
				String imagePath = JsonUtils.getSafeString(leagueObject, "imagePath");
				String interestYn = JsonUtils.getSafeString(leagueObject, "interestYn");
				// A blank interest flag is stored as "N".
				interestYn = StringUtils.isBlank(interestYn) ? "N" : interestYn;
				String name = JsonUtils.getSafeString(leagueObject, "name");
				// The JSON key "nameEnglish" is stored under "leagueNameEnglish", which is the key
				// filterLeagues reads.
				String leagueNameEnglish = JsonUtils.getSafeString(leagueObject, "nameEnglish");
				String countryName = JsonUtils.getSafeString(leagueObject, "countryName");
				String countryEnglisName = JsonUtils.getSafeString(leagueObject, "countryEnglisName");

				Map<String, String> leagueRow = new HashMap<String, String>();
				leagueRow.put("item", item);
				leagueRow.put("league", league);
				leagueRow.put("imagePath", imagePath);
				leagueRow.put("interestYn", interestYn);
				leagueRow.put("name", name);
				leagueRow.put("countryName", countryName);
				leagueRow.put("countryEnglisName", countryEnglisName);
				leagueRow.put("leagueNameEnglish", leagueNameEnglish);

				leagueList.add(leagueRow);
			}
		} catch (JSONException e) {
			e.getMessage();
		} catch (NullPointerException e) {
			e.getMessage();
		}

		return leagueList;
	}

	/**
	 * 키보드 숨기기
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
	}

	/**
	 * Filters the leagues by name or country and refreshes the list on the UI thread.
	 */
	static void filterLeagues(LeagueSearchActivity activity, String query) {
		// A null query becomes "", and contains("") is true for every string, so an empty query
		// keeps all rows and only drops duplicate league ids.
		String keyword = StringUtils.nullToEmpty(query);
		// With no loaded leagues, filteredLeagues is left unchanged and no refresh is posted.
		if (!activity.leagues.isEmpty()) {
			String lowerKeyword = keyword.toLowerCase();
			List filtered = new ArrayList<>();
			// leagues already added, so each league appears once
			HashSet addedLeagues = new HashSet<>();
			int size = activity.leagues.size();
			for (int i = 0; i < size; i++) {
				Map leagueRow = (Map) activity.leagues.get(i);
				// The four fields are checked in order, and the first match records the league id
				// so the later checks skip it; for example, "pre" matches the name "Premier
				// League" and the row is added once. Any row that shares a league id with an
				// earlier row is dropped.
				if (((String) leagueRow.get("name")).toLowerCase().contains(lowerKeyword)
						&& !addedLeagues.contains(leagueRow.get("league"))) {
					filtered.add(leagueRow);
					addedLeagues.add(leagueRow.get("league"));
				}
				if (((String) leagueRow.get("leagueNameEnglish")).toLowerCase().contains(lowerKeyword)
						&& !addedLeagues.contains(leagueRow.get("league"))) {
					filtered.add(leagueRow);
					addedLeagues.add(leagueRow.get("league"));
				}
				if (((String) leagueRow.get("countryName")).toLowerCase().contains(lowerKeyword)
						&& !addedLeagues.contains(leagueRow.get("league"))) {
					filtered.add(leagueRow);
					addedLeagues.add(leagueRow.get("league"));
				}
				if (((String) leagueRow.get("countryEnglisName")).toLowerCase().contains(lowerKeyword)
						&& !addedLeagues.contains(leagueRow.get("league"))) {
					filtered.add(leagueRow);
					addedLeagues.add(leagueRow.get("league"));
				}
			}
			// runOnUiThread runs the refresh right away on the UI thread and posts it from any
			// other thread.
			activity.filteredLeagues = filtered;
			activity.runOnUiThread(new RefreshLeagueListRunnable(activity));
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Only the three modes slide out to the bottom, and every other screen uses the default
		// transition.
		if (isRanking || isProfile || isPickList) {
			overridePendingTransition(R.anim.prediction_hold, R.anim.prediction_detail_close_to_bottom);
		}
	}

	@Override
	public void onBackPressed() {
		// Logs the cancel and hides the keyboard before the default back handling closes the
		// screen.
		FacebookTracker.sendEvent(this, "SearchLeagues-Cancel");

		hideKeyboard();

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.league_search_layout);
		// setup the toolbar
		Toolbar toolbar = setupToolbar();
		setSupportActionBar(toolbar);
		// show banner ads 
		AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());

		progressBar = (ProgressBar)findViewById(R.id.progressBarLeagueSearch);
		progressBar.setVisibility(View.VISIBLE);

		// initialize the date
		Calendar calendar = ScoreUtils.getServerCalendar(this);

		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, so March gives 2 and is stored as 3.
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);

		Intent intent = getIntent();
		searchItem = intent.getStringExtra("item");

		standings = intent.getBooleanExtra("standings", false);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("");

		searchArea = (LinearLayout) findViewById(R.id.league_search_area);
		leagueListView = (ListView) findViewById(R.id.leaguelistView);
		leagueListView.setEmptyView(findViewById(R.id.no_data_text));
		

		leagues = new ArrayList<Map>();
		filteredLeagues = new ArrayList<Map>();

		searchArea.setVisibility(View.GONE);

		leagueListView.setFocusable(true);
		leagueListView.setTextFilterEnabled(true);

		isRanking = "Ranking".equals(intent.getStringExtra("screenName"));
		isProfile = "Profile".equals(intent.getStringExtra("screenName"));
		isPickList = "PickList".equals(intent.getStringExtra("screenName"));

		Map<String, Object> params = new HashMap<String, Object>();
		// "all" is sent as an empty item.
		params.put("item", "all".equals(searchItem) ? "" : searchItem);
		// Standings requests do not send resultType.
		if (!standings) {
			params.put("resultType", "json");
		}

		if (isRanking) {
			// Ranking defaults come from the current GMT date, with weeks starting on Monday, and
			// that start day affects WEEK_OF_MONTH.
			Calendar gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			gmt.setFirstDayOfWeek(Calendar.MONDAY);
			params.put("year", intent.getIntExtra("year", gmt.get(Calendar.YEAR)));
			params.put("month", intent.getIntExtra("month", gmt.get(Calendar.MONTH)+1));
			params.put("week", intent.getIntExtra("week", gmt.get(Calendar.WEEK_OF_MONTH)));
		} else if (isProfile || isPickList) {
			// Profile and pick-list requests send zeros for the date and are keyed by the user and
			// prediction status instead.
			params.put("year", 0);
			params.put("month", 0);
			params.put("week", 0);
			params.put("predictStatus", intent.getStringExtra("predictStatus"));
			if (isPickList) {
				params.put("pickType", intent.getStringExtra("pickType"));
			}
			params.put("userId", intent.getStringExtra("profileUserId"));
		} else {
			// Plain league lists default to the server date when the intent has no date.
			params.put("year", intent.getIntExtra("year", year));
			params.put("month", intent.getIntExtra("month", month));
			params.put("day", intent.getIntExtra("day", day));
		}

		String method;
		// The three modes share one endpoint, and the others choose between standings and the
		// plain league list.
		if (isRanking || isProfile || isPickList) {
			method = "/searchLeague.json";
		} else {
			method = standings ? "/standingsLeague.json" : "/leagueAjax.score";
		}

		// Both the response and the error are handled by listeners that are given this activity.
		RequestManager.getInstance(this).getCached(method, params, new LeagueSearchResponseListener(this), new LeagueSearchErrorListener(this));

		FacebookTracker.sendEvent(this, "SearchLeagues-Screen");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.search_menu, menu);

		// Get the custom SearchView
		MenuItem searchItem = menu.findItem(R.id.action_search);

		SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView = (SearchView)MenuItemCompat.getActionView(searchItem);

		// The search action key is used, and full-screen extract editing is turned off, so the
		// list stays visible in landscape.
		searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH|EditorInfo.IME_FLAG_NO_FULLSCREEN|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		searchView.setMaxWidth(Integer.MAX_VALUE);
		searchView.setIconifiedByDefault(false);
		ScoreUtils.setSearchCursorColor(searchView);

		// fix the widht
		int screenWidth = ScoreUtils.getDisplaySize(this).x;
		int actionBarHeight = ScoreUtils.getActionBarHeight((Context) this);

		// The width leaves room for the Up button; for example, 1080 pixels minus a 168-pixel
		// action bar gives 912.
		searchView.setLayoutParams(new ActionBar.LayoutParams(screenWidth - actionBarHeight, ActionBar.LayoutParams.WRAP_CONTENT));

		// hide the "magnifying class" icon
		ImageView icon = (ImageView) searchView.findViewById(R.id.search_mag_icon);
		// A zero-size layout hides the icon without removing it from the view.
		icon.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

		// Assumes current activity is the searchable activity
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setQueryHint(getResources().getString(R.string.search_league));

		// when query text change.
		searchView.setOnQueryTextListener(new SearchQueryListener(this));

		return true;
	}

	/**
	 * 취소 버튼 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		switch (item.getItemId()) {
			// The home button hides the keyboard, logs the cancel, and returns RESULT_OK with an
			// empty Intent that carries no league.
			case android.R.id.home:
				// discard the changes and back button.
				hideKeyboard();

				Intent intent = getIntent();
				String currentItem = intent.getStringExtra("item");
				AnalyticsTracker.sendEvent(this, "LeagueSearch", AnalyticsTracker.joinParts(new String[]{"LeagueCancel", intent.getStringExtra("screenName")}), currentItem);
				FacebookTracker.sendEvent(this, "SearchLeagues-Cancel");
				this.setResult(RESULT_OK, new Intent());
				this.finish();
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The tracked screen name combines "LeagueSearch" with the "screenName" extra.
		AnalyticsTracker.sendScreen(this, AnalyticsTracker.joinParts(new String[]{"LeagueSearch", getIntent().getStringExtra("screenName")}));
	}
}
