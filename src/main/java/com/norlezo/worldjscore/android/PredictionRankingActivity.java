/*
 * Shows the user's prediction ranking and the full ranking list for a weekly, monthly or
 * master-league period, with a league filter picked on a search screen. onCreate binds the views,
 * reads the launch extras and ends by calling selectPeriod, which resets the period offset, styles
 * the tabs, recomputes selectedCalendar through updateDateLabel and then calls loadRankings.
 * loadRankings clears the list and the user's panel and requests the ranking for the year, month
 * and week taken from selectedCalendar; the response and error listeners get this activity plus
 * the period and offset current at request time. Tab, paging, scroll and profile listeners reach
 * back into the package-private fields, and updateMyRanking fills the user's panel from a response
 * object.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import com.norlezo.worldjscore.adapter.RankingAdapter;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

/**
 * Package-private fields and the static updateMyRanking are the surface the separate listener
 * classes use to change the period, page and redraw this screen.
 */
public class PredictionRankingActivity extends JScoreActivity {
    /**
     * Sent with the league search launch in onOptionsItemSelected; the value 13 is what
     * onActivityResult checks to apply the chosen league.
     */
    private final int requestCode = 13;
    private int selectedTabColor;
    private int unselectedTabColor;
    private Calendar serverCalendar;
    /**
     * Start of the selected period in GMT, written only by updateDateLabel; loadRankings and the
     * search menu read year, month and week-of-month from it, so it must be updated before either
     * runs.
     */
    private Calendar selectedCalendar;
    /**
     * Set from the "masterLeagueScreen" extra; it hides the tabs, date area and search menu, swaps
     * the exit animation and makes the monthly request use the year, month and week from the
     * launch extras.
     */
    private boolean isMasterLeague;

    /**
     * Number of periods away from the current one, counted in weeks for WEEK and in months
     * otherwise; 0 is the current period and is reset by selectPeriod.
     */
    int weekOffset;
    RankingAdapter adapter;
    private MenuItem searchMenuItem;
    RankingPeriod period = RankingPeriod.WEEK;

    /**
     * Original text colours of the point and ranking views, captured in onCreate so
     * updateMyRanking can restore them after showNoRanking has painted them with naColor.
     */
    int pointColor;
    int rankingColor;
    private int naColor;

    private final TimeZone gmtZone = TimeZone.getTimeZone("GMT");
    /**
     * Offset in milliseconds from ScoreUtils.getTimeZoneInfo, used only to shift the calendar that
     * formats past-period labels.
     */
    private int rawOffset;

    private TextView profileNameView;
    TextView rankingText;
    TextView rankingPostfix;
    TextView rankingChangeText;
    TextView pointText;
    TextView pointPostfix;
    TextView correctText;
    TextView incorrectText;
    TextView percentText;
    TextView dateText;
    private ImageView profileImage;
    ImageView rankingChangeIcon;

    private View weeklyTab, monthlyTab, allTab;
    View dateLeftButton;
    View dateRightButton;
    View myRankingView;
    View noDataView;
    private RecyclerView recyclerView;

    private ImageLoader imageLoader;
    private String item, league;
    private ProgressBar progressBar;

    /**
     * Offset 0 is the current period, so the right (next) button is disabled and dimmed there; any
     * other offset re-enables it. It must run after updateDateLabel, which enables both buttons
     * unconditionally.
     */
    void updateNavButtons() {
        if (0 == weekOffset) {
            dateRightButton.setEnabled(false);
            dateRightButton.setAlpha(0.3f);
        } else {
            dateRightButton.setEnabled(true);
            dateRightButton.setAlpha(1.0f);
        }
    }

    /**
     * Computes the start of the selected period into selectedCalendar, writes a label for it into
     * dateView and copies that label into the adapter's subtitle.
     */
    void updateDateLabel(TextView dateView, View leftButton, View rightButton) {
        leftButton.setEnabled(true);
        rightButton.setEnabled(true);
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        // Built fresh from the current time in GMT on each call, so the result depends only on
        // period and weekOffset, not on the previous selection.
        final Calendar startDate = Calendar.getInstance(gmtZone);
        startDate.setFirstDayOfWeek(Calendar.MONDAY);
        // HOUR is the 12-hour field; it and the smaller fields are zeroed, and the day is left at
        // today until the branches below move it.
        startDate.set(Calendar.HOUR, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        // For weeks the date first jumps by whole weeks, then steps back to that week's Monday;
        // for example an offset of -1 on a Thursday goes back 7 days to the previous Thursday,
        // then 3 more to its Monday, and a Sunday steps back 6 days.
        if (RankingPeriod.WEEK == period) {
            // Move back to the Monday of the selected week.
            startDate.add(Calendar.DAY_OF_MONTH, weekOffset * 7);
            final int day = startDate.get(Calendar.DAY_OF_WEEK);
            switch (day) {
                case Calendar.SUNDAY: // 일
                    startDate.add(Calendar.DAY_OF_WEEK, -6);
                    break;
                case Calendar.MONDAY: // 월
                    break;
                case Calendar.TUESDAY: // 화
                    startDate.add(Calendar.DAY_OF_WEEK, -1);
                    break;
                case Calendar.WEDNESDAY: // 수
                    startDate.add(Calendar.DAY_OF_WEEK, -2);
                    break;
                case Calendar.THURSDAY: // 목
                    startDate.add(Calendar.DAY_OF_WEEK, -3);
                    break;
                case Calendar.FRIDAY: // 금
                    startDate.add(Calendar.DAY_OF_WEEK, -4);
                    break;
                case Calendar.SATURDAY: // 토
                    startDate.add(Calendar.DAY_OF_WEEK, -5);
                    break;
            }
        } else if (RankingPeriod.MONTH == period
                || RankingPeriod.MASTER_LEAGUE == period) {
            // For months the offset moves by calendar months and the day of month stays as it was.
            startDate.add(Calendar.MONTH, weekOffset);
        }
        selectedCalendar.setTimeInMillis(startDate.getTimeInMillis());

        // The current period gets a fixed "this week" or "this month" string instead of a
        // formatted date.
        if (0 == weekOffset) {
            if (RankingPeriod.WEEK == period) {
                dateView.setText(getString(R.string.this_week));
            } else if (RankingPeriod.MONTH == period
                    || RankingPeriod.MASTER_LEAGUE == period) {
                dateView.setText(getString(R.string.this_month));
            }
        } else {
            // Past periods are formatted in a GMT zone shifted by rawOffset, while
            // selectedCalendar itself stays in plain GMT.
            final TimeZone timeZone = TimeZone.getTimeZone("GMT");
            timeZone.setRawOffset(rawOffset);
            final Calendar cal = Calendar.getInstance(timeZone);
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.setTimeInMillis(selectedCalendar.getTimeInMillis());
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            int date = cal.get(Calendar.DAY_OF_MONTH);
            int hour = cal.get(Calendar.HOUR);
            int minute = cal.get(Calendar.MINUTE);
            // Each field under 10 gets a leading zero, so month 3 becomes "03" and minute 5
            // becomes "05"; the result is a year followed by two digits each for month, day, hour
            // and minute, the form parseDateTime reads back below.
            String monthString = 10 > month ? "0" : "";
            String dateString = 10 > date ? "0" : "";
            String hourString = 10 > hour ? "0" : "";
            String minuteString = 10 > minute ? "0" : "";
            final String startDateWeek = Integer.toString(year) + monthString + Integer.toString(month) + dateString + Integer.toString(date)
                    + hourString + Integer.toString(hour) + minuteString + Integer.toString(minute);
            // The end is one week minus one minute after the start, the last minute of that week;
            // only the weekly label uses it.
            cal.setTimeInMillis(selectedCalendar.getTimeInMillis() + DateUtils.WEEK_IN_MILLIS - DateUtils.MINUTE_IN_MILLIS);
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH) + 1;
            date = cal.get(Calendar.DAY_OF_MONTH);
            hour = cal.get(Calendar.HOUR);
            minute = cal.get(Calendar.MINUTE);
            monthString = 10 > month ? "0" : "";
            dateString = 10 > date ? "0" : "";
            hourString = 10 > hour ? "0" : "";
            minuteString = 10 > minute ? "0" : "";
            final String endDateWeek = Integer.toString(year) + monthString + Integer.toString(month) + dateString + Integer.toString(date)
                    + hourString + Integer.toString(hour) + minuteString + Integer.toString(minute);
            if (RankingPeriod.WEEK == period) {
                dateView.setText(StringUtils.nullToEmpty(ScoreUtils.formatDateRange(startDateWeek, endDateWeek)));
            } else if (RankingPeriod.MONTH == period
                    || RankingPeriod.MASTER_LEAGUE == period) {
                // Monthly labels are made by parsing the start string back into a Date and
                // formatting it with a localized pattern; nullToEmpty keeps a null from reaching
                // setText.
                final String format = ScoreUtils.getLocalizedDatePattern(false, true);
                final Date startDateMonth = ScoreUtils.parseDateTime(startDateWeek);
                final DateFormat df = new SimpleDateFormat(format);
                dateView.setText(StringUtils.nullToEmpty(df.format(startDateMonth)));
            }
        }
        // Runs in both branches so the adapter's subtitle always matches the visible date label.
        adapter.setSubtitle(dateView.getText().toString());
    }

    /**
     * Static and driven by a response listener; a null object leaves the panel as loadRankings
     * cleared it, and ranking 0 switches to the not-available display via showNoRanking.
     */
    static void updateMyRanking(PredictionRankingActivity activity, JSONObject object, int offset) {
        if (object != null) {
            final int ranking = JsonUtils.getInt(object, "ranking");
            final int beforeRanking = JsonUtils.getInt(object, "beforeRanking");
            final String point = JsonUtils.getSafeString(object, "point");
            final String correct = JsonUtils.getSafeString(object, "correct");
            final String incorrect = JsonUtils.getSafeString(object, "incorrect");
            if (ranking == 0) {
                activity.showNoRanking();
            } else {
                activity.rankingText.setText(Integer.toString(ranking));
                // Ranks 1, 2 and 3 get "st", "nd" and "rd"; every other rank gets "th".
                switch (ranking) {
                    case 1:
                        activity.rankingPostfix.setText("st");
                        break;
                    case 2:
                        activity.rankingPostfix.setText("nd");
                        break;
                    case 3:
                        activity.rankingPostfix.setText("rd");
                        break;
                    default:
                        activity.rankingPostfix.setText("th");
                        break;
                }
                activity.pointText.setText(point);
                activity.pointPostfix.setText("P");
                activity.correctText.setText(correct);
                activity.incorrectText.setText(incorrect);
                activity.percentText.setText(ScoreUtils.getAccuracyPercent(object));
                // Restores the colours captured in onCreate, since an earlier showNoRanking may
                // have painted these views with naColor.
                activity.rankingText.setTextColor(activity.rankingColor);
                activity.pointText.setTextColor(activity.pointColor);
                // The ranking change is only shown for the current period.
                if (offset == 0) {
                    // A positive change means the rank number fell, so the user moved up; for
                    // example beforeRanking 10 and ranking 7 give 3 and the first icon, while 5
                    // and 8 give -3, the second icon and the text "3" once the minus sign is
                    // stripped.
                    final int change = beforeRanking - ranking;
                    if (change > 0) {
                        activity.rankingChangeIcon.setImageResource(R.drawable.img_ranking_status_01);
                    } else if (change < 0) {
                        activity.rankingChangeIcon.setImageResource(R.drawable.img_ranking_status_02);
                    } else {
                        activity.rankingChangeIcon.setImageResource(R.drawable.img_ranking_status_03);
                    }
                    activity.rankingChangeText.setText(Integer.toString(change).replace("-", ""));
                    activity.rankingChangeText.setVisibility(View.VISIBLE);
                    activity.rankingChangeIcon.setVisibility(View.VISIBLE);
                } else {
                    activity.rankingChangeText.setText("");
                    activity.rankingChangeIcon.setImageResource(0);
                    activity.rankingChangeText.setVisibility(View.GONE);
                    activity.rankingChangeIcon.setVisibility(View.GONE);
                }
            }
            // loadRankings makes correctText INVISIBLE while loading; this shows it again whenever
            // an object arrives, including after showNoRanking.
            activity.correctText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switching period always resets to the current one, so paging never carries over between
     * tabs.
     */
    void selectPeriod(final RankingPeriod newPeriod) {
        period = newPeriod;
        weekOffset = 0;

        final TextView weeklyText = (TextView) weeklyTab.findViewById(R.id.text_weekly);
        final TextView monthlyText = (TextView) monthlyTab.findViewById(R.id.text_monthly);
        final TextView allText = (TextView) allTab.findViewById(R.id.text_all);

        switch (newPeriod) {
        case WEEK:
            // The menu item may still be null here because onCreate calls this before
            // onCreateOptionsMenu has run.
            if (searchMenuItem != null) {
                searchMenuItem.setVisible(true);
            }
            weeklyText.setTextColor(selectedTabColor);
            monthlyText.setTextColor(unselectedTabColor);
            allText.setTextColor(unselectedTabColor);
            myRankingView.setVisibility(View.VISIBLE);
            // The 128dp top padding keeps the first rows clear of the user's ranking panel; the
            // master-league tab hides that panel and drops the top padding.
            recyclerView.setPadding(0, DensityUtils.dpToPx(this, 128.0f), 0, DensityUtils.dpToPx(this, 16.0f));
            break;
        case MONTH:
            if (searchMenuItem != null) {
                searchMenuItem.setVisible(true);
            }
            weeklyText.setTextColor(unselectedTabColor);
            monthlyText.setTextColor(selectedTabColor);
            allText.setTextColor(unselectedTabColor);
            myRankingView.setVisibility(View.VISIBLE);
            recyclerView.setPadding(0, DensityUtils.dpToPx(this, 128.0f), 0, DensityUtils.dpToPx(this, 16.0f));
            break;
        case MASTER_LEAGUE:
            if (searchMenuItem != null) {
                searchMenuItem.setVisible(false);
            }
            weeklyText.setTextColor(unselectedTabColor);
            monthlyText.setTextColor(unselectedTabColor);
            allText.setTextColor(selectedTabColor);
            myRankingView.setVisibility(View.GONE);
            recyclerView.setPadding(0, 0, 0, DensityUtils.dpToPx(this, 16.0f));
            break;
        }

        // Order matters: the label step sets selectedCalendar, which loadRankings reads, and
        // updateNavButtons must follow because the label step re-enables both buttons.
        updateDateLabel(dateText, dateLeftButton, dateRightButton);
        loadRankings();
        updateNavButtons();
    }

    public PredictionRankingActivity() {
        super();
    }

    /**
     * Clears the old rows and the user's panel before issuing the request, so stale data is never
     * shown while the new response is pending.
     */
    void loadRankings() {
        noDataView.setVisibility(View.GONE);
        adapter.setRankings(new JSONArray());
        adapter.notifyDataSetChanged();

        rankingText.setText("");
        rankingPostfix.setText("");
        rankingChangeText.setText("");
        pointText.setText("");
        pointPostfix.setText("");
        correctText.setVisibility(View.INVISIBLE);
        incorrectText.setText("");
        percentText.setText("");
        rankingChangeIcon.setImageResource(0);

        if (myRankingView != null) {
            // Slides the panel back to the top, undoing any offset the scroll listener applied
            // while the old list was scrolled.
            myRankingView.animate().y(0).setDuration(100).start();
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        final Map<String, Object> params = new HashMap<>();
        String path;

        // WEEK sends the 1-based month and the week of month from selectedCalendar; MONTH sends
        // week 0, or the year, month and week from the launch extras (0 when absent) on the
        // master-league screen; MASTER_LEAGUE uses its own path with week 0.
        switch (period) {
        case WEEK:
            params.put("year", selectedCalendar.get(Calendar.YEAR));
            params.put("month", selectedCalendar.get(Calendar.MONTH) + 1);
            params.put("week", selectedCalendar.get(Calendar.WEEK_OF_MONTH));
            path = "/userRanking.json";
            break;
        case MONTH:
            if (isMasterLeague) {
                params.put("year", getIntent().getIntExtra("year", 0));
                params.put("month", getIntent().getIntExtra("month", 0));
                params.put("week", getIntent().getIntExtra("week", 0));
                path = "/userRanking.json";
            } else {
                params.put("year", selectedCalendar.get(Calendar.YEAR));
                params.put("month", selectedCalendar.get(Calendar.MONTH) + 1);
                params.put("week", 0);
                path = "/userRanking.json";
            }
            break;
        case MASTER_LEAGUE:
            params.put("year", selectedCalendar.get(Calendar.YEAR));
            params.put("month", selectedCalendar.get(Calendar.MONTH) + 1);
            params.put("week", 0);
            path = "/masterLeagueRanking.json";
            break;
        default:
            hideProgress();
            return;
        }
        // The values were autoboxed when put into the map, so they unbox back to int here; the
        // adapter gets the same period that is sent to the server.
        adapter.setPeriod((Integer) params.get("year"), (Integer) params.get("month"), (Integer) params.get("week"));
        // Always the first page; the filter keys are only sent when non-blank, so an unfiltered
        // ranking omits them entirely.
        params.put("page", 1);
        if (!StringUtils.isBlank(item)) {
            params.put("item", item);
        }
        if (!StringUtils.isBlank(league)) {
            params.put("league", league);
        }
        // The period and offset passed to the listener are those at call time, which can differ
        // from the screen's state once the response arrives.
        RequestManager.getInstance(this).getCached(path, params, new RankingResponseListener(this, period, weekOffset),
                new RankingErrorListener(this));

    }

    /**
     * Fills the user's panel with the not-available string and paints the text views with naColor;
     * updateMyRanking restores only the ranking and point colours when real data arrives.
     */
    void showNoRanking() {
        final String data = getString(R.string.ranking_na);
        rankingText.setText(data);
        rankingPostfix.setText("");
        rankingChangeText.setText("");
        pointText.setText("");
        pointPostfix.setText("");
        correctText.setText(data);
        incorrectText.setText(data);
        percentText.setText("");
        rankingChangeIcon.setImageResource(0);

        rankingChangeText.setVisibility(View.VISIBLE);
        rankingChangeIcon.setVisibility(View.VISIBLE);

        rankingText.setTextColor(naColor);
        rankingPostfix.setTextColor(naColor);
        pointText.setTextColor(naColor);
        correctText.setTextColor(naColor);
        incorrectText.setTextColor(naColor);
        percentText.setTextColor(naColor);
    }

    void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void finish() {
        // The custom slide-out animation is applied only when the screen was opened from the top
        // board or as the master-league screen; otherwise the default transition stays.
        super.finish();
        if (getIntent().getBooleanExtra("fromTopboard", false)
                || isMasterLeague) {
            overridePendingTransition(R.anim.prediction_hold, R.anim.prediction_detail_close_to_right);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (14 == requestCode && RESULT_OK == resultCode) {
            if (RateDialogPrefs.getInstance().isLoggedIn(this) && RateDialogPrefs.getInstance().hasSnsAccount(this)) {
            }
        } else if (13 == requestCode) {
            // 검색에서 리턴된 Intent를 처리한다.
            if (data != null && data.hasExtra("item") && data.hasExtra("league") && data.hasExtra("leagueName")) {
                final ActionBar actionBar = getSupportActionBar();
                if (null != actionBar) {
                    final String item = data.getStringExtra("item");
                    final String league = data.getStringExtra("league");
                    final String leagueName = data.getStringExtra("leagueName");
                    final boolean isAll = StringUtils.isBlank(league);

                    actionBar.setSubtitle(isAll ? null : leagueName);
                    this.league = isAll ? null : league;
                    this.item = isAll ? null : item;

                    // Reloads without resetting the period or offset, so the same date range is
                    // fetched with the new filter.
                    loadRankings();
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.prediction_ranking);

        // The action bar must be set here, since getSupportActionBar below is dereferenced without
        // a null check.
        setSupportActionBar(setupToolbar());

        AnalyticsTracker.sendScreen(this, "PredictionRanking");
        // 광고 설정
        AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());

        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);
        // Read before the views are configured, because it decides the title, subtitle and which
        // sections are hidden further down.
        isMasterLeague = getIntent().getBooleanExtra("masterLeagueScreen", false);
        selectedTabColor = ContextCompat.getColor(this, R.color.tab_selected_text_color);
        unselectedTabColor = ContextCompat.getColor(this, R.color.mainText);

        imageLoader = new ImageLoader(this);
        noDataView = findViewById(R.id.no_data);
        final TextView emptyLabel = (TextView) noDataView.findViewById(R.id.games_not_found_text);
        emptyLabel.setText(getString(R.string.no_data));

        profileNameView = (TextView) findViewById(R.id.profile_name);
        dateText = (TextView) findViewById(R.id.date_text);
        rankingText = (TextView) findViewById(R.id.ranking);
        rankingPostfix = (TextView) findViewById(R.id.ranking_postfix);
        rankingChangeText = (TextView) findViewById(R.id.ranking_change_text);
        pointText = (TextView) findViewById(R.id.point);
        pointPostfix = (TextView) findViewById(R.id.point_postfix);
        correctText = (TextView) findViewById(R.id.correct);
        incorrectText = (TextView) findViewById(R.id.incorrect);
        percentText = (TextView) findViewById(R.id.percent);
        profileImage = (ImageView) findViewById(R.id.profile_img);
        rankingChangeIcon = (ImageView) findViewById(R.id.ranking_change_icon);

        // Taken before any text colour is changed, so these hold the colours defined by the
        // layout.
        rankingColor = rankingText.getCurrentTextColor();
        pointColor = pointText.getCurrentTextColor();
        naColor = ContextCompat.getColor(this, R.color.mainText);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        serverCalendar = ScoreUtils.getServerCalendar(this);
        serverCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        // Starts at the current time; updateDateLabel overwrites it when selectPeriod runs at the
        // end of this method.
        selectedCalendar = Calendar.getInstance(gmtZone);
        selectedCalendar.setFirstDayOfWeek(Calendar.MONDAY);

        rawOffset = ScoreUtils.getTimeZoneInfo(this).offsetMillis;

        actionBar.setTitle(isMasterLeague
                ? StringUtils.nullToEmpty(getIntent().getStringExtra("leagueName")) : getString(R.string.ranking));

        recyclerView = (RecyclerView) findViewById(R.id.prediction_ranking_recyclerview);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);

        // The "fromCard" extra is handed to the adapter unchanged.
        final boolean mustUpdate = getIntent().getBooleanExtra("fromCard", false);
        adapter = new RankingAdapter(PredictionRankingActivity.this, mustUpdate);

        recyclerView.setAdapter(adapter);
        // use a linear layout manager
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        weeklyTab = findViewById(R.id.tab_weekly);
        monthlyTab = findViewById(R.id.tab_monthly);
        allTab = findViewById(R.id.tab_all);

        // Each tab listener receives this activity and works through the package-private members
        // such as selectPeriod.
        weeklyTab.setOnClickListener(new RankingWeekTabListener(this));

        monthlyTab.setOnClickListener(new RankingMonthTabListener(this));

        allTab.setOnClickListener(new RankingMasterLeagueTabListener(this));

        dateLeftButton = findViewById(R.id.date_left_button);
        dateLeftButton.setOnClickListener(new RankingPreviousPageListener(this));

        dateRightButton = findViewById(R.id.date_right_button);
        dateRightButton.setOnClickListener(new RankingNextPageListener(this));

        updateNavButtons();

        myRankingView = findViewById(R.id.my_ranking);

        // The panel may slide up by at most 116dp, so the scroll listener gets -116dp as the
        // lowest y it may set.
        final float ELEVATION = DensityUtils.dpToPx(this, 116.0f);
        final float minY = -ELEVATION;

        recyclerView.addOnScrollListener(new RankingScrollListener(this, minY));

        myRankingView.findViewById(R.id.my_ranking_tab).setOnClickListener(new RankingOpenProfileListener(this));

        // The initial filter comes from the launch extras; the subtitle shows the league name only
        // when item, league and name are all non-blank, and the master-league screen uses its own
        // "subtitle" extra instead.
        item = getIntent().getStringExtra("item");
        league = getIntent().getStringExtra("league");
        final String leagueName = getIntent().getStringExtra("leagueName");
        if (isMasterLeague) {
            actionBar.setSubtitle(StringUtils.nullToEmpty(getIntent().getStringExtra("subtitle")));
        } else if (!StringUtils.isBlank(item) && !StringUtils.isBlank(league) && !StringUtils.isBlank(leagueName)) {
            actionBar.setSubtitle(StringUtils.nullToEmpty(leagueName));
        }

        // The master-league screen also starts as WEEK or MONTH here; its tab bar is hidden, so
        // the period stays fixed.
        period = getIntent().getBooleanExtra("monthly", false) ? RankingPeriod.MONTH : RankingPeriod.WEEK;

        findViewById(R.id.prediction_ranking_tab).setVisibility(isMasterLeague ? View.GONE : View.VISIBLE);

        findViewById(R.id.date_area).setVisibility(isMasterLeague ? View.GONE : View.VISIBLE);

        findViewById(R.id.sp).setVisibility(isMasterLeague ? View.GONE : View.VISIBLE);

        // Must stay last: it reads the views, adapter and calendars set up above and issues the
        // first request.
        selectPeriod(period);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No search menu on the master-league screen, so searchMenuItem stays null there and
        // selectPeriod's null checks cover it.
        if (!isMasterLeague) {
            menuHidden = true;
            getMenuInflater().inflate(R.menu.ranking_menu_actions, menu);
            searchMenuItem = menu.findItem(R.id.action_league);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        // The search screen gets the currently selected year, month and week and returns its
        // choice to onActivityResult under requestCode; in the MASTER_LEAGUE period nothing is
        // launched, and the menu item is hidden then anyway.
        case R.id.action_league:
            AnalyticsTracker.sendEvent(this, "PredictionRanking", "OpenLeagueSearch", null);
            final Intent intent = new Intent(this, LeagueSearchActivity.class);
            intent.putExtra("item", "");
            intent.putExtra("standings", false);
            intent.putExtra("screenName", "Ranking");
            switch (period) {

            case WEEK:
                intent.putExtra("year", selectedCalendar.get(Calendar.YEAR));
                intent.putExtra("month", selectedCalendar.get(Calendar.MONTH) + 1);
                intent.putExtra("week", selectedCalendar.get(Calendar.WEEK_OF_MONTH));
                startActivityForResult(intent, requestCode);
                overridePendingTransition(R.anim.prediction_detail_open_from_bottom, R.anim.prediction_hold);
                return true;
            case MONTH:
                intent.putExtra("year", selectedCalendar.get(Calendar.YEAR));
                intent.putExtra("month", selectedCalendar.get(Calendar.MONTH) + 1);
                intent.putExtra("week", 0);
                startActivityForResult(intent, requestCode);
                overridePendingTransition(R.anim.prediction_detail_open_from_bottom, R.anim.prediction_hold);
                return true;
            default:
            }
            return true;
        case android.R.id.home:
            // The user selected the app icon, meaning they want to go
            // "back"
            setResult(RESULT_OK, new Intent());
            finish();
            return true;

        default:
            return true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In the master-league period the user's panel is hidden, so the profile is not refreshed
        // there.
        if (RankingPeriod.MASTER_LEAGUE != period) {
            // Profile name and image come from stored preferences each time the screen resumes, so
            // a login made elsewhere shows up on return.
            if (RateDialogPrefs.getInstance().isLoggedIn(this)) {
                profileNameView.setText(StringUtils.nullToEmpty(RateDialogPrefs.getStringPref(this, "userName")));
                final String userImage = RateDialogPrefs.getStringPref(this, "ul");
                if (!StringUtils.isBlank(userImage)) {
                    imageLoader.loadImageSimple(userImage, profileImage, R.drawable.img_profile_default_160);
                } else {
                    profileImage.setImageResource(R.drawable.img_profile_default_160);
                }
            } else {
                // When logged out, the panel is reset to the default image and the not-available
                // display.
                profileNameView.setText("");
                profileImage.setImageResource(R.drawable.img_profile_default_160);
                showNoRanking();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
