/*
 * A LiveScoreFragment variant without a header. It enables autoRefresh before the parent builds
 * the view, loads data once the view is ready, and shifts the progress bar down by the action-bar
 * height.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.List;

public class FavoriteGamesFragment extends LiveScoreFragment{

	@Override
	public final String getName()
	{
		return "FavoriteGames";
	}

	@Override
	public final void onViewReady()
	{
		loadData(false, false);
	}
	
	@Override
	public final int getProgressOffset() {
		// Negative action-bar height, matching the top margin given to the progress bar in
		// onCreateView.
		return -ScoreUtils.getActionBarHeight((Context) getActivity());
	}
	
	@Override
	public final int getHeaderHeight() {
		// no header
		return 0;
	}
	
	public final List stopUpdates() {
		// Returns the inherited items list as is.
		return items;
	}
	
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        autoRefresh = true;
        
    		View v = super.onCreateView(inflater, container, savedInstanceState);
    		
    		FrameLayout.LayoutParams progressParams = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
    		progressParams.topMargin = ScoreUtils.getActionBarHeight((Context) getActivity());
    		progressBar.setLayoutParams(progressParams);
    		
        return v;
    }


}
