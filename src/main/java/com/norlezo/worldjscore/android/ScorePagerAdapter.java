package com.norlezo.worldjscore.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.norlezo.worldjscore.android.detail.BaseRefreshFragment;
import com.norlezo.worldjscore.android.detail.LiveScoreFragment;
import com.norlezo.worldjscore.android.detail.StandingsFragment;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.List;

/**
 * setType must be called before any page method, since switching on a null type throws
 * NullPointerException.
 */
public final class ScorePagerAdapter extends FragmentStatePagerAdapter {
	private ScoreActivity activity;
	private ScoreMenuType type;

	public ScorePagerAdapter(ScoreActivity paramScoreActivity,
			FragmentManager paramFragmentManager) {
		super(paramFragmentManager);
		this.activity = paramScoreActivity;
	}

	public final String getSectionName(int paramInt) {
		String sectionName = "";
		switch (this.type) {
		case STANDINGS:
		case LIVESCORE:
			// Standings have no page for the first entry
			if (ScoreMenuType.STANDINGS == this.type) {
				paramInt++;
			}
			// An index past the list yields an empty name instead of throwing.
			List localList = ScoreUtils.getSportsListWithAll(activity);
			if (paramInt < localList.size()) {
				sectionName = (String) localList.get(paramInt);
			}
		}
		return sectionName;
	}

	public final void setType(ScoreMenuType paramScoreMenuType) {
		this.type = paramScoreMenuType;
	}

	public final void destroyItem(ViewGroup paramViewGroup, int paramInt,
			Object paramObject) {
		super.destroyItem(paramViewGroup, paramInt, paramObject);
	}

	public final int getCount() {
		int j = 0;
		List localList = ScoreUtils.getSportsListWithAll(activity);
		switch (this.type) {
		case STANDINGS:
			// Standings drop the first entry and one more at the end: a list of 5 gives 3 pages,
			// showing entries 1 to 3. Never below 0.
			j = Math.max(0, localList.size() - 2);
			break;
		case LIVESCORE:
			j = localList.size();
			break;
		}
		// QUICKVIEW gets no pages, so getItem never receives it.
		return j;
	}

	public final Fragment getItem(int paramInt) {
		Bundle localObject = null;
		String sectionName = getSectionName(paramInt);
		BaseRefreshFragment baserefreshfragment = null;
		switch (this.type) {
		case STANDINGS:
			baserefreshfragment = new StandingsFragment();
			localObject = activity.buildStandingsArgs(sectionName);
			break;
		case LIVESCORE:
			baserefreshfragment = new LiveScoreFragment();
			localObject = activity.buildLivescoreArgs(sectionName);
			break;
		}
		// Clearing first leaves the activity as the fragment's only listener.
		baserefreshfragment.clearListeners();
		baserefreshfragment.setListener2(activity);
		baserefreshfragment.setArguments((Bundle) localObject);
		return baserefreshfragment;
	}

	public final CharSequence getPageTitle(int paramInt) {
		String str3 = "";
		String str2;
		switch (type) {
		case STANDINGS:
		case LIVESCORE:
			if (ScoreMenuType.STANDINGS == type) {
				// Same offset as getSectionName, so the title and section name refer to one entry.
				paramInt++;
			}
			str2 = ScoreUtils.getSportName(activity, paramInt);
			str3 = str2;
			break;
		}
		return str3;
	}

}
