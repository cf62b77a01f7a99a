/*
 * Pages ScoreActivity's quick view, building one QuickViewFragment per league. Leagues are looked
 * up by boxing the page position as an Integer key, so the map given to setLeagues needs keys 0 to
 * size-1. Until a non-null map is set, the count stays 0 and getItem returns null.
 */
package com.norlezo.worldjscore.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.norlezo.worldjscore.android.detail.QuickViewFragment;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.LinkedHashMap;

public final class LeaguePagerAdapter extends FragmentStatePagerAdapter {


	private LinkedHashMap leagues = new LinkedHashMap<Integer, LeagueInfo>();
	
	private ScoreActivity scoreActivity;
	
	public LeaguePagerAdapter(ScoreActivity scoreActivity, FragmentManager fm) {
		super(fm);
		this.scoreActivity = scoreActivity;
		this.leagues = null;
	}

	/**
	 * Only the map reference is replaced; this method does not call notifyDataSetChanged.
	 */
	public void setLeagues(LinkedHashMap leagues) {
		this.leagues = leagues;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return null == leagues ? 0 : leagues.size();
	}

	@Override
	public Fragment getItem(int position) {
		
		
		if(null == leagues) return null;
		
        QuickViewFragment fragment = new QuickViewFragment();

		  
		LeagueInfo leagueInfo = (LeagueInfo) leagues.get((Integer) position);		
		  
		Bundle args = scoreActivity.buildQuickViewArgs(leagueInfo);  
		
		// A new fragment is built on every call; the state adapter may request a page again after
		// destroying it. Its constructor initialises it and it reaches ScoreActivity through
		// getActivity().
		fragment.setArguments(args);
        return fragment;
        
	}

    @Override
    public CharSequence getPageTitle(int position) {
    	
    	 // A position at or past the map size yields an empty title, and a null leagueName is
    	 // turned into an empty string.
    	 return leagues.size() > position? StringUtils.nullToEmpty(((LeagueInfo) leagues.get((Integer) position)).leagueName): "";
    }
}
