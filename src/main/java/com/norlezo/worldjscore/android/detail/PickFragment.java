/*
 * Shows the per-user pick ranking for one match in a RecyclerView, with one list per tab.
 * onCreateView reads the match arguments and builds DetailPickListAdapter. It then picks the
 * starting tab from saved state, from the topboard arguments or as LEAGUE, applies that tab
 * silently and makes the first load. loadUserPicks sends a cached request to /userGroupPick.json,
 * and UserPickResponseListener turns the reply into rows through parseUser and parsePrediction.
 * The package-private adapter, recyclerView and currentTab fields are shared with those listeners
 * and with PaddingRunnable. Tab changes, refresh and some activity results all reload with the
 * list cut back to its first item.
 */
package com.norlezo.worldjscore.android.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.util.helper.log.Logger;
import com.norlezo.worldjscore.adapter.DetailPickListAdapter;
import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.android.NewProfileActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.ScreenType;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PickFragment extends BaseDetailFragment implements Refreshable {
    /**
     * Set in onCreateView. UserPickResponseListener replaces its items, and selectTab reads its
     * header views, so both need onCreateView to have run.
     */
    DetailPickListAdapter      adapter;
    private int           normalColor;
    RecyclerView          recyclerView;
    private int           selectedColor;
    /**
     * Non-null only once onCreateView has inflated the layout; selectTab checks it to tell whether
     * the view exists yet.
     */
    private ViewGroup     rootView;
    private boolean       fromTopboard;
    /**
     * item through awayTeamName are copied from the fragment arguments in onCreateView. item and
     * number go into every request, and all of them go into the analytics label.
     */
    private String        item;
    private String        number;
    private String        homeTeam;
    private String        awayTeam;
    private String        homeTeamName;
    private String        awayTeamName;
    private String         league;
    private String        leagueName;
    /**
     * Tab being shown. It is saved as currentPickTab, and UserPickResponseListener reads it to
     * decide on the no-data row.
     */
    PickListMode currentTab;

    /**
     * Defaults to LEAGUE so getCurrentTab and refresh have a value before onCreateView chooses the
     * real tab.
     */
    public PickFragment(){
        super();
        currentTab = PickListMode.LEAGUE;
    }


    /**
     * Does nothing for a blank userId or a null activity. The analytics event is sent before the
     * login check, so it is logged even when checkLoginOrPromptSimple returns false and no profile
     * opens.
     */
    public static void openUserProfile(Activity activity, String userId, ScreenType screenType, String skinLabel) {
        if(StringUtils.isBlank(userId) || activity == null){
            return;
        }

        AnalyticsTracker.sendEvent(activity, "Detail", "Pick-OpenUserProfile", skinLabel);
        if(ScoreUtils.checkLoginOrPromptSimple(activity, screenType)) {
            Intent profileIntent = new Intent(activity, NewProfileActivity.class);
            profileIntent.putExtra("profileUserId", userId);
            if (ScreenType.PICK_LIST == screenType) {
                profileIntent.putExtra("fromPickList", true);
            }
            activity.startActivity(profileIntent);
        }
    }

    /**
     * Returns without a request when the fragment is detached. With clearAll, the adapter is cut
     * back to its first item and redrawn before the request goes out, so old rows disappear while
     * it runs.
     */
    private void loadUserPicks(PickListMode pickListMode, boolean clearAll){
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null){
            return;
        }
        notifyControllerReady();

        if (clearAll){
            adapter.keepFirstItemOnly();
            adapter.notifyDataSetChanged();
        }

        // item and number are sent for every tab. LEAGUE adds rankingItem (the same item value)
        // and league, RECOMMENDED adds recommend=Y and FOLLOWING adds following=Y.
        Map<String, String> params = new HashMap();

        params.put("item", item);
        params.put("number", number);

        if(PickListMode.LEAGUE == pickListMode) {
            params.put("rankingItem", item);
            params.put("league", league);
        }
        else if(PickListMode.RECOMMENDED == pickListMode) {
            params.put("recommend", "Y");
        }
        else if(PickListMode.FOLLOWING == pickListMode) {
            params.put("following", "Y");
        }

        // Both listeners hold this fragment, and every path through them ends by stopping the
        // refresh indicator.
        RequestManager.getInstance(fragmentActivity.getBaseContext())
                .getCached("/userGroupPick.json", params, new UserPickResponseListener(this), new UserPickErrorListener(this));

    }

    /**
     * Reads the odds figures from the nested oddsModel and everything else from the entry itself.
     * item and number come from the caller, not from the JSON.
     */
    private static Prediction parsePrediction(JSONObject json, String item, String number){
        Prediction prediction = new Prediction();
        JSONObject odds = JsonUtils.getJSONObject(json, "oddsModel");

        prediction.predictionId = JsonUtils.getInt(json, "predictionId");
        prediction.criteria = JsonUtils.getSafeString(odds, "criteria");

        // Returns null when oddsType names no OddsType constant, because valueOf throws for it.
        try {
            prediction.oddsType = OddsType.valueOf(JsonUtils.getSafeString(json, "oddsType"));
        } catch (Exception e){

            return null;
        }

        // preview and changed are read only for ANALYSIS picks and keep their defaults otherwise.
        // A changeCount of 2 gives changed true, and 0 gives false.
        if(OddsType.ANALYSIS == prediction.oddsType) {
            prediction.preview = JsonUtils.getSafeString(json, "preview");
            prediction.changed = JsonUtils.getInt(json, "changeCount") > 0;
        }

        prediction.subType = JsonUtils.getSafeString(odds, "subType");
        prediction.company = JsonUtils.getSafeString(odds, "company");
        prediction.no = JsonUtils.getInt(odds, "no");
        prediction.item = item;
        prediction.number = number;
        prediction.winPoint = JsonUtils.getInt(odds, "winPoint");
        prediction.drawPoint = JsonUtils.getInt(odds, "drawPoint");
        prediction.losePoint = JsonUtils.getInt(odds, "losePoint");
        prediction.point = JsonUtils.getInt(json, "point");
        prediction.answer = JsonUtils.getSafeString(json, "answer");
        prediction.correctAnswer = JsonUtils.getSafeString(json, "correctAnswer");
        prediction.result = JsonUtils.getSafeString(json, "result");
        // hasDraw is true only when oddsModel holds a non-blank draw value.
        prediction.hasDraw = !StringUtils.isBlank(JsonUtils.getSafeString(odds, "draw"));
        prediction.purchased = JsonUtils.getBoolean(json, "purchased");
        prediction.purchaseCount = JsonUtils.getInt(json, "purchaseCount");
        prediction.purchaserName = JsonUtils.getSafeString(json, "purchaserName");
        return prediction;
    }

    /**
     * Takes identity from the top-level fields and statistics from userRanking, which is also kept
     * whole as accuracy. It adds one Prediction for each kept entry of predictionDetailList, and
     * isMine decides whether the id-less analysis filter applies.
     */
    PickRankRow parseUser(boolean isMine, JSONObject userJson) {
        PickRankRow row = new PickRankRow();
        row.userId = JsonUtils.getSafeString(userJson, "id");
        row.nickname = JsonUtils.getSafeString(userJson, "name");
        row.comment = JsonUtils.getSafeString(userJson, "title");
        JSONObject userRanking = JsonUtils.getJSONObject(userJson, "userRanking");
        row.accuracy = userRanking;
        row.profileImageUrl = JsonUtils.getSafeString(userRanking, "profileThumbnailPath");
        row.correctCount = JsonUtils.getInt(userRanking, "correct");
        row.incorrectCount = JsonUtils.getInt(userRanking, "incorrect");
        row.total = JsonUtils.getInt(userRanking, "total");
        row.ranking = JsonUtils.getInt(userRanking, "ranking");
        row.point = JsonUtils.getInt(userRanking, "point");
        row.predictions = new ArrayList();
        JSONArray predictionList = JsonUtils.getJSONArray(userJson, "predictionDetailList");
        int predictionCount = predictionList.length();
        int i = 0;
        // An entry is dropped by leaving label0 before parsing, and i++ sits outside the block so
        // a skip still advances. Example: three entries, the second an ANALYSIS pick with
        // predictionId 0, give two predictions when isMine is false and three when it is true.
        while( i < predictionCount )
        {
            label0:
            {
                JSONObject predictionJson = JsonUtils.getJSONObjectAt(predictionList, i);
                int predictionId = JsonUtils.getInt(predictionJson, "predictionId");
                try {
                    OddsType oddsType = OddsType.valueOf(JsonUtils.getSafeString(predictionJson, "oddsType"));
                    // other users' analysis picks without an id are hidden
                    if(OddsType.ANALYSIS == oddsType && !isMine && predictionId == 0) {
                        break label0;
                    }
                } catch (Exception exception) {
                    break label0;
                }

                Prediction prediction = parsePrediction(predictionJson, item, number);
                row.predictions.add(prediction);
            }
            i++;
        }

        return row;
    }

    public final String getLeagueName(){
        return leagueName;
    }

    /**
     * Only attaches the menu scroll behaviour to recyclerView; picks are fetched by onCreateView,
     * selectTab and refresh.
     */
    @Override
    public final void loadData()
    {
        attachRecyclerMenuScroll(recyclerView);
    }

    /**
     * Highlights one of the adapter's three header views and switches the adapter's mode. Unless
     * silent, it also logs an analytics event and reloads that tab with the list cleared. Before
     * the view exists it returns without changing currentTab.
     */
    public final void selectTab(boolean silent, PickListMode pickListMode) {
        if(rootView==null){
            return;
        }
        currentTab = pickListMode;
        // Any of these header views may be null, so each colour change is guarded and a missing
        // view is just not recoloured.
        TextView topLabelTextView = adapter.getTopLabelView();
        TextView topValueTextView = adapter.getTopValueView();
        TextView topExtraTextView = adapter.getTopExtraView();

        String eventName = "";
        switch (pickListMode) {
            case LEAGUE:
                if (topLabelTextView != null) {
                    topLabelTextView.setTextColor(selectedColor);
                }
                if (topValueTextView != null) {
                    topValueTextView.setTextColor(normalColor);
                }
                if (topExtraTextView != null) {
                    topExtraTextView.setTextColor(normalColor);
                }
                eventName = "Pick-Tab-League";
                adapter.setListMode(PickListMode.LEAGUE);
                break;
            case RECOMMENDED:
                if (topLabelTextView != null) {
                    topLabelTextView.setTextColor(normalColor);
                }
                if (topValueTextView != null) {
                    topValueTextView.setTextColor(selectedColor);
                }
                if (topExtraTextView != null) {
                    topExtraTextView.setTextColor(normalColor);
                }
                eventName = "Pick-Tab-Recommended";
                adapter.setListMode(PickListMode.RECOMMENDED);
                break;
            case FOLLOWING:
                if (topLabelTextView != null) {
                    topLabelTextView.setTextColor(normalColor);
                }
                if (topValueTextView != null) {
                    topValueTextView.setTextColor(normalColor);
                }
                if (topExtraTextView != null) {
                    topExtraTextView.setTextColor(selectedColor);
                }

                eventName = "Pick-Tab-Follow";
                adapter.setListMode(PickListMode.FOLLOWING);
                break;
            default:
                break;
        }
        if (!silent) {
            // The label joins item, number, league, leagueName and both teams' codes and names, in
            // that order.
            String label = AnalyticsTracker.joinParts(new String[]{this.item, this.number, league, leagueName, homeTeam, homeTeamName, awayTeam, awayTeamName});
            AnalyticsTracker.sendEvent(getActivity(), "Detail", eventName, label);
        }

        if (!silent){
            loadUserPicks(pickListMode, true);
        }
    }

    @Override
    protected final View getContentView() {
        return recyclerView;
    }

    /**
     * Reloads the tab currently shown, cutting the list back to its first item first.
     */
    @Override
    public final void refresh() {
        loadUserPicks(currentTab, true);
    }

    public final PickListMode getCurrentTab() {
        return currentTab;
    }

    public final String getItemId() {
        return item;
    }


    public final String getLeague() {
        return league;
    }


    /**
     * Request code 14 reloads only on RESULT_OK (-1), while 13 reloads for any result. Both reload
     * the current tab and call reload(false) on the parent activity, which must be a
     * DetailActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        DetailActivity parentDetailActivity = (DetailActivity) getActivity();

        if(14 == requestCode && -1 == resultCode) {
            loadUserPicks(currentTab, true);
            parentDetailActivity.reload(false);
        }
        else if(13 == requestCode) {
            loadUserPicks(currentTab, true);
            parentDetailActivity.reload(false);
        }
    }

    /**
     * Returns null when detached. Otherwise it expects non-null arguments holding the match
     * fields; missing string keys leave those fields null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity fragmentActivity = getActivity();
        if(fragmentActivity == null) {
            return null;
        }

        this.selectedColor = ContextCompat.getColor(fragmentActivity, R.color.mainText);
        this.normalColor = ContextCompat.getColor(fragmentActivity, R.color.gray_color_light);
        Bundle arguments = getArguments();
        this.item = arguments.getString("item");
        this.number = arguments.getString("number");
        this.league = arguments.getString("league");
        this.leagueName = arguments.getString("leagueName");
        this.homeTeam = arguments.getString("homeTeam");
        this.awayTeam = arguments.getString("awayTeam");
        this.homeTeamName = arguments.getString("homeTeamName");
        this.awayTeamName = arguments.getString("awayTeamName");
        this.fromTopboard = arguments.getBoolean("fromTopboard");
        this.rootView = (ViewGroup)inflater.inflate(R.layout.detail_pick, container, false);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.pick_recyclerview);
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_listview_bottom);

        // In portrait, onCreateView runs on the UI thread, so runOnUiThread runs PaddingRunnable
        // at once. Header scroll is therefore hooked before getHeaderOffset sets the top padding.
        // Landscape gets neither the top offset nor header scroll, and both orientations keep the
        // bottom padding.
        if (!CryptoUtils.isLandscape(getActivity())){
            fragmentActivity.runOnUiThread(new PaddingRunnable(this));
            int headerOffset = this.getHeaderOffset();
            this.recyclerView.setPadding(0, headerOffset, 0, padding);
        }
        else{
            this.recyclerView.setPadding(0, 0, 0, padding);
        }

        setupSwipeRefresh(this.rootView, 0);

        // Saved state takes precedence over arguments. A missing or unknown currentPickTab makes
        // valueOf throw; that is logged and the tab falls back to LEAGUE.
        if(savedInstanceState != null) {
            try {
                this.currentTab = PickListMode.valueOf(savedInstanceState.getString("currentPickTab"));
            }
            catch (Exception exception) {
                Logger.e("jscore", (new StringBuilder("savedInstanceState currentPickTab:")).append(exception.getMessage()).toString());
                currentTab = PickListMode.LEAGUE;
            }
        }
        else {
            if(this.fromTopboard) {
                // pickTabIndex is an ordinal and must be 0 to 2. For example, 2 selects FOLLOWING,
                // and an absent key gives 0, which is LEAGUE.
                PickListMode mode = PickListMode.values()[arguments.getInt("pickTabIndex",0)];
                this.currentTab = mode;
            }
            else{
                this.currentTab = PickListMode.LEAGUE;
            }
        }
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setNestedScrollingEnabled(true);
        // The adapter must exist before selectTab, which reads its header views and sets its mode.
        this.adapter = new DetailPickListAdapter((DetailActivity)fragmentActivity, this.recyclerView, this);
        this.recyclerView.setAdapter(this.adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragmentActivity);
        layoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        this.recyclerView.setItemAnimator(itemAnimator);
        // The list is trimmed here, so the first load passes clearAll false. selectTab runs
        // silently so it sends no analytics and makes no second load.
        adapter.keepFirstItemOnly();
        selectTab(true, currentTab);
        loadUserPicks(this.currentTab, false);
        return this.rootView;
    }
    @Override
    public void onDestroy() {
        // adapter is still null if onCreateView returned early because the fragment was detached.
        if(this.adapter != null) {
            this.adapter.unsubscribeEvents();
        }
        super.onDestroy();
    }

    /**
     * Stores the tab's name, which onCreateView reads back with valueOf.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPickTab", this.currentTab.name());
    }
}
