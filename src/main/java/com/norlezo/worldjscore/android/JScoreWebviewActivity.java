/*
 * Shows one web page in a WebView under a toolbar and banner, with back, forward and reload
 * buttons, configured entirely from intent extras. onCreate reads "title" and "url", sets up the
 * WebView and its helper clients and listeners, and, when "api" is set, appends a signed query
 * string built from the "params" extra before loading. finish adds a slide-out animation when the
 * screen was opened with "fromTopboard", and onDestroy releases the WebView.
 */
package com.norlezo.worldjscore.android;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.HashMap;

public class JScoreWebviewActivity extends JScoreActivity {

	WebView webView;
	View backView;
	View forwardView;

	@Override
	public void finish() {
		super.finish();
		Intent intent = getIntent();

		// overridePendingTransition has to come after super.finish() to affect the closing
		// transition, and it only runs when the launching intent set "fromTopboard".
		if (intent.getBooleanExtra("fromTopboard", false)) {
			overridePendingTransition(R.anim.prediction_hold, R.anim.prediction_detail_close_to_right);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set layout
		setContentView(R.layout.jscore_webview);
		// setup the toolbar
		Toolbar toolbar = setupToolbar();
		setSupportActionBar(toolbar);
		// show banner ads 
		AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());

		// Show the Up button in the action bar.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		Intent intent = getIntent();
		String theTitle = intent.getStringExtra("title");
		String link = intent.getStringExtra("url");

		// A missing or empty title leaves the action bar title as it was.
		if (!TextUtils.isEmpty(theTitle)) {
			// 제목을 붙인다
			actionBar.setTitle(StringUtils.nullToEmpty(theTitle));
		}

		webView = (WebView) findViewById(R.id.jscore_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setAllowContentAccess(true);
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportMultipleWindows(true);

		webView.setVerticalScrollbarOverlay(true);
		webView.requestFocus(View.FOCUS_DOWN);

		// loadProgressBar
		final ProgressBar loadProgressBar = (ProgressBar) findViewById(R.id.webview_progress_bar);

		// Each helper gets this activity rather than the individual views.
		webView.setWebViewClient(new ProgressWebViewClient(this, loadProgressBar));
		webView.setWebChromeClient(new LinkChromeClient(this));
		webView.setOnTouchListener(new FocusOnTouchListener(this));

		backView = findViewById(R.id.webview_back);
		forwardView = findViewById(R.id.webview_foward);
		View reloadView = findViewById(R.id.webview_refresh);
		backView.setOnClickListener(new BackButtonListener(this));
		forwardView.setOnClickListener(new ForwardButtonListener(this));
		reloadView.setOnClickListener(new ReloadButtonListener(this));

		// The "params" extra is cast to a HashMap, signed, and joined to the url with "?", so the
		// "url" extra is expected to have no query string of its own.
		if (intent.getBooleanExtra("api", false)) {
			link += "?" + RequestManager.signParams((HashMap) intent.getSerializableExtra("params"), false);
		}

		// link 로딩
		webView.loadUrl(link);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The check matters when onCreate did not reach the findViewById call.
		if (webView != null) {
			webView.destroy();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The Up button goes through finish(), so it gets the same closing animation as any
			// other exit.
			case android.R.id.home:
				this.finish();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
