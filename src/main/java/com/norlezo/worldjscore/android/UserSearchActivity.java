/*
 * Screen for searching other users by name and following or unfollowing them. Queries from the
 * toolbar SearchView go through startSearch, which resets paging and calls searchUsers for page 1.
 * Further pages are driven by a scroll listener on the RecyclerView. Responses and errors go to
 * listeners that hold this activity. Follow and unfollow changes arrive as EVENT_FOLLOW and
 * EVENT_UNFOLLOW on the event bus, which are subscribed in onCreate and released in onDestroy.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.PageScrollListener;
import com.norlezo.worldjscore.util.EventBus;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.view.SnapCallback;
import com.norlezo.worldjscore.view.SoftKeyboardHandledRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.internal.util.ActionSubscriber;

public class UserSearchActivity extends JScoreActivity{

    UserSearchListAdapter userAdapter;
    PageScrollListener scrollListener;
    UserSearchDebounceTimer searchTimer;
    View noDataView;
    View progressView;
    String searchQuery;
    private SnapCallback adView;
    @Override
    public void finish(){
        // The close animation is applied after super.finish, so every exit through finish,
        // including the home button, uses the same transition.
        super.finish();
        overridePendingTransition(R.anim.prediction_hold,  R.anim.prediction_detail_close_to_bottom);
    }

    /**
     * Both subscribers are built once with this activity, and onDestroy unsubscribes these same
     * instances, so they must not be replaced.
     */
    private Subscriber followSubscriber = new ActionSubscriber(new UserSearchMarkFollowingAction(this), null, null);

    private Subscriber unfollowSubscriber = new ActionSubscriber(new UserSearchMarkUnfollowingAction(this), null, null);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_search_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("");


        // The ad view and its keyboard listener are set up only when RateDialogPrefs reports
        // active; otherwise adView stays null.
        if (RateDialogPrefs.getInstance().isActive()) {
            View allAdViewLayout = findViewById(R.id.allAdViewLayout);
            adView = new LoadingListener(this, allAdViewLayout);

            SoftKeyboardHandledRelativeLayout layout = (SoftKeyboardHandledRelativeLayout) findViewById(R.id.user_search_layout);
            layout.setKeyboardListener(adView);
        }

        userAdapter = new UserSearchListAdapter(this, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(userAdapter);



        // Built after setLayoutManager, because it is given the layout manager the RecyclerView
        // now holds.
        scrollListener = new UserSearchScrollListener(this, recyclerView.getLayoutManager());
        recyclerView.addOnScrollListener(scrollListener);

        noDataView = findViewById(R.id.no_data);
        TextView noDataTextView = (TextView)noDataView.findViewById(R.id.games_not_found_text);
        noDataTextView.setText(getString(R.string.no_data));
        // The no-data view shows before any search; startSearch hides it and shows the progress
        // view.
        noDataView.setVisibility(View.VISIBLE);

        progressView = findViewById(R.id.progress);

        // These registrations pair with the unsubscribe calls in onDestroy.
        EventBus.subscribe2("EVENT_FOLLOW", followSubscriber);
        EventBus.subscribe2("EVENT_UNFOLLOW", unfollowSubscriber);


        AnalyticsTracker.sendScreen(this, "SearchUsers");
        AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        // The keyboard's action key acts as search, and the keyboard stays in place rather than
        // opening a full-screen editor.
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        searchView.setIconifiedByDefault(true);
        // Unlimited width together with onActionViewExpanded makes the search field fill the
        // toolbar and open at once.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.onActionViewExpanded();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getString(R.string.search_your_friend));
        // Query text events go to UserSearchQueryListener, which holds this activity.
        searchView.setOnQueryTextListener(new UserSearchQueryListener(this));

        ScoreUtils.setSearchCursorColor(searchView);
        return true;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();

        EventBus.unsubscribe(followSubscriber);
        EventBus.unsubscribe(unfollowSubscriber);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            // The up button returns RESULT_OK with an empty intent before closing.
            case android.R.id.home:
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
        // Every item is reported as handled, including ones other than home.
        return true;
    }

    // Starts a new search from the first page, ignoring empty queries.
    static void startSearch(UserSearchActivity activity, String query) {
        if (!StringUtils.isEmpty(query)) {
            activity.scrollListener.reset();
            activity.progressView.setVisibility(View.VISIBLE);
            activity.noDataView.setVisibility(View.GONE);
            activity.searchUsers(query, 1);
        }
    }

    final void searchUsers(String query, int page){
        // The query is kept in searchQuery so other members can reuse it after this call.
        searchQuery = query;
        Map<String, Object> parameters = new HashMap<>();
        // For startSearch with "ann", this sends name=ann and page=1 to /searchUser.json.
        parameters.put("name", query);
        parameters.put("page", page);

        // Each request gets its own response listener bound to this page number.
        RequestManager.getInstance(this).getCached("/searchUser.json", parameters, new UserSearchResponseListener(this, page), new UserSearchErrorListener(this));

        // The search analytics event is sent once per activity instance, on the first request, not
        // for every page or query.
        if (!searchTracked) {
            searchTracked = true;
            AnalyticsTracker.sendEvent(this, "Follow", "SearchUsers", null);
        }
    }

    static void unfollow(UserSearchActivity activity, String userId) {
        // Follow actions need a signed-in user: checkLoginOrPromptSimple decides, and nothing is
        // sent or tracked when it returns false.
        if (ScoreUtils.checkLoginOrPromptSimple(activity, ScreenType.FOLLOW)) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("following", userId);
            RequestManager.getInstance(activity)
                    .getCached("/unfollow.json", parameters, new UnfollowResponseListener(activity, userId), new UserSearchUnfollowErrorListener(activity));
            // The action label joins RemoveFollow with SearchUsers through joinParts, and the user
            // ID is the event label.
            AnalyticsTracker.sendEvent(activity, "Follow",
                    AnalyticsTracker.joinParts(new String[]{"RemoveFollow", "SearchUsers"}), userId);
        }
    }

    static void follow(UserSearchActivity activity, String userId) {
        if (ScoreUtils.checkLoginOrPromptSimple(activity, ScreenType.FOLLOW)) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("following", userId);
            RequestManager.getInstance(activity)
                    .getCached("/follow.json", parameters, new FollowResponseListener(activity, userId), new UserSearchFollowErrorListener(activity));
            // The same as unfollow, but the action label starts with AddFollow.
            AnalyticsTracker.sendEvent(activity, "Follow",
                    AnalyticsTracker.joinParts(new String[]{"AddFollow", "SearchUsers"}), userId);
        }
    }

    /**
     * Set by the first searchUsers call and never reset, which limits the search event to one per
     * screen.
     */
    private boolean searchTracked = false;
}
