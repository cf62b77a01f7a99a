/*
 * Serves the pages of the baseball top-scorers pager in batter or pitcher mode. Pages are built
 * through the activity once per position and kept in its tabViews map. destroyItem leaves them
 * there, so a later request for the same position returns the same object. The page count and
 * titles depend on isBatter and, for pitchers, on withoutWhip, which removes one pitcher stat.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

 final class TopScorersPagerAdapter extends PagerAdapter {

	final TopScorersActivity activity;

    TopScorersPagerAdapter(TopScorersActivity activity) {
        this.activity = activity;
    }

    public final void destroyItem(ViewGroup container, int position, Object obj) {
    }

    public final Object instantiateItem(ViewGroup container, int position) {
    	// pages are built once and cached by position
    	if( activity.tabViews.containsKey(position) ) {
			Object view = activity.tabViews.get(position);
			return view;
		}
		
		// A new page is built for the current mode and cached; the cache key is the position
		// alone.
		Object newView = activity.createBaseballView(container, position, activity.isBatter);
		activity.tabViews.put(position, newView);
		return newView;
    }

    public final int getCount() {

    	if(activity.isBatter) {
    		return BaseballStat.values().length;
    	} else {
    		// Pitcher mode has one page fewer without WHIP. The titles below match this by moving
    		// strikeouts to index 4.
    		return activity.withoutWhip ? (PitcherStat.values().length-1) : PitcherStat.values().length;
    	}	
    }

	public boolean isViewFromObject(View view, Object object) {
        // Pages are the view objects themselves, so a reference comparison is enough.
        return view == object;
    }

	public final CharSequence getPageTitle(int position) {
		String str = "";
		if(activity.isBatter) {
			switch(position) {
			case 0: str = activity.getResources().getString(R.string.baseball_avg); break;
			case 1: str = activity.getResources().getString(R.string.baseball_run); break;
			case 2: str = activity.getResources().getString(R.string.baseball_sb); break;
			case 3: str = activity.getResources().getString(R.string.baseball_hit); break;
			case 4: str = activity.getResources().getString(R.string.baseball_hr); break;
			case 5: str = activity.getResources().getString(R.string.baseball_rbi); break;
			}
		} else {
			switch(position) {
			case 0: str = activity.getResources().getString(R.string.baseball_w); break;
			case 1: str = activity.getResources().getString(R.string.baseball_era); break;
			case 2: str = activity.getResources().getString(R.string.baseball_sv); break;
			case 3: str = activity.getResources().getString(R.string.baseball_inn); break;
			// Without WHIP, index 4 shows strikeouts and index 5 is empty; with WHIP, index 4
			// shows WHIP and index 5 strikeouts. Positions not listed return an empty title.
			case 4: str = activity.withoutWhip ? activity.getResources().getString(R.string.baseball_so) : activity.getResources().getString(R.string.baseball_whip); break;
			case 5: str = activity.withoutWhip ? "" : activity.getResources().getString(R.string.baseball_so); break;
			}
		}
		return str;
	}
}
