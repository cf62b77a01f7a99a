/*
 * Shows one game's detail screen: a header with teams, scores and status, a ViewPager of tab
 * fragments chosen by sport, a floating action menu, and menu actions for favorites, an outside
 * link and a video search. onCreate builds a landscape or portrait layout and then takes one of
 * two paths. It either binds the intent extras at once and then requests fresh data, or, when
 * entered from the topboard, a notification, a prediction or an analysis screen, it shows the
 * progress bar and only requests. bindDetail fills the parallel tab lists, creates the fragments,
 * wires the header and starts a ten second live score schedule. That schedule is shut down in
 * onPause and onDestroy and restarted by later onResume calls. Static helpers that take the
 * activity as their first argument do work on its package-visible fields from outside instance
 * code.
 */
package com.norlezo.worldjscore.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.detail.AnalysisFragment;
import com.norlezo.worldjscore.android.detail.BaseDetailFragment;
import com.norlezo.worldjscore.android.detail.BaseballLineupFragment;
import com.norlezo.worldjscore.android.detail.BoxScoreFragment;
import com.norlezo.worldjscore.android.detail.CommentFragment;
import com.norlezo.worldjscore.android.detail.MatchDetailFragment;
import com.norlezo.worldjscore.android.detail.OddsFragment;
import com.norlezo.worldjscore.android.detail.PickFragment;
import com.norlezo.worldjscore.android.detail.PointByPointFragment;
import com.norlezo.worldjscore.android.detail.Refreshable;
import com.norlezo.worldjscore.android.detail.ViewCallback;
import com.norlezo.worldjscore.android.model.DetailData;
import com.norlezo.worldjscore.android.model.InningScore;
import com.norlezo.worldjscore.android.model.LocalizedNames;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.view.SlidingTabLayout;
import com.norlezo.worldjscore.view.SlidingTabStrip;
import com.norlezo.worldjscore.view.WebPopup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends JScoreActivity implements ViewCallback, Refreshable {

	/**
	 * Copied from DetailData in bindDetail and handed to every tab fragment through
	 * createFragment's argument Bundle.
	 */
	private String homeRanking;
	private String awayRanking;
	private TextView homeTeamNameView;
	private TextView awayTeamNameView;
	private ImageView homeSnsIcon;
	private ImageView awaySnsIcon;
	/**
	 * Set by bindDetail; onCreateOptionsMenu hides the outlink item while it is empty, and
	 * selecting that item opens it with a VIEW intent.
	 */
	private String outLink;
	/**
	 * Drawn once per onCreate with Random.nextBoolean, so each new activity instance has a
	 * fifty-fifty chance of either value; read only through isAbTestVariant.
	 */
	private boolean abTestVariant;
	/**
	 * Action bar height measured in onCreate; in portrait it is one of the three parts that make
	 * up the top background height.
	 */
	private int toolbarHeight;
	/**
	 * When true, onBackPressed removes coachMarkView with flag 5 instead of leaving the screen.
	 */
	private boolean coachMarkShown;
	/**
	 * Replaced by startLiveUpdates on each start and shut down by onPause and onDestroy, so at
	 * most one schedule belongs to the activity at a time.
	 */
	private ScheduledThreadPoolExecutor liveUpdateExecutor;
	public View coachMarkView;
	/**
	 * The first onResume is skipped because bindDetail starts live updates once the detail is
	 * bound. Every later onResume restarts them, since onPause shuts the executor down.
	 */
	private boolean firstResume = true;
	/**
	 * Guards firstResume and the live update starts of onResume and bindDetail.
	 */
	private Object lock = new Object(); // 모델 보호
	/**
	 * Read by onShow to choose between VISIBLE and GONE; reload sets it from its quick argument
	 * only for the duration of its loadDetail call and then restores true.
	 */
	private boolean showProgress = true;
	/**
	 * These header views may be absent from a layout, so every use in updateScore and bindDetail
	 * checks them for null first.
	 */
	ImageView homeFavIconImage;
	ImageView awayFavIconImage;
	View awayFavIcon;
	/**
	 * The second coach mark; onBackPressed removes it with flag 4 before it looks at the first
	 * coach mark.
	 */
	View secondCoachMarkView;
	boolean secondCoachMarkShown;
	View homeFavIcon;
	TextView homeScoreView;
	TextView awayScoreView;
	TextView statusNameView;
	TextView timeNameView;
	MenuItem favoriteMenuItem;

	/**
	 * Game identity fields, overwritten from the bound DetailData in bindDetail and reused for
	 * requests, fragment arguments, analytics labels and the result intent.
	 */
	String sport;
	/**
	 * Entry flags read from the intent at the top of onCreate; any of them routes onCreate to the
	 * deferred binding path, and fromPrediction and fromTopboard also change the closing animation
	 * in finish.
	 */
	boolean fromTopboard;
	boolean fromNotiFavorites;
	boolean fromPrediction;
	boolean fromAnalysis;

	/**
	 * Holds "Y" or "N" in the favorite flow: onCreateOptionsMenu shows the outline star unless it
	 * is "Y", and the favorite menu action treats "N" as not yet a favorite.
	 */
	String favoriteYn;
	/**
	 * Forwarded by openTeamScreen only when the sport is baseball.
	 */
	boolean hasWhip;
	/**
	 * Set from the response by parseTeamInfo and flipped by toggleFavoriteTeam; each selects the
	 * check or plus icon for its team.
	 */
	boolean favoriteAwayTeam;
	boolean favoriteHomeTeam;
	String leagueName;
	String league;

	String gameNumber;
	String homeTeam;
	String awayTeam;
	String homeTeamName;
	String awayTeamName;
	private String startDateTime;
	/**
	 * The model shown last: updateScore compares incoming scores against it before replacing it,
	 * and isLive reads its status.
	 */
	DetailData detailData;
	/**
	 * Set through markCoachMarkScheduled; once true, updateScore stops attaching layout listeners
	 * for the coach mark.
	 */
	boolean coachMarkScheduled;
	Resources resources;
	/**
	 * Parallel to tabKeys and tabTitles: entry i of all three lists describes the same pager page.
	 */
	List tabFragments;
	String type;
	/**
	 * Epoch seconds at the end of bindDetail; updateScore subtracts a change timestamp from it to
	 * decide when to drop the score highlight.
	 */
	int loadedAt = 0;
	List tabKeys;
	LocalizedNames homeTeamSns;
	List tabTitles;
	LocalizedNames awayTeamSns;
	DetailPagerAdapter pagerAdapter;
	private SlidingTabLayout slidingTabs;
	ViewPager viewPager;
	ProgressBar progressBar;
	private ImageView topBackground;
	/**
	 * In landscape this is the inflated left header placed in detail_horizontal_left, in portrait
	 * the detailBackgroundLayout; the header text and icon views are looked up inside it.
	 */
	private ViewGroup headerLayout;

	/**
	 * The tab lists are created here so bindDetail can append to them without allocating.
	 */
	public DetailActivity() {
		tabKeys = new ArrayList<>();
		tabTitles = new ArrayList<>();
		tabFragments = new ArrayList<>();
	}

	/**
	 * Builds the arguments from the activity's current game fields, so it must run after
	 * bindDetail has copied them; position is the fragment's index in tabKeys. Instantiation goes
	 * through reflection, and on InstantiationException or IllegalAccessException the method
	 * returns null.
	 */
	private BaseDetailFragment createFragment(Class fragmentClass, int position) {
		Bundle bundle = new Bundle();
		bundle.putString("item", sport);
		bundle.putString("number", gameNumber);
		bundle.putString("league", league);
		bundle.putString("leagueName", leagueName);
		bundle.putString("homeTeam", homeTeam);
		bundle.putString("awayTeam", awayTeam);
		bundle.putString("homeRanking", homeRanking);
		bundle.putString("awayRanking", awayRanking);
		bundle.putString("homeTeam", homeTeam);
		bundle.putString("awayTeam", awayTeam);
		bundle.putString("homeTeamName", homeTeamName);
		bundle.putString("awayTeamName", awayTeamName);
		bundle.putString("type", type);
		bundle.putString("startDateTime", startDateTime);
		bundle.putString("screenName", "Detail");
		bundle.putBoolean("fromPrediction", fromPrediction);
		// fromCard is read straight from the launching intent rather than from a field, defaulting
		// to false.
		bundle.putBoolean("fromCard", getIntent().getBooleanExtra("fromCard", false));
		try {
			BaseDetailFragment fragment = (BaseDetailFragment) fragmentClass.newInstance();
			fragment.setPosition(position);
			fragment.setController(this);
			fragment.setArguments(bundle);
			return fragment;
		} catch (InstantiationException e) {
			e.getMessage();
		} catch (IllegalAccessException e) {
			e.getMessage();
		}
		return null;
	}

	/**
	 * Turns a detail response into a DetailData. Every required key of "today" is read before any
	 * field is assigned, so a missing key throws a JSONException that is caught and an empty
	 * DetailData is returned. Innings are read afterwards, so a failure there leaves the "today"
	 * fields filled but innings unset.
	 */
	public static DetailData parseDetailData(JSONObject object) {
		DetailData data = new DetailData();
		try {
			JSONObject today = object.getJSONObject("today");
			String countryImagePath = today.getString("countryImagePath");
			String leagueName = today.getString("leagueName");
			String item = today.getString("item");
			String number = today.getString("number");
			String outLink = today.getString("outLink");
			String league = today.getString("league");
			String homeTeam = today.getString("homeTeam");
			String homeTeamName = today.getString("homeTeamName");
			String homeScore = today.getString("homeScore");
			String awayTeam = today.getString("awayTeam");
			String awayTeamName = today.getString("awayTeamName");
			String awayScore = today.getString("awayScore");
			String status = today.getString("status");
			String statusName = today.getString("statusName");
			String homeRanking = today.getString("homeRanking");
			String awayRanking = today.getString("awayRanking");
			String time = today.getString("time");
			String startDateTime = today.getString("startDateTime");
			String liveYn = today.getString("liveYn");
			// favoriteYn is the only optional key here: a JSON null or absent value becomes an
			// empty string.
			String favoriteYn = !today.isNull("favoriteYn") ? today.getString("favoriteYn") : "";
			data.countryImagePath = countryImagePath;
			data.leagueName = leagueName;
			data.league = league;
			data.item = item;
			data.number = number;
			data.outLink = outLink;
			data.homeTeam = homeTeam;
			data.homeTeamName = homeTeamName;
			data.homeScore = homeScore;
			data.awayTeam = awayTeam;
			data.awayTeamName = awayTeamName;
			data.awayScore = awayScore;
			data.status = status;
			data.statusName = statusName;
			data.homeRanking = homeRanking;
			data.awayRanking = awayRanking;
			data.time = time;
			// "0" marks that no score change has been seen yet; updateScore checks for exactly
			// this string.
			data.scoreChangedAt = "0";
			data.startDateTime = startDateTime;
			data.homeScoreChanged = false;
			data.awayScoreChanged = false;
			data.liveYn = liveYn;
			data.favoriteYn = favoriteYn;
			data.finished = JsonUtils.getBoolean(today, "finish");
			data.gmtStart = JsonUtils.getSafeString(today, "gmtStart");
			// Every sport except soccer reads an inningList array; each element supplies
			// homeScore, awayScore and name, kept in response order.
			if (!item.equals("soccer")) {
				JSONArray inningArray = object.getJSONArray("inningList");
				List innings = new ArrayList<>();
				if (inningArray != null) {
					for (int index = 0; index < inningArray.length(); index++) {
						JSONObject inningObject = inningArray.getJSONObject(index);
						InningScore inning = new InningScore();
						inning.homeScore = inningObject.getString("homeScore");
						inning.awayScore = inningObject.getString("awayScore");
						inning.name = inningObject.getString("name");
						innings.add(inning);
					}
				}
				data.innings = innings;
			}
			// Baseball additionally parses base information, passing the mainBaseballLeague flag,
			// which defaults to false when absent.
			if ("baseball".equals(item)) {
				data.baseballInfo = ScoreUtils.parseBaseballBaseInfo(today,
						JsonUtils.getBooleanOrDefault(object, "mainBaseballLeague", false));
			}
		} catch (JSONException e) {
			e.getMessage();
		} catch (NullPointerException e) {
			e.getMessage();
		}
		return data;
	}

	/**
	 * Static bridges into private instance methods so code outside the instance methods can reach
	 * tabKeyAt and updateRecordFragment.
	 */
	static String getTabKey(DetailActivity activity, int index) {
		return activity.tabKeyAt(index);
	}

	static void notifyRecordFragment(DetailActivity activity, DetailData data, boolean modelChanged) {
		activity.updateRecordFragment(data, modelChanged);
	}

	/**
	 * Opens activityClass with the game's identity extras; screenName is passed through unchanged,
	 * and hasWhip is added only for baseball.
	 */
	static void openTeamScreen(DetailActivity activity, String screenName, Class activityClass) {
		Intent intent = new Intent(activity, activityClass);
		intent.putExtra("item", activity.sport);
		intent.putExtra("league", activity.league);
		intent.putExtra("homeTeam", activity.homeTeam);
		intent.putExtra("awayTeam", activity.awayTeam);
		intent.putExtra("homeTeamName", activity.homeTeamName);
		intent.putExtra("awayTeamName", activity.awayTeamName);
		intent.putExtra("number", activity.gameNumber);
		intent.putExtra("leagueName", activity.leagueName);
		intent.putExtra("screenName", screenName);
		if ("baseball".equals(activity.sport)) {
			intent.putExtra("hasWhip", activity.hasWhip);
		}
		activity.startActivity(intent);
	}

	/**
	 * Reads the teamInfo object into the two favorite flags and into one LocalizedNames per team,
	 * holding an SNS URL and a widget id for each of nine language codes. hasHomeSns and
	 * hasAwaySns later depend on the objects built here.
	 */
	static void parseTeamInfo(DetailActivity activity, JSONObject object) {
		JSONObject teamInfo = JsonUtils.getJSONObject(object, "teamInfo");
		activity.favoriteHomeTeam = JsonUtils.getBoolean(teamInfo, "favoriteHomeTeam");
		activity.favoriteAwayTeam = JsonUtils.getBoolean(teamInfo, "favoriteAwayTeam");
		JSONObject homeTeamInfo = JsonUtils.getJSONObject(teamInfo, "homeTeamInfo");
		JSONObject awayTeamInfo = JsonUtils.getJSONObject(teamInfo, "awayTeamInfo");
		activity.homeTeamSns = new LocalizedNames();
		activity.homeTeamSns.snsUrlEn = JsonUtils.getSafeString(homeTeamInfo, "snsUrlEn");
		activity.homeTeamSns.snsUrlKo = JsonUtils.getSafeString(homeTeamInfo, "snsUrlKo");
		activity.homeTeamSns.snsUrlEs = JsonUtils.getSafeString(homeTeamInfo, "snsUrlEs");
		activity.homeTeamSns.snsUrlIt = JsonUtils.getSafeString(homeTeamInfo, "snsUrlIt");
		activity.homeTeamSns.snsUrlDe = JsonUtils.getSafeString(homeTeamInfo, "snsUrlDe");
		activity.homeTeamSns.snsUrlFr = JsonUtils.getSafeString(homeTeamInfo, "snsUrlFr");
		activity.homeTeamSns.snsUrlJp = JsonUtils.getSafeString(homeTeamInfo, "snsUrlJp");
		activity.homeTeamSns.snsUrlTr = JsonUtils.getSafeString(homeTeamInfo, "snsUrlTr");
		activity.homeTeamSns.snsUrlPt = JsonUtils.getSafeString(homeTeamInfo, "snsUrlPt");
		activity.homeTeamSns.snsWidgetIdEn = JsonUtils.getSafeString(homeTeamInfo, "snsWidgetIdEn");
		activity.homeTeamSns.snsWidgetIdKo = JsonUtils.getSafeString(homeTeamInfo, "snsWidgetIdKo");
		activity.homeTeamSns.snsWidgetIdEs = JsonUtils.getSafeString(homeTeamInfo, "snsWidgetIdEs");
		activity.homeTeamSns.snsWidgetIdIt = JsonUtils.getSafeString(homeTeamInfo, "snsWidgetIdIt");
		activity.homeTeamSns.snsWidgetIdDe = JsonUtils.getSafeString(homeTeamInfo, "snsWidgetIdDe");
		activity.homeTeamSns.snsWidgetIdFr = JsonUtils.getSafeString(homeTeamInfo, "snsWidgetIdFr");
		activity.homeTeamSns.snsWidgetIdJp = JsonUtils.getSafeString(homeTeamInfo, "snsWidgetIdJp");
		activity.homeTeamSns.snsWidgetIdTr = JsonUtils.getSafeString(homeTeamInfo, "snsWidgetIdTr");
		activity.homeTeamSns.snsWidgetIdPt = JsonUtils.getSafeString(homeTeamInfo, "snsWidgetIdPt");
		activity.awayTeamSns = new LocalizedNames();
		activity.awayTeamSns.snsUrlEn = JsonUtils.getSafeString(awayTeamInfo, "snsUrlEn");
		activity.awayTeamSns.snsUrlKo = JsonUtils.getSafeString(awayTeamInfo, "snsUrlKo");
		activity.awayTeamSns.snsUrlEs = JsonUtils.getSafeString(awayTeamInfo, "snsUrlEs");
		activity.awayTeamSns.snsUrlIt = JsonUtils.getSafeString(awayTeamInfo, "snsUrlIt");
		activity.awayTeamSns.snsUrlDe = JsonUtils.getSafeString(awayTeamInfo, "snsUrlDe");
		activity.awayTeamSns.snsUrlFr = JsonUtils.getSafeString(awayTeamInfo, "snsUrlFr");
		activity.awayTeamSns.snsUrlJp = JsonUtils.getSafeString(awayTeamInfo, "snsUrlJp");
		activity.awayTeamSns.snsUrlTr = JsonUtils.getSafeString(awayTeamInfo, "snsUrlTr");
		activity.awayTeamSns.snsUrlPt = JsonUtils.getSafeString(awayTeamInfo, "snsUrlPt");
		activity.awayTeamSns.snsWidgetIdEn = JsonUtils.getSafeString(awayTeamInfo, "snsWidgetIdEn");
		activity.awayTeamSns.snsWidgetIdKo = JsonUtils.getSafeString(awayTeamInfo, "snsWidgetIdKo");
		activity.awayTeamSns.snsWidgetIdEs = JsonUtils.getSafeString(awayTeamInfo, "snsWidgetIdEs");
		activity.awayTeamSns.snsWidgetIdIt = JsonUtils.getSafeString(awayTeamInfo, "snsWidgetIdIt");
		activity.awayTeamSns.snsWidgetIdDe = JsonUtils.getSafeString(awayTeamInfo, "snsWidgetIdDe");
		activity.awayTeamSns.snsWidgetIdFr = JsonUtils.getSafeString(awayTeamInfo, "snsWidgetIdFr");
		activity.awayTeamSns.snsWidgetIdJp = JsonUtils.getSafeString(awayTeamInfo, "snsWidgetIdJp");
		activity.awayTeamSns.snsWidgetIdTr = JsonUtils.getSafeString(awayTeamInfo, "snsWidgetIdTr");
		activity.awayTeamSns.snsWidgetIdPt = JsonUtils.getSafeString(awayTeamInfo, "snsWidgetIdPt");
	}

	/**
	 * Flips the chosen team's favorite flag and updates its icon before any request is made, so
	 * the screen reflects the new state right away. The new state picks the endpoint: with
	 * favoriteHomeTeam false and home true, the flag becomes true, the icon becomes the check, the
	 * add URL is used and the "added" toast shows.
	 */
	static void toggleFavoriteTeam(DetailActivity activity, boolean home) {
		ImageView view = home ? activity.homeFavIconImage : activity.awayFavIconImage;
		int icon;
		String url;
		boolean added;
		if (home) {
			activity.favoriteHomeTeam = !activity.favoriteHomeTeam;
			if (activity.favoriteHomeTeam) {
				icon = R.drawable.icon_teamfav_check;
				url = "/addFavoriteTeam.json";
				added = true;
			} else {
				icon = R.drawable.icon_teamfav_plus;
				url = "/removeFavoriteTeam.json";
				added = false;
			}
		} else {
			activity.favoriteAwayTeam = !activity.favoriteAwayTeam;
			if (activity.favoriteAwayTeam) {
				icon = R.drawable.icon_teamfav_check;
				url = "/addFavoriteTeam.json";
				added = true;
			} else {
				icon = R.drawable.icon_teamfav_plus;
				url = "/removeFavoriteTeam.json";
				added = false;
			}
		}
		view.setImageDrawable(activity.resources.getDrawable(icon));
		String team;
		if (home) {
			team = activity.homeTeam;
		} else {
			team = activity.awayTeam;
		}
		String teamName = home ? activity.homeTeamName : activity.awayTeamName;
		// Parameters pass through nullToEmpty so null game fields never reach the request map.
		Map map = new HashMap<>();
		map.put("item", StringUtils.nullToEmpty(activity.sport));
		map.put("league", StringUtils.nullToEmpty(activity.league));
		map.put("team", StringUtils.nullToEmpty(team));
		// The response goes to a listener that ignores it; only failures reach
		// DetailDefaultErrorListener, and the local flag is not rolled back here.
		RequestManager.getInstance(activity).getCached(url, map, new DetailNoopResponseListener(activity),
				new DetailDefaultErrorListener(activity));
		ScoreUtils.showToastShort(activity,
				added ? activity.resources.getString(R.string.toast_favorite_team_added)
						: activity.resources.getString(R.string.toast_favorite_team_removed));
		// The event name joins "Team", "Check" or "Uncheck" and "Detail"; the label carries the
		// game fields plus the toggled team's code and name.
		AnalyticsTracker.sendEvent(activity, "Detail",
				AnalyticsTracker.joinParts(new String[]{"Team", added ? "Check" : "Uncheck", "Detail"}),
				AnalyticsTracker.joinParts(new String[]{activity.sport, activity.gameNumber, activity.league,
						activity.leagueName, team, teamName}));
	}

	/**
	 * Static entry point that binds the given data as the screen's detail.
	 */
	static void initDetail(DetailActivity activity, DetailData data) {
		activity.bindDetail(data);
	}

	/**
	 * Applies a fresh DetailData to the header. A score is highlighted, pulsed and timestamped
	 * only when the previous score was non-empty and differs, so the first filled score never
	 * counts as a change. For example, an old home score of "1" and a new "2" turns the home score
	 * to the update color, stamps scoreChangedAt and sets scoreChanged.
	 */
	static void updateScore(DetailActivity activity, DetailData data) {
		int checkIcon = R.drawable.icon_teamfav_check;
		String homeScore = data.homeScore;
		String oldHomeScore = activity.detailData.homeScore;
		String awayScore = data.awayScore;
		String oldAwayScore = activity.detailData.awayScore;
		String time = data.time;
		activity.homeScoreView.setText(homeScore);
		boolean scoreChanged;
		if (!TextUtils.isEmpty(oldHomeScore)) {
			if (!oldHomeScore.equals(homeScore)) {
				activity.homeScoreView.setTextColor(activity.getResources().getColor(R.color.game_update_color));
				data.scoreChangedAt = Integer.toString((int) (System.currentTimeMillis() / 1000));
				data.homeScoreChanged = true;
				ScoreUtils.pulseView(activity.homeScoreView, 1.5F);
				scoreChanged = true;
			} else {
				activity.homeScoreView.setTextColor(activity.getResources().getColor(R.color.mainText));
				scoreChanged = false;
			}
		} else {
			scoreChanged = false;
		}
		activity.awayScoreView.setText(awayScore);
		if (!TextUtils.isEmpty(oldAwayScore)) {
			if (!oldAwayScore.equals(awayScore)) {
				activity.awayScoreView.setTextColor(activity.getResources().getColor(R.color.game_update_color));
				data.scoreChangedAt = Integer.toString((int) (System.currentTimeMillis() / 1000));
				data.awayScoreChanged = true;
				ScoreUtils.pulseView(activity.awayScoreView, 1.5F);
				scoreChanged = true;
			} else {
				activity.awayScoreView.setTextColor(activity.getResources().getColor(R.color.mainText));
			}
		}
		// isLive still reads the previous model here, because detailData is replaced only at the
		// end of this method; a game that is neither live nor finished shows its gmtStart instead
		// of the status name.
		if (!activity.isLive() && !data.finished) {
			activity.statusNameView.setText(data.gmtStart);
		} else {
			activity.statusNameView.setText(data.statusName);
		}
		// An empty time leaves the previous time text in place rather than clearing it.
		if (!StringUtils.isEmpty(time)) {
			activity.timeNameView.setText(time);
		}
		// Only runs after a change has been stamped. Scores equal to the previous ones turn back
		// to white, and once elapsed reaches 59 all highlight state is cleared. For example,
		// loadedAt 1000 and scoreChangedAt 940 give elapsed 60, which clears both flags and resets
		// the timestamp to "0".
		String changedAt = data.scoreChangedAt;
		if (!changedAt.equals("0")) {
			int elapsed = activity.loadedAt - Integer.parseInt(changedAt);
			new StringBuilder().append(elapsed);
			if (homeScore != null && homeScore.equals(activity.detailData.homeScore)) {
				activity.homeScoreView.setTextColor(Color.WHITE);
				data.homeScoreChanged = false;
			}
			if (awayScore != null && awayScore.equals(activity.detailData.awayScore)) {
				activity.awayScoreView.setTextColor(Color.WHITE);
				data.awayScoreChanged = false;
			}
			// 점수 변경 후 59초가 지나면 강조 표시 해제
			if (elapsed >= 59) {
				data.scoreChangedAt = Integer.toString(0);
				data.homeScoreChanged = false;
				data.awayScoreChanged = false;
				activity.homeScoreView.setTextColor(Color.WHITE);
				activity.awayScoreView.setTextColor(Color.WHITE);
			}
		}
		// The favorite icons are redrawn from the flags on every update and their containers made
		// visible, since the team info may have arrived after bindDetail drew them.
		if (activity.homeFavIconImage != null) {
			activity.homeFavIconImage.setImageDrawable(activity.resources.getDrawable(activity.favoriteHomeTeam
					? R.drawable.icon_teamfav_check
					: R.drawable.icon_teamfav_plus));
		}
		if (activity.awayFavIconImage != null) {
			activity.awayFavIconImage.setImageDrawable(activity.resources.getDrawable(!activity.favoriteAwayTeam
					? R.drawable.icon_teamfav_plus : checkIcon));
		}
		if (activity.homeFavIcon != null) {
			activity.homeFavIcon.setVisibility(View.VISIBLE);
		}
		if (activity.awayFavIcon != null) {
			activity.awayFavIcon.setVisibility(View.VISIBLE);
		}
		// Attaches a layout listener for the coach mark only in portrait, only while none is
		// scheduled and only until coach mark flag 4 is recorded.
		if (activity.awayFavIconImage != null && !activity.coachMarkScheduled
				&& !CryptoUtils.isLandscape(activity)) {
			RateDialogPrefs.getInstance();
			if (!RateDialogPrefs.isCmFlagSet(activity, 4)) {
				activity.awayFavIconImage.getViewTreeObserver()
						.addOnGlobalLayoutListener(new DetailLayoutListener(activity));
			}
		}
		// Vibration and sound each follow their own user setting; a NullPointerException from the
		// notifier is swallowed so a score update is never lost over it.
		if (scoreChanged) {
			try {
				Notifier notifier = new Notifier(activity);
				if (ScoreUtils.isVibrationEnabled((Context) activity)) {
					notifier.vibrate2();
				}
				if (ScoreUtils.isSoundEnabled((Context) activity)) {
					notifier.playRingtone();
				}
			} catch (NullPointerException e) {
				e.getMessage();
			}
		}
		// Stored last so every comparison above sees the previous model.
		activity.detailData = data;
	}

	/**
	 * Reveals each team's SNS icon only when that team has SNS data; icons are never hidden here.
	 */
	static void showSnsIcons(DetailActivity activity) {
		if (activity.hasHomeSns()) {
			activity.findViewById(R.id.detailHomeSnsIcon).setVisibility(View.VISIBLE);
		}
		if (activity.hasAwaySns()) {
			activity.findViewById(R.id.detailAwaySnsIcon).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Always returns true after setting the flag.
	 */
	static boolean markCoachMarkScheduled(DetailActivity activity) {
		activity.coachMarkScheduled = true;
		return true;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();

		// Entry flags are read before super.onCreate, from the intent that launched this activity.
		fromTopboard = intent.getBooleanExtra("fromTopboard", false);
		fromNotiFavorites = intent.getBooleanExtra("fromNotiFavorites", false);
		fromPrediction = intent.getBooleanExtra("fromPrediction", false);
		fromAnalysis = intent.getBooleanExtra("fromAnalysis", false);

		super.onCreate(savedInstanceState);

		toolbarHeight = ScoreUtils.getActionBarHeight((Context) this);
		resources = getResources();
		detailData = new DetailData();

		Random random = new Random();
		abTestVariant = random.nextBoolean();

		// statusBarTint may be null, so the tint is applied only when it exists.
		if (statusBarTint != null)
			statusBarTint.setTintColor(ContextCompat.getColor(this, R.color.dimm_color));

		// The landscape layout reuses pieces of the portrait layout: the portrait file is inflated
		// only to take its tab strip and pager, which are moved into the right pane while a
		// separate header goes into the left pane.
		if (CryptoUtils.isLandscape((Context) this)) {
			// 가로 모드 화면
			setContentView(R.layout.detail_horizontal);

			Toolbar toolbar = setupToolbar();
			setSupportActionBar(toolbar);

			if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
				toolbar.setElevation(0);
			}

			LayoutInflater inflater = LayoutInflater.from(this);
			RelativeLayout detailLayout = (RelativeLayout) inflater.inflate(
					R.layout.detail, null);

			RelativeLayout layoutLeft = (RelativeLayout) findViewById(R.id.detail_horizontal_left);
			RelativeLayout layoutRight = (RelativeLayout) findViewById(R.id.detail_horizontal_right);

			headerLayout = (FrameLayout) inflater.inflate(R.layout.detail_horizontal_left,
					null);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			headerLayout.setLayoutParams(layoutParams);
			layoutLeft.addView(headerLayout);

			this.topBackground = (ImageView) findViewById(R.id.detailTopBg);
			this.slidingTabs = (SlidingTabLayout) detailLayout
					.findViewById(R.id.sliding_tabs);
			this.slidingTabs.useDarkTheme();
			// Each view must be removed from its inflated parent before addView, because Android
			// refuses a child that already has a parent.
			ViewGroup viewGroup1 = (ViewGroup) this.slidingTabs.getParent();
			viewGroup1.removeView(this.slidingTabs);
			View childView = detailLayout.findViewById(R.id.detail_pager);
			ViewGroup viewGroup2 = (ViewGroup) childView.getParent();
			viewGroup2.removeView(childView);
			RelativeLayout.LayoutParams vgLayoutParams2 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// The pager is pushed down by one tab height, and the tabs are added after it so they
			// are drawn on top in that top strip.
			vgLayoutParams2.topMargin = this.resources
					.getDimensionPixelSize(R.dimen.tab_height);
			childView.setLayoutParams(vgLayoutParams2);
			layoutRight.addView(childView);
			layoutRight.addView(this.slidingTabs);
		} else {
			// 세로 모드 화면
			setContentView(R.layout.detail);
			setSupportActionBar(setupToolbar());

			ActionBar actionBar = getSupportActionBar();
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
					.getColor(android.R.color.transparent)));

			View topDecorView = getWindow().getDecorView().getRootView();
			AdBannerHelper.addBanner(this, topDecorView);

			this.headerLayout = (ViewGroup) findViewById(R.id.detailBackgroundLayout);

			this.topBackground = (ImageView) findViewById(R.id.detailTopBg);
			RelativeLayout.LayoutParams re = (RelativeLayout.LayoutParams) this.topBackground
					.getLayoutParams();
			re.height = this.toolbarHeight
					+ getResources().getDimensionPixelSize(
							R.dimen.detail_top_area_height)
					+ getResources().getDimensionPixelSize(R.dimen.tab_height);
			this.topBackground.setLayoutParams(re);
		}

		this.homeTeamNameView = (TextView) this.headerLayout.findViewById(R.id.detailHomeTeamName);
		this.awayTeamNameView = (TextView) this.headerLayout.findViewById(R.id.detailAwayTeamName);
		this.statusNameView = (TextView) this.headerLayout.findViewById(R.id.statusName);

		boolean isHorizontalMode = CryptoUtils.isLandscape((Context) this);
		// True on a fresh start and false when the activity is being restored, which changes the
		// floating button's starting alpha below.
		boolean activityOnCreate = savedInstanceState == null;
		BaseDetailFragment.resetMenuY();

		final FloatingActionsMenu floatingActionMenu = getFloatingActionsMenu();

		floatingActionMenu
				.setOnFloatingActionsMenuUpdateListener(new DetailFabMainButtonListener(this));
		// In portrait the floating menu is lifted by the banner height when RateDialogPrefs
		// reports active, so the menu is not covered at the bottom.
		if (!isHorizontalMode) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) floatingActionMenu
					.getLayoutParams();
			if (RateDialogPrefs.getInstance().isActive()) {
				lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin,
						lp.bottomMargin
								+ getResources().getDimensionPixelSize(
										R.dimen.ad_banner_height));
				floatingActionMenu.setLayoutParams(lp);
			}
		}

		// The main floating button pops in: it scales from 0 to 1 around a pivot at half of
		// fab_size plus spacing (56 and 16 px give 36 px), after a 700 ms delay over 300 ms with
		// an overshoot. Only a fresh landscape start begins fully opaque; every other case also
		// fades in from 0.
		final AddFloatingActionButton mainButton = (AddFloatingActionButton) floatingActionMenu
				.findViewById(com.getbase.floatingactionbutton.R.id.fab_expand_menu_button);
		if (mainButton != null) {
			final float pivot = 0.5f
					* (getResources().getDimensionPixelSize(R.dimen.fab_size) + getResources()
							.getDimensionPixelSize(
									R.dimen.fab_actions_spacing));
			mainButton.setScaleX(0);
			mainButton.setScaleY(0);
			mainButton.setAlpha((activityOnCreate && isHorizontalMode) ? 1f
					: 0f);
			mainButton.setPivotX(pivot);
			mainButton.setPivotY(pivot);
			floatingActionMenu.setVisibility(View.VISIBLE);
			mainButton.animate().scaleX(1).scaleY(1).alpha(1)
					.setDuration(300).setStartDelay(700)
					.setInterpolator(new OvershootInterpolator()).start();
		} else {
			floatingActionMenu.setVisibility(View.VISIBLE);
		}
		floatingActionMenu
				.findViewById(R.id.fab_detail_action_3)
				.setOnClickListener(new TopScorersClickListener(this));
		floatingActionMenu
				.findViewById(R.id.fab_detail_action_2)
				.setOnClickListener(new StandingsClickListener(this));
		floatingActionMenu
				.findViewById(R.id.fab_detail_action_1)
				.setOnClickListener(new PreviousGamesClickListener(this));

		progressBar = (ProgressBar) findViewById(R.id.progressBarDetail);

		// The progress bar sits half a tab height down in landscape; in portrait the header height
		// is added, so 48 and 120 px give 144 px.
		if (CryptoUtils.isLandscape((Context) this)) {
			FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) this.progressBar
					.getLayoutParams();
			fl.topMargin = getResources().getDimensionPixelSize(R.dimen.tab_height) / 2;
			this.progressBar.setLayoutParams(fl);
		} else {
			FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) this.progressBar
					.getLayoutParams();
			fl.topMargin = getResources().getDimensionPixelSize(R.dimen.tab_height) / 2
					+ getResources().getDimensionPixelSize(R.dimen.detail_top_area_height);
			this.progressBar.setLayoutParams(fl);
		}

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("");

		type = intent.getStringExtra("type");

		// itemParam is compared with equals, so the "item" extra must be present.
		String itemParam = intent.getStringExtra("item");
		String numberParam = intent.getStringExtra("number");

		// Landscape uses the _v background images and portrait the _h ones; only the eight sports
		// listed here set a drawable.
		int id = 0;
		boolean landscape = CryptoUtils.isLandscape((Context) this);
		if (itemParam.equals("soccer")) {
			id = landscape ? R.drawable.img_score_bg_soccer_v
					: R.drawable.img_score_bg_soccer_h;
		} else if (itemParam.equals("basketball")) {
			id = landscape ? R.drawable.img_score_bg_basketball_v
					: R.drawable.img_score_bg_basketball_h;
		} else if (itemParam.equals("baseball")) {
			id = landscape ? R.drawable.img_score_bg_baseball_v
					: R.drawable.img_score_bg_baseball_h;
		} else if (itemParam.equals("amfootball")) {
			id = landscape ? R.drawable.img_score_bg_nfl_v
					: R.drawable.img_score_bg_nfl_h;
		} else if (itemParam.equals("volleyball")) {
			id = landscape ? R.drawable.img_score_bg_volleyball_v
					: R.drawable.img_score_bg_volleyball_h;
		} else if (itemParam.equals("handball")) {
			id = landscape ? R.drawable.img_score_bg_handball_v
					: R.drawable.img_score_bg_handball_h;
		} else if (itemParam.equals("tennis")) {
			id = landscape ? R.drawable.img_score_bg_tennis_v
					: R.drawable.img_score_bg_tennis_h;
		} else if (itemParam.equals("hockey")) {
			id = landscape ? R.drawable.img_score_bg_hockey_v
					: R.drawable.img_score_bg_hockey_h;
		}

		this.topBackground.setImageDrawable(getResources().getDrawable(id));

		// Deferred path: nothing is bound until the init request answers. Topboard and prediction
		// entries prefill team names and start time from the extras so the header is not blank
		// meanwhile.
		if (fromTopboard || fromNotiFavorites || fromPrediction || fromAnalysis) {
			onShow();
			if (fromTopboard || fromPrediction) {
				homeTeamNameView.setText(StringUtils.nullToEmpty(intent.getStringExtra("homeTeamName")));
				awayTeamNameView.setText(StringUtils.nullToEmpty(intent
						.getStringExtra("awayTeamName")));
				statusNameView.setText(StringUtils.nullToEmpty(intent.getStringExtra("gmtStart")));
			}

			loadDetail(true, itemParam, numberParam);

			if (fromNotiFavorites) {
				AnalyticsTracker.sendEvent(this, "NotificationEntrance",
						"StartWithDetail", null);
				// req 1 and 2 distinguish opening from a notification item and from a popup; any
				// other value sends only the StartWithDetail event.
				int request = intent.getIntExtra("req", 0);
				if (1 == request) {
					AnalyticsTracker.sendEvent(this, "NotificationEntrance",
							"NotificationOpenFromItem", null);
				} else if (2 == request) {
					AnalyticsTracker.sendEvent(this, "NotificationEntrance",
							"NotificationOpenFromPopup", null);
				}
			}

		} else {
			this.favoriteYn = intent.getStringExtra("favoriteYn");

			this.detailData.item = intent.getStringExtra("item");
			this.detailData.number = intent.getStringExtra("number");
			this.detailData.outLink = intent.getStringExtra("outLink");
			this.detailData.homeTeam = intent.getStringExtra("homeTeam");
			this.detailData.awayTeam = intent.getStringExtra("awayTeam");
			this.detailData.awayTeamName = intent.getStringExtra("awayTeamName");
			this.detailData.homeTeamName = intent.getStringExtra("homeTeamName");
			this.detailData.awayRanking = intent.getStringExtra("awayRanking");
			this.detailData.homeRanking = intent.getStringExtra("homeRanking");
			this.detailData.league = intent.getStringExtra("league");
			this.detailData.leagueName = intent.getStringExtra("leagueName");
			this.detailData.favoriteYn = intent.getStringExtra("favoriteYn");
			this.detailData.startDateTime = intent.getStringExtra("startDateTime");
			this.detailData.statusName = intent.getStringExtra("statusName");
			this.detailData.status = intent.getStringExtra("status");
			this.detailData.finished = "true".equals(intent.getStringExtra("finish"));

			bindDetail(this.detailData);

			loadDetail(true, itemParam, numberParam);

			trackItemView();
		}

		FacebookTracker.sendEvent(this, "Detail-Screen");
		if ("baseball".equals(itemParam)) {
			FacebookTracker.sendEvent(this, "DetailBaseball-Screen");
		} else if ("basketball".equals(itemParam)) {
			FacebookTracker.sendEvent(this, "DetailBasketball-Screen");
		}
	}

	/**
	 * The favorite action is offered only for the LiveScore and FavoriteGames list types or for
	 * entries from a notification or a prediction; the outlink action is hidden when no link is
	 * known.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menuHidden = true;
		getMenuInflater().inflate(R.menu.detail_top_menu_actions, menu);
		favoriteMenuItem = menu.findItem(R.id.action_detail_favorite);
		MenuItem item = menu.findItem(R.id.action_detail_outlink);
		if (StringUtils.isEmpty(this.outLink)) {
			item.setVisible(false);
		}

		if (!"Y".equals(this.favoriteYn))
			favoriteMenuItem.setIcon(R.drawable.ic_star_outline_white_24dp);

		if ("LiveScore".equals(this.type)
				|| "FavoriteGames".equals(this.type)
				|| getIntent().getBooleanExtra("fromNotiFavorites",
						false)
				|| getIntent().getBooleanExtra("fromPrediction",
						false)) {
			favoriteMenuItem.setVisible(true);
		} else {
			favoriteMenuItem.setVisible(false);
		}

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Each handled case sends analytics first and then acts. The home case returns true on its
	 * own; every other case ends in the superclass call, whose result replaces handled. Any
	 * exception is caught and reported, so a failing action never closes the screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		try {
			handled = true;
			switch (item.getItemId()) {
			case R.id.action_detail_favorite:
				String url;
				String eventLabel;
				// favoriteYn must be non-null here; "N" adds the game, and any other value,
				// including "Y", removes it.
				if (favoriteYn.equals("N")) {
					url = "/addPushAndFavorNotification.json";
					eventLabel = "FavoriteAdd";
				} else {
					url = "/removePushAndFavorNotification.json";
					eventLabel = "FavoriteRemove";
				}
				AnalyticsTracker.sendEvent(this, "Favorite", eventLabel, "");
				AnalyticsTracker.sendEvent(this, "Favorite",
						AnalyticsTracker.joinParts(new String[]{eventLabel, "Detail"}),
						AnalyticsTracker.joinParts(new String[]{sport, gameNumber, league, leagueName, homeTeam,
								homeTeamName, awayTeam, awayTeamName}));
				HashMap<String, String> params = new HashMap<>();
				params.put("item", sport);
				params.put("number", gameNumber);
				RequestManager.getInstance(this).getCached(url, params, new FavoriteToggleListener(this, item), new DetailDefaultErrorListener(this));
				break;
			case R.id.action_detail_outlink:
				AnalyticsTracker.sendEvent(this, "Detail", "OutLink",
						AnalyticsTracker.joinParts(new String[]{sport, gameNumber, league, leagueName, homeTeam,
								homeTeamName, awayTeam, awayTeamName}));
				Uri uriUrl = Uri.parse(outLink);
				Intent intent = new Intent("android.intent.action.VIEW", uriUrl);
				intent.addFlags(268435456);
				startActivity(intent);
				break;
			case R.id.action_detail_video:
				AnalyticsTracker.sendEvent(this, "Detail", "Youtube",
						AnalyticsTracker.joinParts(new String[]{sport, gameNumber, league, leagueName, homeTeam,
								homeTeamName, awayTeam, awayTeamName}));
				// The search text is URL-encoded in UTF-8, so "A vs B" becomes "A+vs+B"; if
				// encoding fails the query is left empty.
				String title = "";
				try {
					title = URLEncoder.encode(
							this.homeTeamName + " vs " + this.awayTeamName, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.getMessage();
				}
				String url_ = "http://m.youtube.com/#/results?q=" + title;
				Uri uriYout = Uri.parse(url_);
				Intent intentYout = new Intent("android.intent.action.VIEW",
						uriYout);
				intentYout.addFlags(268435456);
				startActivity(intentYout);
				break;
			case android.R.id.home:
				setResultData();
				// When opened from a notification, the main score screen is started first so
				// leaving does not drop the user out of the app.
				if (this.fromNotiFavorites) {
					intent = new Intent(this, ScoreActivity.class);
					intent.addFlags(67108864 | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
				finish();
				return handled;
			case R.id.action_setting:
				intent = new Intent(this, SetupActivity.class);
				intent.putExtra("screenName", "Detail");
				startActivity(intent);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.getMessage();
			AnalyticsTracker.sendError(this, "DetailActivity onOptionsItemSelected", e);
		}
		handled = super.onOptionsItemSelected(item);
		return handled;
	}

	/**
	 * ScheduledThreadPoolExecutor.shutdown cancels pending periodic runs by default, so live
	 * polling stops while paused; an expanded floating menu is collapsed so it is closed on
	 * return.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (this.liveUpdateExecutor != null && !this.liveUpdateExecutor.isShutdown())
			this.liveUpdateExecutor.shutdown();
		final FloatingActionsMenu menu = getFloatingActionsMenu();
		if (menu != null && menu.isExpanded()) {
			menu.collapse();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		synchronized (this.lock) {
			if (this.firstResume) {
				this.firstResume = false;
			} else {
				startLiveUpdates();
			}
		}
	}

	/** 전적 프래그먼트에 경기 데이터를 전달 */
	private void updateRecordFragment(DetailData data, boolean modelChanged) {
		if (this.detailData != null) {
			synchronized (this.detailData) {
				MatchDetailFragment fragment = findRecordFragment();
				if (fragment != null)
					fragment.updateGame(data, modelChanged);
			}
		}
	}

	/**
	 * Requests the detail through the cache layer with action "init" for first loads and "refresh"
	 * otherwise; onShow runs first, so the progress bar follows showProgress at the moment of the
	 * call.
	 */
	private void loadDetail(final boolean isFirst, final String item, final String number) {
		onShow();
		final HashMap<String, String> params = new HashMap<>();
		params.put("item", item);
		params.put("number", number);
		params.put("action", isFirst ? "init" : "refresh");
		RequestManager.getInstance(getBaseContext()).getCached("/detailAjax.score", params, new DetailLoadListener(this, isFirst), new DetailErrorListener(this));
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside tabKeys, for example before bindDetail
	 * has filled it.
	 */
	private String tabKeyAt(int index) {
		return (String) this.tabKeys
				.get(index);
	}

	/* 상세 데이터 뿌려주는 부분 */
	private void bindDetail(final DetailData data) {
		int checkIcon = R.drawable.icon_teamfav_check;
		int currentTab = 1;
		sport = data.item;
		gameNumber = data.number;
		outLink = data.outLink;
		homeTeam = data.homeTeam;
		awayTeam = data.awayTeam;
		awayTeamName = data.awayTeamName;
		homeTeamName = data.homeTeamName;
		awayRanking = data.awayRanking;
		homeRanking = data.homeRanking;
		league = data.league;
		leagueName = data.leagueName;
		favoriteYn = data.favoriteYn;
		startDateTime = data.startDateTime;
		boolean hasBox = "basketball".equals(sport) || "baseball".equals(sport) || "amfootball".equals(sport);
		boolean hasPlayByPlay = "basketball".equals(sport) || "volleyball".equals(sport);
		tabKeys.add("Record");
		if (hasBox) {
			tabKeys.add("Box");
		}
		tabKeys.add("Analysis");
		tabKeys.add("Odds");
		tabKeys.add("Pick");
		tabKeys.add("LineUp");
		tabKeys.add("Comment");
		if (hasPlayByPlay) {
			tabKeys.add("PlayByPlay");
		}
		tabTitles.add(getString(R.string.game_history));
		if (hasBox) {
			tabTitles.add(getString(R.string.box));
		}
		tabTitles.add(getString(R.string.analysis));
		tabTitles.add(getString(R.string.odds));
		tabTitles.add(getString(R.string.pick));
		tabTitles.add(getString(R.string.lineup));
		tabTitles.add(getString(R.string.support));
		if (hasPlayByPlay) {
			tabTitles.add(getString(R.string.pointByPoint));
		}
		int size = tabKeys.size();
		for (int index = 0; index < size; index++) {
			String key = (String) tabKeys.get(index);
			Class fragmentClass = null;
			if ("Record".equals(key)) {
				fragmentClass = MatchDetailFragment.class;
			} else if ("Box".equals(key)) {
				fragmentClass = BoxScoreFragment.class;
			} else if ("Analysis".equals(key)) {
				fragmentClass = AnalysisFragment.class;
			} else if ("Odds".equals(key)) {
				fragmentClass = OddsFragment.class;
			} else if ("Pick".equals(key)) {
				fragmentClass = PickFragment.class;
			} else if ("LineUp".equals(key)) {
				// The LineUp key maps to BaseballLineupFragment for every sport.
				fragmentClass = BaseballLineupFragment.class;
			} else if ("Comment".equals(key)) {
				fragmentClass = CommentFragment.class;
			} else if ("PlayByPlay".equals(key)) {
				fragmentClass = PointByPointFragment.class;
			}
			if (fragmentClass != null) {
				BaseDetailFragment fragment = createFragment(fragmentClass, index);
				// Pick receives two extra arguments, added to its Bundle before the fragment is
				// handed to the pager.
				if ("Pick".equals(key)) {
					Bundle arguments = fragment.getArguments();
					arguments.putBoolean("fromTopboard", fromTopboard);
					arguments.putInt("pickTabIndex", getIntent().getIntExtra("pickTabIndex", 0));
				}
				tabFragments.add(fragment);
			}
		}
		this.viewPager = (ViewPager) findViewById(R.id.detail_pager);
		// Keeps one page on each side of the current one alive.
		this.viewPager.setOffscreenPageLimit(1);
		this.pagerAdapter = new DetailPagerAdapter(this, getSupportFragmentManager());
		try {
			this.viewPager.setAdapter(pagerAdapter);
		} catch (Exception e) {
			e.getMessage();
			AnalyticsTracker.sendError(this,
					"ViewPager.setAdapter-" + getClass().getSimpleName(), e);
		}
		// Looked up again by id, which also finds the strip after landscape setup moved it into
		// the right pane.
		this.slidingTabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		this.slidingTabs.setViewPager(viewPager);
		this.slidingTabs.setOnPageChangeListener(new DetailPageChangeListener(this));
		homeScoreView = (TextView) headerLayout.findViewById(R.id.detailHomeScore);
		awayScoreView = (TextView) headerLayout.findViewById(R.id.detailAwayScore);
		timeNameView = (TextView) headerLayout.findViewById(R.id.timeName);
		homeSnsIcon = (ImageView) headerLayout.findViewById(R.id.detailHomeSnsIcon);
		awaySnsIcon = (ImageView) headerLayout.findViewById(R.id.detailAwaySnsIcon);
		homeFavIcon = headerLayout.findViewById(R.id.detailHomeFavIcon);
		awayFavIcon = headerLayout.findViewById(R.id.detailAwayFavIcon);
		homeFavIconImage = (ImageView) headerLayout.findViewById(R.id.detailHomeFavIconImg);
		awayFavIconImage = (ImageView) headerLayout.findViewById(R.id.detailAwayFavIconImg);
		Typeface typeface = ScoreUtils.getRobotoTypeface(this, false);
		Typeface boldTypeface = ScoreUtils.getRobotoTypeface(this, true);
		homeTeamNameView.setTypeface(typeface);
		awayTeamNameView.setTypeface(typeface);
		homeScoreView.setTypeface(boldTypeface);
		awayScoreView.setTypeface(boldTypeface);
		statusNameView.setTypeface(typeface);
		timeNameView.setTypeface(typeface);
		homeTeamNameView.setText(homeTeamName);
		awayTeamNameView.setText(awayTeamName);
		homeSnsIcon.setOnClickListener(new OpenTeamClickListener(this));
		awaySnsIcon.setOnClickListener(new OpenSecondTeamClickListener(this));
		if (homeFavIconImage != null) {
			int icon = favoriteHomeTeam ? R.drawable.icon_teamfav_check
					: R.drawable.icon_teamfav_plus;
			homeFavIconImage.setImageDrawable(resources.getDrawable(icon));
		}
		if (homeFavIcon != null) {
			homeFavIcon.setOnClickListener(new HomeFavoriteClickListener(this));
		}
		if (awayFavIconImage != null) {
			int icon = !favoriteAwayTeam ? R.drawable.icon_teamfav_plus : checkIcon;
			awayFavIconImage.setImageDrawable(resources.getDrawable(icon));
		}
		if (awayFavIcon != null) {
			awayFavIcon.setOnClickListener(new AwayFavoriteClickListener(this));
		}
		// The header texts come from this.detailData rather than from the data parameter.
		DetailData current = this.detailData;
		homeScoreView.setTextColor(Color.WHITE);
		awayScoreView.setTextColor(Color.WHITE);
		homeTeamNameView.setText(current.homeTeamName);
		awayTeamNameView.setText(current.awayTeamName);
		homeScoreView.setText(current.homeScore);
		awayScoreView.setText(current.awayScore);
		statusNameView.setText(current.statusName);
		timeNameView.setText(current.time);
		updateRecordFragment(this.detailData, true);
		// Updates start here once the detail is bound; later onResume calls restart them.
		synchronized (lock) {
			startLiveUpdates();
		}
		loadedAt = (int) (System.currentTimeMillis() / 1000);
		// A DetailTab extra matching a key wins. Otherwise a game with a status opens on Record
		// (0); without one it opens on index 2 when a Box tab exists and on 1 otherwise, both of
		// which are Analysis, for example Record, Box, Analysis for basketball.
		String detailTab = getIntent().getStringExtra("DetailTab");
		boolean found = false;
		int foundIndex = 0;
		if (!StringUtils.isEmpty(detailTab)) {
			int tabCount = tabKeys.size();
			for (int index = 0; index < tabCount; index++) {
				if (detailTab.equals(tabKeys.get(index))) {
					found = true;
					foundIndex = index;
					break;
				}
			}
		}
		if (!found) {
			if (StringUtils.isEmpty(this.detailData.status)) {
				if (hasBox) {
					currentTab = 2;
				}
			} else {
				currentTab = 0;
			}
		} else {
			currentTab = foundIndex;
		}
		try {
			viewPager.setCurrentItem(currentTab);
		} catch (Exception e) {
			e.getMessage();
			AnalyticsTracker.sendError(this, "SetCurrentItem-" + getClass().getSimpleName(), e);
		}
		// Until the pick badge has been recorded as shown, a "new" icon is drawn left of the Pick
		// tab title; return ends the method at the first match.
		RateDialogPrefs.getInstance();
		if (!RateDialogPrefs.isPickBadgeShown(this)) {
			SlidingTabStrip tabStrip = slidingTabs.getTabStrip();
			if (tabStrip != null) {
				int childCount = tabStrip.getChildCount();
				for (int index = 0; index < childCount; index++) {
					if ("Pick".equals(tabKeyAt(index))) {
						View childAt = tabStrip.getChildAt(index);
						if (childAt instanceof TextView) {
							TextView tabView = (TextView) childAt;
							tabView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_new,
									0, 0, 0);
							tabView.setCompoundDrawablePadding(DensityUtils.dpToPx(this, 4.0F));
							return;
						}
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also shuts the executor down here, so polling stops when the activity is destroyed.
		if (this.liveUpdateExecutor != null && !this.liveUpdateExecutor.isShutdown())
			this.liveUpdateExecutor.shutdown();
		if (this.headerLayout != null) {
			this.headerLayout.setBackgroundDrawable(null);
		}
	}

	/**
	 * Back is consumed in priority order: an open web popup, the second coach mark, the first
	 * coach mark, an expanded floating menu; only then is the result set and the screen left. An
	 * exception while checking the popup is ignored and handling continues.
	 */
	@Override
	public void onBackPressed() {
		try {
			if (WebPopup.isShowing()) {
				AnalyticsTracker.sendEvent(this, "System",
						"PredictEventPopupClose", null);
				WebPopup.dismissCurrent();
				return;
			}
		} catch (Exception e) {
		}

		if (secondCoachMarkShown) {
			secondCoachMarkShown = false;
			ScoreUtils.removeCoachMark(this, secondCoachMarkView, 4);
		} else if (this.coachMarkShown) {
			this.coachMarkShown = false;
			ScoreUtils.removeCoachMark(this, this.coachMarkView, 5);
		} else {
			FloatingActionsMenu menu = getFloatingActionsMenu();
			if (menu != null && menu.isExpanded()) {
				menu.toggle();
			} else {
				setResultData();

				if (this.fromNotiFavorites) {
					Intent intent = new Intent(this,
							ScoreActivity.class);

					intent.addFlags(67108864 | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
				} else {
					super.onBackPressed();
				}
			}
		}
	}

	/**
	 * Looks the menu up by id on every call; it is null before the content view is set.
	 */
	public final FloatingActionsMenu getFloatingActionsMenu() {
		return (FloatingActionsMenu) findViewById(R.id.fab_detail);
	}

	/**
	 * Moves the pager to the first tab whose key matches; a null pager, an empty key or an unknown
	 * key does nothing.
	 */
	public final void selectTab(String key) {
		if (viewPager != null && !StringUtils.isEmpty(key)) {
			for (int index = 0; index < tabKeys.size(); index++) {
				if (key.equals((String) tabKeys.get(index))) {
					try {
						viewPager.setCurrentItem(index);
						return;
					} catch (Exception e) {
						e.getMessage();
						AnalyticsTracker.sendError(this, "SetCurrentItem-" + getClass().getSimpleName(), e);
						return;
					}
				}
			}
		}
	}

	/**
	 * Expands the header: team names get three lines without ellipsis, the status gets its
	 * background, and the time, separator and favorite icons are shown, SNS icons only where data
	 * exists. When the tab strip exists the group is placed just below the action bar, animated
	 * over 100 ms or set directly.
	 */
	public final void showTopArea(boolean animate) {
		if (homeTeamNameView != null) {
			homeTeamNameView.setLines(3);
			homeTeamNameView.setEllipsize(null);
		}
		if (awayTeamNameView != null) {
			awayTeamNameView.setLines(3);
			awayTeamNameView.setEllipsize(null);
		}
		ViewGroup group = getTopAreaLayout();
		if (group != null) {
			View statusName = group.findViewById(R.id.statusName);
			View homeSns = group.findViewById(R.id.detailHomeSnsIcon);
			View awaySns = group.findViewById(R.id.detailAwaySnsIcon);
			View homeFav = group.findViewById(R.id.detailHomeFavIcon);
			View awayFav = group.findViewById(R.id.detailAwayFavIcon);
			View separator = group.findViewById(R.id.h_separator);
			View timeName = group.findViewById(R.id.timeName);
			if (1.0F != group.getAlpha()) {
				group.setAlpha(1.0F);
			}
			statusName.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.detail_status_background));
			timeName.setVisibility(View.VISIBLE);
			if (hasHomeSns()) {
				homeSns.setVisibility(View.VISIBLE);
			}
			if (hasAwaySns()) {
				awaySns.setVisibility(View.VISIBLE);
			}
			homeFav.setVisibility(View.VISIBLE);
			awayFav.setVisibility(View.VISIBLE);
			separator.setVisibility(View.VISIBLE);
		}
		if (findViewById(R.id.sliding_tabs) != null) {
			if (animate) {
				group.animate().y(ScoreUtils.getActionBarHeight((Context) this)).setDuration(100L).start();
			} else {
				group.setY(ScoreUtils.getActionBarHeight((Context) this));
			}
		}
	}

	public final void setCoachMarkShown(final boolean shown) {
		this.coachMarkShown = shown;
	}

	public final ViewGroup getBackgroundLayout() {
		return (ViewGroup) findViewById(R.id.detailBackgroundLayout);
	}

	public final ViewGroup getTopAreaLayout() {
		return (ViewGroup) findViewById(R.id.detailTopAreaLayout);
	}

	/**
	 * Moves the background layout back to y 0 over 100 ms and snaps the toolbar to 0, undoing any
	 * header scroll offset.
	 */
	public final void resetHeaderPosition() {
		ViewGroup group = getBackgroundLayout();
		Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);
		if (group != null) {
			group.animate().y(0.0F).setDuration(100L).start();
		}
		if (toolbar != null) {
			toolbar.setY(0.0F);
		}
	}

	/**
	 * quick true (menu refresh) keeps the progress bar visible during the request; false (swipe)
	 * hides it. showProgress is restored to true right after, since loadDetail reads it
	 * synchronously. The record fragment and the first menu-visible fragment, when it implements
	 * Refreshable, are then told to reload.
	 */
	public final void reload(final boolean quick) {
		AnalyticsTracker.sendEvent(this, "Refresh",
				AnalyticsTracker.joinParts(new String[]{quick ? "Refresh" : "RefreshSwipe", "Detail"}), "");
		showProgress = quick;
		loadDetail(false, sport, gameNumber);
		MatchDetailFragment fragment = findRecordFragment();
		if (fragment != null) {
			fragment.reloadData();
		}

		Fragment currentFragment = null;
		List fragments = getSupportFragmentManager()
				.getFragments();
		if (fragments != null) {
			Iterator iterator = fragments.iterator();
			Fragment fragment2;
			while (iterator.hasNext()) {
				fragment2 = (Fragment) iterator.next();
				if (fragment2 != null && fragment2.isMenuVisible()) {
					currentFragment = fragment2;
					break;
				}
			}
		}
		if (currentFragment instanceof
				Refreshable) {
			((Refreshable) currentFragment).refresh();
		}
		showProgress = true;
	}

	@Override
	public final void refresh() {
		// Refreshable entry point; behaves as a quick reload with the progress bar visible.
		reload(true);
	}

	/**
	 * Joins the eight game fields in a fixed order: sport, number, league, league name, then code
	 * and name of home and away.
	 */
	public final String getGameLabel() {
		return AnalyticsTracker.joinParts(new String[]{sport, gameNumber, league, leagueName, homeTeam, homeTeamName,
				awayTeam, awayTeamName});
	}

	public final String getGameEventLabel() {
		return AnalyticsTracker.joinParts(new String[]{sport, gameNumber, league, leagueName, homeTeam, homeTeamName,
				awayTeam, awayTeamName});
	}

	public final Toolbar getToolbar() {
		return (Toolbar) findViewById(R.id.app_toolbar);
	}

	/**
	 * Returns an empty string before the pager exists.
	 */
	public final String getCurrentTabKey() {
		return this.viewPager != null ? this.tabKeyAt(this.viewPager.getCurrentItem()) : "";
	}

	/**
	 * The custom transition is set right after super.finish, which is when Android applies it to
	 * the closing activity.
	 */
	@Override
	public void finish() {
		super.finish();
		if (this.fromPrediction || this.fromTopboard) {
			this.overridePendingTransition(R.anim.prediction_hold, R.anim.prediction_detail_close_to_right);
		}
	}

	/**
	 * Event name is "View" plus the capitalized sport, or "ViewAll" when the sport is empty or
	 * "all"; the label is the game label.
	 */
	final void trackItemView() {
		AnalyticsTracker.sendEvent(this, "Item",
				AnalyticsTracker.joinParts(new String[]{"View"
						+ (!TextUtils.isEmpty(sport) && !"all".equals(sport) ? StringUtils.capitalize(sport) : "All"),
						"Detail"}),
				AnalyticsTracker.joinParts(new String[]{sport, gameNumber, league, leagueName, homeTeam, homeTeamName,
						awayTeam, awayTeamName}));
	}

	/** 진행 중인 경기면 10초마다 점수 갱신 */
	private void startLiveUpdates() {
		if (isLive()) {
			if (liveUpdateExecutor != null && !liveUpdateExecutor.isShutdown()) {
				liveUpdateExecutor.shutdown();
			}
			liveUpdateExecutor = new ScheduledThreadPoolExecutor(3);
			DetailScoreUpdateRunnable updater = new DetailScoreUpdateRunnable(this);
			try {
				liveUpdateExecutor.scheduleWithFixedDelay(updater, 10L, 10L, TimeUnit.SECONDS);
			} catch (Exception e) {
				new StringBuilder("Fail to update live score : ").append(e.getMessage());
			}
		}
	}

	/**
	 * Returns item, number and the current favoriteYn to the caller so it can update its own list.
	 */
	private void setResultData() {
		Intent intent = new Intent();
		intent.putExtra("item", sport);
		intent.putExtra("number", gameNumber);
		intent.putExtra("favoriteYn", favoriteYn);
		setResult(-1, intent);
	}

	/**
	 * Live means a non-empty status name on a game not marked finished; "2nd Half" with finished
	 * false is live, an empty status is not.
	 */
	final boolean isLive() {
		return !StringUtils.isEmpty(detailData.statusName) && !detailData.finished;
	}

	/**
	 * Returns the first MatchDetailFragment held by the fragment manager, or null when there is
	 * none or no fragment list.
	 */
	private MatchDetailFragment findRecordFragment() {
		List fragments = getSupportFragmentManager().getFragments();
		if (fragments != null) {
			Iterator iterator = fragments.iterator();
			Fragment fragment;
			do {
				if (!iterator.hasNext()) {
					return null;
				}
				fragment = (Fragment) iterator.next();
			} while (!(fragment instanceof MatchDetailFragment));
			return (MatchDetailFragment) fragment;
		}
		return null;
	}

	/**
	 * False until parseTeamInfo has built the team's SNS data.
	 */
	final boolean hasHomeSns() {
		return homeTeamSns != null && homeTeamSns.hasSns();
	}

	final boolean hasAwaySns() {
		return awayTeamSns != null && awayTeamSns.hasSns();
	}

	public final boolean isAbTestVariant() {
		return this.abTestVariant;
	}

	public final View getProgressView() {
		return progressBar;
	}

	/**
	 * ViewCallback hooks that show or hide the progress bar; showing still respects showProgress,
	 * and both skip a missing bar.
	 */
	@Override
	public final void onShow() {
		if (this.progressBar != null)
			this.progressBar.setVisibility(this.showProgress ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onHide() {
		if (this.progressBar != null)
			this.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onItemChanged(int index, Object value) {
	}
}
