/*
 * Shows a calendar for picking a date. It starts at the date passed in the launching intent, or at
 * the server's current date. Date taps go to CalendarDateChangeListener, which is given this
 * activity. The menu ends the screen with a result: the up item returns an empty intent, and the
 * today action returns the server's year, 1-based month and day in the same extras that onCreate
 * reads.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.CalendarView;

import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class CalendarActivity extends com.norlezo.worldjscore.android.JScoreActivity {
    /**
     * The date the calendar opens at, in Calendar terms; after onCreate converts it, month is
     * 0-based.
     */
    int day;
    int month;
    int year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FacebookTracker.sendEvent(this, "Calendar-Screen");

        setContentView(R.layout.calendar_layout);
        Toolbar toolbar = setupToolbar();
        setSupportActionBar(toolbar);

        AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        actionBar.setTitle(getResources().getString(R.string.calendar));

        CalendarView historyCalendarView = (CalendarView) findViewById(R.id.history_calendar);
        // The default comes from ScoreUtils.getServerCalendar rather than the device clock, and
        // this same object is then reused to build the date that is shown.
        Calendar currentTime = ScoreUtils.getServerCalendar(this);
        Intent startIntent = getIntent();
        // The intent carries 1-based months, Calendar uses 0-based months
        year = startIntent.getIntExtra("year", currentTime.get(Calendar.YEAR));
        // Example: a "month" extra of 3 becomes 2, which is March in Calendar. With no extra, the
        // default of MONTH + 1 minus 1 leaves the current month unchanged.
        month = startIntent.getIntExtra("month", currentTime.get(Calendar.MONTH) + 1) - 1;
        day = startIntent.getIntExtra("day", currentTime.get(Calendar.DAY_OF_MONTH));

        // Only year, month and day are replaced, so the time of day stays from the server
        // calendar. A default lenient Calendar rolls an out-of-range day into the next month.
        currentTime.set(year, month, day);
        // Both flags are false, so the view jumps to the date without animating or centering it.
        historyCalendarView.setDate(currentTime.getTimeInMillis(), false, false);
        // A fresh server calendar plus 7 days (604,800,000 ms) is the latest selectable date, so
        // days more than a week ahead can't be picked.
        historyCalendarView.setMaxDate(ScoreUtils.getServerCalendar(this).getTimeInMillis() + TimeUnit.DAYS.toMillis(7));

        historyCalendarView.setOnDateChangeListener(new CalendarDateChangeListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.calendar_menu_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                Intent result1 = new Intent();
                setResult(-1, result1);
                finish();
                break;
            case R.id.action_today:
                Intent result0 = new Intent();
                Calendar currentTime = ScoreUtils.getServerCalendar(this);
                result0.putExtra("year", currentTime.get(Calendar.YEAR));
                // The +1 keeps the returned month 1-based, matching what onCreate subtracts when
                // it reads the extra.
                result0.putExtra("month", currentTime.get(Calendar.MONTH) + 1);
                result0.putExtra("day", currentTime.get(Calendar.DAY_OF_MONTH));
                setResult(-1, result0);
                finish();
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

        AnalyticsTracker.sendScreen(this, "Calendar");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
