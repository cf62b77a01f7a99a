/*
 * Shows the user's favorite teams and favorite leagues as two tabs of a ViewPager under a sliding
 * tab strip, with a floating action menu above them. onCreate builds the pager, tab strip and
 * layout in code and hands paging, menu and layout events to separate listener classes that
 * receive this activity. createFavoriteList builds one tab's list and requests its data from the
 * server, attaching success and error listeners and a header scroll listener. The selected tab is
 * kept in currentTab across recreation and restored after returning from request code 4, and the
 * back key first closes a showing coach mark before leaving.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.view.SlidingTabLayout;

import java.util.HashMap;

public class FavoriteTeamLeagueActivity extends JScoreActivity {

    /**
     * Request code whose result rebuilds the pager pages and collapses the header.
     */
    private final int favoriteRequestCode = 4;
    ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    FloatingActionsMenu floatingMenu;
    /**
     * Index of the selected tab, saved in onSaveInstanceState and read back in onCreate.
     */
    int currentTab;
    ProgressBar progressView;
    /**
     * Adapters for the two lists; onStop checks each for null before using it.
     */
    FavoriteAdapter teamAdapter;
    FavoriteAdapter leagueAdapter;
    float menuBaseY;
    boolean coachMarkSuppressed;
    /**
     * While true, the back key removes coachMarkView instead of leaving the activity.
     */
    boolean coachMarkShowing;

    View coachMarkView;

    // Builds the favorite team or league list page and starts loading its contents.
    static View createFavoriteList(FavoriteTeamLeagueActivity activity, ViewGroup container, boolean isTeam) {
        // The progress bar is checked for null because findViewById may not have found it.
        if (activity.progressView != null) {
            activity.progressView.setVisibility(View.VISIBLE);
        }

        // The list starts without an adapter; the view itself is passed to
        // TeamLeagueListSuccessListener together with isTeam.
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setClipToPadding(false);
        recyclerView.setHasFixedSize(true);
        // Bottom padding combined with clipToPadding off lets the last rows scroll up past the
        // padding area rather than being cut at it.
        recyclerView.setPadding(0, 0, 0,
                activity.getResources().getDimensionPixelSize(R.dimen.padding_listview_bottom));

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.scrollToPosition(0);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        container.addView(recyclerView);

        // No query parameters are sent; the team flag only chooses the endpoint.
        HashMap params = new HashMap();

        String url = isTeam ? "/favoriteTeamList.json" : "/favoriteList.json";
        // The request goes through the shared RequestManager built on the base context; results
        // reach the success listener and failures the error listener, each of which holds this
        // activity.
        RequestManager.getInstance(activity.getBaseContext()).getCached(url, params,
                new TeamLeagueListSuccessListener(activity, isTeam, recyclerView),
                new TeamLeagueListErrorListener(activity));

        // Bounds for HeaderScrollListener, converted to pixels for the screen density. At density 2.0
        // they are 100 px and 400 px.
        float minOffset = DensityUtils.dpToPx(activity, 50.0F);
        float maxOffset = DensityUtils.dpToPx(activity, 200.0F);
        recyclerView.addOnScrollListener(new HeaderScrollListener(activity, minOffset, maxOffset));

        // The list is both added to container and returned to the caller.
        return recyclerView;
    }

    static boolean prepareCoachMark(FavoriteTeamLeagueActivity activity) {
        // Always marks the coach mark as suppressed and always returns true.
        activity.coachMarkSuppressed = true;
        return true;
    }

    public final void setCoachMarkShowing(boolean coachMarkShowing) {
        this.coachMarkShowing = coachMarkShowing;
    }

    public void setCoachMarkView(View coachMarkView) {
        this.coachMarkView = coachMarkView;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other request code is ignored here.
        if (favoriteRequestCode == requestCode) {
            if (viewPager != null) {
                if (pagerAdapter != null) {
                    // Setting the adapter again makes the pager drop and re-create its pages. The
                    // pager also moves back to the first page, so currentTab is reapplied
                    // afterwards.
                    viewPager.setAdapter(pagerAdapter);
                }

                viewPager.setCurrentItem(currentTab);
            }

            // CollapseHeaderRunnable runs 300 ms later on the main thread's message queue.
            new Handler().postDelayed(new CollapseHeaderRunnable(this), 300);
        }
    }

    @Override
    public void onBackPressed() {
        if (coachMarkShowing) {
            setCoachMarkShowing(false);

            // The flag is cleared first so a second back press leaves the activity; the coach mark
            // view and the value 3 go to ScoreUtils.removeCoachMark.
            ScoreUtils.removeCoachMark(this, coachMarkView, 3);
        } else {
            super.onBackPressed();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_team_league);

        setSupportActionBar(setupToolbar());

        progressView = (ProgressBar) findViewById(R.id.progress);

        AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.favorite_team_league));
        }

        floatingMenu = (FloatingActionsMenu) findViewById(R.id.fab_favorite_team_league);

        AnalyticsTracker.sendScreen(this, "FavoriteTeamLeague");
        FacebookTracker.sendEvent(this, "FavoriteTeamLeagueScreen");

        pagerAdapter = new FavoriteTeamLeaguePagerAdapter(this);
        viewPager = new ViewPager(this);
        viewPager.setAdapter(pagerAdapter);

        // The tab comes from the launching Intent, default 0, and saved state overrides it; getInt
        // yields 0 when the key is missing.
        int savedCurrentTab = getIntent().getIntExtra("currentTab", 0);
        if (savedInstanceState != null) {
            savedCurrentTab = savedInstanceState.getInt("currentTab");
        }
        currentTab = savedCurrentTab;

        // Comes after setAdapter because the pager needs an adapter before it can select a page.
        viewPager.setCurrentItem(savedCurrentTab);

        SlidingTabLayout slidingTabStrip = new SlidingTabLayout(this);
        slidingTabStrip.setDistributeEvenly();
        slidingTabStrip.setViewPager(viewPager);

        slidingTabStrip.setOnPageChangeListener(new FavoriteTeamLeaguePageListener(this));

        RelativeLayout listLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The pager is pushed down by the tab height, and the strip is added afterwards so it
        // draws on top in that gap; the shadow view sits at the same offset.
        params2.topMargin = getResources().getDimensionPixelSize(R.dimen.tab_height);
        listLayout.addView(viewPager, params2);

        ScoreUtils.addShadowView(this, listLayout,
                getResources().getDimensionPixelSize(R.dimen.tab_height));

        params2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listLayout.addView(slidingTabStrip, params2);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ((ViewGroup) findViewById(R.id.favoriteTeamLeagueContents)).addView(listLayout, params);

        // Moves the floating menu to the top of its parent's drawing order once the list layout
        // has been added.
        floatingMenu.bringToFront();
        floatingMenu.setOnFloatingActionsMenuUpdateListener(new FavoriteFabMenuListener(this));

        FavoriteTabLayoutListener favoriteTabLayoutListener = new FavoriteTabLayoutListener(this);
        // A global layout listener runs FavoriteTabLayoutListener after layout passes of the
        // menu's view tree.
        floatingMenu.getViewTreeObserver().addOnGlobalLayoutListener(favoriteTabLayoutListener);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

        // Every item is reported as handled, including unmatched ones; home finishes with an empty
        // RESULT_OK Intent.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A stored menuBaseY of 0 leaves the menu where the layout places it.
        if (floatingMenu != null && menuBaseY != 0) {
            floatingMenu.setY(menuBaseY);
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        // Written under the same key that onCreate reads back.
        outState.putInt("currentTab", currentTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Either adapter may still be null, so each is checked before its dialogs are dismissed.
        if (teamAdapter != null) {
            teamAdapter.dismissDialogs();
        }

        if (leagueAdapter != null) {
            leagueAdapter.dismissDialogs();
        }
    }
}
