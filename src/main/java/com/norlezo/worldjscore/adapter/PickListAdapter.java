/*
 * Adapter for a RecyclerView of pick rows held in a JSONArray. Each row is a match header, an
 * optional author header and a vertical list of prediction views that is rebuilt on every bind.
 * The caller-set pickType and status decide the header, the item view type, the click listener
 * classes and, through StatusTextUpdater, the status text. Those helper classes keep a reference
 * to the adapter and read its fields when used. The constructor subscribes to
 * "EVENT_ANALYSIS_READ" through ReadEventAction, and unregister drops that subscription.
 */
package com.norlezo.worldjscore.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norlezo.worldjscore.android.PickListType;
import com.norlezo.worldjscore.android.PickState;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.EventBus;
import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.view.AnalysisTextItemView;
import com.norlezo.worldjscore.view.PickItemView;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.internal.util.ActionSubscriber;

public final class PickListAdapter extends RecyclerView.Adapter {
   /**
    * These are the rows shown. setItems replaces the array wholesale, while ReadEventAction edits
    * its entries in place.
    */
   JSONArray items;
  private ImageLoader imageLoader;
  Activity activity;
  String pageName;
  /**
   * This must be set before views are created and bound. Binding switches on it, and a null enum
   * in a switch throws NullPointerException.
   */
  PickListType pickType;
  /**
   * This is also switched on when binding a PURCHASE or SELL pick item, so it needs a value before
   * those binds.
   */
  PickState status;
   /**
    * This is the light green background that StatusTextUpdater uses for changed purchases and
    * waiting sells.
    */
   int highlightColor;
  Fragment fragment;
    /**
     * This is 12dp in pixels, used as the bottom margin of the last row.
     */
    private int largeSpacing;
    /**
     * This is 4dp in pixels, used for the gaps between rows.
     */
    private int smallSpacing;
    private Subscriber eventSubscriber;

    public PickListAdapter(Activity activity, Fragment fragment, String pageName) {
    // The subscriber forwards each event to ReadEventAction and has no error or completion action.
    this.eventSubscriber = new ActionSubscriber<Object>(new ReadEventAction(this), null, null);
    this.items = new JSONArray();
    this.largeSpacing = DensityUtils.dpToPx(activity, 12.0F);
    this.smallSpacing = DensityUtils.dpToPx(activity, 4.0F);
    this.activity = activity;
    this.fragment = fragment;
    this.imageLoader = new ImageLoader(activity);
    this.pageName = pageName;
    this.highlightColor = Color.parseColor("#badfba");
    // The subscription holds this adapter until unregister is called.
    EventBus.subscribe2("EVENT_ANALYSIS_READ", this.eventSubscriber);
  }
  
  public final void unregister() {
    EventBus.unsubscribe(this.eventSubscriber);
  }
  
  public final void setStatus(PickState status) {
    this.status = status;
  }
  
  public final void setPickType(PickListType pickType) {
    this.pickType = pickType;
  }
  
  /**
   * The RecyclerView is not notified here, so the caller has to trigger the refresh.
   */
  public final void setItems(JSONArray items) {
    this.items = items;
  }
  
  /**
   * This returns the live array rather than a copy, so edits to it show on the next bind.
   */
  public final JSONArray getItems() {
    return this.items;
  }
  
  @Override
  public final int getItemCount() {
    return this.items.length();
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // This cast relies on onCreateViewHolder, which is the only place holders are made.
    PickViewHolder vh = (PickViewHolder)holder;
    JSONObject jsonObject = JsonUtils.getJSONObjectAt(this.items, position);
    String item = JsonUtils.getSafeString(jsonObject, "item");
    String league = JsonUtils.getSafeString(jsonObject, "league");
    String nextNumber = JsonUtils.getSafeString(jsonObject, "number");
    String countryImagePath = JsonUtils.getSafeString(jsonObject, "countryImagePath");
    String leagueName = JsonUtils.getSafeString(jsonObject, "leagueName");
    String homeTeamName = JsonUtils.getSafeString(jsonObject, "homeTeamName");
    String awayTeamName = JsonUtils.getSafeString(jsonObject, "awayTeamName");
    String homeScore = JsonUtils.getSafeString(jsonObject, "homeScore");
    String awayScore = JsonUtils.getSafeString(jsonObject, "awayScore");
    String gmtStartDate = JsonUtils.getSafeString(jsonObject, "gmtStartDate");
    String gmtStart = JsonUtils.getSafeString(jsonObject, "gmtStart");
    String statusName = JsonUtils.getSafeString(jsonObject, "statusName");
    String time = JsonUtils.getSafeString(jsonObject, "time");
    // A match counts as live only when liveYn is exactly "Y".
    boolean live = "Y".equals(JsonUtils.getSafeString(jsonObject, "liveYn"));
    boolean finish = JsonUtils.getBoolean(jsonObject, "finish");
    // A non-blank status marks the match as started. pending is true only when it is neither live
    // nor started, for example liveYn "N" with an empty status.
    boolean started = !StringUtils.isBlank(JsonUtils.getSafeString(jsonObject, "status"));
    boolean pending = !live && !started;
    // The author header is filled only in PURCHASE lists, which matches the header view that
    // onCreateViewHolder adds for that type.
    if (PickListType.PURCHASE == this.pickType) {
      JSONObject userRanking = JsonUtils.getJSONObject(jsonObject, "userRanking");
      String userId = JsonUtils.getSafeString(userRanking, "id");
      String userName = JsonUtils.getSafeString(userRanking, "name");
      String profileThumbnailPath = JsonUtils.getSafeString(userRanking, "profileThumbnailPath");
      // The default picture is set first so that a reused holder does not keep the previous
      // author's photo. The userId is passed as the load tag that ProfileImageMatcher compares.
      vh.profileImage.setImageResource(R.drawable.img_profile_default_60);
      if (!StringUtils.isBlank(profileThumbnailPath)) {
        this.imageLoader.loadImageWithCallback(profileThumbnailPath,
            vh.profileImage, new ProfileImageMatcher(this, userId), false,
            R.drawable.img_profile_default_60, userId);
      }
      vh.nameText.setText(userName);
      vh.profileView.setOnClickListener(new OpenProfileClickListener(this, userId));
    }
    vh.pickGameLayout.bindMatch(countryImagePath, item, gmtStartDate, leagueName, homeTeamName,
        awayTeamName, homeScore, awayScore, statusName, time, gmtStart, pending);
    // Tapping the match header opens the match detail screen.
    vh.pickGameLayout.setOnClickListener(new OpenDetailClickListener(this, item, nextNumber, homeTeamName, awayTeamName));
    JSONArray predictionDetailList = JsonUtils.getJSONArray(jsonObject, "predictionDetailList");
    LinearLayout pickItemList = (LinearLayout) vh.itemView.findViewById(R.id.pick_item_list);
    // Reused holders still contain the previous row's prediction views, so these are cleared
    // before new ones are added.
    pickItemList.removeAllViews();
    // my is true only in SELL lists. It is passed to both item view types and to
    // OpenAnalysisClickListener.
    boolean my = PickListType.SELL == this.pickType;
    boolean isComplete = PickState.COMPLETE == this.status;
    // When the detail list is missing, the row shows no predictions and its margins below are left
    // as they were.
    if (predictionDetailList != null) {
      for (int i = 0; i < predictionDetailList.length(); i++) {
        boolean canSubmit;
        JSONObject predictionDetail = JsonUtils.getJSONObjectAt(predictionDetailList, i);
        OddsType predictionType = PredictionListAdapter.parseOddsType(predictionDetail);
        String result = JsonUtils.getSafeString(predictionDetail, "result");
        String pick = JsonUtils.getSafeString(predictionDetail, "answer");
        String confirmedPick = JsonUtils.getSafeString(predictionDetail, "correctAnswer");
        int predictionId = JsonUtils.getInt(predictionDetail, "predictionId");
        int point = JsonUtils.getInt(predictionDetail, "point");
        JSONObject oddsModel = JsonUtils.getJSONObject(predictionDetail, "oddsModel");
        String criteria = JsonUtils.getSafeString(oddsModel, "criteria");
        int homeWinPoint = JsonUtils.getInt(oddsModel, "winPoint");
        int homeDrawPoint = JsonUtils.getInt(oddsModel, "drawPoint");
        int homeLosePoint = JsonUtils.getInt(oddsModel, "losePoint");
        boolean draw = !StringUtils.isBlank(JsonUtils.getSafeString(oddsModel, "draw"));
        boolean cancelled = JsonUtils.getSafeString(predictionDetail, "purchaseStatus").equals("CANCEL");
        boolean purchased = JsonUtils.getBoolean(predictionDetail, "purchased");
        // The resulting colour also serves as a state code and is compared below with
        // PickConstants.STATUS_PENDING and PURCHASABLE_STATUS.
        int statusColor = ScoreUtils.getStatusColor(result, started);
        // Only completed lists render an analysis prediction as an AnalysisTextItemView. Every
        // other prediction, and any analysis in a non-complete list, uses a PickItemView.
        if (isComplete && OddsType.ANALYSIS == predictionType) {
          boolean reset = JsonUtils.getInt(predictionDetail, "changeCount") > 0;
          // only is true when the analysis is the row's sole prediction.
          boolean only = 1 == predictionDetailList.length();
          int purchaseCount = JsonUtils.getInt(predictionDetail, "purchaseCount");
          AnalysisTextItemView analysisTextItemView = (AnalysisTextItemView) this.activity.
              getLayoutInflater().
              inflate(R.layout.analysis_text_item, pickItemList, false);

          analysisTextItemView.bind(my, false, reset, purchaseCount,
              JsonUtils.getSafeString(predictionDetail, "preview"),
              statusColor, only, new OpenAnalysisClickListener(this, jsonObject, my, started,
                  predictionDetail, item, nextNumber, league, predictionType),
              new OpenAnalysisPeopleListClickListener(this, predictionId, item, league,
                  nextNumber, predictionType));
          pickItemList.addView(analysisTextItemView);
        } else {
          PickItemView pickItemView =  (PickItemView) this.activity.getLayoutInflater().
              inflate(R.layout.pick_common_item, pickItemList, false);
          pickItemList.addView(pickItemView);
          PickResponseHandler pickSubmit = null;
          // canSubmit is true when the pick is cancelled, when the list is PURCHASE, or when the
          // list is SELL and the match is live or finished. For example, an uncancelled SELL pick
          // before kickoff gives false.
          if (!cancelled && PickListType.PURCHASE != this.pickType &&
              (PickListType.SELL != this.pickType || !live && !finish)) {
            canSubmit = false;
          } else {
            canSubmit = true;
          }
          // A PickResponseHandler is attached only when canSubmit is false, the match has not
          // started, the colour is not the pending one and no answer has been given yet. Otherwise
          // pickSubmit stays null.
          if (!started && PickConstants.STATUS_PENDING != statusColor && !canSubmit &&
              StringUtils.isBlank(pick)) {
            pickSubmit = new PickResponseHandler(this, item, league, nextNumber, predictionType,
                predictionDetail, predictionDetailList, position, i);
          }
          // The listener depends on the type and status. PURCHASE with COMPLETE gets a history
          // listener only when changeCount is above 0. SELL with WAIT opens the user list for a
          // pending sale, and SELL with COMPLETE opens OpenPickListClickListener. Every other
          // combination gets no listener.
          View.OnClickListener listener = null;
          switch (this.pickType) {
            case PURCHASE:
              switch (this.status) {
                case COMPLETE:
                  if (0L < JsonUtils.getLong(predictionDetail, "changeCount")) {
                    listener = new PickHistoryClickListener(this, predictionId, predictionType, draw, item, league, nextNumber);
                  }
                  break;
              }
              break;
            case SELL:
              switch (this.status) {
                case WAIT:
                  listener = new PickUserListClickListener(this, item, nextNumber, predictionType, predictionDetail, league);
                  break;
                case COMPLETE:
                  listener = new OpenPickListClickListener(this, predictionId, item, league, nextNumber, predictionType);
                  break;
              }
              break;
          }
          // The flag after the SELL check is true only for someone else's unbought pick, before
          // the start, with the waiting colour. 0 == i and the last-index check mark the first and
          // last prediction of the row.
          pickItemView.bindPick(predictionType, statusColor, PickListType.SELL == this.pickType,
              !my && !purchased && !started && PickConstants.PURCHASABLE_STATUS == statusColor, purchased, pick,
              confirmedPick, criteria, draw, predictionId, homeWinPoint, homeDrawPoint, homeLosePoint,
              point, 0 == i, i == predictionDetailList.length() - 1, pickSubmit, listener,
              new StatusTextUpdater(this, pending, predictionDetail));
        }
      }

      // The margins assume the RecyclerView's LayoutParams and are reset on every bind, because
      // holders are reused. The first row gets 0 on top and 4dp below, the last row 4dp and 12dp,
      // and any other row 4dp on both sides. With only one row, the position-0 branch wins, so the
      // 12dp bottom margin is not applied.
      RecyclerView.LayoutParams pickParentLayoutParams =
          (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
      if (position == 0) {
        pickParentLayoutParams.topMargin = 0;
        pickParentLayoutParams.bottomMargin = this.smallSpacing;
      } else if (this.items.length() - 1 == position) {
        pickParentLayoutParams.topMargin = this.smallSpacing;
        pickParentLayoutParams.bottomMargin = this.largeSpacing;
      } else {
        pickParentLayoutParams.topMargin = this.smallSpacing;
        pickParentLayoutParams.bottomMargin = this.smallSpacing;
      }
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The row is inflated against the parent without being attached, and viewType is ignored, so
    // every holder has the same layout.
    View view = this.activity.getLayoutInflater().inflate(R.layout.pick_common_parent_layout, parent, false);
    // The author header is added when the holder is created, so holders made under one pickType
    // keep that header after setPickType changes.
    if (PickListType.PURCHASE == this.pickType) {
      View inflate = this.activity.getLayoutInflater().inflate(R.layout.profile_list_item_simple, null, false);
      ((GradientDrawable) inflate.getBackground()).setColor(ContextCompat.getColor(parent.getContext(), android.R.color.white));
      // -1 is MATCH_PARENT, and the header is 55dp tall; setVisibility(View.VISIBLE) below is VISIBLE.
      FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, DensityUtils.dpToPx(this.activity, 55.0F));
      ((FrameLayout) view.findViewById(R.id.profile)).
          addView(inflate, lp);
      ((FrameLayout) view.findViewById(R.id.profile)).
          setVisibility(View.VISIBLE);
    }
    // The holder receives the adapter and the freshly built row view.
    return new PickViewHolder(this, view);
  }
}
