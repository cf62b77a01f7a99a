/*
 * Lists the members tied to a sold pick, either those requesting it or those who bought it. Only a
 * pickListType of SELL sets up the title, list, request, analytics and banner; any other value
 * leaves a bare screen with just the Up arrow. The PickState sub type chooses the query. WAIT
 * sends item, number and odds fields, while COMPLETE sends the prediction id, both to the cached
 * "/predictPickPurchaser.json" request. The load and error listeners receive the activity and the
 * progress bar.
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

import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public class PickUserListActivity extends JScoreActivity {

	/**
	 * Set only inside the SELL branch of onCreate; otherwise it stays null.
	 */
	UserListAdapter userListAdapter;
	/**
	 * Copied from Intent extras only for SELL lists; otherwise they keep their defaults (null, or
	 * 0 for predictionId).
	 */
	private PickState subType;
	private OddsType oddsType;
	private String oddsSubType;
	private int predictionId;
	private String item;
	private String number;
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.prediction_hold, R.anim.prediction_detail_close_to_right);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pick_user_list);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        
        Intent intent = getIntent();
        
        // A missing extra yields null here, which fails the SELL check below.
        PickListType pickListType = (PickListType) intent.getSerializableExtra("pickListType");
		
		if(PickListType.SELL == pickListType) {
			subType = (PickState) intent.getSerializableExtra("pickListSubType");
			oddsType = (OddsType) intent.getSerializableExtra("oddsType");
			oddsSubType = intent.getStringExtra("oddsSubType");
			predictionId = intent.getIntExtra("predictionId", 0);
			item = intent.getStringExtra("item");
			number = intent.getStringExtra("number");
			
			boolean analysis = intent.getBooleanExtra("analysis", false);
			
			if(actionBar != null){
				// COMPLETE with analysis shows analysis_buyer, COMPLETE without it shows
				// pick_buyers, and any other sub type, including WAIT or null, shows
				// request_member.
				actionBar.setTitle(PickState.COMPLETE == subType ? analysis ? R.string.analysis_buyer : R.string.pick_buyers : R.string.request_member);
			}
			
			userListAdapter = new UserListAdapter(this, this);
			
			RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
			recyclerView.setHasFixedSize(true);
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			recyclerView.setAdapter(userListAdapter);
			
			ProgressBar progress = (ProgressBar) findViewById(R.id.progress);
			progress.setVisibility(View.VISIBLE);
			
			Map<String, Object> params = new HashMap<String, Object>();
			
			// WAIT queries by item, number and odds; COMPLETE queries by prediction id; any other
			// sub type sends an empty parameter map.
			if(PickState.WAIT == subType) {
				
				params.put("item", item);
				params.put("number", number);
				
				// Guarded because name() would throw on null; oddsSubType, by contrast, is put
				// even when null.
				if(oddsType != null)
					params.put("oddsType", oddsType.name());
				
				params.put("oddsSubType", oddsSubType);
			} else if(PickState.COMPLETE == subType) {
				params.put("predictionId", predictionId);
			}
			
			RequestManager.getInstance(this).getCached("/predictPickPurchaser.json", params, new PickUserLoadListener(this, progress), new PickUserErrorListener(this, progress));
			
			// Screen name by case: WAIT gives "SalesRequestPeople"; otherwise analysis true gives
			// "SalesAnalysisPeople" and false gives "SalesMorePeople".
			AnalyticsTracker.sendScreen(this, AnalyticsTracker.joinParts(new String[]{"PickList", PickState.WAIT == subType ? "SalesRequestPeople" : (intent.getBooleanExtra("analysis", false) ? "SalesAnalysisPeople" : "SalesMorePeople")}));
			
			AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());
		}
		
	}

	/**
	 * Up returns RESULT_OK with an empty Intent; all items count as handled.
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
