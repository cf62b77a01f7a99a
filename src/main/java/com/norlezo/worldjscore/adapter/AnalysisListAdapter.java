/*
 * Feeds an ExpandableListView with two fixed groups of past match results for one side of a match.
 * The constructor picks, by page type, a summary list for each group header and a match list for
 * each group's rows, both at index 0 and 1. getGroupView builds a form strip from the group's
 * summary list through FormAndAnalysisFactory and expands the group on every bind, and
 * onGroupCollapsed re-expands it, so rows stay visible. getChildView binds one match row: it
 * reformats the date, splits the score, and colours the name of the team the page follows (home
 * for FIRST, away for SECOND) by win, loss or draw.
 */
package com.norlezo.worldjscore.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.ads.FormAndAnalysisFactory;
import com.norlezo.worldjscore.android.model.AnalysisItem;
import com.norlezo.worldjscore.android.model.DetailData;
import com.norlezo.worldjscore.android.model.SportAnalysis;
import com.norlezo.worldjscore.display.IntConstants;
import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.viewholder.NetworkManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AnalysisListAdapter extends BaseExpandableListAdapter {
   /**
    * Group header data: one summary list per group, indexed like children.
    */
   private List groups;
   /**
    * Row data: one list of AnalysisItem per group; index 0 is always the head-to-head list.
    */
   private List children;
   private ExpandableListView listView;
   private LayoutInflater inflater;
   Activity activity;
   private Typeface typeface;
   private ImageLoader imageLoader;
   private DetailData detail;
   private String sport;
   /**
    * FIRST or SECOND from IntConstants; decides which side's lists are loaded and which team name
    * is coloured.
    */
   private int pageType;
   private int rowLightColor;
   private int rowDarkColor;

   /**
    * detailData must be non-null, because its item field is read at once to get the sport.
    */
   public AnalysisListAdapter(Activity analysisActivity, ExpandableListView expandableListView, SportAnalysis sportAnalysis, DetailData detailData, int i) {
      this.activity = analysisActivity;
      this.listView = expandableListView;
      this.pageType = i;
      this.detail = detailData;
      this.sport = detailData.item;
      // The two row colours alternate by child position in getChildView.
      this.rowLightColor = this.activity.getResources().getColor(R.color.row_light_color);
      this.rowDarkColor = this.activity.getResources().getColor(R.color.row_dark_color);
      this.groups = new ArrayList();
      this.children = new ArrayList();
      // FIRST selects the home-side results with the head-to-head and home recent matches. Any
      // other page type selects the away-side results with the head-to-head and away recent matches.
      if (i == IntConstants.FIRST) {
         this.groups.add(sportAnalysis.getHomePreviousResults());
         this.groups.add(sportAnalysis.getHomeRecentResults());
         this.children.add(sportAnalysis.headToHeadMatches);
         this.children.add(sportAnalysis.homeRecentMatches);
      } else {
         this.groups.add(sportAnalysis.getAwayPreviousResults());
         this.groups.add(sportAnalysis.getAwayRecentResults());
         this.children.add(sportAnalysis.headToHeadMatches);
         this.children.add(sportAnalysis.awayRecentMatches);
      }
      // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
      this.inflater = (LayoutInflater)analysisActivity.getSystemService("layout_inflater");
      this.imageLoader = new ImageLoader(analysisActivity);
      this.typeface = ScoreUtils.getRobotoTypeface(analysisActivity, false);
   }

   @Override
   public final Object getChild(int i, int i1) {
      // Reads from children, not groups, at the same group index.
      return ((List)this.children.get(i)).get(i1);
   }

   @Override
   public final long getChildId(int i, int i1) {
      // Every id is 0; hasStableIds returns false, so the list does not rely on these ids.
      return 0L;
   }

   @Override
   public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
      NetworkManager viewHolder;
      // Views are inflated once and cached in the tag. A reused row still shows the previous row's
      // text, colours and visibility, so every field below must be set again on each bind.
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.analyse_row, parent, false);
         viewHolder = new NetworkManager();
         viewHolder.layout = convertView.findViewById(R.id.layout);
         viewHolder.leagueText = (TextView)convertView.findViewById(R.id.analyseLeagueTextView);
         viewHolder.dateText = (TextView)convertView.findViewById(R.id.analyseDateTextView);
         viewHolder.homeNameText = (TextView)convertView.findViewById(R.id.analyseHomeNameTextView);
         viewHolder.awayNameText = (TextView)convertView.findViewById(R.id.analyseAwayNameTextView);
         viewHolder.homeScoreText = (TextView)convertView.findViewById(R.id.analyseHomeScoreTextView);
         viewHolder.awayScoreText = (TextView)convertView.findViewById(R.id.analyseAwayScoreTextView);
         viewHolder.scoreDashText = (TextView)convertView.findViewById(R.id.analyseScoreDashTextView);
         viewHolder.leagueIcon = (ImageView)convertView.findViewById(R.id.analyseLeagueIconView);
         viewHolder.homeOuScoreText = (TextView)convertView.findViewById(R.id.homeOuScore);
         viewHolder.awayOuScoreText = (TextView)convertView.findViewById(R.id.awayOuScore);
         viewHolder.ouTotalText = (TextView)convertView.findViewById(R.id.ouTotal);
         viewHolder.dateText.setTypeface(this.typeface);
         viewHolder.homeScoreText.setTypeface(this.typeface);
         viewHolder.awayScoreText.setTypeface(this.typeface);
         viewHolder.scoreDashText.setTypeface(this.typeface);
         // The dash never changes, so it is set only when the row is created.
         viewHolder.scoreDashText.setText(" - ");
         convertView.setTag(viewHolder);
      } else {
         viewHolder = (NetworkManager)convertView.getTag();
      }

      // When the group's child list is empty or missing, the view is returned without being bound.
      if(this.children != null && this.children.size() > 0 && this.children.get(groupPosition) != null && ((List)this.children.get(groupPosition)).size() > 0) {
         AnalysisItem item = (AnalysisItem)((List)this.children.get(groupPosition)).get(childPosition);
         this.imageLoader.loadImage(item.leagueIconUrl, viewHolder.leagueIcon, R.drawable.icon_flag_jscore);
         Locale.getDefault();
         String league = item.date;
         // yyyyMMdd -> yyyy/MM/dd
         String formattedDate = league.substring(0, 4) + "/" + league.substring(4, 6) + "/" + league.substring(6, 8);
         // The deprecated Date.parse reads the slash form in the default time zone. item.date must
         // have at least 8 characters, or substring throws.
         String tag = ScoreUtils.formatDateWithWeekday(new Date(Date.parse(formattedDate)));

         viewHolder.leagueText.setText(item.leagueName);
         viewHolder.dateText.setText(tag);
         viewHolder.homeNameText.setText(item.homeName);
         viewHolder.awayNameText.setText(item.awayName);
         // A score such as "2-1" splits into "2" and "1". A null score becomes "", which splits
         // into one empty part, so only the home field is filled and the away score and dash are
         // hidden.
         String[] scores = StringUtils.nullToEmpty(item.score).split("-");

         viewHolder.homeScoreText.setText(scores[0]);
         if(1 < scores.length) {
            viewHolder.awayScoreText.setText(scores[1]);
            viewHolder.awayScoreText.setVisibility(View.VISIBLE);
            viewHolder.scoreDashText.setVisibility(View.VISIBLE);
         } else {
            viewHolder.awayScoreText.setVisibility(View.GONE);
            viewHolder.scoreDashText.setVisibility(View.GONE);
         }
         
         // Both names are reset to white first, because a recycled row may still carry a win or
         // loss colour.
         viewHolder.homeNameText.setTextColor(Color.WHITE);
         viewHolder.awayNameText.setTextColor(Color.WHITE);

         String teamName = "";
         if(this.pageType == IntConstants.FIRST) {
            teamName = this.detail.homeTeam;
         } else if(this.pageType == IntConstants.SECOND) {
            teamName = this.detail.awayTeam;
         }

         String homeScoreValue = item.homeScore;
         String awayScoreValue;
         // Blank scores are written back into the item as "0" so that parseInt below does not
         // fail. A row with both scores missing therefore compares 0 with 0 and is shown as a draw
         // in gray.
         if (homeScoreValue == null || homeScoreValue.equals(""))
             item.homeScore = "0";

         awayScoreValue = item.awayScore;
         if (awayScoreValue == null || awayScoreValue.equals(""))
             item.awayScore = "0";

         AnalysisItem item2;
         // The O/U columns appear only for hockey and volleyball. The total is the sum of the two
         // values, so "3" and "2" show "5". If either value is null or not a number, parseInt
         // throws and the total is cleared.
         if("hockey".equals(this.sport) || "volleyball".equals(this.sport)) {
            viewHolder.homeOuScoreText.setText(StringUtils.nullToEmpty(item.homeOuScore));
            viewHolder.awayOuScoreText.setText(StringUtils.nullToEmpty(item.awayOuScore));
            try {
               viewHolder.ouTotalText.setText(StringUtils.nullToEmpty(Integer.toString(Integer.parseInt(item.homeOuScore) + Integer.parseInt(item.awayOuScore))));
            } catch (Exception e) {
               viewHolder.ouTotalText.setText("");
            }
            viewHolder.homeOuScoreText.setVisibility(View.VISIBLE);
            viewHolder.awayOuScoreText.setVisibility(View.VISIBLE);
            viewHolder.ouTotalText.setVisibility(View.VISIBLE);
         }else {
            viewHolder.homeOuScoreText.setVisibility(View.GONE);
            viewHolder.awayOuScoreText.setVisibility(View.GONE);
            viewHolder.ouTotalText.setVisibility(View.GONE);
         }

         TextView homeNameTextView;
         int homeScore;

         // The home name is coloured only when the home team is the team this page follows. With a
         // score of 2 to 1, it gets winColor; with 1 to 2, loseColor; when equal, gray.
         if(item.homeTeam.equals(teamName)) {
            homeNameTextView = viewHolder.homeNameText;
            item2 = (AnalysisItem)((List)this.children.get(groupPosition)).get(childPosition);
            homeScore = Integer.parseInt(item2.homeScore);
            int awayScore = Integer.parseInt(item2.awayScore);
            if(homeScore > awayScore) {
               homeNameTextView.setTextColor(this.activity.getResources().getColor(R.color.winColor));
            } else if(homeScore < awayScore) {
               homeNameTextView.setTextColor(this.activity.getResources().getColor(R.color.loseColor));
            } else {
               homeNameTextView.setTextColor(Color.GRAY);
            }
         }

         TextView awayNameTextView;
         int awayScore;

         // Mirror of the home case: the followed team, playing away, wins when awayScore is
         // larger. With 1 to 3, it gets winColor.
         if(item.awayTeam.equals(teamName)) {
            awayNameTextView = viewHolder.awayNameText;
            item2 = (AnalysisItem)((List)this.children.get(groupPosition)).get(childPosition);
            homeScore = Integer.parseInt(item2.homeScore);
            awayScore = Integer.parseInt(item2.awayScore);
            if(homeScore < awayScore) {
               awayNameTextView.setTextColor(this.activity.getResources().getColor(R.color.winColor));
            } else if(homeScore > awayScore) {
               awayNameTextView.setTextColor(this.activity.getResources().getColor(R.color.loseColor));
            } else {
               awayNameTextView.setTextColor(Color.GRAY);
            }
         }
         
         // Even positions get the light colour and odd positions the dark one, so rows 0, 1, 2
         // show light, dark, light.
         convertView.setBackgroundColor(childPosition % 2 == 0 ? rowLightColor : this.rowDarkColor);
         // The listener is rebuilt on each bind so that it carries this row's item, not the item
         // of a recycled view.
         viewHolder.layout.setOnClickListener(new AnalysisItemClickListener(this, item));
      }

      return convertView;
   }

   @Override
   public final int getChildrenCount(int i) {
      // The row count is taken from the group's summary list at the same index.
      return ((List)this.groups.get(i)).size();
   }

   @Override
   public final Object getGroup(int i) {
      return this.groups.get(i);
   }

   @Override
   public final int getGroupCount() {
      // Fixed at 2, matching the two lists the constructor adds to groups and children.
      return 2;
   }

   @Override
   public final long getGroupId(int i) {
      return 0L;
   }

   @Override
   public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
	   LayoutHolder viewHolder;

      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.analyse_header, parent, false);
         viewHolder = new LayoutHolder(this);
         viewHolder.titleText = (TextView)convertView.findViewById(R.id.analyseRecentlyLabel);
         viewHolder.subtitleText = (TextView)convertView.findViewById(R.id.analyseResultTextView);
         viewHolder.container = (FrameLayout)convertView.findViewById(R.id.analyseResultsViewLayout);
         viewHolder.subtitleText.setTypeface(this.typeface);
         convertView.setTag(viewHolder);
      } else {
         viewHolder = (LayoutHolder)convertView.getTag();
      }
      // The title is chosen by position: index 0 shows the recently-results string and index 1 the
      // past-results string. s and s2 hold the same strings, so both page types get the same
      // titles.
      String[] s = new String[] {activity.getResources().getString(R.string.analyse_recently_results),
              activity.getResources().getString(R.string.analyse_past_results)};
      String[] s2 = new String[]{activity.getResources().getString(R.string.analyse_recently_results),
              activity.getResources().getString(R.string.analyse_past_results)};


      // A recycled header still holds the previous strip, so it is cleared before the new one is
      // added.
      if(viewHolder.container.getChildCount() > 0) {
       viewHolder.container.removeAllViews();
      }

      LinearLayout linearLayout = FormAndAnalysisFactory.buildFormLayout(this.activity, (List)this.groups.get(groupPosition), 10, this.detail.item);
      viewHolder.container.addView(linearLayout);
      viewHolder.titleText.setText(this.pageType == IntConstants.FIRST ? s[groupPosition] : s2[groupPosition]);
      // The subtitle is the text the factory stores in the returned layout's tag, so that tag must
      // not be null.
      viewHolder.subtitleText.setText(linearLayout.getTag().toString());
      // Expanding on every header bind keeps each group open after the list redraws.
      this.listView.expandGroup(groupPosition);
      // The strip is hidden when the group has no matches to show.
      viewHolder.container.setVisibility(((List)this.children.get(groupPosition)).isEmpty()? View.GONE : View.VISIBLE);
      return convertView;
   }

   @Override
   public final boolean hasStableIds() {
      return false;
   }

   @Override
   public final boolean isChildSelectable(int i, int i1) {
      // Rows are not selectable in the list; taps are handled by the listener set on each row's
      // layout.
      return false;
   }

   // Groups are kept expanded at all times.
   @Override
   public final void onGroupCollapsed(int i) {
      super.onGroupCollapsed(i);
      this.listView.expandGroup(i);
   }
}
