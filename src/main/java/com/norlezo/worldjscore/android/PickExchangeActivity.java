/*
 * Hosts the payout (exchange) screen as swipeable pages with matching tabs.
 * PickExchangePagerAdapter supplies the pages to the ViewPager, and TabLayout is bound to that
 * pager. The adapter must be set before setupWithViewPager, because the tabs are built from the
 * adapter's pages. The page-change and tab-selection listeners each receive this activity.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.util.AnalyticsTracker;

public class PickExchangeActivity extends JScoreActivity {
	
	private PickExchangePagerAdapter pagerAdapter;
	private TabLayout tabLayout;
	/**
	 * Package-private, unlike the other two fields, so other classes in this package can reach the
	 * pager directly.
	 */
	ViewPager viewPager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pick_exchange);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
			actionBar.setTitle(getString(R.string.jscore_payout));
        }
        
		AnalyticsTracker.sendScreen(this, "Exchange");
		
		// Adds the ad banner to the root view before the pager and tabs are wired.
		AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());
		
		tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        
        pagerAdapter = new PickExchangePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PickExchangePageListener(this));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new PickExchangeTabListener(this));
	}
	
	/**
	 * Up returns RESULT_OK with an empty Intent and closes the screen; every item is reported as
	 * handled.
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
