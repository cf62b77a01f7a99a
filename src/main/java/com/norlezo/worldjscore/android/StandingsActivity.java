/*
 * Builds the fragment's arguments from this activity's intent once and hosts the fragment in
 * R.id.analysisContents, leaving all loading to it. The activity itself handles only the toolbar,
 * the ad banner, screen tracking and the up button.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;

import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.detail.StandingsFragment;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.StringUtils;

/**
 * One league's standings on its own screen, opened from a game detail or a league header of the
 * score list. The table is the standings tab's StandingsFragment; the game's teams, when given,
 * are highlighted in it.
 */
public class StandingsActivity extends JScoreActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.analyse_layout);
		setSupportActionBar(setupToolbar());
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		// The fragment shows its own progress bar while it loads.
		findViewById(R.id.progress).setVisibility(View.GONE);
		// Runs after setContentView, since the helper finds the banner through the window's decor
		// view, which holds the layout only from then on.
		AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());

		// A recreated screen keeps the fragment the fragment manager restores.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			// A missing "item" extra becomes an empty string, and the same value is passed as both
			// "item" and "currentItem".
			String item = StringUtils.nullToEmpty(intent.getStringExtra("item"));
			Bundle args = new Bundle();
			args.putString("item", item);
			args.putString("currentItem", item);
			// The remaining extras are copied as they are, so any the caller left out reach the
			// fragment as null.
			args.putString("league", intent.getStringExtra("league"));
			args.putString("leagueName", intent.getStringExtra("leagueName"));
			args.putString("homeTeam", intent.getStringExtra("homeTeam"));
			args.putString("awayTeam", intent.getStringExtra("awayTeam"));
			StandingsFragment fragment = new StandingsFragment();
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(R.id.analysisContents, fragment).commit();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Sent on every start, so coming back to this screen counts as a new view; a missing
		// "screenName" extra is sent as an empty string.
		AnalyticsTracker.sendScreen(this, StringUtils.nullToEmpty(getIntent().getStringExtra("screenName")));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
