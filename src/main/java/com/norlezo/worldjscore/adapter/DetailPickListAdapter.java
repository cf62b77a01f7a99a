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
    private final int VIEW_TYPE_NO_DATA;
    private final int VIEW_TYPE_TOP;
    DetailActivity activity;
    private int colorBlack;
    private int colorDarkGreen;
    private int colorGray;
    private int colorGreen;
    int colorMainText;
    PickFragment controller;
    private String currentUserId;
    private Subscriber deleteSubscriber;
    private boolean emptyList;
    boolean firstLoad;
    private boolean friendIconInvisible;
    private ImageLoader imageLoader;
    private int itemPaddingPx;
    List items;
    private LayoutInflater inflater;
    PickListMode listMode;
    RecyclerView recyclerView;
    private Subscriber saveSubscriber;
    private PickStatusTextStyler pickLayoutConfig;
    private String naString;
    private Subscriber readSubscriber;
    private TextView topExtraView;
    private TextView topLabelView;
    private TextView topValueView;

    public DetailPickListAdapter(DetailActivity paramDetailActivity, RecyclerView paramRecyclerView, PickFragment paramPickFragment)
    {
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
        this.activity = paramDetailActivity;
        this.recyclerView = paramRecyclerView;
        this.controller = paramPickFragment;
        this.imageLoader = new ImageLoader(paramDetailActivity);
        this.inflater = paramDetailActivity.getLayoutInflater();
        this.colorMainText = ContextCompat.getColor(paramDetailActivity, R.color.mainText);
        this.colorBlack = Color.parseColor("#000000");
        this.colorGreen = Color.parseColor("#00ff60");
        this.colorDarkGreen = Color.parseColor("#20b11d");
        this.colorGray = Color.parseColor("#999999");
        this.itemPaddingPx = DensityUtils.dpToPx(paramDetailActivity, 10.0F);
        this.naString = StringUtils.nullToEmpty(paramDetailActivity.getString(R.string.ranking_na));
        // Chooses INVISIBLE over GONE for the no-data image when the following list shows the
        // add-friend link.
        this.friendIconInvisible = ScoreUtils.isLandscapeEnabled(paramDetailActivity);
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
    static void enablePickItems(PredictionViewHolder paramPredictionViewHolder)
    {
        setPickItemsEnabled(paramPredictionViewHolder, true);
    }

    /**
     * Toggles every child of pick_item_list. Children that are not PickItemView are toggled as a
     * whole. For a PickItemView only its three check layouts change, so the view itself keeps its
     * enabled state. An empty list returns at once.
     */
    private static void setPickItemsEnabled(PredictionViewHolder paramPredictionViewHolder, boolean paramBoolean)
    {
        LinearLayout localLinearLayout = (LinearLayout)paramPredictionViewHolder.itemView.findViewById(R.id.pick_item_list);
        for (int i = 0;; i++)
        {
            if (i >= localLinearLayout.getChildCount())
                return;
            View localView = localLinearLayout.getChildAt(i);
            if (!(localView instanceof PickItemView))
            {
                localView.setEnabled(paramBoolean);
                continue;
            }
            PickItemView localPickItemView = (PickItemView)localLinearLayout.getChildAt(i);
            localPickItemView.findViewById(R.id.pick_check_left_layout).setEnabled(paramBoolean);
            localPickItemView.findViewById(R.id.pick_check_center_layout).setEnabled(paramBoolean);
            localPickItemView.findViewById(R.id.pick_check_right_layout).setEnabled(paramBoolean);
        }
    }

    // Changing a pending pick that others have bought asks for confirmation first.
    static void confirmPrediction(DetailPickListAdapter paramDetailPickListAdapter, boolean paramBoolean, PredictionViewHolder paramPredictionViewHolder, ButtonPosition paramButtonPosition, Prediction paramPrediction)
    {
        // Does nothing once the activity is gone.
        if (paramDetailPickListAdapter.activity != null)
        {
            // Status is matched case-insensitively against "wait". The same flag later selects the
            // change endpoint.
            boolean bool = "wait".equals(paramPrediction.result.toLowerCase());
            if ((paramBoolean) && (bool) && (paramPrediction.purchaseCount > 0))
            {
                String str1 = StringUtils.nullToEmpty(paramPrediction.purchaserName);
                String str2;
                // With exactly one purchaser, the message names that purchaser. Otherwise it
                // shows the other purchasers, so 3 shows 2. The Korean format also takes the name.
                if (1 == paramPrediction.purchaseCount)
                    str2 = String.format(paramDetailPickListAdapter.activity.getString(R.string.pick_update_popup_1), str1);
                else if ("ko".equals(ScoreUtils.getDisplayLanguage()))
                    str2 = String.format(paramDetailPickListAdapter.activity.getString(R.string.pick_update_popup_2), Integer.valueOf(paramPrediction.purchaseCount - 1), str1);
                else
                    str2 = String.format(paramDetailPickListAdapter.activity.getString(R.string.pick_update_popup_2), Integer.valueOf(paramPrediction.purchaseCount - 1));
                // Only the change button submits. Cancel has no listener, so nothing is sent and
                // the items stay enabled.
                ScoreUtils.showConfirmDialog(paramDetailPickListAdapter.activity, paramDetailPickListAdapter.activity.getString(R.string.pick_upates), str2, true, R.string.change, new PredictConfirmListener(paramDetailPickListAdapter, paramBoolean, bool, paramPredictionViewHolder, paramButtonPosition, paramPrediction), R.string.cancel, null);
            }
            else
            {
                // Cancelling, a non-waiting pick, or no purchasers all submit without asking.
                paramDetailPickListAdapter.submitPrediction(paramBoolean, bool, paramPredictionViewHolder, paramButtonPosition, paramPrediction);
            }
        }
    }

    /**
     * The first flag picks submit or change when true and cancel when false. The second flag sends
     * a change of an existing pick. Items are disabled and progress shown before the request; both
     * result listeners receive the holder.
     */
    final void submitPrediction(boolean paramBoolean1, boolean paramBoolean2, PredictionViewHolder paramPredictionViewHolder, ButtonPosition paramButtonPosition, Prediction paramPrediction)
    {
        setPickItemsEnabled(paramPredictionViewHolder, false);
        this.activity.onShow();
        if (!paramBoolean1)
        {
            // The cancel request only needs item, number and predictionId.
            AnalyticsTracker.sendEvent(this.activity, "Detail", AnalyticsTracker.joinParts(new String[] { "Pick", "PredictionDelete" }), this.activity.getGameEventLabel());
            Map localMap3 = new HashMap();
            localMap3.put("item", paramPrediction.item);
            localMap3.put("number", paramPrediction.number);
            localMap3.put("predictionId", paramPrediction.predictionId);
            RequestManager.getInstance(this.activity).getSigned("/predictCancel.json", localMap3, new CancelSuccessListener(this, paramPrediction, paramPredictionViewHolder), new CancelErrorListener(this, paramPredictionViewHolder));
        }
        else
        {
            Map localMap1 = new HashMap();
            localMap1.put("item", paramPrediction.item);
            localMap1.put("number", paramPrediction.number);
            // The answer and odds type go as enum names, and a null subType goes as an empty
            // string.
            localMap1.put("answer", paramButtonPosition.name());
            localMap1.put("oddsType", paramPrediction.oddsType.name());
            localMap1.put("oddsSubType", StringUtils.nullToEmpty(paramPrediction.subType));
            localMap1.put("oddsNo", paramPrediction.no);
            localMap1.put("company", paramPrediction.company);
            String str = "/predict.json";
            if (paramBoolean2)
            {
                // A change must name the existing prediction, so predictionId is added only here.
                str = "/predictChange.json";
                localMap1.put("predictionId", paramPrediction.predictionId);
                AnalyticsTracker.sendEvent(this.activity, "Detail", AnalyticsTracker.joinParts(new String[] { "Pick", "PredictionChange" }), this.activity.getGameEventLabel());
            }
            else
            {
                AnalyticsTracker.sendEvent(this.activity, "Detail", AnalyticsTracker.joinParts(new String[] { "Pick", "PredictionCheck" }), this.activity.getGameEventLabel());
            }
            Map localMap2 = localMap1;
            RequestManager.getInstance(this.activity).getSigned(str, localMap2, new PredictSuccessListener(this, paramPrediction, paramPredictionViewHolder), new PredictErrorListener(this, paramPredictionViewHolder));
        }
    }

    /**
     * Re-arms firstLoad so the next bind of the top row calls controller.selectTab(true, ...)
     * again. Always returns true.
     */
    static boolean resetFirstLoad(DetailPickListAdapter paramDetailPickListAdapter)
    {
        paramDetailPickListAdapter.firstLoad = true;
        return true;
    }

    /**
     * Must be called when the adapter is discarded. It removes the subscriptions made in the
     * constructor.
     */
    public final void unsubscribeEvents()
    {
        EventBus.unsubscribe(this.saveSubscriber);
        EventBus.unsubscribe(this.deleteSubscriber);
        EventBus.unsubscribe(this.readSubscriber);
    }

    public final void setListMode(PickListMode paramPickListMode)
    {
        this.listMode = paramPickListMode;
    }

    /**
     * Stores the given list as-is and does not notify. A blank user id changes status colours,
     * locking and purchase handling in onBindViewHolder.
     */
    public final void setItems(List paramList, String paramString)
    {
        this.items = paramList;
        this.currentUserId = paramString;
    }

    /**
     * Keeps only the top row in a new list, leaving the caller's list untouched. An empty list
     * stays as it is.
     */
    public final void keepFirstItemOnly()
    {
        if (!this.items.isEmpty())
        {
            ArrayList localArrayList = new ArrayList();
            localArrayList.add(this.items.get(0));
            this.items = localArrayList;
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
    public final int getItemViewType(int paramInt)
    {
        // Position 0 is TOP even if its row has noData set.
        if (paramInt == 0)
            return this.VIEW_TYPE_TOP;
        if (((PickRankRow)this.items.get(paramInt)).noData)
            return this.VIEW_TYPE_NO_DATA;
        return this.VIEW_TYPE_ITEM;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
    {
        PredictionViewHolder localPredictionViewHolder = (PredictionViewHolder)paramViewHolder;
        int viewType = getItemViewType(paramInt);
        // The no-data row shows plain "no data" text if the last bound top row had no predictions
        // or the mode is not FOLLOWING. Otherwise it shows an add-friend link.
        if (this.VIEW_TYPE_NO_DATA == viewType)
        {
            View localView1 = localPredictionViewHolder.itemView.findViewById(R.id.image);
            TextView localTextView = (TextView)localPredictionViewHolder.itemView.findViewById(R.id.text);
            localPredictionViewHolder.itemView.setVisibility(View.VISIBLE);
            if ((this.emptyList) || (PickListMode.FOLLOWING != this.listMode))
            {
                localView1.setVisibility(View.VISIBLE);
                localTextView.setText(this.activity.getString(R.string.no_data));
                localTextView.setTextColor(Color.parseColor("#999999"));
                localTextView.setTextSize(0, DensityUtils.dpToPx(this.activity, 12.0F));
                localTextView.setClickable(false);
            }
            else
            {
                // INVISIBLE keeps the image's space.
                localView1.setVisibility(this.friendIconInvisible ? View.INVISIBLE : View.GONE);
                localTextView.setText("+ " + this.activity.getString(R.string.add_your_friend));
                localTextView.setTextColor(ContextCompat.getColor(this.activity, R.color.mainText));
                localTextView.setTextSize(0, DensityUtils.dpToPx(this.activity, 14.0F));
                localTextView.setBackgroundResource(ScoreUtils.getSelectableBackgroundResId(this.activity));
                localTextView.setOnClickListener(new SearchUserClickListener(this));
            }
        }
        else
        {
            boolean bool = this.VIEW_TYPE_TOP == viewType;
            PickRankRow localPickRankRow = (PickRankRow)this.items.get(paramInt);
            if (bool)
            {
                // A top row with no predictions hides the profile, the picks and the ranking link,
                // and marks emptyList for the no-data row.
                if (localPickRankRow.predictions.isEmpty())
                {
                    this.emptyList = true;
                    localPredictionViewHolder.myProfile.setVisibility(View.GONE);
                    localPredictionViewHolder.myPick.setVisibility(View.GONE);
                    localPredictionViewHolder.rankingMonthly.setVisibility(View.GONE);
                    localPredictionViewHolder.rankingMonthly.setOnClickListener(null);
                    localPredictionViewHolder.rankingMonthly.setClickable(false);
                }
                else
                {
                    this.emptyList = false;
                    localPredictionViewHolder.myProfile.setVisibility(View.VISIBLE);
                    localPredictionViewHolder.myPick.setVisibility(View.VISIBLE);
                    // LEAGUE shows the monthly ranking at wrap_content (-2). Other modes keep it
                    // as an invisible 16dp spacer so the row height stays stable.
                    if (PickListMode.LEAGUE == this.listMode)
                    {
                        ((LinearLayout.LayoutParams)localPredictionViewHolder.rankingMonthly.getLayoutParams()).height = -2;
                        localPredictionViewHolder.rankingMonthly.setVisibility(View.VISIBLE);
                        localPredictionViewHolder.rankingMonthly.setOnClickListener(new PredictionRankingClickListener(this));
                    }
                    else
                    {
                        ((LinearLayout.LayoutParams)localPredictionViewHolder.rankingMonthly.getLayoutParams()).height = DensityUtils.dpToPx(this.activity, 16.0F);
                        localPredictionViewHolder.rankingMonthly.setVisibility(View.INVISIBLE);
                        localPredictionViewHolder.rankingMonthly.setOnClickListener(null);
                    }
                }
                // The new icon stays visible until RecommendedTabClickListener sets the flag.
                RateDialogPrefs.getInstance();
                if (!RateDialogPrefs.isRnFlagSet(this.activity))
                    localPredictionViewHolder.newIcon.setVisibility(View.VISIBLE);
                else
                    localPredictionViewHolder.newIcon.setVisibility(View.GONE);
            }
            else if (PickListMode.RECOMMENDED == this.listMode)
            {
                localPredictionViewHolder.title.setText(StringUtils.nullToEmpty(localPickRankRow.comment));
                localPredictionViewHolder.title.setVisibility(View.VISIBLE);
            }
            else
            {
                localPredictionViewHolder.title.setVisibility(View.GONE);
            }
            View localView2 = localPredictionViewHolder.myProfile;
            localPredictionViewHolder.setTag(localPickRankRow.userId);
            ImageLoader localImageLoader = this.imageLoader;
            int i = this.colorMainText;
            int n = this.colorBlack;
            int i1 = this.colorGreen;
            int i2 = this.colorDarkGreen;
            int i3 = this.colorGray;
            ImageView localImageView = (ImageView)localView2.findViewById(R.id.profile_img);
            TextView localTextView1 = (TextView)localView2.findViewById(R.id.ranking);
            TextView localTextView2 = (TextView)localView2.findViewById(R.id.name);
            TextView localTextView3 = (TextView)localView2.findViewById(R.id.correct);
            TextView localTextView4 = (TextView)localView2.findViewById(R.id.incorrect);
            TextView localTextView5 = (TextView)localView2.findViewById(R.id.percent);
            TextView localTextView6 = (TextView)localView2.findViewById(R.id.point);
            TextView localTextView7 = (TextView)localView2.findViewById(R.id.point_postfix);
            Typeface localTypeface1 = ScoreUtils.getRobotoTypeface(localView2.getContext(), false);
            Typeface localTypeface2 = ScoreUtils.getRobotoTypeface(localView2.getContext(), true);
            localTextView1.setTypeface(localTypeface1);
            localTextView3.setTypeface(localTypeface1);
            localTextView4.setTypeface(localTypeface1);
            localTextView5.setTypeface(localTypeface1);
            localTextView6.setTypeface(localTypeface2);
            // The default image is set first so a recycled view never keeps an earlier user's
            // photo when the URL is blank or still loading.
            localImageView.setImageResource(R.drawable.img_profile_default_60);
            if (!StringUtils.isBlank(localPickRankRow.profileImageUrl))
            {
                ImageTagMatcher localImageTagMatcher = new ImageTagMatcher(this, localPredictionViewHolder);
                String str1 = localPickRankRow.profileImageUrl;
                String str2 = localPickRankRow.userId;
                localImageLoader.loadImageWithCallback(str1, localImageView, localImageTagMatcher, false, R.drawable.img_profile_default_60, str2);
            }
            localTextView1.setText(Integer.toString(localPickRankRow.ranking));
            String str3;
            // The top row shows the nickname only while logged in.
            if (bool)
            {
                RateDialogPrefs.getInstance();
                if (RateDialogPrefs.isLoggedIn(localView2.getContext()))
                    str3 = localPickRankRow.nickname;
                else
                    str3 = "";
            }
            else
            {
                str3 = localPickRankRow.nickname;
            }
            localTextView2.setText(str3);
            localTextView3.setText(Integer.toString(localPickRankRow.correctCount));
            localTextView4.setText(Integer.toString(localPickRankRow.incorrectCount));
            localTextView6.setText(Integer.toString(localPickRankRow.point));
            localTextView5.setText(ScoreUtils.getAccuracyPercent(localPickRankRow.accuracy));
            // Top row text uses the main text colour; other rows use black, dark green points and
            // a gray postfix.
            localTextView1.setTextColor(bool ? i : n);
            localTextView2.setTextColor(bool ? i : n);
            localTextView3.setTextColor(bool ? i : n);
            localTextView4.setTextColor(bool ? i : n);
            localTextView5.setTextColor(bool ? i : n);
            localTextView6.setTextColor(bool ? i1 : i2);
            localTextView7.setTextColor(!bool ? i3 : i);
            localTextView1 = (TextView)localView2.findViewById(R.id.ranking);
            localTextView3 = (TextView)localView2.findViewById(R.id.correct);
            localTextView4 = (TextView)localView2.findViewById(R.id.incorrect);
            localTextView5 = (TextView)localView2.findViewById(R.id.percent);
            localTextView6 = (TextView)localView2.findViewById(R.id.point);
            localTextView7 = (TextView)localView2.findViewById(R.id.point_postfix);
            if (bool)
            {
                // Ranking 0 on the top row means unranked: it shows a dash and N/A and hides
                // percent, point and postfix. The else branch restores them. Top holders are never
                // shared with other view types, so only this row needs the restore.
                if (localPickRankRow.ranking == 0)
                {
                    localTextView1.setText("-");
                    localTextView3.setText(this.naString);
                    localTextView4.setText(this.naString);
                    localTextView5.setVisibility(View.GONE);
                    localTextView6.setVisibility(View.GONE);
                    localTextView7.setVisibility(View.GONE);
                }
                else
                {
                    localTextView5.setVisibility(View.VISIBLE);
                    localTextView6.setVisibility(View.VISIBLE);
                    localTextView7.setVisibility(View.VISIBLE);
                }
            }
            View localView3 = localView2.findViewById(R.id.ranking_area);
            LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)localView3.getLayoutParams();
            // LEAGUE shows the ranking column at 46dp; other modes keep a 12dp invisible gap.
            if (PickListMode.LEAGUE == this.listMode)
            {
                localLayoutParams.width = DensityUtils.dpToPx(this.activity, 46.0F);
                localView3.setVisibility(View.VISIBLE);
            }
            else
            {
                localLayoutParams.width = DensityUtils.dpToPx(this.activity, 12.0F);
                localView3.setVisibility(View.INVISIBLE);
            }
            // True when a current user id is set. It feeds the status colour and the lock and
            // purchase rules below.
            boolean bool1 = !StringUtils.isBlank(this.currentUserId);
            LinearLayout localLinearLayout1 = (LinearLayout)localPredictionViewHolder.itemView.findViewById(R.id.pick_item_list);
            // Pick views are rebuilt on every bind, since a recycled holder still holds the
            // previous row's children.
            localLinearLayout1.removeAllViews();
            int size = localPickRankRow.predictions.size();
            for (int k = 0; k < size; k++)
            {
                Prediction localPrediction = (Prediction)localPickRankRow.predictions.get(k);
                // Predictions with no odds type get no view.
                if (localPrediction.oddsType != null)
                {
                    int m = ScoreUtils.getStatusColor(localPrediction.result, bool1);
                    // A pick is locked only on another user's row, when not opened, with no
                    // current user id, and when its status colour is LOCKED.
                    boolean bool3 = (!bool) && (!localPrediction.purchased) && (!bool1) && (PickConstants.PURCHASABLE_STATUS == m);
                    if (OddsType.ANALYSIS == localPrediction.oddsType)
                    {
                        boolean bool4 = 1 == localPickRankRow.predictions.size();
                        AnalysisTextItemView localAnalysisTextItemView = (AnalysisTextItemView)this.activity.getLayoutInflater().inflate(R.layout.analysis_text_item, localLinearLayout1, false);
                        localAnalysisTextItemView.bind(bool, bool3, localPrediction.changed, null, localPrediction.preview, m, bool4, new PickClickListener(this, bool3, localPrediction, bool, bool1, localPickRankRow), null);
                        localLinearLayout1.addView(localAnalysisTextItemView);
                    }
                    else
                    {
                        PickItemView localPickItemView = (PickItemView)this.activity.getLayoutInflater().inflate(R.layout.pick_common_item, localLinearLayout1, false);
                        localLinearLayout1.addView(localPickItemView);
                        PurchaseDialogCallback localPurchaseDialogCallback = null;
                        // The purchase dialog callback is only given on the top row, with no
                        // current user id and a status other than CLOSED.
                        if ((bool) && (!bool1) && (PickConstants.STATUS_PENDING != m))
                            localPurchaseDialogCallback = new PurchaseDialogCallback(this, localPredictionViewHolder, localPrediction);
                        int i8 = localPrediction.predictionId;
                        View.OnClickListener localClickListener = null;
                        // A lock takes precedence. Otherwise an unopened pick on another user's
                        // row with predictionId 0 gets the purchase listener.
                        if (bool3)
                            localClickListener = new LockClickListener(this, localPrediction);
                        else if ((!bool) && (i8 == 0) && (!localPrediction.purchased))
                            localClickListener = new PurchaseClickListener(this, localPrediction, localPickRankRow);
                        // The first and last flags count skipped null-type predictions. If the
                        // first or last entry is skipped, no view gets that flag.
                        localPickItemView.bindPick(localPrediction.oddsType, m, bool, bool3, localPrediction.purchased, localPrediction.answer, localPrediction.correctAnswer, localPrediction.criteria, localPrediction.hasDraw, i8, localPrediction.winPoint, localPrediction.drawPoint, localPrediction.losePoint, localPrediction.point, k == 0, k == size - 1, localPurchaseDialogCallback, localClickListener, this.pickLayoutConfig);
                    }
                }
            }
            localPredictionViewHolder.profileTap.setOnClickListener(new PickProfileClickListener(this, localPredictionViewHolder));
            // Every row gets 10dp bottom padding except the last.
            localPredictionViewHolder.itemView.setPadding(0, 0, 0, this.items.size() - 1 == paramInt ? 0 : this.itemPaddingPx);
            if (bool)
            {
                View localView5 = localPredictionViewHolder.itemView.findViewById(R.id.my_pick_predict);
                View localView6 = localPredictionViewHolder.itemView.findViewById(R.id.pick_item_list);
                RateDialogPrefs.getInstance();
                // Logged out, the pick list is hidden behind the predict button. Logged in, the
                // list shows and the button listener is cleared.
                if (!RateDialogPrefs.isLoggedIn(this.activity))
                {
                    localView6.setVisibility(View.GONE);
                    localView5.findViewById(R.id.my_pick_predict_button).setOnClickListener(new PredictButtonClickListener(this, localView5, localPickRankRow, localLinearLayout1, localView6));
                    localView5.setVisibility(View.VISIBLE);
                }
                else
                {
                    localView5.findViewById(R.id.my_pick_predict_button).setOnClickListener(null);
                    localView5.setVisibility(View.GONE);
                    localView6.setVisibility(View.VISIBLE);
                }
                // Saved for getTopLabelView, getTopValueView and getTopExtraView.
                this.topLabelView = localPredictionViewHolder.tabLeagueText;
                this.topValueView = localPredictionViewHolder.tabAllText;
                this.topExtraView = localPredictionViewHolder.tabFollowingText;
                localPredictionViewHolder.tabLeagueText.setText(this.controller.getLeagueName());
                localPredictionViewHolder.tabLeague.setOnClickListener(new LeagueTabClickListener(this));
                localPredictionViewHolder.tabAll.setOnClickListener(new RecommendedTabClickListener(this, localPredictionViewHolder));
                localPredictionViewHolder.tabFollowing.setOnClickListener(new FollowingTabClickListener(this));
                // Only the first top-row bind selects the tab with true; resetFirstLoad allows
                // this once more.
                if (this.firstLoad)
                {
                    this.controller.selectTab(true, this.listMode);
                    this.firstLoad = false;
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
        PredictionViewHolder localPredictionViewHolder;
        if (this.VIEW_TYPE_ITEM == paramInt)
        {
            localPredictionViewHolder = new PredictionViewHolder(this, this.inflater.inflate(R.layout.detail_pick_list, paramViewGroup, false), paramInt);
        }
        else if (this.VIEW_TYPE_NO_DATA == paramInt)
        {
            // The no-data layout gets 8dp text padding and a 20dp image top margin.
            View localView = this.inflater.inflate(R.layout.no_data_image, paramViewGroup, false);
            int i = DensityUtils.dpToPx(this.activity, 8.0F);
            localView.findViewById(R.id.text).setPadding(i, i, i, i);
            ((RelativeLayout.LayoutParams)localView.findViewById(R.id.image).getLayoutParams()).topMargin = DensityUtils.dpToPx(this.activity, 20.0F);
            localPredictionViewHolder = new PredictionViewHolder(this, localView, paramInt);
        }
        else
        {
            View localView = this.inflater.inflate(R.layout.pick_top, paramViewGroup, false);
            localPredictionViewHolder = new PredictionViewHolder(this, localView, paramInt);
        }
        return localPredictionViewHolder;
    }
}
