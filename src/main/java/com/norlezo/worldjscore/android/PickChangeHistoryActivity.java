/*
 * Shows the update history of one prediction pick. onCreate reads the prediction id and odds type
 * from the launching Intent and labels three header columns to match the odds type. It then fills
 * a RecyclerView through PredictionHistoryAdapter from a cached request to
 * "/predictPickHistory.json". The success and error callbacks both receive the activity and the
 * progress bar. finish is overridden so every exit, including the early one for a missing id,
 * plays the same slide-out animation.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.HashMap;
import java.util.Map;

public class PickChangeHistoryActivity extends JScoreActivity {

	/**
	 * Package-private and assigned only after the id check in onCreate, so it stays null when the
	 * activity closes early.
	 */
	PredictionHistoryAdapter adapter; 
	
	@Override
	public void finish() {
		super.finish();
		// The transition is applied after super.finish() so it replaces the default exit
		// animation.
		overridePendingTransition(R.anim.prediction_hold, R.anim.prediction_detail_close_to_right);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pick_change_history);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
			actionBar.setTitle(R.string.pick_updates_history);
        }
        
        // 0 is both the default and the "no id" sentinel, so a missing or zero id closes the
        // screen before any view or request is touched.
        int predictionId = getIntent().getIntExtra("predictionId", 0);
    	if(predictionId == 0) {
    		finish();
    		return;
    	}
    	
    	TextView h1 = (TextView) findViewById(R.id.header_left);
		TextView h2 = (TextView) findViewById(R.id.header_center);
		TextView h3 = (TextView) findViewById(R.id.header_right);
		
		// String.valueOf turns a missing extra into "null", which matches no OddsType name, so no
		// branch runs and the headers keep their layout text.
		String oddsType = String.valueOf(getIntent().getSerializableExtra("oddsType"));
		boolean hasDraw = getIntent().getBooleanExtra("hasDraw", false);
		
		// Win/draw/lose and handicap both use 1 / X / 2; with hasDraw false the middle column is
		// blank, e.g. "1", "", "2".
		if(OddsType.WIN_DRAW_LOSE.name().equals(oddsType)) {
			h1.setText(ScoreUtils.localizeOutcome("1"));
			h2.setText(hasDraw ? ScoreUtils.localizeOutcome("X") : "");
			h3.setText(ScoreUtils.localizeOutcome("2"));
		} else if(OddsType.HANDICAP.name().equals(oddsType)) {
			h1.setText(ScoreUtils.localizeOutcome("1"));
			h2.setText(hasDraw ? ScoreUtils.localizeOutcome("X") : "");
			h3.setText(ScoreUtils.localizeOutcome("2"));
		} else if(OddsType.OVER_UNDER.name().equals(oddsType)) {
			h1.setText(ScoreUtils.localizeOutcome("Over"));
			h2.setText("");
			h3.setText(ScoreUtils.localizeOutcome("Under"));
		}
        
		adapter = new PredictionHistoryAdapter(this, this);
		
		RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		
		ProgressBar progress = (ProgressBar) findViewById(R.id.progress);
		// Shown before the request starts; both callbacks get the same ProgressBar.
		progress.setVisibility(View.VISIBLE);
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("predictionId", predictionId);
		RequestManager.getInstance(this).getCached("/predictPickHistory.json", params, new PredictionHistorySuccessCallback(this, progress), new PredictionHistoryErrorCallback(this, progress));
		
		AnalyticsTracker.sendScreen(this, AnalyticsTracker.joinParts(new String[]{"PickList", "BuyHistory"}));
		
		AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());
		
	}

	/**
	 * Only the Up arrow is handled, returning RESULT_OK with an empty Intent; returning true
	 * consumes every other item as well.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				setResult(RESULT_OK, new Intent());
				finish();
				break;
		}
		return true;
	}
}
