/*
 * Shows the user's picks as ViewPager pages with tabs, plus an options menu whose items change
 * with the current page. Page 0 and an inner tab index of 1 are the defaults. When the screen
 * opens from a pick notification, the push type can move it to another page or tab. The tab index
 * goes to PickListPagerAdapter, while the page index sets the pager's current item.
 * onPrepareOptionsMenu shows the buy-credit item on page 0 and the payout item on any other page.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.norlezo.worldjscore.display.PushCategory;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.android.ads.AdBannerHelper;

public class PickListActivity extends JScoreActivity {
	
	private PickListPagerAdapter pagerAdapter;
	private TabLayout tabLayout;
	ViewPager viewPager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pick_list);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(getString(R.string.my_picks));
        }
        
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
		// Turns off the collapsing layout's own title, leaving the action bar title set above.
		collapsingToolbar.setTitleEnabled(false);
		
		AnalyticsTracker.sendScreen(this, "PickList");
		
		AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());
		
		// selectedTab goes to the pager adapter and selectedPage to the ViewPager. By push type:
		// PICK_SELL gives page 1, tab 1; PICK_REQUEST gives page 1, tab 0; PICK_REFUND gives page
		// 0, tab 0; anything else keeps page 0, tab 1.
		int selectedTab = 1;
		int selectedPage = 0;
		
		if(getIntent().getBooleanExtra("fromNotiPick", false)) {
			
			PushCategory pushCategory = null;
    		// Enum.valueOf throws on a null or unknown name; the exception is swallowed and
    		// pushCategory stays null, so the defaults apply.
    		try {
    			pushCategory = PushCategory.valueOf(getIntent().getStringExtra("pushType"));
    		} catch (Exception e) {}
    		
    		if(pushCategory != null) {
    			// Push categories without a case leave both defaults unchanged.
    			switch (pushCategory) {
				case PICK_SELL:
					selectedPage = 1;
					break;
				case PICK_REQUEST:
					selectedPage = 1;
					selectedTab = 0;
					break;
				case PICK_REFUND:
					selectedTab = 0;
					break;
				}
    		}
    		
    	}
		
		tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        
        pagerAdapter = new PickListPagerAdapter(this, getSupportFragmentManager(), selectedTab);
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, since the pager has no pages to select before that.
        viewPager.setCurrentItem(selectedPage);
        viewPager.addOnPageChangeListener(new PickPageChangeListener(this));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new PickTabSelectedListener(this));
        
        
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.picklist_menu_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				setResult(RESULT_OK, new Intent());
				finish();
				break;
			case R.id.buy_j:
				AnalyticsTracker.sendEvent(this, "PickList", "OpenBuyCredit", null);
				startActivity(new Intent(this, InAppPointActivity.class));
				break;
			case R.id.payout:
				// The exchange screen opens only when this login check returns true.
				if(ScoreUtils.checkLoginOrPromptSimple(this, ScreenType.PICKLIST)) {
					AnalyticsTracker.sendEvent(this, "PickList", "OpenExchange", null);
					startActivity(new Intent(this, PickExchangeActivity.class));
				}
				break;
		}
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Exactly one of the two items is visible: buy credit on page 0, payout on every other
		// page. This relies on viewPager having been assigned in onCreate.
		boolean isPurchase = viewPager.getCurrentItem() == 0;
		menu.findItem(R.id.buy_j).setVisible(isPurchase);
		menu.findItem(R.id.payout).setVisible(!isPurchase);
		return super.onPrepareOptionsMenu(menu);
	}

}
