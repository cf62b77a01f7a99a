/*
 * Supplies the page count and localized tab titles for a pager whose pages are identified by sport
 * type strings. Those strings are held in the list reference passed in by the caller.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class PredictionCardPagerAdapter extends android.support.v4.view.PagerAdapter {
	
	public CharSequence getPageTitle(int position) {
		  // Matching is exact and case-sensitive. Any type outside the six listed, such as
		  // "tennis" or "Soccer", falls through to the generic all title.
		  String sportType = (String)this.pageTypes.get(position);
	      if (sportType.equals("soccer"))
	        return this.activity.getString(R.string.soccer);
	      if (sportType.equals("basketball"))
	        return this.activity.getString(R.string.basketball);
	      if (sportType.equals("baseball"))
	        return this.activity.getString(R.string.baseball);
	      if (sportType.equals("volleyball"))
	        return this.activity.getString(R.string.volleyball);
	      if (sportType.equals("handball"))
	        return this.activity.getString(R.string.handball);
	      if (sportType.equals("hockey")) {
	        return this.activity.getString(R.string.hockey);
	      }
	     return this.activity.getString(R.string.all);
	}
	
	/**
	 * The count follows the list's current size, so the pager must be notified through
	 * notifyDataSetChanged when the list changes.
	 */
	public int getCount() {
	    return this.pageTypes.size();
	}
	
	public Object instantiateItem(ViewGroup container, int position) {
	    return null;
	}
	
	/**
	 * A page matches only when its view is the very object returned for it, compared by identity.
	 */
	public boolean isViewFromObject(View view, Object object) {
	    return view == object;
	}
	
	public void destroyItem(ViewGroup container, int position, Object object) {}
	
	PredictionCardPagerAdapter(PredictionCardActivity activity, List<String> pageTypes)
	{
	this.activity =activity;
	this.pageTypes = pageTypes;
	}
	final List<String> pageTypes;
	final PredictionCardActivity activity;


}
