/*
 * Supplies ViewPager pages for the STANDINGS or LIVESCORE menu, one fragment per sport from
 * ScoreUtils.getSportsListWithAll. setType must be called before the pager asks for counts, items
 * or titles, because each of those switches on type. Standings pages are shifted by one, so page 0
 * maps to list entry 1.
 */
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

public final class ScorePagerAdapter extends FragmentStatePagerAdapter {
	private ScoreActivity activity;
	private ScoreMenuType type;

	public ScorePagerAdapter(ScoreActivity scoreActivity,
			FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = scoreActivity;
	}

	/**
	 * Returns an empty name for other types, or when the shifted position runs past the end of the
	 * list.
	 */
	public final String getSectionName(int position) {
		String sectionName = "";
		switch (this.type) {
		case STANDINGS:
		case LIVESCORE:
			// Standings have no page for the first entry
			if (ScoreMenuType.STANDINGS == this.type) {
				position++;
			}
			List sportList = ScoreUtils.getSportsListWithAll(activity);
			if (position < sportList.size()) {
				sectionName = (String) sportList.get(position);
			}
		}
		return sectionName;
	}

	public final void setType(ScoreMenuType menuType) {
		this.type = menuType;
	}

	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		super.destroyItem(container, position, object);
	}

	public final int getCount() {
		int pageCount = 0;
		List sportList = ScoreUtils.getSportsListWithAll(activity);
		switch (this.type) {
		case STANDINGS:
			// With a list of 5 entries, standings shows 3 pages (entries 1 to 3 after the shift)
			// and livescore shows 5. Lists of 2 or fewer entries give no standings pages.
			pageCount = Math.max(0, sportList.size() - 2);
			break;
		case LIVESCORE:
			pageCount = sportList.size();
			break;
		}
		return pageCount;
	}

	public final Fragment getItem(int position) {
		Bundle args = null;
		String sectionName = getSectionName(position);
		BaseRefreshFragment fragment = null;
		switch (this.type) {
		case STANDINGS:
			fragment = new StandingsFragment();
			args = activity.buildStandingsArgs(sectionName);
			break;
		case LIVESCORE:
			fragment = new LiveScoreFragment();
			args = activity.buildLivescoreArgs(sectionName);
			break;
		}
		// Existing listeners are cleared before the activity is registered through setListener2.
		fragment.clearListeners();
		fragment.setListener2(activity);
		fragment.setArguments((Bundle) args);
		return fragment;
	}

	public final CharSequence getPageTitle(int position) {
		String title = "";
		String sportName;
		switch (type) {
		case STANDINGS:
		case LIVESCORE:
			if (ScoreMenuType.STANDINGS == type) {
				position++;
			}
			sportName = ScoreUtils.getSportName(activity, position);
			title = sportName;
			break;
		}
		return title;
	}

}
