/*
 * Adapter listing the highlight videos of one match, each item a MatchDetailParams supplied
 * through setItems. The match identifiers are read once from the hosting activity's intent extras.
 * They serve both to check which videos were already viewed and, through
 * HighlightItemClickListener, to open a video.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.norlezo.worldjscore.android.detail.MatchDetailParams;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

final class HighlightListAdapter extends RecyclerView.Adapter {
   /**
    * An absent intent extra leaves the field null, and it is passed on as-is to the viewed check
    * and to openHighlightVideo.
    */
   String item;
   final HighlightActivity activity;
   private int whiteColor;
   private int checkedColor;
   private Typeface typeface;
   String league;
   String leagueName;
   String homeTeam;
   String homeTeamName;
   String awayTeam;
   String awayTeamName;
   String number;
   /**
    * Starts empty, so getItemCount is 0 until setItems is called.
    */
   private List items = new ArrayList();
   private int itemMinHeight;

   public HighlightListAdapter(HighlightActivity highlightActivity) {
      super();
      this.activity = highlightActivity;
      Intent intent = highlightActivity.getIntent();
      this.item = intent.getStringExtra("item");
      this.league = intent.getStringExtra("league");
      this.leagueName = intent.getStringExtra("leagueName");
      this.number = intent.getStringExtra("number");
      this.homeTeam = intent.getStringExtra("homeTeam");
      this.homeTeamName = intent.getStringExtra("homeTeamName");
      this.awayTeam = intent.getStringExtra("awayTeam");
      this.awayTeamName = intent.getStringExtra("awayTeamName");
      // Minimum row height of 39dp, converted once to pixels for the device's density.
      this.itemMinHeight = DensityUtils.dpToPx(highlightActivity, 39.0F);
      this.whiteColor = highlightActivity.getResources().getColor(android.R.color.white);
      this.checkedColor = highlightActivity.getResources().getColor(R.color.video_checked_color);
      this.typeface = ScoreUtils.getRobotoTypeface(highlightActivity, false);
   }

   /**
    * Only the list reference is replaced; the caller must call notifyDataSetChanged for the rows
    * to update, and every element must be a MatchDetailParams.
    */
   public final void setItems(List items) {
      this.items = items;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      HighlightViewHolder holder = (HighlightViewHolder)viewHolder;
      MatchDetailParams highlight = (MatchDetailParams)this.items.get(position);
      holder.highlightText.setText(highlight.title);
      holder.timeText.setText(highlight.subtitle);
      holder.sourceText.setText(highlight.date);
      // Viewed state is keyed by item, league, number and the highlight's position; a viewed title
      // is drawn in the checked color, any other in white.
      boolean viewed = RateDialogPrefs.getInstance().isVideoViewed(this.activity, this.item, this.league, this.number, highlight.position);
      int textColor;
      if(viewed) {
         textColor = this.checkedColor;
      } else {
         textColor = this.whiteColor;
      }

      holder.highlightText.setTextColor(textColor);
      holder.timeText.setTypeface(this.typeface);
      int visibility;
      if(StringUtils.isBlank(highlight.subtitle)) {
         // 8 and 0 are View.GONE and View.VISIBLE, so a blank subtitle hides the time view and it
         // takes up no space.
         visibility = 8;
      } else {
         visibility = 0;
      }

      holder.timeText.setVisibility(visibility);
      // A new listener on every bind keeps the click tied to the highlight the recycled row now
      // shows.
      holder.itemView.setOnClickListener(new HighlightItemClickListener(this, highlight, holder));
      holder.itemView.setMinimumHeight(this.itemMinHeight);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = this.activity.getLayoutInflater().inflate(R.layout.highlight_item, parent, false);
      return new HighlightViewHolder(this, view);
   }
}
