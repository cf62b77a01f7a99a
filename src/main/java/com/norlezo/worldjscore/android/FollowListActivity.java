/*
 * Lists the users who follow, or are followed by, the user named in the "userId" extra, one page
 * at a time, and lets the viewer follow or unfollow entries. onCreate reads the extras, sets up
 * the RecyclerView with FollowListAdapter and a paging scroll listener, loads page 1, and
 * subscribes to follow and unfollow events on EventBus until onDestroy. loadPage, follow and
 * unfollow each issue a cached request through RequestManager, and their listeners receive this
 * activity. follow and unfollow also record an analytics event tagged with screenName.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.EventBus;
import com.norlezo.worldjscore.util.PageScrollListener;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.internal.util.ActionSubscriber;

public class FollowListActivity extends JScoreActivity {

    ProgressBar progressView;
    View emptyView;

    FollowListAdapter adapter;

    private String userId;
    private FollowType followType;
    PageScrollListener pageScrollListener;
    /**
     * Built in onCreate by joining Following or Followers with My or Other; follow and unfollow
     * add it to their analytics events.
     */
    String screenName;

    /**
     * Each subscriber runs its action, built with this activity, for every matching EventBus
     * event; the same instances are later passed to unsubscribe.
     */
    private Subscriber followSubscriber = new ActionSubscriber(new MarkFollowingAction(this),
            null, null);
    private Subscriber unfollowSubscriber = new ActionSubscriber(new MarkUnfollowingAction(this),
            null, null);

    final void loadPage(final int page) {
        // Needs progressView and emptyView, which onCreate assigns.
        progressView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        Map params = new HashMap();
        final String url;
        // The endpoint and the parameter name change with the list kind. Followers are fetched
        // with "following" set to userId, and the following list with "follower" set to userId.
        if (followType == FollowType.Followers) {
            url = "/followers.json";
            params.put("following", userId);
        } else {
            url = "/following.json";
            params.put("follower", userId);
        }
        // onCreate starts at page 1; both listeners receive the same page number as the request.
        params.put("page", page);

        RequestManager.getInstance(this).getCached(url, params,
                new FollowListResponseListener(this, page),
                new FollowListErrorListener(this, page));
    }

    static void unfollow(FollowListActivity activity, String targetUserId) {
        // Nothing is sent unless the login check passes.
        if (ScoreUtils.checkLoginOrPromptSimple(activity, ScreenType.FOLLOW)) {
            Map params = new HashMap();
            params.put("following", targetUserId);
            RequestManager.getInstance(activity).getCached("/unfollow.json", params,
                    new UnfollowSuccessListener(activity, targetUserId),
                    new UnfollowErrorListener(activity));
            // The analytics label is the target user's id.
            AnalyticsTracker.sendEvent(activity, "Follow",
                    AnalyticsTracker.joinParts(new String[]{"RemoveFollow", activity.screenName}), targetUserId);
        }
    }

    static void follow(FollowListActivity activity, String targetUserId) {
        // Mirrors unfollow, using the follow endpoint and the AddFollow event.
        if (ScoreUtils.checkLoginOrPromptSimple(activity, ScreenType.FOLLOW)) {
            Map params = new HashMap();
            params.put("following", targetUserId);
            RequestManager.getInstance(activity).getCached("/follow.json", params,
                    new FollowSuccessListener(activity, targetUserId),
                    new FollowErrorListener(activity));
            AnalyticsTracker.sendEvent(activity, "Follow",
                    AnalyticsTracker.joinParts(new String[]{"AddFollow", activity.screenName}), targetUserId);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = getIntent().getStringExtra("userId");
        // Without a userId the activity finishes before setting a layout or subscribing, so
        // onCreate does nothing else.
        if (userId == null) {
            finish();
            return;
        }

        // valueOf requires the extra to match a FollowType constant name exactly; null or any
        // other string throws.
        followType = FollowType.valueOf(getIntent().getStringExtra("followType"));

        setContentView(R.layout.follow_list);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(
                    followType == FollowType.Followers ? R.string.followers : R.string.following);
        }

        progressView = (ProgressBar) findViewById(R.id.progress);
        emptyView = findViewById(R.id.no_data);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new FollowListAdapter(this, this);
        recyclerView.setAdapter(adapter);

        // Paging listener built on the list's layout manager and attached to the list below.
        pageScrollListener = new FollowListPageListener(this, recyclerView.getLayoutManager());
        recyclerView.addOnScrollListener(pageScrollListener);

        // Only the first page is loaded here.
        loadPage(1);

        EventBus.subscribe2("EVENT_FOLLOW", followSubscriber);
        EventBus.subscribe2("EVENT_UNFOLLOW", unfollowSubscriber);

        String name = AnalyticsTracker.joinParts(new String[]{
                followType == FollowType.Following ? "Following" : "Followers",
                RateDialogPrefs.getInstance().getUserId().equals(userId) ? "My" : "Other"});
        AnalyticsTracker.sendScreen(this, name);
        // Stored so that later follow and unfollow events use the same name as the screen hit.
        screenName = name;

        AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Releases the subscribers registered in onCreate.
        EventBus.unsubscribe(followSubscriber);
        EventBus.unsubscribe(unfollowSubscriber);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

        // Every item counts as handled; home finishes with an empty RESULT_OK Intent.
        return true;
    }
}
