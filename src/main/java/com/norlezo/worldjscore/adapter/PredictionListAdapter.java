/*
 * Shows a user's predictions in a RecyclerView, with one row per JSON entry holding match data and
 * a predictionDetailList of picks; onBindViewHolder builds a view for each pick. The constructor
 * subscribes three event-bus actions that patch the same array in place when an analysis is saved,
 * read or deleted, and unregisterEvents drops them. Click handlers created during binding lead to
 * handlePickAction and submitPick. Those send a signed request whose listeners write the answer
 * back into the prediction JSON and then refresh the list through a callback. setTab decides
 * whether the list is history, which disables match clicks and hides answers.
 */
package com.norlezo.worldjscore.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norlezo.worldjscore.android.ProfileListType;
import com.norlezo.worldjscore.android.NewProfileActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.EventBus;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ResultCallback;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.view.AnalysisTextItemView;
import com.norlezo.worldjscore.view.PickItemView;
import com.norlezo.worldjscore.view.PickStatusTextStyler;
import com.norlezo.worldjscore.view.StatusTextBinder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.internal.util.ActionSubscriber;

public final class PredictionListAdapter extends RecyclerView.Adapter {

    /**
     * Backing data, shared by reference with the three event actions and returned as is by
     * getPredictions; each element is one row.
     */
    JSONArray predictions;

    /**
     * Set by setTab to History- or Upcoming-.
     */
    String listTag;

    private Subscriber onPredictionSaved;

    private Subscriber onPredictionRead;

    private Subscriber onPredictionDeleted;

    /**
     * Chooses the owner's view (visible answers and change callbacks) or a visitor's view
     * (purchase locks).
     */
    boolean isMine;

    /**
     * This and largeSpacing are pixel margins computed from 4 dp and 12 dp in the constructor;
     * they are used between rows and below the last row.
     */
    private int smallSpacing;

    private int largeSpacing;

    /**
     * True only for the HISTORY tab; it disables match clicks and hides answers.
     */
    private boolean isHistory;

    boolean showDetail;

    RecyclerView recyclerView;

    /**
     * Compared with the userId of analysis events; events for other users are ignored.
     */
    String userId;

    private StatusTextBinder itemStyle;

    /**
     * Holds My- or Other-, which is prefixed to analytics event names, as in
     * My-List-ChangeCompleted.
     */
    String ownerTag;
    Activity activity;
    private ProfileListType tab;

    public PredictionListAdapter(Activity activity, boolean isMine, RecyclerView recyclerView, boolean showDetail, String userId) {
        // The subscribers are built before the bus registrations below and kept in fields, so
        // unregisterEvents can remove exactly these instances.
        this.onPredictionSaved = new ActionSubscriber(new AnalysisSavedAction(this), null, null);
        this.onPredictionDeleted = new ActionSubscriber(new AnalysisDeletedAction(this), null, null);
        this.onPredictionRead = new ActionSubscriber(new AnalysisReadAction(this), null, null);
        this.predictions = new JSONArray();
        this.activity = activity;
        this.isMine = isMine;
        this.showDetail = showDetail;
        this.largeSpacing = DensityUtils.dpToPx(activity, 12.0f);
        this.smallSpacing = DensityUtils.dpToPx(activity, 4.0f);
        this.recyclerView = recyclerView;
        this.userId = userId;
        this.ownerTag = isMine ? "My" : "Other";
        this.ownerTag += "-";
        this.itemStyle = new PickStatusTextStyler();
        // Registering here means every adapter instance receives analysis events until
        // unregisterEvents is called.
        EventBus.subscribe2("EVENT_ANALYSIS_SAVED", this.onPredictionSaved);
        EventBus.subscribe2("EVENT_ANALYSIS_DELETED", this.onPredictionDeleted);
        EventBus.subscribe2("EVENT_ANALYSIS_READ", this.onPredictionRead);
    }

    /**
     * Reads oddsModel.type and converts it to an OddsType by exact enum name; any name that
     * valueOf rejects falls back to WIN_DRAW_LOSE.
     */
    public static OddsType parseOddsType(JSONObject json) {
        JSONObject oddsModel = JsonUtils.getJSONObject(json, "oddsModel");
        String oddsType = JsonUtils.getSafeString(oddsModel, "type");
        try {
            return OddsType.valueOf(oddsType);
        } catch (Exception localException) {
            localException.getMessage();
        }
        return OddsType.WIN_DRAW_LOSE;
    }

    // Changing a pick asks for confirmation when it was already purchased; otherwise the pick is deleted after confirmation.
    static void handlePickAction(PredictionListAdapter adapter, boolean isChange, PickGameViewHolder holder, ButtonPosition pickSide, JSONObject prediction) {
        if (isChange) {
            // purchaseCount decides the confirmation text. A count of 1 names the purchaser. A
            // larger count reports the others, so 3 purchases pass 2, and in Korean display
            // language the purchaser name is passed as well.
            int purchaseCount = JsonUtils.getInt(prediction, "purchaseCount");
            String purchaserName = JsonUtils.getSafeString(prediction, "purchaserName");
            if (purchaseCount > 0) {
                String message;
                if (1 == purchaseCount) {
                    message = String.format(adapter.activity.getString(R.string.pick_update_popup_1), purchaserName);
                } else if ("ko".equals(ScoreUtils.getDisplayLanguage())) {
                    message = String.format(adapter.activity.getString(R.string.pick_update_popup_2), purchaseCount - 1, purchaserName);
                } else {
                    message = String.format(adapter.activity.getString(R.string.pick_update_popup_2), purchaseCount - 1);
                }
                ScoreUtils.showConfirmDialog(adapter.activity, adapter.activity.getString(R.string.pick_upates), message, true, R.string.change,
                        new ChangeDialogClickListener(adapter, prediction, pickSide), R.string.cancel, null);
            } else {
                // Nobody has bought the pick, so it is changed without a dialog and the list is
                // redrawn on success.
                submitPick(prediction, pickSide, adapter.activity, false, "odds", new RefreshCallback(adapter), null);
                AnalyticsTracker.sendEvent(adapter.activity, "Profile", adapter.ownerTag + "List-ChangeCompleted", null);
            }
        } else {
            // Deleting needs item, number and predictionId, which go to the delete listener
            // together with the holder; the cancel button gets an EmptyDialogClickListener.
            String item = JsonUtils.getSafeString(prediction, "item");
            String number = JsonUtils.getSafeString(prediction, "number");
            String predictionId = JsonUtils.getSafeString(prediction, "predictionId");
            ScoreUtils.showConfirmDialog(adapter.activity, adapter.activity.getString(R.string.prediction_delete_title),
                    adapter.activity.getString(R.string.prediction_delete_message), true, R.string.prediction_delete,
                    new DeletePredictionClickListener(adapter, item, number, predictionId, holder), R.string.cancel, new EmptyDialogClickListener(adapter));
        }
    }

    /**
     * Sends a pick to the server. isNewPick chooses /predict.json and omits predictionId;
     * otherwise /predictChange.json updates the existing pick. Odds subtype and number come from
     * the model object named by modelName, such as odds. The answer parameter is the button side
     * name LEFT, CENTER or RIGHT, which the response listener later turns into a stored answer.
     */
    public static void submitPick(JSONObject prediction, ButtonPosition pickSide, Activity activity, boolean isNewPick, String modelName, ResultCallback successCallback, ResultCallback failureCallback) {
        String item = JsonUtils.getSafeString(prediction, "item");
        String number = JsonUtils.getSafeString(prediction, "number");
        OddsType oddsType = parseOddsType(prediction);

        String predictionId = JsonUtils.getSafeString(prediction, "predictionId");
        String com = JsonUtils.getSafeString(prediction, "company");
        JSONObject model = JsonUtils.getJSONObject(prediction, modelName);

        // Progress shown here is hidden by whichever listener handles the response.
        if (activity instanceof NewProfileActivity) {
            ((NewProfileActivity) activity).showProgress();
        }
        // A nonblank draw value means the center button stands for a draw.
        boolean isDraw = StringUtils.isBlank(JsonUtils.getSafeString(model, "draw")) == false;

        Map map = new HashMap();


        map.put("item", item);
        map.put("number", number);
        map.put("answer", pickSide.name());
        map.put("oddsType", oddsType.name());
        map.put("oddsSubType", JsonUtils.getSafeString(model, "subType"));
        map.put("oddsNo", Integer.valueOf(JsonUtils.getInt(model, "no")));
        if (!isNewPick) {
            map.put("predictionId", predictionId);
        }
        map.put("company", com);

        RequestManager.getInstance(activity).getSigned(isNewPick ? "/predict.json" : "/predictChange.json", map, new PredictionChangeResponseListener(oddsType, pickSide, prediction, isDraw, activity,  successCallback, failureCallback), new PredictionChangeErrorListener(activity,  failureCallback));
    }

    /**
     * Call when the list is discarded, so analysis events stop updating it.
     */
    public final void unregisterEvents() {
        EventBus.unsubscribe(this.onPredictionSaved);
        EventBus.unsubscribe(this.onPredictionDeleted);
        EventBus.unsubscribe(this.onPredictionRead);
    }

    /**
     * Also sets isHistory, which onBindViewHolder reads, so set the tab before rows are bound.
     */
    public final void setTab(ProfileListType tab) {
        this.tab = tab;
        this.isHistory = ProfileListType.HISTORY.equals(tab);
        this.listTag = (this.isHistory ? "History" : "Upcoming");
        this.listTag += "-";
    }

    /**
     * Replaces the backing array without notifying the RecyclerView; callers refresh it
     * themselves.
     */
    public final void setPredictions(JSONArray predictions) {
        this.predictions = predictions;
    }

    public final ProfileListType getTab() {
        return this.tab;
    }

    public final JSONArray getPredictions() {
        return this.predictions;
    }

    public final int getItemCount() {
        return this.predictions.length();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickGameViewHolder pickHolder = (PickGameViewHolder)holder;
        JSONObject prediction = JsonUtils.getJSONObjectAt(this.predictions, position);
        String item = JsonUtils.getSafeString(prediction, "item");
        String league = JsonUtils.getSafeString(prediction, "league");
        String number = JsonUtils.getSafeString(prediction, "number");
        String countryImagePath = JsonUtils.getSafeString(prediction, "countryImagePath");
        String leagueName = JsonUtils.getSafeString(prediction, "leagueName");
        String homeTeamName = JsonUtils.getSafeString(prediction, "homeTeamName");
        String awayTeamName = JsonUtils.getSafeString(prediction, "awayTeamName");
        String homeScore = JsonUtils.getSafeString(prediction, "homeScore");
        String awayScore = JsonUtils.getSafeString(prediction, "awayScore");
        String gmtStartDate = JsonUtils.getSafeString(prediction, "gmtStartDate");
        String gmtStart = JsonUtils.getSafeString(prediction, "gmtStart");
        String statusName = JsonUtils.getSafeString(prediction, "statusName");
        String time = JsonUtils.getSafeString(prediction, "time");
        // liveYn set to Y marks a match in play, and a nonblank status marks a stopped match.
        boolean liveYn = "Y".equals(JsonUtils.getSafeString(prediction, "liveYn"));
        boolean isFinish = JsonUtils.getBoolean(prediction, "finish");
        boolean isStop = StringUtils.isBlank(JsonUtils.getSafeString(prediction, "status")) == false;
        // Match header clicks are enabled only for upcoming matches that are neither live nor
        // stopped.
        boolean isClickable = (!this.isHistory) && (!liveYn) && (!isStop);
        pickHolder.pickGameLayout.bindMatch(countryImagePath, item, gmtStartDate, leagueName, homeTeamName, awayTeamName, homeScore, awayScore, statusName, time, gmtStart, isClickable);
        pickHolder.pickGameLayout.setOnClickListener(new PredictionDetailClickListener(this, item, number, homeTeamName, awayTeamName));
        JSONArray predictionDetailList = JsonUtils.getJSONArray(prediction, "predictionDetailList");

        LinearLayout pickItemLayout = (LinearLayout)pickHolder.itemView.findViewById(R.id.pick_item_list);
        // Recycled rows keep their old children, so they are cleared before the detail views are
        // rebuilt.
        pickItemLayout.removeAllViews();
        if (predictionDetailList != null) {
            for (int pickIndex = 0; pickIndex < predictionDetailList.length(); pickIndex++) {
                JSONObject predictionDetail = JsonUtils.getJSONObjectAt(predictionDetailList, pickIndex);
                // Every detail gets a pick view, which is added before any analysis view for the
                // same detail.
                PickItemView pickItemView = (PickItemView)this.activity.getLayoutInflater().inflate(R.layout.pick_common_item, pickItemLayout, false);

                pickItemLayout.addView(pickItemView);
                String detailResult = JsonUtils.getSafeString(predictionDetail, "result");
                String detailAnswer = JsonUtils.getSafeString(predictionDetail, "answer");
                String detailCorrectAnswer = JsonUtils.getSafeString(predictionDetail, "correctAnswer");
                boolean detailPurchased = JsonUtils.getBoolean(predictionDetail, "purchased");
                int detailPredictionId = JsonUtils.getInt(predictionDetail, "predictionId");
                int detailPoint = JsonUtils.getInt(predictionDetail, "point");
                OddsType detailOddsType = parseOddsType(predictionDetail);
                JSONObject detailOddsModel = JsonUtils.getJSONObject(predictionDetail, "oddsModel");
                String detailCriteria = JsonUtils.getSafeString(detailOddsModel, "criteria");
                boolean detailIsDraw = StringUtils.isBlank(JsonUtils.getSafeString(detailOddsModel, "draw")) == false;
                int detailWinPoint = JsonUtils.getInt(detailOddsModel, "winPoint");
                int detailDrawPoint = JsonUtils.getInt(detailOddsModel, "drawPoint");
                int detailLosePoint = JsonUtils.getInt(detailOddsModel, "losePoint");
                int detailStatusColor = ScoreUtils.getStatusColor(detailResult.toLowerCase(), isStop);
                // Answers stay hidden unless the list is the owner's, the tab is upcoming, and the
                // match is neither live nor finished.
                boolean detailHideAnswer = !this.isMine || this.isHistory || (!(this.isHistory) && (liveYn || isFinish));
                // A visitor may unlock a pick only when they have not bought it, the match is not
                // stopped, and its status color is the purchasable one.
                boolean detailAllowPick = (!this.isMine) && (!detailPurchased) && (!isStop) && (PickConstants.PURCHASABLE_STATUS == detailStatusColor);
                // Analysis details are detected by comparing the raw type name rather than by
                // parseOddsType, and they get an extra text view showing the preview. isChanged
                // holds when changeCount is above 0, a value the read and saved actions reset.
                if (OddsType.ANALYSIS.name().equals(JsonUtils.getSafeString(detailOddsModel, "type"))) {
                    boolean isChanged = JsonUtils.getInt(predictionDetail, "changeCount") > 0;
                    boolean isOnlyDetail = 1 == predictionDetailList.length();
                    View analysisView = this.activity.getLayoutInflater().inflate(R.layout.analysis_text_item, pickItemLayout, false);
                    ((AnalysisTextItemView)analysisView).bind(this.isMine, detailAllowPick, isChanged, null, JsonUtils.getSafeString(predictionDetail, "preview"), detailStatusColor, isOnlyDetail, new PredictionClickListener(this, detailAllowPick, item, league, number, detailOddsType, detailPredictionId, predictionDetail, isStop), null);

                    pickItemLayout.addView(analysisView);
                }


                PickGameCallback updateCallback = null;
                // The owner gets a change callback only while the pick is not stopped, not
                // pending, and its answer is visible.
                if ((this.isMine) && (!isStop) && (PickConstants.STATUS_PENDING != detailStatusColor) && (!detailHideAnswer)) {
                    updateCallback = new PickGameCallback(this, pickHolder, predictionDetail);
                }

                PredictionLockClickListener lockClickListener = null;
                if (detailAllowPick) {
                    lockClickListener = new PredictionLockClickListener(this, item, league, number, detailOddsType, detailPredictionId, predictionDetail);
                }
                // The two booleans tell the view whether this is the first and the last detail;
                // with a single detail both are true.
                pickItemView.bindPick(detailOddsType, detailStatusColor, this.isMine, detailAllowPick, detailPurchased, detailAnswer, detailCorrectAnswer, detailCriteria, detailIsDraw, detailPredictionId, detailWinPoint, detailDrawPoint, detailLosePoint, detailPoint, pickIndex == 0, pickIndex ==  predictionDetailList.length() -  1, updateCallback, lockClickListener, this.itemStyle);
            }
            // Margins are adjusted only when the detail list exists.
            ViewGroup.LayoutParams layoutParams = pickHolder.itemView.getLayoutParams();
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)layoutParams;
            // The first row has no top margin, and a single-row list takes this branch, so it gets
            // a small bottom margin. The last of several rows gets the 12 dp bottom margin instead
            // of 4 dp.
            if (position == 0) {
                params.topMargin = 0;
                params.bottomMargin = this.smallSpacing;
            } else if (this.predictions.length() -  1 == position) {
                params.topMargin = this.smallSpacing;
                params.bottomMargin = this.largeSpacing;
            } else {
                params.topMargin = this.smallSpacing;
                params.bottomMargin = this.smallSpacing;
            }
        }
    }

    /**
     * There is a single view type: every row uses the same parent layout, filled per position in
     * onBindViewHolder.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View parentView = LayoutInflater.from(this.activity).inflate(R.layout.pick_common_parent_layout, parent, false);
        return new PickGameViewHolder(parentView);
    }
}
