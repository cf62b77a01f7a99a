/*
 * Runs a screen for browsing and searching favorite interests (item, country, league or team
 * lists) in either league mode or team mode, chosen by the intent extras "isLeague",
 * "interestType" and "showInitGuide". onCreate builds the list, touch handling and optional
 * setup-guide buttons. Each onResume clears favoriteData and requests the favorites path for the
 * current interest type through RequestManager.getCached; parseInterestState turns such a JSON
 * response into an InterestState. searchInterest swaps in a search-mode adapter and sends a
 * numbered search request. resetAdapter later restores the normal adapter bound to favoriteData,
 * and onBackPressed decides between removing the coach mark, collapsing search, backgrounding the
 * task or finishing.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.adapter.InterestAdapter;
import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.view.SnapCallback;
import com.norlezo.worldjscore.view.SoftKeyboardHandledRelativeLayout;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetupInterestActivity extends JScoreActivity {
    RecyclerView listView;
    InterestAdapter adapter;
    ProgressBar progressBar;
    TextView emptyView;
    View recommendedView;
    boolean showInitGuide;
    TextView countView;
    SearchDebounceTimer guideState;
    private SearchView searchView;
    /**
     * Cleared by resetAdapter and set by markRefreshing; resetAdapter passes it to
     * updateProgressLayout to choose where the progress bar sits.
     */
    boolean refreshing;
    MaterialDialog dialog;
    boolean isLeague;
    View initialGuideArea;
    private SnapCallback initGuideOverlay;
    /**
     * Created in onCreate before any search can run; searchInterest increments it once per request
     * and sends the new value as "requestNo", so successive searches carry 1, 2, 3 and so on.
     */
    AtomicInteger requestCounter;

    boolean interstitialShown;
    /**
     * While true, the next back press only removes the coach mark shown over tipView and clears
     * this flag, without any navigation.
     */
    boolean tipPending;

    View tipView;
    /**
     * favoriteData is the list shown outside search; onResume empties it in place under the
     * activity monitor, and resetAdapter binds it to a fresh adapter.
     */
    InterestState favoriteData = new InterestState(), pendingData = new InterestState();

    /**
     * Reads the "result" object of a response. favoriteCount comes from "favoriteLeagueCount" in
     * league mode and "favoriteTeamCount" in team mode. The favorite list is parsed only when the
     * list type matches the screen (league mode on a League screen, team mode on a Team screen).
     * Rows from "list" are then parsed with keys that depend on requestInterest. Any parse
     * exception stops the loop, and the partly filled state is still returned.
     */
    final InterestState parseInterestState(boolean isLeague, InterestType requestInterest, JSONObject data) {
        InterestState interestState = new InterestState();
        JSONObject result = JsonUtils.getJSONObject(data, "result");
        interestState.favoriteCount = JsonUtils.getInt(result, isLeague ? "favoriteLeagueCount"
                : "favoriteTeamCount");
        try {
            if (isLeague && InterestType.League == requestInterest) {
                JSONArray jar = JsonUtils.getJSONArray(result, "favoriteList");
                for (int i = 0; i < jar.length(); i++) {
                    JSONObject jobj = jar.getJSONObject(i);
                    Map<String, String> datum = new HashMap<String, String>();
                    String item = JsonUtils.getSafeString(jobj, "item");
                    String favoriteLeague = JsonUtils.getSafeString(jobj, "league");
                    datum.put("favoriteItem", item);
                    datum.put("favoriteLeague", favoriteLeague);
                    datum.put("favoriteLeagueName", JsonUtils.getSafeString(jobj, "leagueName"));
                    interestState.favoriteItems.add(datum);
                    // The key is the plain concatenation of item and league, so item "A" with
                    // league "B" gives "AB"; the contains check keeps each key once even when the
                    // response repeats a favorite.
                    if (!interestState.favoriteKeys.contains(item + favoriteLeague)) {
                        interestState.favoriteKeys.add(item + favoriteLeague);
                    }
                }
            } else if (!isLeague && InterestType.Team == requestInterest) {
                JSONArray jar = JsonUtils.getJSONArray(result, "favoriteList");
                for (int i = 0; i < jar.length(); i++) {
                    JSONObject jobj = jar.getJSONObject(i);
                    Map<String, String> datum = new HashMap<String, String>();
                    String item = JsonUtils
                            .getSafeString(jobj, "item");
                    String favoriteTeam = JsonUtils
                            .getSafeString(jobj, "team");
                    datum.put("favoriteTeam", favoriteTeam);
                    interestState.favoriteItems.add(datum);
                    // Only "favoriteTeam" goes into the row map here, but the key still joins item
                    // and team in the same way as the league branch.
                    if (!interestState.favoriteKeys.contains(item + favoriteTeam)) {
                        interestState.favoriteKeys.add(item + favoriteTeam);
                    }
                }
            }
            JSONArray inar = result.getJSONArray("list");
            for (int i = 0; i < inar.length(); i++) {
                JSONObject jo = inar.getJSONObject(i);
                Map<String, String> datum = new HashMap<String, String>();
                // Each interest type reads different JSON fields. The Country row takes its name
                // and image from "countryName" and "countryImagePath", and the League row also
                // uses "countryImagePath". A missing field makes getString throw, which ends
                // parsing.
                if (InterestType.Item == requestInterest) {
                    datum.put("imagePath", jo.getString("imagePath"));
                    datum.put("item", jo.getString("item"));
                    datum.put("name", jo.getString("name"));
                } else if (InterestType.Country == requestInterest) {
                    datum.put("country", jo.getString("country"));
                    datum.put("name", jo.getString("countryName"));
                    datum.put("imagePath", jo.getString("countryImagePath"));
                    datum.put("item", jo.getString("item"));
                } else if (InterestType.League == requestInterest) {
                    datum.put("country", jo.getString("country"));
                    datum.put("name", jo.getString("name"));
                    datum.put("imagePath", jo.getString("countryImagePath"));
                    datum.put("item", jo.getString("item"));
                    datum.put("league", jo.getString("league"));
                } else if (InterestType.Team == requestInterest) {
                    datum.put("country", jo.getString("country"));
                    datum.put("name", jo.getString("name"));
                    datum.put("imagePath", jo.getString("imagePath"));
                    datum.put("item", jo.getString("item"));
                    datum.put("league", jo.getString("league"));
                    datum.put("team", jo.getString("team"));
                }
                // Locks the same monitor that onResume holds while it clears favoriteData.
                synchronized (SetupInterestActivity.this) {
                    interestState.rows.add(datum);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return interestState;
    }
    
    /**
     * Returns the screen to its normal list after search is closed. It restores the title, resets
     * keyboard state and ends the snap on the overlay when one exists, and hides the empty,
     * recommended and progress views. It also restores the list's bottom padding. The adapter is
     * replaced only if one already exists, and the new one is a non-search adapter (last flag
     * false) holding favoriteData.
     */
    final void resetAdapter() {
        refreshing = false;
        updateTitle(false);
        if (initGuideOverlay != null) {
            ((SoftKeyboardHandledRelativeLayout) findViewById(R.id.interest_layout))
                    .resetKeyboardState();
            initGuideOverlay.onSnapEnd();
        }
        updateProgressLayout(refreshing);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (recommendedView != null) {
            recommendedView.setVisibility(View.GONE);
        }
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (listView != null) {
            listView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.padding_listview_bottom));
        }
        if (adapter != null && favoriteData != null) {
            adapter = new InterestAdapter(this, isLeague, getInterestType(), false);
            adapter.setData(favoriteData);
            listView.setAdapter(adapter);
        }
    }

    /**
     * With no shared view this is a plain startActivity. Otherwise it shows the progress bar and
     * raises the shared view to 20dp elevation. It then starts the intent for a result under
     * request code 3, using a scene transition that pairs the view with the name
     * "actionBarTransition".
     */
    static void launchInterest(SetupInterestActivity activity, Intent intent, View sharedView) {
        if (sharedView == null) {
            activity.startActivity(intent);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            sharedView.setElevation(DensityUtils.dpToPx(activity, 20.0F));
            activity.startActivityForResult(intent, 3,
                    ActivityOptions.makeSceneTransitionAnimation(activity,
                            new Pair<View, String>(sharedView, "actionBarTransition")).toBundle());
        }
    }

    /**
     * Recommended searches skip trimming and the length check and send no "alias", so they run
     * with an empty query. A typed query such as "a" returns before any view or request changes.
     */
    static void searchInterest(SetupInterestActivity activity, boolean isLeague, String query, boolean recommended) {
        if (!recommended) {
            query = StringUtils.trimString(query);
            // queries shorter than two characters are not sent
            if (2 > query.length()) {
                return;
            }
        }
        // Replaces the list with an empty search-mode adapter (last flag true) typed as League or
        // Team by mode, so old rows disappear while the request is pending.
        if (activity.adapter != null) {
            InterestType listType = isLeague ? InterestType.League : InterestType.Team;
            activity.adapter = new InterestAdapter(activity, isLeague, listType, true);
            activity.adapter.setData(new InterestState());
            activity.listView.setAdapter(activity.adapter);
        }
        activity.recommendedView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        Intent intent = activity.getIntent();
        Map<String, Object> params = new HashMap<String, Object>();
        if (!recommended) {
            params.put("alias", query);
        }
        InterestType interestType = activity.getInterestType();
        // Sends the parent selection carried in the intent. A Country screen adds "item", League
        // adds "item" and "country", and Team adds "item" and "league"; an Item screen adds
        // nothing.
        switch (interestType) {
        case Country: {
            params.put("item", intent.getStringExtra("item"));
            break;
        }
        case League: {
            String item = intent.getStringExtra("item");
            String country = intent.getStringExtra("country");
            params.put("item", item);
            params.put("country", country);
            break;
        }
        case Team: {
            String item = intent.getStringExtra("item");
            String league = intent.getStringExtra("league");
            params.put("item", item);
            params.put("league", league);
            break;
        }
        default:
            break;
        }
        String path = isLeague ? "/searchLeague.json" : "/searchTeam.json";
        // Recommended league searches ask for localized results with "countryIso" set to the
        // default locale's language code (for example "en"); recommended team searches only add
        // "recommend".
        if (recommended) {
            if (isLeague) {
                params.put("localized", true);
                params.put("countryIso", Locale.getDefault().getLanguage());
            } else {
                params.put("recommend", true);
            }
        }
        params.put("requestNo", activity.requestCounter.incrementAndGet());
        // The success listener is built with the mode, the recommended flag and the interest type,
        // so it can handle the result for the request that was sent.
        RequestManager.getInstance(activity).getCached(path, params,
                new FavoriteListSuccessListener(activity, isLeague, recommended, interestType),
                new FavoriteListErrorListener(activity));
    }

    /**
     * Passing true blanks the title. Otherwise the "title" extra is used, and a blank extra falls
     * back to the favorite league or favorite team string depending on mode.
     */
    final void updateTitle(boolean empty) {
        ActionBar ab = getSupportActionBar();
        if (empty) {
            ab.setTitle("");
        } else {
            Intent newIntent = getIntent();
            if (ab != null) {
                String actionbarTitle = newIntent.getStringExtra("title");
                if (StringUtils.isBlank(actionbarTitle)) {
                    ab.setTitle(getString(isLeague ? R.string.favorite_league : R.string.favorite_team));
                } else {
                    ab.setTitle(actionbarTitle);
                }
            }
        }
    }

    /**
     * Reads the "interestType" extra and returns null when it is absent. onCreate and onResume
     * switch on this value, so the extra must be present or those switches throw
     * NullPointerException.
     */
    final InterestType getInterestType() {
        InterestType requestInterest = (InterestType) getIntent().getSerializableExtra("interestType");
        return requestInterest;
    }
    
    /**
     * Builds new layout params on each call so rules from the other state do not carry over. When
     * refreshing, the bar is pinned to the top and centered horizontally, with top padding of the
     * action bar height plus 20dp. Otherwise it is centered in the parent, with padding of the
     * action bar height only.
     */
    final void updateProgressLayout(boolean refreshing) {
        if (progressBar != null) {
            RelativeLayout.LayoutParams ldparam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (refreshing) {
                ldparam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ldparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                progressBar.setPadding(0, ScoreUtils.getActionBarHeight((Context) this)
                        + DensityUtils.dpToPx(this, 20.0F), 0, 0);
                progressBar.setLayoutParams(ldparam);
            } else {
                ldparam.addRule(RelativeLayout.CENTER_IN_PARENT);
                progressBar.setPadding(0, ScoreUtils.getActionBarHeight((Context) this), 0, 0);
                progressBar.setLayoutParams(ldparam);
            }
        }
    }

    /**
     * Maps the interest type to a fixed name for analytics screen names; a missing extra gives "".
     */
    final String getInterestTypeName() {
        InterestType interestType = (InterestType) getIntent().getSerializableExtra("interestType");
        String itName = "";
        if (interestType != null) {
            switch (interestType) {
            case Item:
                itName = "Item";
                break;
            case Country:
                itName = "Country";
                break;
            case League:
                itName = "League";
                break;
            case Team:
                itName = "Team";
                break;
            }
        }
        return itName;
    }

    
    final String getListTypeName() {
        return isLeague ? "League" : "Team";
    }

    /**
     * Has an effect only in guide mode once countView has been found, and shows
     * favoriteData.favoriteCount as text.
     */
    static void updateSelectedCount(SetupInterestActivity activity) {
        if (activity.showInitGuide && activity.countView != null) {
            activity.countView.setText(Integer.toString(activity.favoriteData.favoriteCount));
        }
    }

    /**
     * Guide mode reports under "Facade"; the normal screen reports under "FavoriteTeamLeague".
     */
    static String getTrackerCategory(SetupInterestActivity activity) {
        return activity.showInitGuide ? "Facade" : "FavoriteTeamLeague";
    }

    /**
     * Always returns true after setting the flag.
     */
    static boolean markInterstitialShown(SetupInterestActivity activity) {
        activity.interstitialShown = true;
        return true;
    }

    /**
     * Always returns true after setting the flag.
     */
    static boolean markRefreshing(SetupInterestActivity activity) {
        activity.refreshing = true;
        return true;
    }

    static void clearTitle(SetupInterestActivity activity) {
        activity.updateTitle(true);
    }

    /**
     * The checks run in priority order. A pending coach mark is removed first. On the guide's Item
     * screen, an open search is collapsed; otherwise the task is moved to the back rather than
     * finishing. Elsewhere an open search is collapsed and the list reset, and only then does the
     * screen finish with RESULT_OK and no data.
     */
    @Override
    public void onBackPressed() {
        if (tipPending) {
            tipPending = false;
            ScoreUtils.removeCoachMark(this, tipView, 1);
        } else if (showInitGuide && InterestType.Item == getInterestType()) {
            if (searchView != null && !searchView.isIconified()) {
                searchView.onActionViewCollapsed();
                resetAdapter();
            } else {
                moveTaskToBack(true);
            }
        } else if (searchView != null && !searchView.isIconified()) {
            searchView.onActionViewCollapsed();
            resetAdapter();
        } else {
            setResult(Activity.RESULT_OK, null);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest);
        setSupportActionBar(setupToolbar());
        // Must exist before the search view can trigger searchInterest, which increments it.
        requestCounter = new AtomicInteger(0);

        Intent newIntent = getIntent();
        isLeague = newIntent.getBooleanExtra("isLeague", false);
        updateTitle(false);

        initialGuideArea = findViewById(R.id.initial_guide_area);

        listView = (RecyclerView) findViewById(R.id.interest_list_view);
        listView.setHasFixedSize(true);
        InterestType interestType = getInterestType();
        adapter = new InterestAdapter(this, isLeague, interestType, false);
        listView.setAdapter(adapter);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        layout.scrollToPosition(0);
        listView.setLayoutManager(layout);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        listView.setItemAnimator(animator);

        emptyView = (TextView) findViewById(R.id.search_empty);
        recommendedView = (View) findViewById(R.id.recommended);
        progressBar = (ProgressBar) findViewById(R.id.progressBarInterest);
        // Taps on list rows are detected by a gesture detector wrapping InterestTapListener and
        // fed from the RecyclerView's item touch events.
        GestureDetectorCompat gestureDetector = new GestureDetectorCompat(
                this, new InterestTapListener(this, (byte) 0));
        listView.addOnItemTouchListener(new RecyclerTouchListener(this, gestureDetector));

        showInitGuide = newIntent.getBooleanExtra("showInitGuide", false);

        // initGuideOverlay is set only in guide mode or when RateDialogPrefs is active. Otherwise it
        // stays null, and resetAdapter checks for that.
        if (showInitGuide) {
            initGuideOverlay = new ProgressViewCallback(this);
            ((SoftKeyboardHandledRelativeLayout) findViewById(R.id.interest_layout))
                    .setKeyboardListener(initGuideOverlay);
        } else {
            AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());
            if (RateDialogPrefs.getInstance().isActive()) {
                View bannerView = findViewById(R.id.allAdViewLayout);
                initGuideOverlay = new ViewVisibilityCallback(this, bannerView);
                ((SoftKeyboardHandledRelativeLayout) findViewById(R.id.interest_layout))
                        .setKeyboardListener(initGuideOverlay);
            }
        }
        
        // The up button is turned off only on the guide's Item screen, which matches onBackPressed
        // moving the task back instead of finishing there.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            boolean upEnabled
                = !(showInitGuide && InterestType.Item == interestType);
            ab.setDisplayHomeAsUpEnabled(upEnabled);
            ab.setHomeButtonEnabled(upEnabled);
        }
        
        boolean initialGuide = showInitGuide;
        boolean isLeague = this.isLeague;
        Resources res = getResources();

        if (initialGuide) {
            View selectedCount = initialGuideArea.findViewById(R.id.selected_count);
            countView = (TextView) initialGuideArea.findViewById(R.id.count);
            TextView label = (TextView) initialGuideArea.findViewById(R.id.label);

            // Registers the layout listener only in portrait and only while coach-mark flag 1 is
            // not set, so its callback runs after countView has been laid out.
            if (!interstitialShown && !CryptoUtils.isLandscape(this)) {
                RateDialogPrefs.getInstance();
                if (!RateDialogPrefs.isCmFlagSet(this, 1)) {
                    countView.getViewTreeObserver().addOnGlobalLayoutListener(new InterestLayoutListener(this, isLeague));
                }
            }
            label.setText(res.getString(isLeague ? R.string.leagues : R.string.teams));
            selectedCount.setOnClickListener(new TeamLeagueClickListener(this, isLeague));

            TextView skipOrTeam = (TextView) initialGuideArea.findViewById(R.id.skip_or_team);
            skipOrTeam.setText(getString(isLeague ? R.string.init_step_team_select : R.string.init_step_skip));
            skipOrTeam.setOnClickListener(new SelectTeamOrSkipListener(this, isLeague));

            // For Korean display language, the team-mode next button shows the favorite league
            // string instead of the generic next label; league mode always shows done.
            boolean isKorean = "ko".equals(ScoreUtils.getDisplayLanguage());

            TextView nextOrDone = (TextView) initialGuideArea.findViewById(R.id.next_or_done);
            nextOrDone.setText(isLeague ? R.string.init_step_done
                    : isKorean ? R.string.favorite_league : R.string.init_step_next);
            nextOrDone.setOnClickListener(new DoneButtonListener(this, isLeague));

            initialGuideArea.setVisibility(View.VISIBLE);
        } else {
            initialGuideArea.setVisibility(View.GONE);
        }
        
        // Sends one Facebook screen event per interest type and mode; a Team screen in league mode
        // sends none.
        switch (interestType) {
        case Item:
            FacebookTracker.sendEvent(this, isLeague ? "FavoriteLeagueItem-Screen" : "FavoriteTeamItem-Screen");
            break;
        case Country:
            FacebookTracker.sendEvent(this, isLeague ? "FavoriteLeagueCountry-Screen" : "FavoriteTeamCountry-Screen");
            break;
        case League:
            FacebookTracker.sendEvent(this, isLeague ? "FavoriteLeagueLeagueList-Screen" : "FavoriteTeamLeagueList-Screen");
            break;
        case Team:
            if (!isLeague) {
                FacebookTracker.sendEvent(this, "FavoriteTeamTeamList-Screen");
            }
            break;
        }
    }

    /**
     * The search view's IME options turn off the extract and fullscreen editing UI and show a
     * search action key. An unlimited max width lets the expanded view use the whole action bar.
     * Query, open and close events go to the three listener objects.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.team_league_flow_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_SEARCH);
        searchView.setIconifiedByDefault(true);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        ScoreUtils.setSearchCursorColor(searchView);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getResources()
                .getString(isLeague ? R.string.hint_search_league : R.string.hint_seach_team));
        searchView.setOnQueryTextListener(new InterestSearchQueryListener(this));
        searchView.setOnSearchClickListener(new SearchClickListener(this));
        searchView.setOnCloseListener(new SearchCloseListener(this));
        return true;
    }

    /**
     * Up sets RESULT_OK with an empty intent and finishes, while back press sets RESULT_OK with
     * null data.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            break;
        default:
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    /**
     * Runs on every return to the screen. It shows progress and empties favoriteData in place
     * under the activity monitor, and hides the list until the response listener fills it. Each
     * interest type maps to its own favorites path with the same parent parameters that
     * searchInterest sends; Item needs no parameters.
     */
    @Override
    protected void onResume() {
        super.onResume();
        progressBar.setVisibility(View.VISIBLE);

        synchronized (SetupInterestActivity.this) {
            favoriteData.rows.clear();
            favoriteData.favoriteItems.clear();
            favoriteData.favoriteKeys.clear();
            adapter.setData(favoriteData);
            adapter.notifyDataSetChanged();
            listView.setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        Map<String, Object> params = new HashMap<String, Object>();
        String newPath = "";

        InterestType interestType = getInterestType();
        switch (interestType) {
        case Item:
            newPath = "/favoriteItem.json";
            break;
        case Country:
            params.put("item", intent.getStringExtra("item"));
            newPath = "/favoriteCountry.json";
            break;
        case League:
            String item = intent.getStringExtra("item");
            String country = intent.getStringExtra("country");
            params.put("item", item);
            params.put("country", country);
            newPath = "/favoriteLeague.json";
            break;
        case Team:
            item = intent.getStringExtra("item");
            String league = intent.getStringExtra("league");
            params.put("item", item);
            params.put("league", league);
            newPath = "/favoriteTeam.json";
            break;
        }
        InterestListResponseListener listener = new InterestListResponseListener(this, interestType);
        InterestListErrorListener errorListener = new InterestListErrorListener(this);
        RequestManager.getInstance(this).getCached(newPath, params, listener, errorListener);
    }
    
    /**
     * Builds the analytics screen name from parts. For example, guide mode on a league Item screen
     * joins "Facade", "Favorite", "League" and "Item", while the normal screen drops "Facade". A
     * blank result is not sent.
     */
    @Override
    protected void onStart() {
        super.onStart();
        String trackerName;
        if (showInitGuide) {
            trackerName = AnalyticsTracker.joinParts(new String[]{"Facade", "Favorite", getListTypeName(), getInterestTypeName()});
        } else {
            trackerName = AnalyticsTracker.joinParts(new String[]{"Favorite", getListTypeName(), getInterestTypeName()});
        }
        if (!StringUtils.isBlank(trackerName)) {
            AnalyticsTracker.sendScreen(this, trackerName);
        }
    }
    
    /**
     * Dismisses a showing dialog when the screen stops, so it is not left attached to the stopped
     * activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
