/*
 * Shows live scores for one league in a six-span grid and keeps them current by polling.
 * fetchScores sends either a full load or an update request, and LiveScoreResponseListener parses
 * the reply. A full load's data goes to UpdateRunnable, while updates are merged into scoreData by
 * applyScoreUpdates under lock. A scheduled UpdateTask repeats update requests. pauseListeners and
 * onPause stop that polling, and onLoadFinished or a later onResume restarts it. Taps reach
 * LiveScoreTapListener through LiveScoreTouchListener, and scrolling slides the activity's toolbar
 * through ToolbarScrollListener.
 */
package com.norlezo.worldjscore.android.detail;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.norlezo.worldjscore.android.LeagueInfo;
import com.norlezo.worldjscore.android.Notifier;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.ScoreActivity;
import com.norlezo.worldjscore.android.model.BaseballBaseInfo;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QuickViewFragment extends BaseRefreshFragment {
    /**
     * A new executor replaces this one on each scheduleUpdates call; stopUpdates shuts it down but
     * keeps the reference.
     */
    private ScheduledThreadPoolExecutor updateExecutor;
    /**
     * Set by markLoaded; UpdateTask requests updates only while this and refreshing are both true.
     */
    boolean loaded;
    RecyclerView recyclerView;
    QuickViewAdapter adapter;
    private ProgressBar progressBar;
    QuickViewData scoreData;
    LeagueInfo info;
    ViewGroup rootView;
    /**
     * Set from the landscape check; showScoreData picks HeaderSpanSizeLookup when true and
     * ContentSpanSizeLookup otherwise.
     */
    boolean tabletLayout;
    boolean compact;
    /**
     * True until the first onResume after each view creation, so that resume starts no polling and
     * polling first starts from onLoadFinished.
     */
    private boolean firstResume;
    /**
     * Monitor that ApplyScoresRunnable holds around each merge of update data.
     */
    Object lock;

    /**
     * Expects an array of groups, each a JSON array of match objects, and skips entries that are
     * not arrays. Each group becomes one list of match maps in items. Only baseball matches get a
     * lookup entry, keyed by match number, so a league without baseball matches yields an empty
     * lookup.
     */
    static QuickViewData parseScoreData(JSONArray jsonarray) {
        QuickViewData scoreData2 = new QuickViewData();
        for(int i = 0; i < jsonarray.length(); i++) {
            JSONArray jsonarray1 = JsonUtils.getJSONArrayAt(jsonarray, i);
            if(jsonarray1 != null) {
                ArrayList arraylist1 = new ArrayList();
                for(int k = 0; k < jsonarray1.length(); k++) {
                    JSONObject jsonobject = JsonUtils.getJSONObjectAt(jsonarray1, k);
                    Map map2 = ScoreUtils.parseMatchMap(jsonobject);
                    arraylist1.add(map2);
                    String s1 = JsonUtils.getSafeString(jsonobject, "item");
                    String s2 = JsonUtils.getSafeString(jsonobject, "number");
                    if("baseball".equals(s1)) {
                        BaseballBaseInfo baseballbaseinfo = ScoreUtils.parseBaseballBaseInfo(jsonobject, true);
                        scoreData2.lookup.put(s2, baseballbaseinfo);
                    }
                }

                scoreData2.items.add(arraylist1);
            }
        }
        return scoreData2;
    }

    /**
     * Installs the span lookup for the current layout, gives it and the data to the adapter, and
     * sets the adapter again so the list rebuilds. It does nothing once the fragment has no
     * activity.
     */
    static void showScoreData(QuickViewFragment fragment, QuickViewData data) {
        List items = data.items;
        Map lookup = data.lookup;
        if (fragment.getActivity() != null) {
            if (fragment.tabletLayout) {
                ((GridLayoutManager)fragment.recyclerView.getLayoutManager()).setSpanSizeLookup(new HeaderSpanSizeLookup(fragment));
            } else {
                ((GridLayoutManager)fragment.recyclerView.getLayoutManager()).setSpanSizeLookup(new ContentSpanSizeLookup(fragment));
            }
            GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager)fragment.recyclerView.getLayoutManager()).getSpanSizeLookup();
            fragment.adapter.setSpanSizeLookup(spanSizeLookup);
            fragment.adapter.setData(items, lookup);
            fragment.recyclerView.setAdapter(fragment.adapter);
            View emptyView = fragment.rootView.findViewById(R.id.games_not_found);
            // Visibility depends on the lookup alone: groups that hold matches but no baseball
            // info still show the empty view.
            if (lookup != null && !lookup.isEmpty()) {
                fragment.recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                fragment.recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    // Merges live score updates into the shown matches, marks changed scores and alerts on changes.
    static void applyScoreUpdates(QuickViewFragment fragment, List items, Map map) {
        boolean hasUpdate = false;
        Iterator iterator = fragment.scoreData.items.iterator();
        // Every shown match is compared with every update row, so the work is the number of shown
        // matches times the number of update rows.
        do {

            if(!iterator.hasNext())
                break;
            List matchList = (List)iterator.next();
            Iterator iterator2 = matchList.iterator();
            do {
                if(!iterator2.hasNext())
                    break;
                Map original = (Map)iterator2.next();
                boolean hasUpdateMatch = false;
                Iterator iterator1 = items.iterator();
                do {

                    if(!iterator1.hasNext())
                        break;
                    Map update = (Map)iterator1.next();
                    // Each update row needs a non-null number, and each matched match needs
                    // non-null homeScore and awayScore, for these equals calls.
                    String newId = (String)update.get("number");
                    if(newId.equals(original.get("number"))) {
                        String newHomeScore = (String)update.get("homeScore");
                        String newAwayScore = (String)update.get("awayScore");
                        String newStatus = (String)update.get("statusName");
                        String oldHomeScore = (String)original.get("homeScore");
                        String oldAwayScore = (String)original.get("awayScore");
                        original.put("homeScore", newHomeScore);
                        original.put("awayScore", newAwayScore);
                        original.put("statusName", newStatus);
                        // A match that turns finished counts as a change, while one that was
                        // already finished does not alert again.
                        if("true".equals(update.get("finish")) && !"true".equals(original.get("finish")))
                            hasUpdate = true;
                        original.put("finish", update.get("finish"));
                        // Example: old home score "2" and new "3" set homeScoreUpdate to "true"
                        // and cause an alert; an equal score sets it back to "false", so a mark
                        // lasts for one update.
                        if(oldHomeScore.equals(newHomeScore)) {
                            original.put("homeScoreUpdate", "false");
                        } else {
                            hasUpdate = true;
                            original.put("homeScoreUpdate", "true");
                        }
                        if(oldAwayScore.equals(newAwayScore)) {
                            original.put("awayScoreUpdate", "false");
                        } else {
                            hasUpdate = true;
                            original.put("awayScoreUpdate", "true");
                        }
                        // The match's baseball info in the lookup is replaced with the version
                        // from this update.
                        fragment.scoreData.lookup.put(newId, map.get(newId));
                        hasUpdateMatch = true;
                    }
                } while(true);
                // Matches absent from this update lose their marks as well.
                if(!hasUpdateMatch) {
                    original.put("homeScoreUpdate", "false");
                    original.put("awayScoreUpdate", "false");
                }
            } while(true);

        } while(true);

        // Sound and vibration run once per merge, however many matches changed, each only when its
        // setting is on.
        if(hasUpdate) {
            FragmentActivity    activity = fragment.getActivity();
            boolean                soundEnable = ScoreUtils.isSoundEnabled(activity);
            boolean                vibrationEnable = ScoreUtils.isVibrationEnabled(activity);

            Notifier            notifier = new Notifier(activity);
            if(soundEnable)
                notifier.playRingtone();
            if(vibrationEnable)
                notifier.vibrate2();
        }
        fragment.adapter.setData(fragment.scoreData.items, fragment.scoreData.lookup);
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Shuts down any running executor and starts a new one that runs UpdateTask with 10 seconds
     * between the end of one run and the start of the next. flag true runs the first time at once;
     * false waits 10 seconds first.
     */
    private void scheduleUpdates(boolean flag) {
        UpdateTask updatetask = new UpdateTask(this);
        if (updateExecutor != null && !updateExecutor.isShutdown()) {
            updateExecutor.shutdown();
        }
        updateExecutor = new ScheduledThreadPoolExecutor(6);
        try {
            updateExecutor.scheduleWithFixedDelay(updatetask, flag ? 0 : 10, 10L, TimeUnit.SECONDS);
        } catch (Exception exception) {
            (new StringBuilder("Fail to update live score : ")).append(exception.getMessage());
        }
    }

    /**
     * flag marks an update request and tells the listener to merge rather than replace; flag1
     * first pauses polling and shows the progress bar. A full load clears the shown list before
     * sending. The call returns at once when the fragment has no activity.
     */
    final void fetchScores(boolean flag, boolean flag1) {
        FragmentActivity fragmentactivity = getActivity();
        if (fragmentactivity == null) {
            return;
        }
        if (flag1) {
            pauseListeners();
        }
        if (!flag && adapter != null && recyclerView != null) {
            adapter.setData(null, null);
            recyclerView.setAdapter(adapter);
        }
        System.gc();
        HashMap hashmap = new HashMap();
        hashmap.put("item", info.item);
        hashmap.put("liveboard", Boolean.valueOf(true));
        hashmap.put("update", Boolean.valueOf(flag));
        hashmap.put("league", info.league);
        // The request carries item, league and the update flag, and errors go to
        // UpdateErrorListener.
        RequestManager.getInstance(fragmentactivity).getCached("/livescore.json", hashmap,
                new LiveScoreResponseListener(this, flag, fragmentactivity), new UpdateErrorListener(this));
    }

    /**
     * Called by UpdateTask on an executor thread; it neither clears the list nor pauses polling.
     */
    static void requestUpdate(QuickViewFragment fragment) {
        fragment.fetchScores(true, false);
    }

    /**
     * Sets loaded, which UpdateTask needs before it polls, and always returns true.
     */
    static boolean markLoaded(QuickViewFragment fragment) {
        fragment.loaded = true;
        return true;
    }

    /**
     * Shutting down stops the periodic task from being run again; a run already in progress still
     * finishes.
     */
    private void stopUpdates() {
        if (updateExecutor != null && !updateExecutor.isShutdown()) {
            updateExecutor.shutdown();
        }
    }

    public final String getName() {
        return "LiveBoard";
    }

    /**
     * Always a full load; flag decides whether polling is paused and the progress bar is shown
     * first.
     */
    public final void loadData(boolean flag, boolean flag1) {
        fetchScores(false, flag);
    }

    /**
     * Shows the progress bar and stops polling; onLoadFinished hides the bar again and restarts
     * polling.
     */
    public final void pauseListeners() {
        super.pauseListeners();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        stopUpdates();
    }

    public final void onLoadFinished() {
        super.onLoadFinished();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Polling restarts with a 10 second delay after each finished load, unless the fragment
        // is paused; onResume restarts it then.
        if (isResumed()) {
            scheduleUpdates(false);
        }
    }

    public final void onViewReady() {
        fetchScores(false, false);
    }

    public final int getProgressOffset() {
        return ScoreUtils.getActionBarHeight(getActivity());
    }

    /**
     * The two heights are added before the cast to int, so an action bar of 56 and tabs of 48.5
     * give 104.
     */
    public final int getHeaderHeight() {
        float f = ScoreUtils.getActionBarHeight(getActivity());
        float f1 = ((ScoreActivity)getActivity()).getTabHeight();
        return (int)(f + f1);
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public final android.view.View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        super.onCreateView(layoutinflater, viewgroup, bundle);
        firstResume = true;
        ScoreActivity scoreactivity = (ScoreActivity)getActivity();
        // The landscape check sets tabletLayout and the tablet check sets compact; the adapter
        // gets both.
        tabletLayout = CryptoUtils.isLandscape(scoreactivity);
        compact = ScoreUtils.isTablet(scoreactivity);
        info = (LeagueInfo)getArguments().get("info");
        rootView = (ViewGroup)layoutinflater.inflate(R.layout.quickview, viewgroup, false);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.quickview_recyclerview);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
        setupRefresh(rootView);
        adapter = new QuickViewAdapter(scoreactivity, tabletLayout, compact);
        recyclerView.setAdapter(adapter);
        recyclerView.setVerticalScrollBarEnabled(true);
        // Six span columns; the span lookups set in showScoreData decide how many columns each row
        // takes.
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(scoreactivity, 6);
        gridlayoutmanager.scrollToPosition(0);
        recyclerView.setLayoutManager(gridlayoutmanager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        GestureDetectorCompat gesturedetectorcompat = new GestureDetectorCompat(scoreactivity, new LiveScoreTapListener(this));
        recyclerView.addOnItemTouchListener(new LiveScoreTouchListener(this, gesturedetectorcompat));
        // Only the league named by currentLeague loads here, with polling paused first; other
        // leagues load when onViewReady or loadData is called.
        if (info.league.equals(getArguments().getString("currentLeague"))) {
            fetchScores(false, true);
        }
        ScoreActivity scoreactivity1 = (ScoreActivity)getActivity();
        final View toolbar = scoreactivity1.findViewById(R.id.scoreTopWithActionBarLayout);
        // The top padding covers the action bar, the tabs and half a padding, so the first row
        // starts below the toolbar, and with clipping off the rows scroll beneath it.
        int i = (int)(ScoreUtils.getActionBarHeight(getActivity()) + scoreactivity1.getTabHeight() + (float)getResources().getDimensionPixelSize(R.dimen.halfPadding));
        recyclerView.setPadding(0, i, 0, getResources().getDimensionPixelSize(R.dimen.padding_listview_bottom));
        recyclerView.setClipToPadding(false);
        float f = ScoreUtils.getActionBarHeight(scoreactivity1);
        // How far the toolbar may slide up: the full action bar height plus the tab height.
        final float maxOffset = f + scoreactivity1.getTabHeight();
        recyclerView.addOnScrollListener(new ToolbarScrollListener(this, toolbar, maxOffset));
        return rootView;
    }

    public final void onPause() {
        super.onPause();
        stopUpdates();
    }

    /**
     * Each resume after the first restarts polling with no delay; the first one after view
     * creation only clears the flag.
     */
    public final void onResume() {
        super.onResume();
        if (!firstResume) {
            scheduleUpdates(true);
            return;
        } else {
            firstResume = false;
            return;
        }
    }

    public final void onStart() {
        super.onStart();
    }

    public QuickViewFragment() {
        lock = new Object();
        firstResume = true;
    }
}
