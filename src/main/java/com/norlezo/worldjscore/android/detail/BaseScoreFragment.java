/*
 * Loads a list of games for one tab and shows it in a RecyclerView. loadData2 reads url and params
 * from the fragment arguments, sends a cached request, and hands the response to
 * ScoreListResponseListener and failures to ScoreListErrorListener. buildGameGroups turns such a
 * response into ScoreListSections, where each league becomes a list whose first map is a league
 * header (isLeague "Y") followed by one map per match. The adapter made in onCreate is the shared
 * state: onCreateView attaches it and may start the first load, updateFavorite edits its rows in
 * place, and openDetail starts DetailActivity from a tapped row. onViewCreated then pads the list
 * under the host's top bar and wires the scroll listener, while animateVisibility fades views and
 * uses ScoreListLock to record the last requested state.
 */
package com.norlezo.worldjscore.android.detail;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.ScoreActivity;
import com.norlezo.worldjscore.android.ScoreListAdapter;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseScoreFragment
        extends
        BaseRefreshFragment {

    private View rootView;
    protected List items;
    protected List favoriteItems;
    /**
     * Created in onCreate, before onCreateView attaches it to recyclerView; loadData2 empties its
     * rows and updateFavorite edits them in place.
     */
    protected ScoreListAdapter adapter;
    /**
     * For RecyclerView
     */
    RecyclerView recyclerView;
    /**
     * Views
     */
    View notFoundView;
    protected ProgressBar progressBar;
    /**
     * Cancelled by animateVisibility before each fade animation starts.
     */
    CountDownTimer countDownTimer;
    boolean loaded;
    /**
     * Read by LiveScoreUpdateTask on the polling executor's thread; update requests are sent only
     * while this is true.
     */
    protected boolean autoRefresh;

    /**
     * Used by animateVisibility as its monitor; its shown flag holds the last requested
     * visibility, so repeated calls asking for the same state return early. onViewCreated replaces
     * it with a fresh instance for each new view.
     */
    ScoreListLock refreshHolder = new ScoreListLock(this); // Lock


    /**
     * Splits the response by the isToday argument: for today, each league list goes to firstGroup,
     * secondGroup or thirdGroup; otherwise every league goes to fallbackGroup in response order.
     * Each element of "result" is an array of match objects for one league, and only its first
     * match (j == 0) also yields the header map. Example: result [[A(priority 2), B(priority 2)]]
     * with isToday gives secondGroup one list [header(A), match(A), match(B)].
     */
    public static ScoreListSections buildGameGroups(boolean isToday, JSONObject jsonObject) {
        ScoreListSections result = new ScoreListSections();

        // if today games, return isToday = true
        result.hasData = isToday;

        JSONArray leagueArray = JsonUtils.getJSONArray(jsonObject, "result");
        JSONArray favoriteList = JsonUtils.getJSONArray(jsonObject, "favoriteList");

        // Starts at firstGroup and is not reset per league, so a league whose matches carry a
        // priority other than 1, 2 or 3 goes to whatever group the previous league used.
        List<List<Map<String, String>>> priorityGroup = result.firstGroup;

        if (isToday) {
            List<Map<String, String>> leagueList;
            for (int i = 0, length = leagueArray.length(); i < length; i++) {
                leagueList = new ArrayList<>();
                JSONArray monthArray = JsonUtils.getJSONArrayAt(leagueArray, i);
                for (int j = 0, nTotal = monthArray.length(); j < nTotal; j++) {
                    JSONObject monthJsonObject = JsonUtils.getJSONObjectAt(monthArray, j);

                    // The group is reassigned for every match, and the list is added only after
                    // the inner loop, so the last match's priority decides where the whole league
                    // lands.
                    switch (JsonUtils.getInt(monthJsonObject, "priority")) {
                        case 1: priorityGroup = result.firstGroup; break;
                        case 2: priorityGroup = result.secondGroup; break;
                        case 3: priorityGroup = result.thirdGroup; break;
                    }

                    if (j == 0) {
                        leagueList.add(toGameMap(monthJsonObject));
                    }
                    // Must run before parseMatchMap, so that the favoriteYn "Y" set on the JSON
                    // object is carried into the parsed row.
                    markFavorite(monthJsonObject, favoriteList);
                    leagueList.add(ScoreUtils.parseMatchMap(monthJsonObject));
                }
                priorityGroup.add(leagueList);
            }
        } else {
            List<Map<String, String>> leagueList;
            for (int i = 0, length = leagueArray.length(); i < length; i++) {
                leagueList = new ArrayList<>();
                JSONArray monthArray = JsonUtils.getJSONArrayAt(leagueArray, i);
                for (int j = 0, nTotal = monthArray.length(); j < nTotal; j++) {
                    JSONObject match = JsonUtils.getJSONObjectAt(monthArray, j);
                    if (j == 0) {
                        leagueList.add(toGameMap(match));
                    }
                    markFavorite(match, favoriteList);
                    leagueList.add(ScoreUtils.parseMatchMap(match));
                }
                result.fallbackGroup.add(leagueList);
            }
        }
        return result;
    }

    /**
     * 리그 정보 수집
     */
    private static Map<String, String> toGameMap(JSONObject match) {
        // Header row built from the league's first match; isLeague "Y" is what updateFavorite uses
        // to skip these rows, and priority is stored as a decimal string.
        Map<String, String> leagueMap = new HashMap<>();
        leagueMap.put("item", JsonUtils.getSafeString(match, "item"));
        leagueMap.put("countryImagePath", JsonUtils.getSafeString(match, "countryImagePath"));
        leagueMap.put("league", JsonUtils.getSafeString(match, "league"));
        leagueMap.put("leagueName", JsonUtils.getSafeString(match, "leagueName"));
        leagueMap.put("gmtStartDate", JsonUtils.getSafeString(match, "gmtStartDate"));
        leagueMap.put("interestYn", JsonUtils.getSafeString(match, "interestYn"));
        leagueMap.put("priority", Integer.toString(JsonUtils.getInt(match, "priority")));
        leagueMap.put("isLeague", "Y");
        return leagueMap;
    }

    /**
     * 상세 화면으로 이동
     */
    public static void openDetail(Activity activity, View view, Map<String, String> data, String type) {
        // Copies the row's fields one-to-one into DetailActivity extras, except startDate and
        // start, which ScoreUtils.joinWithoutColon merges into startDateTime; keys missing from
        // the map go in as null extras.
        Intent intent = new Intent(activity, DetailActivity.class);

        String item = data.get("item");
        String number = data.get("number");
        String outLink = data.get("outLink");
        String homeTeam = data.get("homeTeam");
        String awayTeam = data.get("awayTeam");
        String homeTeamName = data.get("homeTeamName");
        String awayTeamName = data.get("awayTeamName");
        String homeRanking = data.get("homeRanking");
        String awayRanking = data.get("awayRanking");
        String league = data.get("league");
        String leagueName = data.get("leagueName");
        String favoriteYn = data.get("favoriteYn");
        String statusName = data.get("statusName");
        String status = data.get("status");
        String finish = data.get("finish");
        String favoriteTeamYn = data.get("favoriteTeamYn");
        String startDate = data.get("startDate");
        String startTime = data.get("start");
        String startDateTime = ScoreUtils.joinWithoutColon(startDate, startTime);

        // A missing or blank flag is sent as "N" rather than as null or blank.
        if (StringUtils.isBlank(favoriteYn)) {
            favoriteYn = "N";
        }

        intent.putExtra("item", item);
        intent.putExtra("number", number);
        intent.putExtra("outLink", outLink);
        intent.putExtra("homeTeam", homeTeam);
        intent.putExtra("awayTeam", awayTeam);
        intent.putExtra("homeTeamName", homeTeamName);
        intent.putExtra("awayTeamName", awayTeamName);
        intent.putExtra("homeRanking", homeRanking);
        intent.putExtra("awayRanking", awayRanking);
        intent.putExtra("league", league);
        intent.putExtra("leagueName", leagueName);
        intent.putExtra("favoriteYn", favoriteYn);
        intent.putExtra("type", type);
        intent.putExtra("startDateTime", startDateTime);

        intent.putExtra("statusName", statusName);
        intent.putExtra("status", status);
        intent.putExtra("finish", finish);
        intent.putExtra("favoriteTeamYn", favoriteTeamYn);

        
        // From API 21 the tapped view is passed as a shared element named "detailTransition";
        // older versions start the same intent without options. Either way, the result returns to
        // the activity under request code 3.
        if (android.os.Build.VERSION_CODES.LOLLIPOP <= android.os.Build.VERSION.SDK_INT) {
            Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(
                    activity,
                    new android.util.Pair<>(view, "detailTransition")
            ).toBundle();
            activity.startActivityForResult(intent, 3, bundle);
        } else {
            activity.startActivityForResult(intent, 3);
        }
        
    }

    /**
     * Fades the view in or out; does nothing when the requested state is already set.
     */
    static void animateVisibility(BaseScoreFragment fragment, View view, boolean visible, ScoreListLock lock) {
        // The check and the update of lock.shown happen together under the lock, so of two calls
        // asking for the same state only the first goes on.
        synchronized (lock) {
            if (lock.shown == visible) {
                return;
            }
            lock.shown = visible;
        }
        if (visible) {
            view.setAlpha(0.0F);
            view.setVisibility(View.VISIBLE);
        } else if (0.0F == view.getAlpha()) {
            view.setVisibility(View.GONE);
            return;
        }
        if (fragment.countDownTimer != null) {
            fragment.countDownTimer.cancel();
        }
        // Fades over 300 ms from the current alpha (0 when showing, as set above) to the target;
        // FadeOutListener receives the end of the animation along with the requested state and the
        // lock.
        view.animate().alpha(visible ? 1.0F : 0.0F).setDuration(300L)
                .setListener(new FadeOutListener(fragment, visible, view, lock)).start();
    }


    /**
     * 관심 등록 정보 - 관심이 등록된 경기는 리그의 내부 경기에 그대로 관심 경기가 표시되도록 처리.
     */
    private static void markFavorite(JSONObject match, JSONArray favoriteList) {
        // A null favoriteList leaves the match untouched. A match is marked only when both item
        // and number equal those of some favorite entry, and the loop stops at the first such
        // entry. "N" is never written here, so an existing flag is kept when nothing matches.
        if (favoriteList != null) {
            String item = JsonUtils.getSafeString(match, "item");
            String number = JsonUtils.getSafeString(match, "number");
            for (int k = 0, favLen = favoriteList.length(); k < favLen; k++) {
                JSONObject favTemp = JsonUtils.getJSONObjectAt(favoriteList, k);
                if (item.equals(JsonUtils.getSafeString(favTemp, "item")) && number.equals(JsonUtils.getSafeString(favTemp, "number"))) {
                    JsonUtils.putString(match, "favoriteYn", "Y");
                    break;
                }
            }
        }
    }


    /**
     * Shared loading path. withAnimation shows the progress bar through pauseListeners; fromTab
     * false also empties the list and hides the not-found view before the request, so stale rows
     * are not left on screen while loading. The arguments must hold a "params" map, because
     * params.get is called on it without a null check.
     */
    private void loadData2(final boolean withAnimation, final boolean fromTab) {

        if (withAnimation) {
            pauseListeners();
        }

        // 리프레시 버튼 처리
        FragmentActivity activity = getActivity();
        if (activity instanceof ScoreActivity) {
            ((ScoreActivity) activity).onRefresh();
        }

        if (!fromTab) {
            this.adapter.clearItems();
            this.adapter.notifyDataSetChanged();
            this.notFoundView.setVisibility(View.GONE);
            System.gc();
        }


        Bundle bundle = getArguments();

        HashMap<String, String> params = (HashMap<String, String>) bundle.getSerializable("params");
        String url = bundle.getString("url");

        boolean isToday = bundle.getBoolean("isToday");

        // True only when params holds interestYn equal to "Y"; a missing key gives false.
        boolean hasFavorites = "Y".equals(params.get("interestYn"));
        RequestManager.getInstance(getActivity()).getCached(
                url,
                params,
                new ScoreListResponseListener(this, hasFavorites, isToday, fromTab),
                new ScoreListErrorListener(this)
        );
    }

    /**
     * 경기 중 - 관심 등록 및 해제시 리스트 내부 뷰 반영 위함
     * @param itemCode
     * @param favoriteYn Y OR N
     */
    public final void updateFavorite(String itemCode, String matchNumber, String favoriteYn) {
        // Inputs are normalized the same way as each row below ("all" item to "", blank number to
        // "0", blank flag to "N"), so rows lacking a number or flag still compare. Example:
        // updateFavorite("all", "7", "Y") against a row with item "all", number "7" and no flag
        // compares "" and "7" on both sides, finds the row's "N" differs from "Y", and sets it to
        // "Y".
        itemCode = "all".equals(itemCode) ? "" : itemCode;
        matchNumber = StringUtils.isBlank(matchNumber) ? "0" : matchNumber;
        favoriteYn = StringUtils.isBlank(favoriteYn) ? "N" : favoriteYn;

        Map<String, String> curMap = null;
        if (this.adapter != null ) {
            for (int i = 0, len = this.adapter.getItemCount(); i < len; i++) {
                Map<String, String> item = this.adapter.getItem(i);

                // League header rows built by toGameMap have no match number and are never
                // updated.
                if ("Y".equals(item.get("isLeague"))) {
                    continue;
                }

                String curItemCode = item.get("item");
                String curMatchNumber = item.get("number");
                String curFavoriteYn = item.get("favoriteYn");

                curItemCode = "all".equals(curItemCode) ? "" : curItemCode;
                curMatchNumber = TextUtils.isEmpty(curMatchNumber) ? "0" : curMatchNumber;
                curFavoriteYn = TextUtils.isEmpty(curFavoriteYn) ? "N" : curFavoriteYn;

                // The first row with the same item and number ends the search; it is changed only
                // if its flag differs, so a repeated call changes nothing and triggers no refresh.
                if (itemCode.equals(curItemCode) && matchNumber.equals(curMatchNumber)) {
                    if (!favoriteYn.equals(curFavoriteYn)) {
                        curMap = item;
                        break;
                    } else {
                        break;
                    }
                }
            }
        }

        if (curMap != null) {
            curMap.put("favoriteYn", favoriteYn);

            // The adapter is notified only while the fragment is attached; when detached, the map
            // is still changed in place.
            if (getActivity() != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Load score data
     * (override)
     * @param withAnimation
     * @param fromTab
     */
    @Override
    public final void loadData(boolean withAnimation, boolean fromTab) {
        // Final, so subclasses such as LiveScoreFragment extend loading only through
        // pauseListeners and onLoadFinished.
        loadData2(withAnimation, fromTab);
    }

    @Override
    public void pauseListeners() {
        super.pauseListeners();

        // progressBar is null until onCreateView has run.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 로딩 완료 후 훅
     */
    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        // Hides the progress bar that pauseListeners showed.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Scroll to top
     */
    public final void scrollToTop() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ScoreActivity) {
            ScoreActivity scoreActivity = (ScoreActivity) activity;

            if (this.recyclerView != null) {
                this.recyclerView.stopScroll();

                // The cast holds because onCreateView installs a ScrollLinearLayoutManager
                // declared as a LinearLayoutManager. Lists under 100 items scroll smoothly and
                // larger ones jump straight to the top, so a 40-row list animates while a 250-row
                // list repositions at once.
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
                int totalCount = layoutManager.getItemCount();
                if (100 > totalCount) {
                    layoutManager.smoothScrollToPosition(this.recyclerView, null, 0);
                } else {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
            // The top bar is adjusted even when recyclerView has not been created yet.
            scoreActivity.adjustTopBar(false);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, which attaches the adapter built here from the isToday
        // argument and the subclass's getName().
        this.items = new ArrayList<>();
        this.favoriteItems = new ArrayList<>();

        boolean isToday = getArguments().getBoolean("isToday");
        String name = this.getName();

        this.adapter = new ScoreListAdapter(getActivity(), isToday, name);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        this.rootView = inflater.inflate(R.layout.livescore_list, container, false);

        setupRefresh(this.rootView);

        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.livescore_recyclerview);
        this.notFoundView = this.rootView.findViewById(R.id.games_not_found);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.progressBarList);

        // Every subclass except FavoriteGamesFragment gets the not-found view centred and pushed
        // down by the tab height plus five default paddings.
        if (!(this instanceof FavoriteGamesFragment)) {
            FrameLayout.LayoutParams notFoundParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            notFoundParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER;
            notFoundParams.topMargin = getResources().getDimensionPixelSize(R.dimen.tab_height) + (5 * getResources().getDimensionPixelSize(R.dimen.defaultPadding));
            this.notFoundView.setLayoutParams(notFoundParams);
        }


        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this.adapter);

        HashMap<String, String> params = (HashMap<String, String>) getArguments().getSerializable("params");
        "Y".equals(params.get("interestYn"));

        LinearLayoutManager mLayoutManager = new ScrollLinearLayoutManager(this, getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        DefaultItemAnimator mItemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(mItemAnimator);

        final View topButton = getActivity().findViewById(R.id.top_button);

        // The gesture detector and the host's top button are both handed to
        // TouchInterceptListener, which is registered for the list's item touches.
        final GestureDetectorCompat simpleGestureDetector = new GestureDetectorCompat(getActivity(), new TapGestureListener(this, (byte) 0));

        recyclerView.addOnItemTouchListener(new TouchInterceptListener(this, topButton, simpleGestureDetector));

        Bundle bundle = getArguments();
        String refreshable = StringUtils.nullToEmpty(bundle.getString("currentItem"));
        String item = bundle.getString("item");

        // Only the tab whose item equals the currentItem argument loads while its view is built,
        // with the progress bar shown and the list cleared first.
        if (refreshable.equals(item)) {
            loadData2(true, false);
        }
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // rootView is null until onCreateView has run, hence the check.
        if (this.rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With clipToPadding off, rows can scroll through the top padding set below, which equals
        // the host's top offset.
        this.recyclerView.setClipToPadding(false);

        FragmentActivity activity = getActivity();
        if (activity instanceof ScoreActivity) {
            ScoreActivity scoreActivity = (ScoreActivity) activity;
            this.recyclerView.setPadding(0, (int) scoreActivity.getTopOffset(), 0, 0);
        }

        FragmentActivity activity1 = getActivity();
        if (activity1 instanceof ScoreActivity) {
            ScoreActivity scoreActivity = (ScoreActivity) activity1;

            // A fresh lock for the new view, so a shown flag left from an earlier view cannot
            // suppress the next animateVisibility call.
            this.refreshHolder = new ScoreListLock(this);

            View barView = scoreActivity.findViewById(R.id.scoreTopWithActionBarLayout);
            if (barView != null) {
                float topOffset = scoreActivity.getTopOffset();
                View topButton = scoreActivity.findViewById(R.id.top_button);

                LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();

                // refreshView stays null when swipeLayout has no child. The whole listener setup
                // is skipped when the host lacks the bar view.
                View refreshView = null;
                if (this.swipeLayout.getChildCount() > 0) {
                    refreshView = this.swipeLayout.getChildAt(0);
                }
                this.recyclerView.addOnScrollListener(new QuickViewScrollListener(this, barView, layoutManager, topButton, refreshView, topOffset));
            }
        }
    }
}
