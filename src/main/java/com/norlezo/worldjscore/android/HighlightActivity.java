/*
 * Shows a list of highlight videos handed over in the "videoList" Intent extra, making no network
 * request of its own. onCreate sets up the toolbar, the banner and a RecyclerView with dividers
 * inside the higjlightContents frame, then fills a HighlightListAdapter with that list.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.List;

public class HighlightActivity extends JScoreActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.highlight);

        setSupportActionBar(setupToolbar());

        AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.highlightVideo));
        }

        AnalyticsTracker.sendScreen(this, "HighLightVideo");

        // The list is built in code; clipToPadding off plus bottom padding lets the last rows
        // scroll above the padding area.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setClipToPadding(false);
        recyclerView.setHasFixedSize(true);

        recyclerView.setPadding(0, 0, 0,
                getResources().getDimensionPixelSize(R.dimen.padding_listview_bottom));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.scrollToPosition(0);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Dividers between rows use the separatorColor resource.
        ScoreUtils.addItemDivider(this, recyclerView,
                ContextCompat.getColor(this, R.color.separatorColor));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ((FrameLayout) findViewById(R.id.higjlightContents)).addView(recyclerView, params);

        // The extra has to be a serializable List; when it is absent, setItems is skipped and the
        // adapter keeps its initial contents.
        List videoList = (List) getIntent().getSerializableExtra("videoList");

        HighlightListAdapter listAdapter = new HighlightListAdapter(this);
        if (videoList != null) {
            listAdapter.setItems(videoList);
        }
        recyclerView.setAdapter(listAdapter);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

        // Every item counts as handled; home finishes with an empty RESULT_OK Intent.
        return true;
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved; a recreated activity reads videoList from its Intent again.
        super.onSaveInstanceState(outState);
    }
}
