/*
 * Shows a user's prediction profile: a collapsing header with avatar, name, follower counts and
 * follow button, above a pager whose pages are built by createAnalysisView and createListView. The
 * statistics page requests week, month or all-time stats for a date kept in selectedDate and
 * builds three breakdown tables (by item, league and prediction type). The list page requests
 * numbered pages of upcoming or finished predictions, narrowed by item, league and odds-type
 * filters chosen in a slide-up popup or a returned activity result. Shared fields carry state
 * between these methods and the listener objects built with this activity. updateDateText must set
 * selectedDate before loadStats reads it, and page must be set before loadGroupResults runs.
 * onOffsetChanged reshapes the header on each collapse step.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.norlezo.worldjscore.adapter.PredictionListAdapter;
import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.EventBus;
import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.view.JScoreButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.internal.util.ActionSubscriber;

/**
 * Registered with the app bar in onCreate, so onOffsetChanged is called for every collapse step of
 * the header.
 */
public class NewProfileActivity extends JScoreActivity implements AppBarLayout.OnOffsetChangedListener {

  /**
   * Request code checked in onActivityResult; a return with it reloads page 1 of upcoming
   * predictions whatever the result code, but only when initialTab is PanelState.LIST.
   */
  private final int requestRefresh = 11;
  /**
   * Request code whose RESULT_OK reply must carry item, league and leagueName extras;
   * onActivityResult turns them into itemFilter and leagueFilter and reloads the list from page 1.
   */
  private final int requestFilter = 13;

  /**
   * Roboto face got with false, used for table values; numberTypeface is the variant got with
   * true, used for points, rank and summary figures, and headerTypeface for header and
   * first-column cells.
   */
  private Typeface tableTypeface;
  private Typeface headerTypeface;
  Typeface numberTypeface;
  private int selectedTextColor;
  private int normalTextColor;
  /**
   * True when there is no profileUserId extra or it equals the logged-in id, and set again after
   * request code 14 returns RESULT_OK. It decides the header layout, the menu, whether bindStats
   * fills the header, and whether an empty upcoming list links to making a prediction.
   */
  boolean isOwnProfile;

  /**
   * Stats period on the analysis page; it stays null until createAnalysisView sets WEEK, and until
   * then the null checks in updateDateText and updatePeriodTabs make both methods do nothing.
   */
  PeriodType periodType;
  /**
   * Distance in whole weeks or months from the current period; updateDateText multiplies it by 7
   * days for WEEK or adds it as months for MONTH, and 0 marks the current period, which disables
   * the next arrow.
   */
  int periodOffset;
  TextView dateText;
  View dateLeftButton;
  View dateRightButton;
  Calendar userCalendar;
  /**
   * GMT calendar at the start of the chosen week, or within the chosen month; updateDateText
   * writes it and loadStats reads year, month and week from it, so it must be recomputed before
   * each stats request.
   */
  Calendar selectedDate;
  /**
   * Offset in milliseconds of the user's zone, applied only when formatting the label of a period
   * other than the current one.
   */
  int timeZoneOffset;

  View tabWeekly, tabMonthly, tabAll;
  View tabUpcoming, tabFinished;
  PredictionListAdapter predictionAdapter;
  ViewGroup predictionAnalysisView, predictionListView;
  ImageLoader imageLoader;
  TextView upcomingText;
  View filterItem, filterLeague, filterOddsType;
  TextView itemFilterText, leagueFilterText, oddsTypeFilterText;

  /**
   * Count shown in the upcoming label as "label (n)"; decrementUpcoming lowers it by one and
   * rewrites the label.
   */
  int upcomingCount;
  boolean initialized;
  /**
   * 1-based page of the prediction list; every tab switch, refresh or filter change resets it to 1
   * before calling loadGroupResults, which empties the list when it sees 1.
   */
  int page;
  /**
   * Set true under lock as each list request starts.
   */
  boolean loading;
  final Object lock = new Object();
  /**
   * PanelState value picked by indexing PanelState.getTabStates() with the "tab" extra, or
   * PanelState.DEFAULT when the extra is missing or the lookup fails.
   */
  int initialTab;
  /** PanelState of the page on show. */
  int currentTab;
  /** Set when the last list page came back empty. */
  boolean lastPage;
  /**
   * Last list tab chosen by switchResultTab; a filter change reloads this tab rather than always
   * the upcoming one.
   */
  ProfileListType resultType;

  /**
   * Blank values are left out of the list request; oddsTypeFilter holds a localized label, which
   * loadGroupResults maps back to an OddsType name.
   */
  String itemFilter, leagueFilter, oddsTypeFilter;
  /**
   * Either "My" or "Other"; used as the first part of analytics event names.
   */
  String profileSource;

  /**
   * Non-null once a filter popup has been shown; onBackPressed checks it to dismiss the popup
   * instead of leaving the screen.
   */
  View overlayView;
  FrameLayout popupContainer;
  RecyclerView popupList;

  String userId;
  private TabLayout tabLayout;
  ViewPager viewPager;
  ImageView profileImage;
  private ImageView snsImage;
  TextView nameText;
  private View followInfoView;
  TextView followersCount;
  private TextView followersText;
  TextView followingCount;
  private TextView followingText;
  JScoreButton followButton;

  /**
   * Header geometry in pixels for the fully expanded app bar; onOffsetChanged scales each top
   * margin towards 0 as the bar collapses.
   */
  private int imageTopMargin;
  private int expandedLeftMargin;
  /**
   * expandedLeftMargin minus 80dp, so the name's left margin runs from 140dp when expanded to 140
   * - 60 = 80dp when fully collapsed.
   */
  private int leftShift;
  private int nameTopMargin;
  private int infoTopMargin;
  /**
   * Stays 0 for the own profile, where the follow button is hidden.
   */
  private int followButtonTopMargin;

  /**
   * Launch-source flags read from intent extras; fromChatting, fromPickList and fromTopboard
   * choose the close animation in finish, and fromCard or fromChatting hides the make-a-prediction
   * link.
   */
  private boolean fromTopboard;
  private boolean fromPickList;
  boolean fromCard;
  private boolean fromChatting;

  /**
   * Shared GMT zone for selectedDate and the period arithmetic in updateDateText.
   */
  final TimeZone gmtZone = TimeZone.getTimeZone("GMT");

  /**
   * Collapse fraction seen by the previous callback; an equal new value skips the whole relayout.
   */
  private float lastOffset = 0f;

  /**
   * Each listener is attached to both a count and its caption, so a tap on either does the same
   * thing.
   */
  private View.OnClickListener followersClickListener = new FollowersClickListener(this);
  private View.OnClickListener followingClickListener = new FollowingClickListener(this);
  private View.OnClickListener followButtonClickListener = new ProfileFollowButtonClickListener(this);

  /**
   * Registered for EVENT_FOLLOW and EVENT_UNFOLLOW at the end of onCreate and unsubscribed in
   * onDestroy; both actions are built with this activity.
   */
  private Subscriber followEventSubscriber = new ActionSubscriber(new FollowCountIncrementAction(this), null, null);
  private Subscriber unfollowEventSubscriber = new ActionSubscriber(new UnfollowCountDecrementAction(this), null, null);

  /**
   * Inflates the statistics page, attaches it to group, wires the period arrows and tabs, and
   * issues the first WEEK stats request before returning the page.
   */
  View createAnalysisView(final ViewGroup group) {
    final View view = getLayoutInflater().inflate(R.layout.prediction_analysis, null, false);
    predictionAnalysisView = (ViewGroup) view;
    group.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    final View dateArea = view.findViewById(R.id.date_area);
    // The background is set from a resource first so getBackground returns it; the cast requires
    // that resource to inflate as a GradientDrawable, otherwise it throws ClassCastException.
    dateArea.setBackgroundResource(R.drawable.bg_corner_all);
    ((GradientDrawable) dateArea.getBackground()).setColor(Color.parseColor("#4a4b4a"));
    userCalendar = ScoreUtils.getServerCalendar(this);
    userCalendar.setFirstDayOfWeek(Calendar.MONDAY);
    // Monday as first day makes WEEK_OF_MONTH, which loadStats sends, count Monday-based weeks.
    selectedDate = Calendar.getInstance(gmtZone);
    selectedDate.setFirstDayOfWeek(Calendar.MONDAY);
    timeZoneOffset = ScoreUtils.getTimeZoneInfo(this).offsetMillis;
    dateText = (TextView) view.findViewById(R.id.date_text);
    dateLeftButton = findViewById(R.id.date_left_button);
    dateRightButton = findViewById(R.id.date_right_button);
    tabWeekly = view.findViewById(R.id.tab_weekly);
    tabMonthly = view.findViewById(R.id.tab_monthly);
    tabAll = view.findViewById(R.id.tab_all);
    dateLeftButton.setOnClickListener(new PreviousPeriodClickListener(this, view));
    dateRightButton.setOnClickListener(new NextPeriodClickListener(this, view));
    // Runs before periodType is set; the arrow state depends only on periodOffset.
    updateDateNav();
    tabWeekly.setOnClickListener(new WeekClickListener(this, view));
    tabMonthly.setOnClickListener(new MonthClickListener(this, view));
    tabAll.setOnClickListener(new AllPeriodClickListener(this, view));
    // Must be set before updateDateText, whose null check would otherwise skip computing
    // selectedDate, which loadStats reads.
    periodType = PeriodType.WEEK;
    updateDateText(dateText, dateLeftButton, dateRightButton);
    updateDateNav();
    // periodOffset is passed as the id that loadStats hands on to the response listener.
    updatePeriodTabs(periodOffset, PeriodType.WEEK, view);
    return view;
  }

  /**
   * Hides the table, shows the spinner and requests stats for the period; both listeners receive
   * the spinner and the table view.
   */
  private void loadStats(final int id, final View view, final PeriodType periodType) {
    final View tableView = view.findViewById(R.id.prediction_analysis_table);
    tableView.setVisibility(View.GONE);
    final View progress = view.findViewById(R.id.progress);
    progress.setVisibility(View.VISIBLE);
    Map<String, Object> params = new HashMap<>();
    params.put("userId", userId);
    params.put("period", periodType.name());
    switch (periodType) {
      case WEEK: {
        // Calendar.MONTH is 0-based, so adding 1 sends 1 to 12; week is the Monday-based week of
        // that month taken from selectedDate.
        params.put("year", selectedDate.get(Calendar.YEAR));
        params.put("month", selectedDate.get(Calendar.MONTH) + 1);
        params.put("week", selectedDate.get(Calendar.WEEK_OF_MONTH));
        break;
      }
      case MONTH: {
        params.put("year", selectedDate.get(Calendar.YEAR));
        params.put("month", selectedDate.get(Calendar.MONTH) + 1);
        // MONTH and ALL send 0 for the fields they do not use rather than leaving them out.
        params.put("week", 0);
        break;
      }
      case ALL: {
        params.put("year", 0);
        params.put("month", 0);
        params.put("week", 0);
        break;
      }
    }
    // The success listener gets periodType, id and the page view so it can bind the result to the
    // right table.
    RequestManager.getInstance(this).getCached("/predictStats.json", params,
        new ProfileStatsResponseListener(this, periodType, id, view, progress, tableView),
        new ProfileStatsErrorListener(this, progress, tableView));
  }

  /**
   * Colours the chosen period tab and loads its stats; each call issues a new request, even for
   * the tab already shown, and a null periodType does nothing at all.
   */
  void updatePeriodTabs(int id, PeriodType periodType, View view) {
    if (null != periodType) {
      TextView textViewWeekly = (TextView) tabWeekly.findViewById(R.id.text_weekly);
      TextView textViewMonthly = (TextView) tabMonthly.findViewById(R.id.text_monthly);
      TextView textViewAll = (TextView) tabAll.findViewById(R.id.text_all);
      switch (periodType) {
        case WEEK: {
          textViewWeekly.setTextColor(selectedTextColor);
          textViewMonthly.setTextColor(normalTextColor);
          textViewAll.setTextColor(normalTextColor);
          loadStats(id, view, PeriodType.WEEK);
          break;
        }
        case MONTH: {
          textViewWeekly.setTextColor(normalTextColor);
          textViewMonthly.setTextColor(selectedTextColor);
          textViewAll.setTextColor(normalTextColor);
          loadStats(id, view, PeriodType.MONTH);
          break;
        }
        case ALL: {
          textViewWeekly.setTextColor(normalTextColor);
          textViewMonthly.setTextColor(normalTextColor);
          textViewAll.setTextColor(selectedTextColor);
          loadStats(id, view, PeriodType.ALL);
          break;
        }
      }
    }
  }

  /**
   * Requests one page of grouped predictions for listType with the current filters; page 1 empties
   * the adapter first so a fresh query starts from an empty list.
   */
  void loadGroupResults(final View view, final ProfileListType listType) {
    synchronized (lock) {
      loading = true;
    }
    final View progress = view.findViewById(R.id.progress);
    progress.setVisibility(View.VISIBLE);
    final View notFound = view.findViewById(R.id.not_found);
    notFound.setVisibility(View.GONE);
    // Copied into a final local so the listener gets the page number as it was sent, even if
    // this.page changes while the request is in flight.
    final int page = this.page;
    if (1 == page) {
      // INVISIBLE rather than GONE keeps the filter bar's space reserved while a first page loads.
      if (null != filterItem) filterItem.setVisibility(View.INVISIBLE);
      if (null != filterLeague) filterLeague.setVisibility(View.INVISIBLE);
      if (null != filterOddsType) filterOddsType.setVisibility(View.INVISIBLE);
      predictionAdapter.setPredictions(new JSONArray());
      predictionAdapter.notifyDataSetChanged();
    }
    Map<String, Object> params = new HashMap<>();
    params.put("userId", userId);
    params.put("page", page);
    params.put("result", listType.name());
    if (!StringUtils.isBlank(itemFilter)) {
      params.put("item", itemFilter);
    }
    if (!StringUtils.isBlank(leagueFilter)) {
      params.put("league", leagueFilter);
    }
    // The filter holds a display label, so it is compared with each localized bet-type label in
    // turn; e.g. if it equals localizeBetType("HDC"), HANDICAP is sent, and a label matching none
    // sends no oddsType.
    if (!StringUtils.isBlank(oddsTypeFilter)) {
      String oddsType = ScoreUtils.localizeBetType("1X2");
      if (oddsType.equals(oddsTypeFilter)) {
        params.put("oddsType", OddsType.WIN_DRAW_LOSE.name());
      } else {
        oddsType = ScoreUtils.localizeBetType("HDC");
        if (oddsType.equals(oddsTypeFilter)) {
          params.put("oddsType", OddsType.HANDICAP.name());
        } else {
          oddsType = ScoreUtils.localizeBetType("O/U");
          if (oddsType.equals(oddsTypeFilter)) {
            params.put("oddsType", OddsType.OVER_UNDER.name());
          }
        }
      }
    }
    RequestManager.getInstance(this).getCached("/predictGroupResult.json", params,
        new ProfileListResponseListener(this, page, notFound, progress, listType),
        new ProfileListErrorListener(this, progress));
  }

  /**
   * Rebuilds viewGroup as a five-column table for one stats breakdown: a header row, one row per
   * entry, a divider between rows, and a click listener on each row.
   */
  private void populateStatsTable(final ViewGroup viewGroup, final JSONArray entries, final int viewMode) {
    viewGroup.removeAllViews();
    // On API 15 and below the league table also gets a white background.
    if (ViewMode.LEAGUE == viewMode) {
      if (Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 >= Build.VERSION.SDK_INT) {
        final int white = ContextCompat.getColor(this, android.R.color.white);
        viewGroup.setBackgroundColor(white);
      }
    }
    // Null or empty data shows the no_data_gray layout instead of a table.
    if (null == entries || 0 == entries.length()) {
      final LayoutInflater inflater = getLayoutInflater();
      View view = inflater.inflate(R.layout.no_data_gray, null, false);
      viewGroup.addView(view);
    } else {
      // header
      final JSONArray rowEntries = new JSONArray();
      // An empty object at index 0 stands for the header, so the row loop treats i == 0 as the
      // header row; entries that fail to read are dropped silently.
      final JSONObject headerEntry = new JSONObject();
      rowEntries.put(headerEntry);
      final int length = entries.length();
      for (int i = 0; i < length; i++) {
        try {
          final Object entry = entries.get(i);
          rowEntries.put(entry);
        } catch (JSONException e) {
        }
      }

      final Resources resources = getResources();
      final int marginSmall = DensityUtils.dpToPx(this, 1);
      final int marginNormal = DensityUtils.dpToPx(this, 10);
      final int textSpacing = DensityUtils.dpToPx(this, 16);
      final int textShift = DensityUtils.dpToPx(this, 4);
      final int teamShift = DensityUtils.dpToPx(this, 8);
      final int smallTextSize = resources.getDimensionPixelSize(R.dimen.small_text_size);
      final int itemTextSize = resources.getDimensionPixelSize(R.dimen.itemTextSize);
      final int headerTextColor = Color.parseColor("#999999");
      final int itemTextColor = Color.parseColor("#333333");
      final int dividerColor = Color.parseColor("#ebebeb");
      final int headerHeight = DensityUtils.dpToPx(this, 43);
      final int rowHeight = DensityUtils.dpToPx(this, 50);
      final int dividerHeight = DensityUtils.dpToPx(this, 0.7f);

      final TableLayout tableLayout = new TableLayout(this);
      tableLayout.setStretchAllColumns(true);
      tableLayout.setShrinkAllColumns(true);

      // in landscape the last column gets no extra weight
      float extraWeight;
      if (ScoreUtils.isLandscapeEnabled(this)) {
        extraWeight = 0.0f;
      } else {
        extraWeight = 0.5f;
      }
      // Portrait gives extraWeight 0.5 and teamWeight 3.7 - 0.5 = 3.2; landscape gives 0 and 3.7.
      // The points column gets 1 + extraWeight, so column widths shift but the row total does not.
      float teamWeight;
      if (ScoreUtils.isLandscapeEnabled(this)) {
        teamWeight = 3.7f;
      } else {
        teamWeight = 3.7f - extraWeight;
      }

      // Counts rows including the header: n entries give n + 1 rows.
      final int columnCount = rowEntries.length();
      for (int i = 0; i < columnCount; i++) {
        final TableRow tableRow = new TableRow(this);
        // Cells in order: label, total, correct, percent, points.
        final View[] viewList = new View[5];

        // Matches the sum of cell weights: portrait 5 + 3.2 - 1 + 0.5 = 7.7 against 3.2 + 1 + 1 +
        // 1 + 1.5 = 7.7; landscape 5 + 3.7 - 1 + 0 = 7.7 against 3.7 + 1 + 1 + 1 + 1 = 7.7.
        tableRow.setWeightSum(5.0f + teamWeight - 1.0f + extraWeight);

        final JSONObject rowEntry = JsonUtils.getJSONObjectAt(rowEntries, i);
        final String item = JsonUtils.getSafeString(rowEntry, "item");

        for (int j = 0, cellCount = viewList.length; j < cellCount; j++) {
          // Only the first cell of ITEM and LEAGUE tables gets a sport icon; the flag only matters
          // for data rows, since the header padding tests i first.
          final boolean isImageView = j == 0 && (ViewMode.ITEM == viewMode || ViewMode.LEAGUE == viewMode);
          final boolean isPointsColumn = 4 == j;

          viewList[j] = new TextView(this);
          ((TextView) viewList[j]).setGravity(Gravity.CENTER);
          ((TextView) viewList[j]).setEllipsize(TextUtils.TruncateAt.END);
          ((TextView) viewList[j]).setLines(2);

          // Column layout
          final TableRow.LayoutParams viewLayoutParams = new TableRow.LayoutParams(0, 0 == i ? headerHeight : rowHeight);
          if (j == 0) {
            viewLayoutParams.weight = teamWeight;

            // text
            ((TextView) viewList[j]).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            ((TextView) viewList[j]).setTypeface(headerTypeface);
            ((TextView) viewList[j]).setPadding(0 == i ? textSpacing : isImageView ? teamShift : textSpacing, marginSmall,
                marginSmall, marginSmall);
          } else {
            if (isPointsColumn) {
              viewLayoutParams.weight = 1.0f + extraWeight;
            } else {
              viewLayoutParams.weight = 1.0f;
            }
            // text
            ((TextView) viewList[j]).setGravity(Gravity.CENTER);
            ((TextView) viewList[j]).setTypeface(0 == i ? headerTypeface : tableTypeface);
            ((TextView) viewList[j]).setPadding(marginSmall, marginSmall, isPointsColumn ? textShift : marginSmall, marginSmall);
          }
          // text
          if (0 == i) {
            ((TextView) viewList[j]).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            ((TextView) viewList[j]).setTextColor(headerTextColor);
          } else {
            ((TextView) viewList[j]).setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
            ((TextView) viewList[j]).setTextColor(itemTextColor);
          }

          // Header captions come from string resources; the first column's caption depends on
          // viewMode.
          if (0 == i) {
            //header
            switch (j) {
              case 0:
                switch (viewMode) {
                  case ViewMode.ITEM:
                    ((TextView) viewList[j]).setText(getString(R.string.item));
                    break;
                  case ViewMode.LEAGUE:
                    ((TextView) viewList[j]).setText(getString(R.string.league));
                    break;
                  case ViewMode.ODDS_TYPE:
                    ((TextView) viewList[j]).setText(getString(R.string.prediction_type));
                    break;
                }
                break;
              case 1:
                ((TextView) viewList[j]).setText(getString(R.string.prediction_total_counts));
                break;
              case 2:
                ((TextView) viewList[j]).setText(getString(R.string.prediction_correct_counts));
                break;
              case 3:
                ((TextView) viewList[j]).setText(getString(R.string.prediction_percent));
                break;
              case 4:
                ((TextView) viewList[j]).setText(getString(R.string.ranking_point));
                break;
            }
          } else {
            // item value
            switch (j) {
              case 0:
                switch (viewMode) {
                  case ViewMode.ITEM:
                    // Known item keys map to localized sport names; any other key, "proto"
                    // included, leaves the text empty, while the icon lookup below may still find
                    // an icon.
                    if ("soccer".equals(item)) {
                      ((TextView) viewList[j]).setText(getString(R.string.soccer));
                    } else if ("basketball".equals(item)) {
                      ((TextView) viewList[j]).setText(getString(R.string.basketball));
                    } else if ("baseball".equals(item)) {
                      ((TextView) viewList[j]).setText(getString(R.string.baseball));
                    } else if ("amfootball".equals(item)) {
                      ((TextView) viewList[j]).setText(getString(R.string.amfootball));
                    } else if ("volleyball".equals(item)) {
                      ((TextView) viewList[j]).setText(getString(R.string.volleyball));
                    } else if ("hockey".equals(item)) {
                      ((TextView) viewList[j]).setText(getString(R.string.hockey));
                    } else if ("handball".equals(item)) {
                      ((TextView) viewList[j]).setText(getString(R.string.handball));
                    } else if ("tennis".equals(item)) {
                      ((TextView) viewList[j]).setText(getString(R.string.tennis));
                    }
                    break;
                  case ViewMode.LEAGUE:
                    // League rows take their label from the nested leagueModel; without it the
                    // cell stays blank.
                    final JSONObject leagueModel = JsonUtils.getJSONObject(rowEntry, "leagueModel");
                    if (null != leagueModel) {
                      final String leagueName = JsonUtils.getSafeString(leagueModel, "name");
                      ((TextView) viewList[j]).setText(leagueName);
                    }
                    break;
                  case ViewMode.ODDS_TYPE:
                    final String oddsType = JsonUtils.getSafeString(rowEntry, "oddsType");
                    try {
                      // valueOf throws for any name outside the enum, and the catch then shows the
                      // raw oddsType string.
                      final OddsType oddsTypeModel = OddsType.valueOf(oddsType);
                      switch (oddsTypeModel) {
                        case WIN_DRAW_LOSE:
                          ((TextView) viewList[j]).setText(ScoreUtils.localizeBetType("1X2"));
                          break;
                        case HANDICAP:
                          ((TextView) viewList[j]).setText(ScoreUtils.localizeBetType("HDC"));
                          break;
                        case OVER_UNDER:
                          ((TextView) viewList[j]).setText(ScoreUtils.localizeBetType("O/U"));
                          break;
                      }
                    } catch (Exception e) {
                      ((TextView) viewList[j]).setText(oddsType);
                    }
                    break;
                }
                break;
              case 1:
                final String total = JsonUtils.getIntString(rowEntry, "total");
                ((TextView) viewList[j]).setText(total);
                break;
              case 2:
                final String correct = JsonUtils.getIntString(rowEntry, "correct");
                ((TextView) viewList[j]).setText(correct);
                break;
              case 3:
                final String ratio = ScoreUtils.getAccuracyPercent(rowEntry);
                ((TextView) viewList[j]).setText(ratio);
                break;
              case 4:
                final String point = JsonUtils.getIntString(rowEntry, "point");
                ((TextView) viewList[j]).setText(point);
                ((TextView) viewList[j]).setTypeface(numberTypeface);
                break;
            }

            // The sport icon is looked up from the row's "item" field in LEAGUE mode as well. If
            // no name matches, iconRes stays 0 and setImageResource(0) leaves the icon empty.
            if (isImageView) {
              // Wraps icon and text in a horizontal LinearLayout that replaces viewList[j], so
              // from here on the first cell is no longer a TextView.
              final LinearLayout linearLayout = new LinearLayout(this);
              linearLayout.setOrientation(LinearLayout.HORIZONTAL);
              final ImageView imageView = new ImageView(this);
              int iconRes = 0;
              if ("soccer".equals(item)) {
                iconRes = R.drawable.img_soccer_profile;
              } else if ("basketball".equals(item)) {
                iconRes = R.drawable.img_basketball_profile;
              } else if ("baseball".equals(item)) {
                iconRes = R.drawable.img_baseball_profile;
              } else if ("amfootball".equals(item)) {
                iconRes = R.drawable.img_amfootball_profile;
              } else if ("volleyball".equals(item)) {
                iconRes = R.drawable.img_volleyball_profile;
              } else if ("handball".equals(item)) {
                iconRes = R.drawable.img_handball_profile;
              } else if ("tennis".equals(item)) {
                iconRes = R.drawable.img_tennis_profile;
              } else if ("hockey".equals(item)) {
                iconRes = R.drawable.img_hockey_profile;
              } else if ("proto".equals(item)) {
                iconRes = R.drawable.img_proto_profile;
              }
              imageView.setImageResource(iconRes);
              final LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
              imageViewLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
              linearLayout.addView(imageView, imageViewLayoutParams);

              final LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
              textViewLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
              textViewLayoutParams.weight = 1.0f;
              // One and a half times the 1dp pixel value, truncated to int.
              textViewLayoutParams.bottomMargin = (int) (marginSmall * 1.5f);
              linearLayout.addView((TextView) viewList[j], textViewLayoutParams);

              linearLayout.setPadding(textSpacing, 0, 0, 0);
              viewList[j] = linearLayout;
              viewLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            }
          }

          // Add cell to row
          tableRow.setGravity(Gravity.CENTER);
          // Header cells and every data cell except points are added as they are; the data-row
          // points cell is wrapped together with a chevron.
          View targetView = ((0 == i || !isPointsColumn) ? viewList[j] : null);
          if (0 != i && isPointsColumn) {
            // text
            final LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            final LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            textViewLayoutParams.weight = 1.0f;
            ((TextView) viewList[j]).setPadding(DensityUtils.dpToPx(this, 14), 0, 0, 0);
            ((TextView) viewList[j]).setGravity(Gravity.CENTER);
            linearLayout.addView((TextView) viewList[j], textViewLayoutParams);

            final ImageView arrowImageView = new ImageView(this);
            arrowImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_chevron_right_grey600_24dp));
            arrowImageView.setAlpha(0.5f);
            final LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The negative margin pulls the chevron 5dp into the number's space.
            imageViewLayoutParams.leftMargin = DensityUtils.dpToPx(this, -5);
            imageViewLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            linearLayout.addView(arrowImageView, imageViewLayoutParams);

            targetView = linearLayout;
          }
          tableRow.addView(targetView, viewLayoutParams);
        }
        final TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tableLayout.addView(tableRow, rowLayoutParams);

        // Divider line
        if (columnCount - 1 != i) {
          final View dividerView = new View(this);
          dividerView.setBackgroundColor(dividerColor);
          final TableRow.LayoutParams dividerLayoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
          dividerLayoutParams.span = viewList.length;
          final TableRow dividerRow = new TableRow(this);
          dividerRow.setPadding(marginNormal, 0, marginNormal, 0);
          dividerRow.addView(dividerView, dividerLayoutParams);

          final TableRow.LayoutParams dividerRowLayoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          tableLayout.addView(dividerRow, dividerRowLayoutParams);
        }

        tableRow.setBackgroundResource(R.drawable.ripple_selectableitembg);
        // Every row gets a listener with its mode, item and entry, the header included, whose
        // entry is the empty placeholder object.
        tableRow.setOnClickListener(new ResultItemClickListener(this, viewMode, item, rowEntry));
      }
      viewGroup.addView(tableLayout);
    }
  }

  /**
   * Sets the arrows and label for periodType and, except for ALL, recomputes selectedDate from
   * periodOffset, which loadStats then relies on.
   */
  void updateDateText(final TextView textView, final View left, final View right) {
    if (null != periodType) {
      // ALL has no date to step through, so both arrows are disabled and hidden.
      if (PeriodType.ALL == periodType) {
        left.setEnabled(false);
        right.setEnabled(false);
        left.setVisibility(View.INVISIBLE);
        right.setVisibility(View.INVISIBLE);
        final String allString = getString(R.string.all_time);
        textView.setText(allString);
      } else {
        left.setEnabled(true);
        right.setEnabled(true);
        left.setVisibility(View.VISIBLE);
        right.setVisibility(View.VISIBLE);

        final Calendar now = Calendar.getInstance(gmtZone);
        now.setFirstDayOfWeek(Calendar.MONDAY);
        // Hour, minute, second and millisecond fields are zeroed before any shifting.
        now.set(Calendar.HOUR, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        if (PeriodType.WEEK == periodType) {
          // Shifts by whole weeks, then back to Monday; e.g. offset -1 on a Thursday goes back 7
          // days and then 3 more, to the Monday of the previous week. A Monday needs no case.
          now.add(Calendar.DATE, periodOffset * 7);
          switch (now.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
              now.add(Calendar.DATE, -6);
              break;
            case Calendar.TUESDAY:
              now.add(Calendar.DATE, -1);
              break;
            case Calendar.WEDNESDAY:
              now.add(Calendar.DATE, -2);
              break;
            case Calendar.THURSDAY:
              now.add(Calendar.DATE, -3);
              break;
            case Calendar.FRIDAY:
              now.add(Calendar.DATE, -4);
              break;
            case Calendar.SATURDAY:
              now.add(Calendar.DATE, -5);
              break;
          }
        } else if (PeriodType.MONTH == periodType) {
          // Only the month moves; the day of month is kept, and loadStats reads just year and
          // month for MONTH.
          now.add(Calendar.MONTH, periodOffset);
        }
        selectedDate.setTimeInMillis(now.getTimeInMillis());
        // The current period is labelled in words instead of dates.
        if (periodOffset == 0) {
          if (PeriodType.WEEK == periodType) {
            final String thisWeek = getString(R.string.this_week);
            textView.setText(thisWeek);
          } else if (PeriodType.MONTH == periodType) {
            final String thisMonth = getString(R.string.this_month);
            textView.setText(thisMonth);
          }
        } else {
          // A zone whose raw offset is replaced by the user's offset, so the local fields read
          // below are in the user's time.
          final TimeZone localZone = TimeZone.getTimeZone("GMT");
          localZone.setRawOffset(timeZoneOffset);
          final Calendar localCalendar = Calendar.getInstance(localZone);
          localCalendar.setFirstDayOfWeek(Calendar.MONDAY);
          localCalendar.setTimeInMillis(selectedDate.getTimeInMillis());

          int year = localCalendar.get(Calendar.YEAR);
          int month = localCalendar.get(Calendar.MONTH) + 1;
          int day = localCalendar.get(Calendar.DAY_OF_MONTH);
          int hour = localCalendar.get(Calendar.HOUR);
          int minute = localCalendar.get(Calendar.MINUTE);

          // Builds a yyyyMMddhhmm string by zero-padding one-digit fields, e.g. month 3 becomes
          // "03".
          String prefixOfMonth = "", prefixOfDay = "", prefixOfHour = "", prefixOfMinute = "";
          if (10 > month) prefixOfMonth = "0";
          if (10 > day) prefixOfDay = "0";
          if (10 > hour) prefixOfHour = "0";
          if (10 > minute) prefixOfMinute = "0";

          String fromYyyy = Integer.toString(year);
          String fromMm = prefixOfMonth + Integer.toString(month);
          String fromDd = prefixOfDay + Integer.toString(day);
          String fromHh = prefixOfHour + Integer.toString(hour);
          String fromMi = prefixOfMinute + Integer.toString(minute);

          final String fromDateTime = fromYyyy + fromMm + fromDd + fromHh + fromMi;

          // End of the week: start plus 7 days minus one minute, 604,800,000 - 60,000 =
          // 604,740,000 ms; the int product 86,400,000 is widened by the 7L factor. It is also
          // computed for MONTH, but only the WEEK label uses it.
          localCalendar.setTimeInMillis(selectedDate.getTimeInMillis() + 60 * 60 * 1000 * 24 * 7L - 60 * 1000);
          year = localCalendar.get(Calendar.YEAR);
          month = localCalendar.get(Calendar.MONTH) + 1;
          day = localCalendar.get(Calendar.DAY_OF_MONTH);
          hour = localCalendar.get(Calendar.HOUR);
          minute = localCalendar.get(Calendar.MINUTE);
          prefixOfMonth = "";
          prefixOfDay = "";
          prefixOfHour = "";
          prefixOfMinute = "";
          if (10 > month) prefixOfMonth = "0";
          if (10 > day) prefixOfDay = "0";
          if (10 > hour) prefixOfHour = "0";
          if (10 > minute) prefixOfMinute = "0";

          String toYyyy = Integer.toString(year);
          String toMm = prefixOfMonth + Integer.toString(month);
          String toDd = prefixOfDay + Integer.toString(day);
          String toHh = prefixOfHour + Integer.toString(hour);
          String toMi = prefixOfMinute + Integer.toString(minute);

          final String toDateTime = toYyyy + toMm + toDd + toHh + toMi;

          new StringBuilder("gmt:").append(selectedDate.toString());

          if (PeriodType.WEEK == periodType) {
            // The week label is the range between the two strings; a null result becomes an empty
            // label.
            String dateText = ScoreUtils.formatDateRange(fromDateTime, toDateTime);
            textView.setText(StringUtils.nullToEmpty(dateText));
          } else if (PeriodType.MONTH == periodType) {
            // The month label formats the parsed start with the localized pattern got with (false,
            // true).
            final String pattern = ScoreUtils.getLocalizedDatePattern(false, true);
            final Date monthStart = ScoreUtils.parseDateTime(fromDateTime);
            final SimpleDateFormat monthFormat = new SimpleDateFormat(pattern);
            textView.setText(StringUtils.nullToEmpty(monthFormat.format(monthStart)));
          }
        }
      }
    }
  }

  /**
   * Fills the summary and the three breakdown tables from one stats response, and for another
   * user's profile the header as well.
   */
  void bindStats(final View view, final JSONObject response) {
    final TextView dateView = (TextView) view.findViewById(R.id.date);
    final TextView totalRecordView = (TextView) view.findViewById(R.id.totoal_record);
    final TextView percentView = (TextView) view.findViewById(R.id.percent);
    final TextView totalPointsView = (TextView) view.findViewById(R.id.total_points);
    final TextView rankView = (TextView) view.findViewById(R.id.rank);
    dateView.setVisibility(View.GONE);
    // Another user's header (name, counts, follow state) comes with the stats; the own one from prefs.
    final JSONObject user = JsonUtils.getJSONObject(response, "user");
    if (!isOwnProfile && null != user) {
      nameText.setText(JsonUtils.getSafeString(user, "name"));
      followersCount.setText(JsonUtils.getIntString(user, "followerCount"));
      followingCount.setText(JsonUtils.getIntString(user, "followingCount"));
      followButton.setTag(R.id.key_user_id, userId);
      followButton.setLabelText(JsonUtils.getBoolean(user, "following") ? R.string.following : R.string.follow);
    }
    totalRecordView.setTypeface(numberTypeface);
    percentView.setTypeface(numberTypeface);
    totalPointsView.setTypeface(numberTypeface);
    rankView.setTypeface(numberTypeface);
    final JSONObject stats = JsonUtils.getJSONObject(response, "stats");
    if (null != stats) {
      final int correct = JsonUtils.getInt(stats, "correct");
      final int incorrect = JsonUtils.getInt(stats, "incorrect");
      final int invalid = JsonUtils.getInt(stats, "invalid");
      final int total = JsonUtils.getInt(stats, "total");
      // A total of 0 shows "-" in record, percent and points instead of zeros; otherwise the
      // record reads correct-incorrect-invalid, e.g. 12-5-1.
      if (total == 0) {
        totalRecordView.setText("-");
      } else {
        totalRecordView.setText(Integer.toString(correct) + "-" + Integer.toString(incorrect) + "-" + Integer.toString(invalid));
      }
      if (total == 0) {
        percentView.setText("-");
      } else {
        percentView.setText(ScoreUtils.getAccuracyPercent(stats));
      }
      if (total == 0) {
        totalPointsView.setText("-");
      } else {
        totalPointsView.setText(JsonUtils.getIntString(stats, "point"));
      }
      // Ranking 0 also shows "-". Without a stats object these four views keep their earlier text.
      final int ranking = JsonUtils.getInt(stats, "ranking");
      rankView.setText(ranking == 0 ? "-" : Integer.toString(ranking));
    }
    final ViewGroup itemGroup = (ViewGroup) view.findViewById(R.id.prediction_statistics_item);
    final ViewGroup leagueGroup = (ViewGroup) view.findViewById(R.id.prediction_statistics_league);
    final ViewGroup oddsTypeGroup = (ViewGroup) view.findViewById(R.id.prediction_statistics_prediction_type);
    final JSONArray statsByItem = JsonUtils.getJSONArray(response, "statsByItem");
    final JSONArray statsByLeague = JsonUtils.getJSONArray(response, "statsByLeague");
    final JSONArray statsByOddsType = JsonUtils.getJSONArray(response, "statsByOddsType");
    // Each breakdown array goes to its own group; a null or empty array shows the no-data layout
    // there.
    populateStatsTable(itemGroup, statsByItem, ViewMode.ITEM);
    populateStatsTable(leagueGroup, statsByLeague, ViewMode.LEAGUE);
    populateStatsTable(oddsTypeGroup, statsByOddsType, ViewMode.ODDS_TYPE);
  }

  /**
   * Records listType, sets the tab colours and the adapter's tab, resets to page 1 and loads it;
   * createListView starts the list on the WAIT tab.
   */
  void switchResultTab(final ProfileListType listType, final View view) {
    resultType = listType;
    final TextView upcoming = (TextView) tabUpcoming.findViewById(R.id.text_upcoming);
    final TextView finished = (TextView) tabFinished.findViewById(R.id.text_finished);
    final View notFound = view.findViewById(R.id.not_found);
    View linkPrediction = notFound.findViewById(R.id.link_prediction);
    switch (listType) {
      case WAIT:
        // The make-a-prediction link shows only on the own profile and not when opened from a card
        // or chat; the underline is added to the existing paint flags.
        if (fromCard || fromChatting) {
          linkPrediction.setVisibility(View.GONE);
        } else {
          if (isOwnProfile) {
            linkPrediction.setVisibility(View.VISIBLE);
            linkPrediction.setOnClickListener(new PredictionCardClickListener(this));
            TextView linkPredictionText = (TextView) notFound.findViewById(R.id.link_prediction_text);
            linkPredictionText.setPaintFlags(linkPredictionText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
          } else {
            linkPrediction.setVisibility(View.GONE);
          }
        }
        predictionAdapter.setTab(ProfileListType.WAIT);
        upcoming.setTextColor(selectedTextColor);
        finished.setTextColor(normalTextColor);
        this.page = 1;
        loadGroupResults(view, ProfileListType.WAIT);
        break;
      case HISTORY:
        linkPrediction.setVisibility(View.GONE);
        predictionAdapter.setTab(ProfileListType.HISTORY);
        upcoming.setTextColor(normalTextColor);
        finished.setTextColor(selectedTextColor);
        this.page = 1;
        loadGroupResults(view, ProfileListType.HISTORY);
        break;
    }
  }

  /**
   * Builds the list page: filter buttons with default captions, the RecyclerView with its adapter
   * and infinite-scroll listener, and the two result tabs.
   */
  View createListView(final ViewGroup group) {
    predictionListView = (ViewGroup) getLayoutInflater().inflate(R.layout.prediction_list, null, false);
    filterLeague = predictionListView.findViewById(R.id.filter_league);
    leagueFilterText = (TextView) filterLeague.findViewById(R.id.name);
    leagueFilterText.setText(getString(R.string.league));
    filterLeague.setOnClickListener(new LeagueSearchClickListener(this));
    filterItem = predictionListView.findViewById(R.id.filter_item);
    itemFilterText = (TextView) filterItem.findViewById(R.id.name);
    itemFilterText.setText(getString(R.string.item));
    filterItem.setOnClickListener(new ItemSearchClickListener(this));
    filterOddsType = predictionListView.findViewById(R.id.filter_oddstype);
    oddsTypeFilterText = (TextView) filterOddsType.findViewById(R.id.name);
    oddsTypeFilterText.setText(getString(R.string.prediction_type));
    filterOddsType.setOnClickListener(new OddsTypeSearchClickListener(this));
    group.addView(predictionListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    upcomingText = (TextView) predictionListView.findViewById(R.id.text_upcoming);
    upcomingText.setText(getString(R.string.prediction_upcoming));
    final RecyclerView recyclerView = (RecyclerView) predictionListView.findViewById(R.id.prediction_list_recyclerview);
    recyclerView.setHasFixedSize(true);
    // The adapter must exist before switchResultTab below, because loading page 1 resets its
    // predictions.
    predictionAdapter = new PredictionListAdapter(this, isOwnProfile, recyclerView, fromCard, userId);
    recyclerView.setAdapter(predictionAdapter);
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.addOnScrollListener(new InfiniteScrollListener(this, layoutManager));
    tabUpcoming = predictionListView.findViewById(R.id.tab_upcoming);
    tabFinished = predictionListView.findViewById(R.id.tab_finished);
    tabUpcoming.setOnClickListener(new UpcomingClickListener(this));
    tabFinished.setOnClickListener(new HistoryClickListener(this));
    // Needs tabUpcoming and tabFinished to be found first; this call issues the first WAIT
    // request.
    switchResultTab(ProfileListType.WAIT, predictionListView);
    return predictionListView;
  }

  /**
   * Slides a filter list up over the whole window: type 0 lists sports, type 2 lists bet types,
   * and any other type gets height 0. FilterPopupAdapter receives the type and the rows.
   */
  void showFilterPopup(final int type) {
    popupContainer = new FrameLayout(this);
    popupList = new RecyclerView(this);
    popupList.setVerticalScrollBarEnabled(true);
    popupList.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
    // Starts at the display's bottom edge, off screen, and is animated up by popupHeight at the
    // end.
    popupList.setY(ScoreUtils.getDisplaySize(this).y);
    popupList.setOnClickListener(new EmptyClickListener(this));
    final List<JSONObject> list = new ArrayList<>();
    final JSONObject allObject = new JSONObject();
    int popupHeight;
    switch (type) {
      case 0: {
        popupHeight = DensityUtils.dpToPx(this, 330);
        try {
          // The "all" row carries an empty item key.
          allObject.put("item", "");
          allObject.put("name", getString(R.string.all));
        } catch (JSONException e) {
        }
        list.add(allObject);
        for (String item : (List<String>) LinkUtils.getItems(this)) {
          // American football and tennis are never offered, and an item whose label is blank is
          // skipped by the continue below.
          if (!"amfootball".equals(item) && !"tennis".equals(item)) {
            final JSONObject itemObject = new JSONObject();
            try {
              itemObject.put("item", item);
              final String name = ScoreUtils.getSportLabel(this, item);
              if (StringUtils.isBlank(name)) {
                continue;
              }
              itemObject.put("name", name);
            } catch (JSONException e) {
            }
            list.add(itemObject);
          }
        }
        break;
      }
      case 2: {
        popupHeight = DensityUtils.dpToPx(this, 200);
        try {
          // Odds-type rows carry only a localized name, the same label that loadGroupResults later
          // maps back to an OddsType.
          allObject.put("name", getString(R.string.all));
        } catch (JSONException e) {
        }
        list.add(allObject);
        final JSONObject winDrawLoseObject = new JSONObject();
        final JSONObject handicapObject = new JSONObject();
        final JSONObject overUnderObject = new JSONObject();
        try {
          winDrawLoseObject.put("name", ScoreUtils.localizeBetType("1X2"));
          handicapObject.put("name", ScoreUtils.localizeBetType("HDC"));
          overUnderObject.put("name", ScoreUtils.localizeBetType("O/U"));
        } catch (JSONException e) {
        }
        list.add(winDrawLoseObject);
        list.add(handicapObject);
        list.add(overUnderObject);
        break;
      }
      default:
        popupHeight = 0;
        break;
    }
    popupList.setAdapter(new FilterPopupAdapter(this, type, list));
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    popupList.setLayoutManager(layoutManager);
    final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
    popupList.setItemAnimator(itemAnimator);
    popupList.setPadding(0, DensityUtils.dpToPx(this, 10), 0, DensityUtils.dpToPx(this, 10));
    final FrameLayout.LayoutParams popupLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, popupHeight);
    popupLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    popupContainer.addView(popupList, popupLayoutParams);
    // Added to the window's root view so overlay and list also cover the toolbar and tabs; the
    // overlay goes in first, beneath the list.
    final ViewGroup rootView = (ViewGroup) getWindow().getDecorView().getRootView();
    overlayView = new View(this);
    overlayView.setBackgroundColor(Color.parseColor("#aa000000"));
    overlayView.setAlpha(0.0f);
    overlayView.setOnClickListener(new PopupOverlayClickListener(this));
    rootView.addView(overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    rootView.addView(popupContainer);
    popupList.bringToFront();
    overlayView.animate().alpha(1.0f).setDuration(100).start();
    // Ends at display height minus popupHeight, so the list sits flush with the bottom of the
    // display.
    popupList.animate().y(ScoreUtils.getDisplaySize(this).y - popupHeight).setDuration(200).start();
  }

  /**
   * Does nothing unless the login check passes; the analytics event is sent as soon as the request
   * is issued, not on success.
   */
  void unfollow(final String following) {
    if (ScoreUtils.checkLoginOrPromptSimple(this, ScreenType.FOLLOW)) {
      Map<String, Object> params = new HashMap<>();
      params.put("following", following);
      RequestManager.getInstance(this).getCached("/unfollow.json", params,
          new ProfileUnfollowSuccessListener(this, following), new ProfileUnfollowErrorListener(this));
      AnalyticsTracker.sendEvent(this, "Follow", AnalyticsTracker.joinParts(new String[] {"RemoveFollow", "Profile"}), following);
    }
  }

  /**
   * Same flow as unfollow, with the follow path and an AddFollow event.
   */
  void follow(final String following) {
    if (ScoreUtils.checkLoginOrPromptSimple(this, ScreenType.FOLLOW)) {
      Map<String, Object> params = new HashMap<>();
      params.put("following", following);
      RequestManager.getInstance(this).getCached("/follow.json", params,
          new ProfileFollowSuccessListener(this, following), new ProfileFollowErrorListener(this));
      AnalyticsTracker.sendEvent(this, "Follow", AnalyticsTracker.joinParts(new String[] {"AddFollow", "Profile"}), following);
    }
  }

  /**
   * Lowers the count and rewrites the upcoming label as "label (n)".
   */
  public final void decrementUpcoming() {
    upcomingCount--;
    upcomingText.setText(getString(R.string.prediction_upcoming) + " (" + upcomingCount + ")");
  }

  /**
   * Does nothing until createListView has built the list page.
   */
  public final void showProgress() {
    if (null != predictionListView) {
      predictionListView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }
  }

  public final void hideProgress() {
    if (null != predictionListView) {
      predictionListView.findViewById(R.id.progress).setVisibility(View.GONE);
    }
  }

  /**
   * Returns null until the list page exists.
   */
  public final View getProgressView() {
    return null != predictionListView ? predictionListView.findViewById(R.id.progress) : null;
  }

  @Override
  public void finish() {
    // The transition override comes after super.finish and applies only when opened from chat,
    // pick list or top board.
    super.finish();
    if (fromChatting || fromPickList || fromTopboard) {
      overridePendingTransition(R.anim.prediction_hold, R.anim.prediction_detail_close_to_right);
    }
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Request code 14 with RESULT_OK switches to own-profile mode and reloads the header from
    // prefs.
    if (14 == requestCode) {
      if (Activity.RESULT_OK == resultCode) {
        isOwnProfile = true;
        refreshProfileHeader();
      }
    } else if (requestRefresh == requestCode) {
      if (PanelState.LIST == initialTab) {
        this.page = 1;
        loadGroupResults(predictionListView, ProfileListType.WAIT);
      }
    } else if (requestFilter == requestCode) {
      if (Activity.RESULT_OK == resultCode) {
        // All three extras and an action bar are required; otherwise the result is ignored and
        // nothing reloads.
        if (null != intent && intent.hasExtra("item") && intent.hasExtra("league") && intent.hasExtra("leagueName") && null != getSupportActionBar()) {
          final String item = intent.getStringExtra("item");
          final String league = intent.getStringExtra("league");
          final String leagueName = intent.getStringExtra("leagueName");
          // A blank league clears both filters and restores both default captions.
          if (StringUtils.isBlank(league)) {
            itemFilter = null;
            leagueFilter = null;
            if (null != itemFilterText) {
              itemFilterText.setText(getString(R.string.item));
            }
            if (null != leagueFilterText) {
              leagueFilterText.setText(getString(R.string.league));
            }
          } else {
            leagueFilter = league;
            final String currentItemLabel = itemFilterText.getText().toString();
            // A "proto" item keeps the previous itemFilter and rewrites the caption with its own
            // current text; any other item replaces both filter and caption.
            if (!"proto".equals(item)) {
              itemFilter = item;
              if (null != itemFilterText) {
                itemFilterText.setText(ScoreUtils.getSportLabel(this, item));
              }
            } else {
              itemFilterText.setText(StringUtils.nullToEmpty(currentItemLabel));
            }
            if (null != leagueFilterText) {
              leagueFilterText.setText(StringUtils.nullToEmpty(leagueName));
            }
          }
          // Reloads page 1 of whichever tab is showing.
          page = 1;
          loadGroupResults(predictionListView, resultType);

          AnalyticsTracker.sendEvent(this, "Profile", AnalyticsTracker.joinParts(new String[] {profileSource, "List", "SelectLeague"}), league);
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    // While a popup has been shown, back dismisses it instead of leaving.
    if (null != overlayView) {
      dismissPopup();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Inherited flag cleared before the layout is set.
    statusBarTintEnabled = false;
    setContentView(R.layout.new_profile);

    if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
      findViewById(R.id.coordinatorLayout).setFitsSystemWindows(true);
    }

    final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitleTextAppearance(this, R.style.ActionBarTitleBig);
    toolbar.setSubtitleTextAppearance(this, R.style.ActionBarTitleSmall);

    setSupportActionBar(toolbar);
    final ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeButtonEnabled(true);
    AnalyticsTracker.sendScreen(this, "Profile");

    AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());

    selectedTextColor = ContextCompat.getColor(this, R.color.tab_selected_text_color);
    normalTextColor = ContextCompat.getColor(this, R.color.mainText);

    imageLoader = new ImageLoader(this);

    final String loggedInUserId = RateDialogPrefs.getInstance().getUserId();
    userId = getIntent().getStringExtra("profileUserId");

    // No profileUserId means the logged-in user's own profile; otherwise it is own only when the
    // ids match.
    if (StringUtils.isBlank(userId)) {
      isOwnProfile = true;
      userId = loggedInUserId;
    } else {
      isOwnProfile = (userId.equals(loggedInUserId));
    }
    profileSource = (isOwnProfile ? "My" : "Other");

    fromCard = getIntent().getBooleanExtra("fromCard", false);
    fromChatting = getIntent().getBooleanExtra("fromChatting", false);
    fromPickList = getIntent().getBooleanExtra("fromPickList", false);
    fromTopboard = getIntent().getBooleanExtra("fromTopboard", false);

    final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
    collapsingToolbarLayout.setTitle("");
    collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.hint_transparent_style);
    collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.hint_transparent_style);

    tableTypeface = ScoreUtils.getRobotoTypeface(this, false);
    numberTypeface = ScoreUtils.getRobotoTypeface(this, true);
    headerTypeface = ScoreUtils.getSansSerifTypeface(false);

    profileImage = (ImageView) findViewById(R.id.profile_img);
    snsImage = (ImageView) findViewById(R.id.profile_sns_img);
    nameText = (TextView) findViewById(R.id.profile_name);

    followInfoView = findViewById(R.id.followInfo);
    followersCount = (TextView) findViewById(R.id.followersCount);
    followersCount.setOnClickListener(followersClickListener);
    followersText = (TextView) findViewById(R.id.followersText);
    followersText.setOnClickListener(followersClickListener);
    followingCount = (TextView) findViewById(R.id.followingCount);
    followingCount.setOnClickListener(followingClickListener);
    followingText = (TextView) findViewById(R.id.followingText);
    followingText.setOnClickListener(followingClickListener);
    followButton = (JScoreButton) findViewById(R.id.followButton);
    followButton.setOnClickListener(followButtonClickListener);

    // Pivot 10dp across and half of 80dp down, so the scaling in onOffsetChanged shrinks the image
    // toward that point.
    profileImage.setPivotX(DensityUtils.dpToPx(this, 10));
    profileImage.setPivotY(DensityUtils.dpToPx(this, 80) / 2);
    imageTopMargin = DensityUtils.dpToPx(this, 10);
    expandedLeftMargin = DensityUtils.dpToPx(this, 140);
    int rightMargin = DensityUtils.dpToPx(this, 80);
    leftShift = expandedLeftMargin - rightMargin;

    // Own profile: larger name pulled up 4dp, no follow button. Another user's: smaller name, sns
    // icon hidden, follow button placed 37dp down.
    if (isOwnProfile) {
      nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
      nameTopMargin = DensityUtils.dpToPx(this, -4);
      infoTopMargin = DensityUtils.dpToPx(this, 25);
      followButton.setVisibility(View.GONE);
    } else {
      nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
      nameTopMargin = DensityUtils.dpToPx(this, -20);
      infoTopMargin = DensityUtils.dpToPx(this, 2);
      followButtonTopMargin = DensityUtils.dpToPx(this, 37);
      snsImage.setVisibility(View.GONE);
    }

    // add margins
    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) nameText.getLayoutParams();
    marginLayoutParams.topMargin = nameTopMargin;
    nameText.setLayoutParams(marginLayoutParams);

    marginLayoutParams = (ViewGroup.MarginLayoutParams) followInfoView.getLayoutParams();
    marginLayoutParams.topMargin = infoTopMargin;
    followInfoView.setLayoutParams(marginLayoutParams);

    marginLayoutParams = (ViewGroup.MarginLayoutParams) followButton.getLayoutParams();
    marginLayoutParams.topMargin = followButtonTopMargin;
    followButton.setLayoutParams(marginLayoutParams);

    // expand event
    AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
    appBarLayout.addOnOffsetChangedListener(this);

    tabLayout = (TabLayout) findViewById(R.id.tabLayout);
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    viewPager.setAdapter(new ProfilePagerAdapter(this));
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setOnTabSelectedListener(new ProfileTabSelectedListener(this));

    Intent intent = getIntent();
    // An index outside getTabStates(), or any other failure, falls back to DEFAULT; the pager has
    // already moved to the given tab before the lookup runs.
    if (intent.hasExtra("tab")) {
      try {
        final int tab = intent.getIntExtra("tab", 0);
        viewPager.setCurrentItem(tab);
        initialTab = PanelState.getTabStates()[tab];
      } catch (Exception e) {
        initialTab = PanelState.DEFAULT;
      }
    } else {
      initialTab = PanelState.DEFAULT;
    }

    EventBus.subscribe2("EVENT_FOLLOW", followEventSubscriber);
    EventBus.subscribe2("EVENT_UNFOLLOW", unfollowEventSubscriber);
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    // Only the own profile gets the actions from profile_menu_actions.
    if (isOwnProfile) {
      this.menuHidden = true;
      getMenuInflater().inflate(R.menu.profile_menu_actions, menu);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // predictionAdapter is null if the list page was never built.
    EventBus.unsubscribe(followEventSubscriber);
    EventBus.unsubscribe(unfollowEventSubscriber);
    if (null != predictionAdapter) {
      predictionAdapter.unregisterEvents();
    }
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    // Collapse fraction: 0 is fully expanded, 1 fully collapsed.
    float rawOffset = (float) Math.abs(offset) / appBarLayout.getTotalScrollRange();
    if (rawOffset != lastOffset) {
      lastOffset = rawOffset;
      float invertedRawOffset = 1 - rawOffset;

      // The image shrinks linearly to 0.3 of its size; e.g. at 0.5 the scale is 0.65 and the
      // name's left margin is 140 - 60 × 0.5 = 110dp.
      float newImageScale = 1 - 0.7f * rawOffset;
      profileImage.setScaleX(newImageScale);
      profileImage.setScaleY(newImageScale);

      ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) profileImage.getLayoutParams();
      marginLayoutParams.topMargin = (int) (imageTopMargin * invertedRawOffset);
      profileImage.setLayoutParams(marginLayoutParams);

      int nameNewLeft = (int) (expandedLeftMargin - leftShift * rawOffset);
      marginLayoutParams = (ViewGroup.MarginLayoutParams) nameText.getLayoutParams();
      marginLayoutParams.leftMargin = nameNewLeft;
      marginLayoutParams.topMargin = (int) (nameTopMargin * invertedRawOffset);
      nameText.setLayoutParams(marginLayoutParams);

      marginLayoutParams = (ViewGroup.MarginLayoutParams) followInfoView.getLayoutParams();
      marginLayoutParams.leftMargin = nameNewLeft;
      marginLayoutParams.topMargin = (int) (infoTopMargin * invertedRawOffset);
      followInfoView.setLayoutParams(marginLayoutParams);

      if (isOwnProfile) {
        // The own name shrinks from 20sp to 18sp; for another user the follow button moves with
        // the name instead.
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20 - 2 * rawOffset);
      } else {
        marginLayoutParams = (ViewGroup.MarginLayoutParams) followButton.getLayoutParams();
        marginLayoutParams.leftMargin = nameNewLeft;
        marginLayoutParams.topMargin = (int) (followButtonTopMargin * invertedRawOffset);
        followButton.setLayoutParams(marginLayoutParams);
      }

      // Up to 10% collapse the follow info and the icon or button stay opaque. Past that they drop
      // at once to at most 0.18 (0.9 × 0.2) and fade with the fraction, and any value under 0.1,
      // reached beyond half collapse, becomes 0.
      if (0.1f >= rawOffset) {
        followInfoView.setAlpha(1.0f);
        if (isOwnProfile) {
          snsImage.setAlpha(1.0f);
        } else {
          followButton.setAlpha(1.0f);
        }
      } else {
        float newAlpha = invertedRawOffset * 0.2f;
        if(0.1 > newAlpha) {
          newAlpha = 0.0f;
        }
        followInfoView.setAlpha(newAlpha);
        if (isOwnProfile) {
          snsImage.setAlpha(newAlpha);
        } else {
          followButton.setAlpha(newAlpha);
        }
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Returns true for every item, unhandled ones included.
    switch (item.getItemId()) {
      case android.R.id.home:
        // Home returns RESULT_OK with an empty intent before closing.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
        break;
      case R.id.add:
        // The add action needs a login, then opens user search sliding up from the bottom.
        final boolean loggedIn = ScoreUtils.checkLoginOrPromptSimple(this, ScreenType.PROFILE);
        if (loggedIn) {
          startActivity(new Intent(this, UserSearchActivity.class));
          overridePendingTransition(R.anim.prediction_detail_open_from_bottom, R.anim.prediction_hold);
          AnalyticsTracker.sendEvent(this, "Follow", "OpenSearchUsers", null);
        }
        break;
      case R.id.edit:
        if (isOwnProfile) {
          final boolean loggedInForEdit = ScoreUtils.checkLoginOrPromptSimple(this, ScreenType.PROFILE);
          if (loggedInForEdit) {
            startActivity(new Intent(this, ProfileEditActivity.class));
            AnalyticsTracker.sendEvent(this, "Profile", AnalyticsTracker.joinParts(new String[] {profileSource, "ProfileEdit"}), null);
          }
        }
        break;
    }
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The header is re-read from prefs on every resume.
    refreshProfileHeader();
  }

  /**
   * For the own profile while logged in, fills the header from stored prefs; another user's header
   * is left to bindStats, and when logged out it shows zeros and the default image.
   */
  void refreshProfileHeader() {
    final boolean loggedIn = RateDialogPrefs.getInstance().isLoggedIn(this);
    if (loggedIn) {
      if (isOwnProfile) {
        // A blank "ul" value falls back to the default image.
        final String imageUrl = RateDialogPrefs.getInstance().getStringPref(this, "ul");
        if (!StringUtils.isBlank(imageUrl)) {
          imageLoader.loadImageSimple(imageUrl, profileImage, R.drawable.img_profile_default_160);
        } else {
          profileImage.setImageResource(R.drawable.img_profile_default_160);
        }

        final boolean hasSnsAccount = RateDialogPrefs.getInstance().hasSnsAccount(this);
        if (hasSnsAccount) {
          snsImage.setVisibility(View.VISIBLE);
          if (null != snsImage) {
            if (RateDialogPrefs.getInstance().isLoggedIn(this)) {
              final SnsAccount snsAccount = RateDialogPrefs.loadSnsAccount(this);
              try {
                // An unknown provider name makes valueOf throw; the error is printed and the icon
                // keeps its previous image.
                final SnsProvider provider = SnsProvider.valueOf(StringUtils.nullToEmpty(snsAccount.profileName));
                if (SnsProvider.KAKAO.equals(provider)) {
                  snsImage.setImageResource(R.drawable.img_login_kakao);
                } else if (SnsProvider.FACEBOOK.equals(provider)) {
                  snsImage.setImageResource(R.drawable.img_login_facebook);
                } else if (SnsProvider.GOOGLE.equals(provider)) {
                  snsImage.setImageResource(R.drawable.img_login_google);
                } else if (SnsProvider.LINE.equals(provider)) {
                  snsImage.setImageResource(R.drawable.img_login_line);
                } else {
                  snsImage.setImageResource(0);
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
        }
        // Checked after the provider icon, so when both apply the app icon wins.
        final boolean hasTempCredential = RateDialogPrefs.getInstance().hasTempCredentials(this);
        if (hasTempCredential) {
          snsImage.setVisibility(View.VISIBLE);
          snsImage.setImageResource(R.drawable.jscore_icon);
        }

        final String userName = StringUtils.nullToEmpty(RateDialogPrefs.getInstance().getStringPref(this, "userName"));
        nameText.setText(userName);
        nameText.setVisibility(isOwnProfile ? View.VISIBLE : View.GONE);
        followersCount.setText(Long.toString(RateDialogPrefs.getInstance().getFollowerCount(this)));
        followingCount.setText(Long.toString(RateDialogPrefs.getInstance().getFollowingCount(this)));
      }
    } else {
      nameText.setVisibility(RateDialogPrefs.getInstance().isLoggedIn(this) ? View.VISIBLE : View.GONE);
      followersCount.setText("0");
      followingCount.setText("0");
      profileImage.setImageResource(R.drawable.img_profile_default_160);
      snsImage.setVisibility(View.GONE);
      snsImage.setImageResource(0);
    }
  }

  final void updateDateNav() {
    // At offset 0 the next arrow is disabled and dimmed to 0.3, so the view cannot step past the
    // current period.
    if (periodOffset == 0) {
      dateRightButton.setEnabled(false);
      dateRightButton.setAlpha(0.3f);
    } else {
      dateRightButton.setEnabled(true);
      dateRightButton.setAlpha(1.0f);
    }
  }

  final void dismissPopup() {
    // Fades the overlay and slides the list back below the screen; popupList is cleared at once so
    // a second call skips the slide, while overlayView stays set here.
    if (null != overlayView) {
      overlayView.animate().alpha(0).setDuration(100).start();
    }
    if (null != popupList && null != popupContainer) {
      popupList.animate().y(ScoreUtils.getDisplaySize(this).y).setDuration(200).setListener(new ProfileAnimationEndListener(this)).start();
      popupList = null;
    }
  }
}
