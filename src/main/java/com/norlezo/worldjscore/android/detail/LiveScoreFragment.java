/*
 * Adds timed polling to the score list for today's or yesterday's games. After each full load,
 * onLoadFinished calls scheduleUpdates, which starts an executor running LiveScoreUpdateTask every
 * 10 seconds. That task calls requestUpdate, which sends updateUrl with a copy of the stored
 * params plus updateTime and hands the reply to LiveScoreUpdateListener. pauseListeners and
 * onPause shut the executor down, and onResume restarts it with no delay, except on the first
 * resume after the view is built.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlezo.worldjscore.android.ScoreActivity;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LiveScoreFragment
        extends
        BaseScoreFragment {

    /**
     * For Live update
     */
    private ScheduledThreadPoolExecutor updateExecutor;
    /**
     * Sent as the updateTime parameter of each update request; scheduleUpdates resets it to "0"
     * before polling starts.
     */
    String updateTime = "0";
    /**
     * Epoch seconds of the last update request; reset to 0 together with updateTime.
     */
    int lastUpdateSeconds = 0;


    // 최초 로딩 이후 패턴 적용시
    private boolean firstResume = true;
    //=================================================================================================================================== Common

    /**
     * 경기 업데이트 수행
     */
    static void requestUpdate(final LiveScoreFragment fragment) {

        // A request goes out only while the fragment's refreshing flag is set and it is attached
        // to an activity; otherwise the tick does nothing.
        if (fragment.refreshing) {
            FragmentActivity activity = fragment.getActivity();

            if (activity != null) {
                // Get network info
                String updateUrl = fragment.getArguments().getString("updateUrl");
                HashMap<String, String> params = (HashMap<String, String>) fragment.getArguments().getSerializable("params");
                HashMap<String, String> updateParams = new HashMap<>(params); // 원본 객체 참조 오류 방지

                // Add update_time
                updateParams.put("updateTime", fragment.updateTime);
                // currentTimeMIllis 는 밀리초
                fragment.lastUpdateSeconds = (int) (System.currentTimeMillis() / 1000);

                // Request network
                System.gc();
                RequestManager.getInstance(activity).getCached(
                        updateUrl,
                        updateParams,
                        new LiveScoreUpdateListener(fragment, activity),
                        new LiveScoreErrorListener(fragment)
                );
            }
        }
    }
    //=================================================================================================================================== Update

    /**
     * 자동 업데이트 연결 및 시작
     */
    private void scheduleUpdates(boolean now) {
        // The date in params is read as Integer year, month and day, with a 1-based month, which
        // is why Calendar.MONTH is incremented below before comparing.
        Bundle bundle = getArguments();
        HashMap<String, Object> queryParams = (HashMap<String, Object>) bundle.getSerializable("params");
        Integer year = null;
        Integer month = null;
        Integer day = null;
        if (queryParams != null) {
            year = (Integer) queryParams.get("year");
            month = (Integer) queryParams.get("month");
            day = (Integer) queryParams.get("day");
        }
        Calendar todayCalendar = (Calendar) bundle.getSerializable("todayCalendar");
        boolean isTodayOrYesterday = false;
        // Without all three date values and todayCalendar, nothing is scheduled. Polling starts
        // only when the date equals todayCalendar or the day before it, and Calendar.add rolls
        // back across month and year ends, so on the first of a month, yesterday is the previous
        // month's last day.
        if (year != null && month != null && day != null && todayCalendar != null) {
            int todayYear = todayCalendar.get(Calendar.YEAR);
            int todayMonth = todayCalendar.get(Calendar.MONTH) + 1;
            int todayDay = todayCalendar.get(Calendar.DAY_OF_MONTH);

            if (year == todayYear && month == todayMonth && day == todayDay) {
                isTodayOrYesterday = true;
            } else {
                Calendar yesterday = Calendar.getInstance();
                yesterday.set(todayYear, todayMonth - 1, todayDay);
                yesterday.add(Calendar.DATE, -1);
                // yesterday uses Calendar's 0-based month, so month - 1 is what is compared here.
                if (year == yesterday.get(Calendar.YEAR) && month - 1 == yesterday.get(Calendar.MONTH) && day == yesterday.get(Calendar.DAY_OF_MONTH)) {
                    isTodayOrYesterday = true;
                }
            }
        }


        if (isTodayOrYesterday) {
            // Init value
            Runnable task = new LiveScoreUpdateTask(this);
            this.updateTime = "0";
            this.lastUpdateSeconds = 0;
            // Any running executor is shut down first, so only one schedule polls at a time.
            if (this.updateExecutor != null && !this.updateExecutor.isShutdown()) {
                this.updateExecutor.shutdown();
            }

            this.updateExecutor = new ScheduledThreadPoolExecutor(6);
            try {
                // With a fixed delay, each 10-second wait counts from the end of the previous run;
                // now sets the first delay to 0 instead of 10.
                this.updateExecutor.scheduleWithFixedDelay(
                        task,
                        now ? 0 : 10, // 자동 갱신 10초
                        10,
                        TimeUnit.SECONDS
                );
            } catch (Exception e1) {
                new StringBuilder("Fail to update live score : ")
                        .append(e1.getMessage());
            }
        }
    }


    private void stopUpdates() {
        if (this.updateExecutor != null && !this.updateExecutor.isShutdown()) {
            this.updateExecutor.shutdown();
        }
    }

    @Override
    public String getName() {
        return "LiveScore";
    }

    @Override
    public final void pauseListeners() {
        // Also stops polling, so a reload with withAnimation halts updates until onLoadFinished
        // schedules them again.
        super.pauseListeners();

        // Stop auto update
        stopUpdates();
    }

    @Override
    public final void onLoadFinished() {
        super.onLoadFinished();
        // false delays the first poll by 10 seconds after the data that has just loaded.
        scheduleUpdates(false);
    }

    @Override
    public void onViewReady() {
        // Reloads without the progress bar, clearing the list first.
        loadData(false, false);
    }


    @Override
    public int getProgressOffset() {
        return (int) (0.0f + ScoreUtils.getActionBarHeight((Context) getActivity()) + 0);
    }

    @Override
    public int getHeaderHeight() {
        // Requires the host to be a ScoreActivity; the cast throws otherwise.
        return (int) ((ScoreActivity) getActivity()).getTopOffset();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset so that the onResume following this view creation skips scheduling, leaving it to
        // the first load's onLoadFinished.
        this.firstResume = true;

        Bundle bundle = getArguments();
        String refreshable = StringUtils.nullToEmpty(bundle.getString("currentItem"));
        String item = bundle.getString("item");

        // Set before super.onCreateView, which may start the first load; only the tab matching
        // currentItem is marked refreshing, and requestUpdate sends nothing for the others.
        if (refreshable.equals(item)) {
            setRefreshing(true);
        } else {
            setRefreshing(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops whenever the fragment is paused.
        stopUpdates();

    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume 시 데이터 리로드 방지
        if (this.firstResume) {
            this.firstResume = false;
        } else {
            scheduleUpdates(true);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }
}
