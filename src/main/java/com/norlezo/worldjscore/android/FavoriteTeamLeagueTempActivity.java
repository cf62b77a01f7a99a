/*
 * Shows a single list of the user's favorite teams or favorite leagues, chosen by the boolean
 * "team" extra, reusing the favorite_team_league layout with its floating action button hidden.
 * onCreate sets the title, builds the RecyclerView and requests the matching endpoint through
 * RequestManager. The list view goes to TempListSuccessListener and failures go to
 * TempListErrorListener. The static parseFavoriteList helper converts a response object into a
 * list of maps.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteTeamLeagueTempActivity extends JScoreActivity {

    ProgressBar progressView;

    /**
     * Makes one map per entry of the "favoriteList" array, and both kinds copy "item" to
     * favoriteItem. A team entry copies "team" to favoriteTeam, "name" to name, and also
     * imagePath, league and pushType. A league entry copies "league" to favoriteLeague,
     * "countryImagePath" to imagePath and "leagueName" to name.
     */
    static List parseFavoriteList(boolean isTeam, JSONObject obj) {
        List list = new ArrayList();
        // Any exception, for example an entry that is not a JSON object, stops parsing and returns
        // the rows built so far, so a failure at index 2 leaves a list of two.
        try {
            JSONArray jsonArray = JsonUtils.getJSONArray(obj, "favoriteList");
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Map item = new HashMap();
                
                item.put("favoriteItem", JsonUtils.getSafeString(jsonObject, "item"));
                if (isTeam) {
                    item.put("imagePath", JsonUtils.getSafeString(jsonObject, "imagePath"));
                    item.put("league", JsonUtils.getSafeString(jsonObject, "league"));
                    item.put("favoriteTeam", JsonUtils.getSafeString(jsonObject, "team"));
                    item.put("name", JsonUtils.getSafeString(jsonObject, "name"));
                    item.put("pushType", JsonUtils.getSafeString(jsonObject, "pushType"));
                }
                else {
                    item.put("imagePath", JsonUtils.getSafeString(jsonObject, "countryImagePath"));
                    item.put("favoriteLeague", JsonUtils.getSafeString(jsonObject, "league"));
                    item.put("name", JsonUtils.getSafeString(jsonObject, "leagueName"));
                }
                list.add(item);
            }
        }
        catch (Exception e) {
            e.getMessage();
        }

        return list;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_team_league);

        setSupportActionBar(setupToolbar());

        progressView = (ProgressBar) findViewById(R.id.progress);

        // A missing extra means a league list.
        boolean isTeam = getIntent().getBooleanExtra("team", false);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(getResources().getString(isTeam ? R.string.favorite_team : R.string.favorite_league));
        }

        // The floating action button from the shared layout is hidden on this screen.
        findViewById(R.id.fab_favorite_team_league).setVisibility(View.GONE);

        AnalyticsTracker.sendScreen(this, AnalyticsTracker.joinParts(new String[]{"Facade",
                isTeam ? "CurrentTeamList" : "CurrentLeagueList"}));

        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }

        // The list gets no adapter here; the RecyclerView is handed to TempListSuccessListener
        // with isTeam.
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

        ((ViewGroup) findViewById(R.id.favoriteTeamLeagueContents)).addView(recyclerView);

        // Empty parameter map; only the endpoint differs between team and league.
        HashMap params = new HashMap();

        final String url = isTeam ? "/favoriteTeamList.json" : "/favoriteList.json";
        RequestManager.getInstance(getBaseContext()).getCached(url, params,
                new TempListSuccessListener(this, isTeam, recyclerView),
                new TempListErrorListener(this));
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
        // Nothing beyond the superclass's state is saved, so a recreated activity reads the "team"
        // extra again and issues a new request.
        super.onSaveInstanceState(outState);
    }
}
