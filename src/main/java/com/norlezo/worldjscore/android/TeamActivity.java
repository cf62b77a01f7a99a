/*
 * Sets up the toolbar and a WebView, wires the back, forward and reload buttons to listeners built
 * with this activity, loads the team URL if one was given and logs the screen. onDestroy releases
 * the WebView.
 */
package com.norlezo.worldjscore.android;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.StringUtils;

/**
 * A team's page (the "teamInfo" extra, a URL) in a web view, titled with "teamName", with back,
 * forward and reload buttons below it.
 */
public class TeamActivity extends JScoreActivity {

	/**
	 * Assigned in onCreate and released in onDestroy. The fields are package-visible, and the
	 * button listeners and web clients are all constructed with this activity.
	 */
	WebView webView;
	View backButton;
	View forwardButton;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jscore_webview);
		setSupportActionBar(setupToolbar());
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		Intent intent = getIntent();
		actionBar.setTitle(StringUtils.nullToEmpty(intent.getStringExtra("teamName")));

		webView = (WebView) findViewById(R.id.jscore_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		// JavaScript is on but file access is off, so loaded pages cannot read local files through
		// file URLs.
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.setWebViewClient(new TeamWebViewClient(this, (ProgressBar) findViewById(R.id.webview_progress_bar)));
		webView.setWebChromeClient(new TeamWebChromeClient(this));

		backButton = findViewById(R.id.webview_back);
		forwardButton = findViewById(R.id.webview_foward);
		backButton.setOnClickListener(new TeamBackClickListener(this));
		forwardButton.setOnClickListener(new TeamForwardClickListener(this));
		findViewById(R.id.webview_refresh).setOnClickListener(new TeamReloadClickListener(this));

		String url = intent.getStringExtra("teamInfo");
		// A null or blank URL leaves the view empty, while the title, buttons and screen logging
		// are still set up.
		if (!StringUtils.isBlank(url)) {
			webView.loadUrl(url);
		}
		// The screen name is built from "Team", the "item" extra and the "team" extra, with
		// missing extras as empty strings.
		AnalyticsTracker.sendScreen(this, AnalyticsTracker.joinParts(new String[]{"Team",
				StringUtils.nullToEmpty(intent.getStringExtra("item")), StringUtils.nullToEmpty(intent.getStringExtra("team"))}));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that comes before onCreate assigned the view.
		if (webView != null) {
			webView.destroy();
		}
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
