/*
 * Shows a two-tab screen of analysis lists for one game, with tab 0 for the home team and tab 1
 * for the away team. onCreate copies the game identifiers from the launching intent into a
 * DetailData. It then builds a ViewPager with AnalysePagerAdapter, places a SlidingTabLayout over
 * it and adds both to the analysisContents container. createTabView inflates one tab's expandable
 * list page, shows the progress bar and issues a GET to /analyse.json with the game fields and
 * that tab's team. AnalyseLoadListener receives the list view and the side constant. The selected
 * tab index is written to the saved state and read back on recreation.
 */
package com.norlezo.worldjscore.android;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.model.DetailData;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.display.IntConstants;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.view.SlidingTabLayout;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("CutPasteId")
public class AnalyseActivity extends JScoreActivity {
    /**
     * This holds the game identifiers read from the intent in onCreate. createTabView returns a
     * blank view while it is still null.
     */
    DetailData analysisData;
    /**
     * Index of the selected tab. It is restored from savedInstanceState in onCreate and written
     * back in onSaveInstanceState.
     */
    int currentTab;
    ProgressBar progressBar;

    // Builds the list page for a tab (0 = home team, otherwise away team) and starts loading its data
    static View createTabView(AnalyseActivity activity, ViewGroup group, int position) {
        View view;
        // Without game data there is nothing to request, so a bare View is returned and, unlike
        // the inflated page, it is never added to the group.
        if (activity.analysisData == null) {
            view = new View(activity);
        } else {
            // The inflated container goes into the pager and is the page object; the list view
            // inside it is filled later by the response listener.
            View container = activity.getLayoutInflater().inflate(R.layout.expandablelistview, null);
            ExpandableListView listView = (ExpandableListView) container.findViewById(R.id.expandableListView);
            view = container;
            group.addView(container);
            if (activity.progressBar != null) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            // The list starts hidden while the progress bar is shown.
            listView.setVisibility(View.GONE);
            boolean home = position == 0;
            // For example, position 0 gives IntConstants.FIRST and position 1 gives
            // IntConstants.SECOND; the value is passed to AnalyseLoadListener.
            int side = home ? IntConstants.FIRST : IntConstants.SECOND;
            Map map = new HashMap<>();
            map.put("item", activity.analysisData.item);
            map.put("homeTeam", activity.analysisData.homeTeam);
            map.put("awayTeam", activity.analysisData.awayTeam);
            map.put("number", activity.analysisData.number);
            map.put("league", activity.analysisData.league);
            map.put("leagueName", activity.analysisData.leagueName);
            // Both home and away ids are sent on every request, while "team" and "teamName" pick
            // out the side this tab shows.
            map.put("team", home ? activity.analysisData.homeTeam : activity.analysisData.awayTeam);
            map.put("teamName", home ? activity.analysisData.homeTeamName : activity.analysisData.awayTeamName);
            // Only the home-team request carries action=init.
            if (home) {
                map.put("action", "init");
            }
            // A plain GET is used here, unlike the signed requests in AnalysisTextActivity.
            RequestManager.getInstance(activity.getBaseContext())
                    .get("/analyse.json", map, new AnalyseLoadListener(activity, listView, side),
                            new AnalyseErrorListener(activity));
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analyse_layout);

        Toolbar toolbar = setupToolbar();
        setSupportActionBar(toolbar);

        progressBar = (ProgressBar)this.findViewById(R.id.progress);

        AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());

        // Get a support ActionBar corresponding to this toolbar
        ActionBar actionBar = getSupportActionBar();

        // Enable the Up button
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.prevGames));

        Intent ii = getIntent();
        // Each field comes straight from a string extra, so a missing extra leaves that field
        // null, and the null is then sent in the request map.
        analysisData = new DetailData();
        analysisData.item = ii.getStringExtra("item");
        analysisData.number = ii.getStringExtra("number");
        analysisData.league = ii.getStringExtra("league");
        analysisData.leagueName = ii.getStringExtra("leagueName");
        analysisData.homeTeam = ii.getStringExtra("homeTeam");
        analysisData.awayTeam = ii.getStringExtra("awayTeam");
        analysisData.homeTeamName = ii.getStringExtra("homeTeamName");
        analysisData.awayTeamName = ii.getStringExtra("awayTeamName");

        // The screen name combines "Detail", "AnalysisDetailMore" and the intent's "type" extra.
        AnalyticsTracker.sendScreen(this, AnalyticsTracker.joinParts("Detail", "AnalysisDetailMore", getIntent().getStringExtra("type")));

        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(new AnalysePagerAdapter(this));

        SlidingTabLayout slidingTabLayout = new SlidingTabLayout(this);
        slidingTabLayout.setDistributeEvenly();
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnPageChangeListener(new AnalysePageChangeListener(this));
        // On a fresh start the first tab (home) is shown. After recreation the tab recorded in
        // onSaveInstanceState is shown instead.
        currentTab = savedInstanceState == null ? 0 : savedInstanceState.getInt("currentTab");
        viewPager.setCurrentItem(currentTab);

        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        int height = getResources().getDimensionPixelSize(R.dimen.tab_height);
        // The pager's top margin equals the tab strip's height, so the pager content starts
        // directly below the tabs that are added afterwards at the top of the same RelativeLayout.
        params.topMargin = height;
        layout.addView(viewPager, params);
        // The separator is placed at the same height offset, at the boundary between the tabs and
        // the pager.
        ScoreUtils.addSeparator(this, layout, height);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The tab strip is added after the pager and without rules, so it sits at the top of the
        // layout and is drawn above the pager.
        layout.addView(slidingTabLayout, layoutParams);

        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        ViewGroup root = (ViewGroup)findViewById(R.id.analysisContents);
        root.addView(layout, layoutParams2);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaving through the Up button reports RESULT_OK with an empty intent to the
                // caller.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }

        // Returning true for every item means no menu selection falls through to the superclass.
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This is written before calling super so the index is saved along with the framework's
        // state.
        outState.putInt("currentTab", currentTab);

        super.onSaveInstanceState(outState);
    }

}
