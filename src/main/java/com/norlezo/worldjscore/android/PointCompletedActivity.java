/*
 * Confirmation screen shown after credit is bought outside the app. It sets up the layout,
 * inherited toolbar, title and ad banner, and reports the screen to analytics. Up closes it with
 * RESULT_OK.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.util.AnalyticsTracker;

public class PointCompletedActivity extends JScoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.point_completed);
        
        // Expects setupToolbar to return the layout's Toolbar, so that getSupportActionBar is
        // non-null for the calls below.
        setSupportActionBar(setupToolbar());
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        setTitle(getString(R.string.buy_credit));
        
        AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());
        
        AnalyticsTracker.sendScreen(this, "BuyCreditExternalCompleted");
    }
    
    /**
     * Only Up is acted on, closing with RESULT_OK and an empty Intent.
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
