/*
 * Binds PickRankRow data into three layouts: a top row with the user's profile, tab links and own
 * picks, ranked rows of other users, and placeholders. onBindViewHolder rebuilds the pick views on
 * every bind and wires listener classes that hold this adapter. A tap on a pick goes through
 * confirmPrediction, which may first show a confirm dialog, to submitPrediction, which disables
 * the pick items and sends a signed request. Binds share state across rows: emptyList is written
 * by the top row and read by no-data rows, firstLoad gates the first tab selection, and the last
 * top row's tab views are saved for the getters.
 */
package com.norlezo.worldjscore.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.android.detail.PickFragment;
import com.norlezo.worldjscore.android.detail.PickListMode;
import com.norlezo.worldjscore.android.detail.PickRankRow;
import com.norlezo.worldjscore.android.detail.Prediction;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.EventBus;
import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.view.AnalysisTextItemView;
import com.norlezo.worldjscore.view.PickItemView;
import com.norlezo.worldjscore.view.PickStatusTextStyler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.internal.util.ActionSubscriber;

/**
 * Adapter for the pick list. Position 0 is always the top row for the current user's own picks;
 * later rows are other users' rows or no-data placeholders. The constructor subscribes to three
 * bus events, and only unsubscribeEvents releases them.
 */
public final class DetailPickListAdapter extends RecyclerView.Adapter
{
    /**
     * These view-type ids are fixed in the constructor. onCreateViewHolder treats any id other
     * than ITEM and NO_DATA as TOP.
     */
    private final int VIEW_TYPE_ITEM;
    /**
     * Holds 2; chosen for rows at position 1 or later whose noData flag is set.
     */
    private final int VIEW_TYPE_NO_DATA;
    private final int VIEW_TYPE_TOP;
    /**
     * Package-visible; confirmPrediction reads it and does nothing while it is null, and every
     * bind uses it for strings, colours and inflation.
     */
    DetailActivity activity;
    private int colorBlack;
    private int colorDarkGreen;
    private int colorGray;
    private int colorGreen;
    /**
     * Package-visible, unlike the other colours; the top row's profile text uses it.
     */
    int colorMainText;
    /**
     * Gives the league name for the top tab and receives selectTab(true, listMode) when a top row
     * binds while firstLoad is set.
     */
    PickFragment controller;
    /**
     * Set only by setItems. When StringUtils.isBlank reports it blank, picks on other rows can
     * lock and the top row can get the purchase dialog callback.
     */
    private String currentUserId;
    private Subscriber deleteSubscriber;
    /**
     * Written only when a top row binds, from whether its predictions are empty. No-data rows read
     * it, so a no-data row bound before any top row sees the default false and, in FOLLOWING mode,
     * shows the add-friend link.
     */
    private boolean emptyList;
    /**
     * Starts true, turns false after the first top-row bind, and is set back to true only by
     * resetFirstLoad.
     */
    boolean firstLoad;
    private boolean friendIconInvisible;
    private ImageLoader imageLoader;
    /**
     * 10dp converted to pixels once with the activity's density.
     */
    private int itemPaddingPx;
    /**
     * Raw list of PickRankRow; each access casts an element, so any other element type throws
     * ClassCastException at bind time.
     */
    List items;
    private LayoutInflater inflater;
    /**
     * Null until setListMode. A null mode equals no PickListMode, so the no-data row then shows
     * plain text, the ranking column shrinks to 12dp, the monthly ranking becomes a spacer and
     * item rows hide their title.
     */
    PickListMode listMode;
    RecyclerView recyclerView;
    private Subscriber saveSubscriber;
    /**
     * One styler instance is passed to every PickItemView the adapter binds.
     */
    private PickStatusTextStyler pickLayoutConfig;
    private String naString;
    private Subscriber readSubscriber;
    private TextView topExtraView;
    private TextView topLabelView;
    private TextView topValueView;

    public DetailPickListAdapter(DetailActivity detailActivity, RecyclerView pickRecyclerView, PickFragment pickFragment)
    {
        // Ids 0, 1 and 2 are what getItemViewType returns and what onCreateViewHolder compares
        // against.
        this.VIEW_TYPE_TOP = 0;
        this.VIEW_TYPE_ITEM = 1;
        this.VIEW_TYPE_NO_DATA = 2;
        // The subscribers must exist before the EventBus.subscribe2 calls below. They are kept in
        // fields so unsubscribeEvents can remove those exact instances.
        this.saveSubscriber = new ActionSubscriber(new AnalysisSavedHandler(this), null, null);
        this.deleteSubscriber = new ActionSubscriber(new AnalysisDeletedHandler(this), null, null);
        this.readSubscriber = new ActionSubscriber(new UserPredictionUpdater(this), null, null);
        // Starts empty so getItemCount returns 0 until setItems is called.
        this.items = new ArrayList();
        this.firstLoad = true;
        this.activity = detailActivity;
        this.recyclerView = pickRecyclerView;
        this.controller = pickFragment;
        // One loader serves all profile images bound by this adapter.
        this.imageLoader = new ImageLoader(detailActivity);
        // Used by onCreateViewHolder; binds inflate pick items through
        // activity.getLayoutInflater() instead.
        this.inflater = detailActivity.getLayoutInflater();
        this.colorMainText = ContextCompat.getColor(detailActivity, R.color.mainText);
        // Colours are parsed once here so each bind reuses the int values.
        this.colorBlack = Color.parseColor("#000000");
        this.colorGreen = Color.parseColor("#00ff60");
        this.colorDarkGreen = Color.parseColor("#20b11d");
        this.colorGray = Color.parseColor("#999999");
        this.itemPaddingPx = DensityUtils.dpToPx(detailActivity, 10.0F);
        // nullToEmpty ensures the N/A text is never null when set on the text views.
        this.naString = StringUtils.nullToEmpty(detailActivity.getString(R.string.ranking_na));
        // Chooses INVISIBLE over GONE for the no-data image when the following list shows the
        // add-friend link.
        this.friendIconInvisible = ScoreUtils.isLandscapeEnabled(detailActivity);
        this.pickLayoutConfig = new PickStatusTextStyler();
        // Each handler holds this adapter, so the bus keeps the adapter reachable until
        // unsubscribeEvents runs.
        EventBus.subscribe2("EVENT_ANALYSIS_SAVED", this.saveSubscriber);
        EventBus.subscribe2("EVENT_ANALYSIS_DELETED", this.deleteSubscriber);
        EventBus.subscribe2("EVENT_ANALYSIS_READ", this.readSubscriber);
    }

    /**
     * Counterpart of the disable at the start of submitPrediction.
     */
    static void enablePickItems(PredictionViewHolder holder)
    {
        setPickItemsEnabled(holder, true);
    }

    /**
     * Toggles every child of pick_item_list. Children that are not PickItemView are toggled as a
     * whole. For a PickItemView only its three check layouts change, so the view itself keeps its
     * enabled state. An empty list returns at once.
     */
    private static void setPickItemsEnabled(PredictionViewHolder holder, boolean enabled)
    {
        // Looked up on each call, so it acts on whatever pick views the holder's latest bind
        // added.
        LinearLayout pickItemList = (LinearLayout)holder.itemView.findViewById(R.id.pick_item_list);
        // The loop ends only through the child-count check, and getChildCount is read on each
        // pass.
        for (int i = 0;; i++)
        {
            if (i >= pickItemList.getChildCount())
                return;
            View child = pickItemList.getChildAt(i);
            if (!(child instanceof PickItemView))
            {
                child.setEnabled(enabled);
                continue;
            }
            PickItemView pickItemView = (PickItemView)pickItemList.getChildAt(i);
            pickItemView.findViewById(R.id.pick_check_left_layout).setEnabled(enabled);
            pickItemView.findViewById(R.id.pick_check_center_layout).setEnabled(enabled);
            pickItemView.findViewById(R.id.pick_check_right_layout).setEnabled(enabled);
        }
    }

    // Changing a pending pick that others have bought asks for confirmation first.
    static void confirmPrediction(DetailPickListAdapter adapter, boolean isSubmit, PredictionViewHolder holder, ButtonPosition answer, Prediction prediction)
    {
        // Does nothing once the activity is gone.
        if (adapter.activity != null)
        {
            // Status is matched case-insensitively against "wait". The same flag later selects the
            // change endpoint.
            boolean isWaiting = "wait".equals(prediction.result.toLowerCase());
            // Example: isSubmit true, result "WAIT" and purchaseCount 2 give isWaiting true and
            // open the dialog.
            if ((isSubmit) && (isWaiting) && (prediction.purchaseCount > 0))
            {
                // nullToEmpty keeps a missing purchaser name out of the format arguments.
                String purchaserName = StringUtils.nullToEmpty(prediction.purchaserName);
                // Assigned on each branch below; the format arguments depend on purchaseCount and
                // the display language.
                String message;
                // With exactly one purchaser, the message names that purchaser. Otherwise it
                // shows the other purchasers, so 3 shows 2. The Korean format also takes the name.
                if (1 == prediction.purchaseCount)
                    message = String.format(adapter.activity.getString(R.string.pick_update_popup_1), purchaserName);
                else if ("ko".equals(ScoreUtils.getDisplayLanguage()))
                    message = String.format(adapter.activity.getString(R.string.pick_update_popup_2), Integer.valueOf(prediction.purchaseCount - 1), purchaserName);
                else
                    message = String.format(adapter.activity.getString(R.string.pick_update_popup_2), Integer.valueOf(prediction.purchaseCount - 1));
                // Only the change button submits. Cancel has no listener, so nothing is sent and
                // the items stay enabled.
                ScoreUtils.showConfirmDialog(adapter.activity, adapter.activity.getString(R.string.pick_upates), message, true, R.string.change, new PredictConfirmListener(adapter, isSubmit, isWaiting, holder, answer, prediction), R.string.cancel, null);
            }
            else
            {
                // Cancelling, a non-waiting pick, or no purchasers all submit without asking.
                adapter.submitPrediction(isSubmit, isWaiting, holder, answer, prediction);
            }
        }
    }

    /**
     * The first flag picks submit or change when true and cancel when false. The second flag sends
     * a change of an existing pick. Items are disabled and progress shown before the request; both
     * result listeners receive the holder.
     */
    final void submitPrediction(boolean isSubmit, boolean isChange, PredictionViewHolder holder, ButtonPosition answer, Prediction prediction)
    {
        // Disabling first stops further taps on the check layouts while the request runs; nothing
        // in this method re-enables them, so enablePickItems has to be called with this same
        // holder once a result arrives.
        setPickItemsEnabled(holder, false);
        this.activity.onShow();
        if (!isSubmit)
        {
            // The cancel request only needs item, number and predictionId.
            AnalyticsTracker.sendEvent(this.activity, "Detail", AnalyticsTracker.joinParts(new String[] { "Pick", "PredictionDelete" }), this.activity.getGameEventLabel());
            Map cancelParams = new HashMap();
            cancelParams.put("item", prediction.item);
            cancelParams.put("number", prediction.number);
            cancelParams.put("predictionId", prediction.predictionId);
            // Unlike the predict path, the cancel request carries no answer, odds or company
            // fields.
            RequestManager.getInstance(this.activity).getSigned("/predictCancel.json", cancelParams, new CancelSuccessListener(this, prediction, holder), new CancelErrorListener(this, holder));
        }
        else
        {
            Map predictParams = new HashMap();
            predictParams.put("item", prediction.item);
            predictParams.put("number", prediction.number);
            // The answer and odds type go as enum names, and a null subType goes as an empty
            // string.
            predictParams.put("answer", answer.name());
            // oddsType.name() throws on a null odds type; binds create pick views only for
            // predictions that have one.
            predictParams.put("oddsType", prediction.oddsType.name());
            predictParams.put("oddsSubType", StringUtils.nullToEmpty(prediction.subType));
            predictParams.put("oddsNo", prediction.no);
            predictParams.put("company", prediction.company);
            // New picks go to /predict.json; with isChange true, as confirmPrediction passes for a
            // waiting pick, the path changes and predictionId is added below.
            String path = "/predict.json";
            if (isChange)
            {
                // A change must name the existing prediction, so predictionId is added only here.
                path = "/predictChange.json";
                predictParams.put("predictionId", prediction.predictionId);
                // Each path logs its own analytics action: PredictionChange here, PredictionCheck
                // for new picks and PredictionDelete for cancels.
                AnalyticsTracker.sendEvent(this.activity, "Detail", AnalyticsTracker.joinParts(new String[] { "Pick", "PredictionChange" }), this.activity.getGameEventLabel());
            }
            else
            {
                AnalyticsTracker.sendEvent(this.activity, "Detail", AnalyticsTracker.joinParts(new String[] { "Pick", "PredictionCheck" }), this.activity.getGameEventLabel());
            }
            Map requestParams = predictParams;
            // New and changed picks share the same listeners; only the path and predictionId
            // differ.
            RequestManager.getInstance(this.activity).getSigned(path, requestParams, new PredictSuccessListener(this, prediction, holder), new PredictErrorListener(this, holder));
        }
    }

    /**
     * Re-arms firstLoad so the next bind of the top row calls controller.selectTab(true, ...)
     * again. Always returns true.
     */
    static boolean resetFirstLoad(DetailPickListAdapter adapter)
    {
        adapter.firstLoad = true;
        return true;
    }

    /**
     * Must be called when the adapter is discarded. It removes the subscriptions made in the
     * constructor.
     */
    public final void unsubscribeEvents()
    {
        // Until this runs, the bus keeps delivering events to the three handlers even after the
        // list is gone.
        EventBus.unsubscribe(this.saveSubscriber);
        EventBus.unsubscribe(this.deleteSubscriber);
        EventBus.unsubscribe(this.readSubscriber);
    }

    public final void setListMode(PickListMode mode)
    {
        // Takes effect only on later binds; nothing is redrawn here.
        this.listMode = mode;
    }

    /**
     * Stores the given list as-is and does not notify. A blank user id changes status colours,
     * locking and purchase handling in onBindViewHolder.
     */
    public final void setItems(List rows, String userId)
    {
        // The field refers to the caller's list itself, so a later add or remove on that list
        // changes getItemCount and what the next binds read, even without another setItems call.
        this.items = rows;
        this.currentUserId = userId;
    }

    /**
     * Keeps only the top row in a new list, leaving the caller's list untouched. An empty list
     * stays as it is.
     */
    public final void keepFirstItemOnly()
    {
        // Like setItems, this does not notify, so getItemCount drops to 1 before the RecyclerView
        // is told.
        if (!this.items.isEmpty())
        {
            ArrayList firstItemOnly = new ArrayList();
            // Element 0 is the row that binds as TOP.
            firstItemOnly.add(this.items.get(0));
            this.items = firstItemOnly;
        }
    }

    /**
     * These three getters return views from the most recently bound top row. Each is null until a
     * top row has been bound.
     */
    public final TextView getTopLabelView()
    {
        return this.topLabelView;
    }

    public final TextView getTopValueView()
    {
        return this.topValueView;
    }

    public final TextView getTopExtraView()
    {
        return this.topExtraView;
    }

    @Override
    public final int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position)
    {
        // Position 0 is TOP even if its row has noData set.
        if (position == 0)
            return this.VIEW_TYPE_TOP;
        // Rows from position 1 must be PickRankRow, or the cast throws.
        if (((PickRankRow)this.items.get(position)).noData)
            return this.VIEW_TYPE_NO_DATA;
        // Example: three items with only the row at position 2 flagged noData give TOP, ITEM,
        // NO_DATA.
        return this.VIEW_TYPE_ITEM;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        // Every holder is made by onCreateViewHolder as a PredictionViewHolder, so the cast holds.
        PredictionViewHolder holder = (PredictionViewHolder)viewHolder;
        int viewType = getItemViewType(position);
        // The no-data row shows plain "no data" text if the last bound top row had no predictions
        // or the mode is not FOLLOWING. Otherwise it shows an add-friend link.
        if (this.VIEW_TYPE_NO_DATA == viewType)
        {
            View noDataImage = holder.itemView.findViewById(R.id.image);
            TextView noDataText = (TextView)holder.itemView.findViewById(R.id.text);
            holder.itemView.setVisibility(View.VISIBLE);
            if ((this.emptyList) || (PickListMode.FOLLOWING != this.listMode))
            {
                noDataImage.setVisibility(View.VISIBLE);
                noDataText.setText(this.activity.getString(R.string.no_data));
                noDataText.setTextColor(Color.parseColor("#999999"));
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is given in pixels after the
                // dp conversion.
                noDataText.setTextSize(0, DensityUtils.dpToPx(this.activity, 12.0F));
                noDataText.setClickable(false);
            }
            else
            {
                // INVISIBLE keeps the image's space.
                noDataImage.setVisibility(this.friendIconInvisible ? View.INVISIBLE : View.GONE);
                noDataText.setText("+ " + this.activity.getString(R.string.add_your_friend));
                noDataText.setTextColor(ContextCompat.getColor(this.activity, R.color.mainText));
                noDataText.setTextSize(0, DensityUtils.dpToPx(this.activity, 14.0F));
                noDataText.setBackgroundResource(ScoreUtils.getSelectableBackgroundResId(this.activity));
                // A new listener is set on each bind, replacing any from an earlier row.
                noDataText.setOnClickListener(new SearchUserClickListener(this));
            }
        }
        else
        {
            boolean isTopRow = this.VIEW_TYPE_TOP == viewType;
            // Top and item rows both read the PickRankRow at this position; no-data rows never do.
            PickRankRow row = (PickRankRow)this.items.get(position);
            if (isTopRow)
            {
                // A top row with no predictions hides the profile, the picks and the ranking link,
                // and marks emptyList for the no-data row.
                if (row.predictions.isEmpty())
                {
                    // Only this assignment and the one in the else branch change emptyList.
                    this.emptyList = true;
                    holder.myProfile.setVisibility(View.GONE);
                    holder.myPick.setVisibility(View.GONE);
                    holder.rankingMonthly.setVisibility(View.GONE);
                    // Clearing the listener and clickability undoes what an earlier LEAGUE bind
                    // may have left on this holder.
                    holder.rankingMonthly.setOnClickListener(null);
                    holder.rankingMonthly.setClickable(false);
                }
                else
                {
                    this.emptyList = false;
                    // Visibility is restored because the holder may come back from an
                    // empty-predictions bind with these views hidden.
                    holder.myProfile.setVisibility(View.VISIBLE);
                    holder.myPick.setVisibility(View.VISIBLE);
                    // LEAGUE shows the monthly ranking at wrap_content (-2). Other modes keep it
                    // as an invisible 16dp spacer so the row height stays stable.
                    if (PickListMode.LEAGUE == this.listMode)
                    {
                        ((LinearLayout.LayoutParams)holder.rankingMonthly.getLayoutParams()).height = -2;
                        holder.rankingMonthly.setVisibility(View.VISIBLE);
                        holder.rankingMonthly.setOnClickListener(new PredictionRankingClickListener(this));
                    }
                    else
                    {
                        ((LinearLayout.LayoutParams)holder.rankingMonthly.getLayoutParams()).height = DensityUtils.dpToPx(this.activity, 16.0F);
                        holder.rankingMonthly.setVisibility(View.INVISIBLE);
                        // Clears any listener an earlier LEAGUE bind set on this holder.
                        holder.rankingMonthly.setOnClickListener(null);
                    }
                }
                // The new icon stays visible until RecommendedTabClickListener sets the flag.
                RateDialogPrefs.getInstance();
                // Read on every bind, so the icon disappears only at the next top-row bind after
                // the flag is set.
                if (!RateDialogPrefs.isRnFlagSet(this.activity))
                    holder.newIcon.setVisibility(View.VISIBLE);
                else
                    holder.newIcon.setVisibility(View.GONE);
            }
            else if (PickListMode.RECOMMENDED == this.listMode)
            {
                // A null comment shows as empty text.
                holder.title.setText(StringUtils.nullToEmpty(row.comment));
                // VISIBLE is set each time because a recycled holder may come from a bind in
                // another mode.
                holder.title.setVisibility(View.VISIBLE);
            }
            else
            {
                // Item rows outside RECOMMENDED, including under a null mode, hide the title.
                holder.title.setVisibility(View.GONE);
            }
            // All profile views below are looked up under holder.myProfile.
            View profileView = holder.myProfile;
            // The holder is tagged with this row's user id, the same id handed to the image loader
            // below.
            holder.setTag(row.userId);
            ImageLoader loader = this.imageLoader;
            int mainTextColor = this.colorMainText;
            int blackColor = this.colorBlack;
            int greenColor = this.colorGreen;
            int darkGreenColor = this.colorDarkGreen;
            int grayColor = this.colorGray;
            // Views are found by id on each bind rather than kept in the holder.
            ImageView profileImage = (ImageView)profileView.findViewById(R.id.profile_img);
            TextView rankingText = (TextView)profileView.findViewById(R.id.ranking);
            TextView nameText = (TextView)profileView.findViewById(R.id.name);
            TextView correctText = (TextView)profileView.findViewById(R.id.correct);
            TextView incorrectText = (TextView)profileView.findViewById(R.id.incorrect);
            TextView percentText = (TextView)profileView.findViewById(R.id.percent);
            TextView pointText = (TextView)profileView.findViewById(R.id.point);
            TextView pointPostfixText = (TextView)profileView.findViewById(R.id.point_postfix);
            Typeface regularTypeface = ScoreUtils.getRobotoTypeface(profileView.getContext(), false);
            Typeface mediumTypeface = ScoreUtils.getRobotoTypeface(profileView.getContext(), true);
            // Typefaces are reapplied on every bind; pointText alone gets the second typeface.
            rankingText.setTypeface(regularTypeface);
            correctText.setTypeface(regularTypeface);
            incorrectText.setTypeface(regularTypeface);
            percentText.setTypeface(regularTypeface);
            pointText.setTypeface(mediumTypeface);
            // The default image is set first so a recycled view never keeps an earlier user's
            // photo when the URL is blank or still loading.
            profileImage.setImageResource(R.drawable.img_profile_default_60);
            // Only a non-blank URL starts a load; otherwise the default image stays.
            if (!StringUtils.isBlank(row.profileImageUrl))
            {
                ImageTagMatcher imageTagMatcher = new ImageTagMatcher(this, holder);
                String profileImageUrl = row.profileImageUrl;
                String userId = row.userId;
                loader.loadImageWithCallback(profileImageUrl, profileImage, imageTagMatcher, false, R.drawable.img_profile_default_60, userId);
            }
            // A top row with ranking 0 replaces this with a dash below.
            rankingText.setText(Integer.toString(row.ranking));
            String nickname;
            // The top row shows the nickname only while logged in.
            if (isTopRow)
            {
                RateDialogPrefs.getInstance();
                // Checked through the view's context; the predict panel further down checks the
                // same state through the activity.
                if (RateDialogPrefs.isLoggedIn(profileView.getContext()))
                    nickname = row.nickname;
                else
                    nickname = "";
            }
            else
            {
                nickname = row.nickname;
            }
            nameText.setText(nickname);
            // A top row with ranking 0 replaces both counts with the N/A text below.
            correctText.setText(Integer.toString(row.correctCount));
            incorrectText.setText(Integer.toString(row.incorrectCount));
            pointText.setText(Integer.toString(row.point));
            percentText.setText(ScoreUtils.getAccuracyPercent(row.accuracy));
            // Top row text uses the main text colour; other rows use black, dark green points and
            // a gray postfix.
            rankingText.setTextColor(isTopRow ? mainTextColor : blackColor);
            nameText.setTextColor(isTopRow ? mainTextColor : blackColor);
            correctText.setTextColor(isTopRow ? mainTextColor : blackColor);
            incorrectText.setTextColor(isTopRow ? mainTextColor : blackColor);
            percentText.setTextColor(isTopRow ? mainTextColor : blackColor);
            pointText.setTextColor(isTopRow ? greenColor : darkGreenColor);
            pointPostfixText.setTextColor(!isTopRow ? grayColor : mainTextColor);
            rankingText = (TextView)profileView.findViewById(R.id.ranking);
            correctText = (TextView)profileView.findViewById(R.id.correct);
            incorrectText = (TextView)profileView.findViewById(R.id.incorrect);
            percentText = (TextView)profileView.findViewById(R.id.percent);
            pointText = (TextView)profileView.findViewById(R.id.point);
            pointPostfixText = (TextView)profileView.findViewById(R.id.point_postfix);
            // Only the top row takes this branch; item rows keep the texts and visibility set
            // above.
            if (isTopRow)
            {
                // Ranking 0 on the top row means unranked: it shows a dash and N/A and hides
                // percent, point and postfix. The else branch restores them. Top holders are never
                // shared with other view types, so only this row needs the restore.
                if (row.ranking == 0)
                {
                    rankingText.setText("-");
                    correctText.setText(this.naString);
                    incorrectText.setText(this.naString);
                    percentText.setVisibility(View.GONE);
                    pointText.setVisibility(View.GONE);
                    pointPostfixText.setVisibility(View.GONE);
                }
                else
                {
                    percentText.setVisibility(View.VISIBLE);
                    pointText.setVisibility(View.VISIBLE);
                    pointPostfixText.setVisibility(View.VISIBLE);
                }
            }
            // The width is written into the ranking area's current params object in place.
            View rankingArea = profileView.findViewById(R.id.ranking_area);
            LinearLayout.LayoutParams rankingAreaParams = (LinearLayout.LayoutParams)rankingArea.getLayoutParams();
            // LEAGUE shows the ranking column at 46dp; other modes keep a 12dp invisible gap.
            if (PickListMode.LEAGUE == this.listMode)
            {
                rankingAreaParams.width = DensityUtils.dpToPx(this.activity, 46.0F);
                rankingArea.setVisibility(View.VISIBLE);
            }
            else
            {
                rankingAreaParams.width = DensityUtils.dpToPx(this.activity, 12.0F);
                // INVISIBLE keeps the 12dp gap in the layout while hiding the ranking.
                rankingArea.setVisibility(View.INVISIBLE);
            }
            // True when a current user id is set. It feeds the status colour and the lock and
            // purchase rules below.
            boolean hasCurrentUserId = !StringUtils.isBlank(this.currentUserId);
            LinearLayout pickItemList = (LinearLayout)holder.itemView.findViewById(R.id.pick_item_list);
            // Pick views are rebuilt on every bind, since a recycled holder still holds the
            // previous row's children.
            pickItemList.removeAllViews();
            // size counts every prediction, including ones skipped below for a null odds type.
            int size = row.predictions.size();
            for (int k = 0; k < size; k++)
            {
                Prediction prediction = (Prediction)row.predictions.get(k);
                // Predictions with no odds type get no view.
                if (prediction.oddsType != null)
                {
                    // The result string and whether a user id is set together give the code, which
                    // drives the colour, the lock test and the purchase callback below.
                    int statusColor = ScoreUtils.getStatusColor(prediction.result, hasCurrentUserId);
                    // A pick is locked only on another user's row, when not opened, with no
                    // current user id, and when its status colour is LOCKED.
                    boolean isLocked = (!isTopRow) && (!prediction.purchased) && (!hasCurrentUserId) && (PickConstants.PURCHASABLE_STATUS == statusColor);
                    // ANALYSIS picks use the analysis text layout; every other odds type uses
                    // pick_common_item.
                    if (OddsType.ANALYSIS == prediction.oddsType)
                    {
                        // Counts all predictions, so a row with one ANALYSIS entry and one
                        // null-type entry gives false even though only one view shows.
                        boolean isOnlyPrediction = 1 == row.predictions.size();
                        // Inflated with attachToRoot false and added after bind, so its layout
                        // params are generated from pickItemList.
                        AnalysisTextItemView analysisItemView = (AnalysisTextItemView)this.activity.getLayoutInflater().inflate(R.layout.analysis_text_item, pickItemList, false);
                        // The click listener is built for every analysis item, locked or not, and
                        // receives the lock and user-id flags.
                        analysisItemView.bind(isTopRow, isLocked, prediction.changed, null, prediction.preview, statusColor, isOnlyPrediction, new PickClickListener(this, isLocked, prediction, isTopRow, hasCurrentUserId, row), null);
                        pickItemList.addView(analysisItemView);
                    }
                    else
                    {
                        PickItemView pickItemView = (PickItemView)this.activity.getLayoutInflater().inflate(R.layout.pick_common_item, pickItemList, false);
                        // Added before bindPick, unlike the analysis view, which is bound first.
                        pickItemList.addView(pickItemView);
                        // Stays null on item rows, on a top row once a user id is set, and when
                        // the status equals STATUS_PENDING.
                        PurchaseDialogCallback purchaseCallback = null;
                        // The purchase dialog callback is only given on the top row, with no
                        // current user id and a status other than CLOSED.
                        if ((isTopRow) && (!hasCurrentUserId) && (PickConstants.STATUS_PENDING != statusColor))
                            purchaseCallback = new PurchaseDialogCallback(this, holder, prediction);
                        int predictionId = prediction.predictionId;
                        // Stays null when neither case applies, for example on the top row or for
                        // a purchased pick, so bindPick gets no click listener.
                        View.OnClickListener clickListener = null;
                        // A lock takes precedence. Otherwise an unopened pick on another user's
                        // row with predictionId 0 gets the purchase listener.
                        if (isLocked)
                            clickListener = new LockClickListener(this, prediction);
                        else if ((!isTopRow) && (predictionId == 0) && (!prediction.purchased))
                            clickListener = new PurchaseClickListener(this, prediction, row);
                        // The first and last flags count skipped null-type predictions. If the
                        // first or last entry is skipped, no view gets that flag.
                        pickItemView.bindPick(prediction.oddsType, statusColor, isTopRow, isLocked, prediction.purchased, prediction.answer, prediction.correctAnswer, prediction.criteria, prediction.hasDraw, predictionId, prediction.winPoint, prediction.drawPoint, prediction.losePoint, prediction.point, k == 0, k == size - 1, purchaseCallback, clickListener, this.pickLayoutConfig);
                    }
                }
            }
            // Every top and item row gets a new profile listener holding its holder.
            holder.profileTap.setOnClickListener(new PickProfileClickListener(this, holder));
            // Every row gets 10dp bottom padding except the last.
            holder.itemView.setPadding(0, 0, 0, this.items.size() - 1 == position ? 0 : this.itemPaddingPx);
            if (isTopRow)
            {
                // Only top rows reach this block, so both panels are looked up in the pick_top
                // layout.
                View predictPanel = holder.itemView.findViewById(R.id.my_pick_predict);
                View itemsPanel = holder.itemView.findViewById(R.id.pick_item_list);
                RateDialogPrefs.getInstance();
                // Logged out, the pick list is hidden behind the predict button. Logged in, the
                // list shows and the button listener is cleared.
                if (!RateDialogPrefs.isLoggedIn(this.activity))
                {
                    itemsPanel.setVisibility(View.GONE);
                    // The button listener gets the predict panel, the row, the pick list and the
                    // items panel it hid.
                    predictPanel.findViewById(R.id.my_pick_predict_button).setOnClickListener(new PredictButtonClickListener(this, predictPanel, row, pickItemList, itemsPanel));
                    predictPanel.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Clearing drops a listener set by an earlier logged-out bind of this holder.
                    predictPanel.findViewById(R.id.my_pick_predict_button).setOnClickListener(null);
                    predictPanel.setVisibility(View.GONE);
                    itemsPanel.setVisibility(View.VISIBLE);
                }
                // Saved for getTopLabelView, getTopValueView and getTopExtraView.
                this.topLabelView = holder.tabLeagueText;
                this.topValueView = holder.tabAllText;
                this.topExtraView = holder.tabFollowingText;
                // The league name is read from the controller on every top-row bind.
                holder.tabLeagueText.setText(this.controller.getLeagueName());
                // Three new tab listeners are set on every top-row bind, each holding the adapter.
                holder.tabLeague.setOnClickListener(new LeagueTabClickListener(this));
                holder.tabAll.setOnClickListener(new RecommendedTabClickListener(this, holder));
                holder.tabFollowing.setOnClickListener(new FollowingTabClickListener(this));
                // Only the first top-row bind selects the tab with true; resetFirstLoad allows
                // this once more.
                if (this.firstLoad)
                {
                    // selectTab receives the current listMode, which is still null if setListMode
                    // has not run before the first top-row bind.
                    this.controller.selectTab(true, this.listMode);
                    // Cleared after the call, so later top-row binds, including rebinds of the
                    // same holder, skip selectTab.
                    this.firstLoad = false;
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        PredictionViewHolder holder;
        // ITEM rows inflate detail_pick_list with attachToRoot false, as RecyclerView requires of
        // item views.
        if (this.VIEW_TYPE_ITEM == viewType)
        {
            holder = new PredictionViewHolder(this, this.inflater.inflate(R.layout.detail_pick_list, parent, false), viewType);
        }
        else if (this.VIEW_TYPE_NO_DATA == viewType)
        {
            // The no-data layout gets 8dp text padding and a 20dp image top margin.
            View itemView = this.inflater.inflate(R.layout.no_data_image, parent, false);
            // Padding and margin are set once when the holder is made, so binds need not repeat
            // them.
            int textPaddingPx = DensityUtils.dpToPx(this.activity, 8.0F);
            itemView.findViewById(R.id.text).setPadding(textPaddingPx, textPaddingPx, textPaddingPx, textPaddingPx);
            ((RelativeLayout.LayoutParams)itemView.findViewById(R.id.image).getLayoutParams()).topMargin = DensityUtils.dpToPx(this.activity, 20.0F);
            // All three types share PredictionViewHolder, which receives the view type.
            holder = new PredictionViewHolder(this, itemView, viewType);
        }
        else
        {
            View itemView = this.inflater.inflate(R.layout.pick_top, parent, false);
            holder = new PredictionViewHolder(this, itemView, viewType);
        }
        return holder;
    }
}
