/*
 * Holds the views for two kinds of DetailPickListAdapter rows. viewType 0 is the header with three
 * tabs, a new icon, the profile, my-pick and monthly-ranking views. viewType 1 is a profile row
 * with a title. Any other type finds no views, so its fields stay null. The holder also acts as a
 * StringProvider: provide returns the string last given to setTag, and ImageTagMatcher compares
 * finished image loads against it.
 */
package com.norlezo.worldjscore.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.StringProvider;

public final class PredictionViewHolder extends RecyclerView.ViewHolder implements StringProvider {
   View rankingMonthly;
   View profileTap;
   View myProfile;
   private String tag;
   final DetailPickListAdapter owner;
View myPick;

   public PredictionViewHolder(DetailPickListAdapter source, View view, int viewType) {
	  super(view);
	  this.owner = source;
	  // Only the fields that belong to a view type are set; the views of the other type stay null.
	  if(viewType == 0) {
		 this.tabLeague = view.findViewById(R.id.tab_league);
		 this.tabAll = view.findViewById(R.id.tab_all);
		 this.tabFollowing = view.findViewById(R.id.tab_following);
		 this.tabLeagueText = (TextView)view.findViewById(R.id.tab_league_text);
		 this.tabAllText = (TextView)view.findViewById(R.id.tab_all_text);
		 this.tabFollowingText = (TextView)view.findViewById(R.id.tab_following_text);
		 this.newIcon = view.findViewById(R.id.new_icon);
		 this.myProfile = view.findViewById(R.id.my_profile);
		 ((GradientDrawable) this.myProfile.getBackground().mutate()).setColor(Color.parseColor("#525252"));
		 this.profileTap = view.findViewById(R.id.profile_tap);
		 this.myPick = view.findViewById(R.id.my_pick);
		 this.rankingMonthly = view.findViewById(R.id.ranking_monthly);
		 ((GradientDrawable)this.myPick.getBackground()).setColor(Color.parseColor("#f1f1f1"));
	  } else if(1 == viewType) {
		 this.myProfile = view.findViewById(R.id.detail_pick_profile);
		 ((GradientDrawable)this.myProfile.getBackground().mutate()).setColor(source.colorMainText);
		 this.profileTap = view.findViewById(R.id.profile_tap);
		 this.title = (TextView)view.findViewById(R.id.title);
   }

   }

	View tabLeague;
   View tabAll;
   View tabFollowing;
   TextView tabLeagueText;

   @Override
   public final String provide() {
      return this.tag;
   }

   TextView tabAllText;
   TextView tabFollowingText;
   View newIcon;
   TextView title;

   /**
    * The stored string is what provide returns later.
    */
   public final void setTag(String tag) {
      this.tag = tag;
   }
}
