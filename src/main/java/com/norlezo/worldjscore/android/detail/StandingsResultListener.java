/*
 * Turns a successful standings response into the fragment's table. Parsing, the league name lookup
 * and rendering all run under a lock on the fragment's contents layout, and the load is finished
 * whether or not the fragment is still attached. A league name taken from the response replaces
 * the one passed in from the arguments.
 */
package com.norlezo.worldjscore.android.detail;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;

final class StandingsResultListener implements Response.Listener {

    final StandingsFragment fragment;
	final String item;
	final String homeTeam;
	final String awayTeam;
	final String leagueName;

    StandingsResultListener(StandingsFragment fragment, String item, String homeTeam, String awayTeam, String leagueName) {
        this.fragment = fragment;
    	this.item = item;
    	this.homeTeam = homeTeam;
    	this.awayTeam = awayTeam;
    	this.leagueName = leagueName;
    }

	@Override
	public final void onResponse(Object response) {
		JSONObject object = (JSONObject)response;
        
        // A detached fragment has no activity to inflate views into, so the load is only finished.
        synchronized (fragment.contentsLayout) {
			if (fragment.getActivity() == null) {
				fragment.onLoadFinished();
			} else {
	    		List<Map<String, String>> standings = fragment.parseStandings(object);
				String apiLeagueName = "";
				
				try {
					// Looks for the league name under league.name; if it is missing or malformed,
					// apiLeagueName stays empty.
					if (object.has("league")) {
			        	JSONObject leagueObject = object.getJSONObject("league");
			        	if (leagueObject != null) {
			        		apiLeagueName = leagueObject.getString("name");
			        	}
					}
	        	} catch (JSONException e1) {
		    		e1.getMessage();
	        	}
	        	// The isNHL flag in the response picks which of the two hockey column layouts
	        	// renderStandings uses.
	        	boolean isNHL = JsonUtils.getBoolean(object, "isNHL");
	        	// The name from the arguments is used only when the response gives no league name.
	        	StandingsFragment.renderStandings(fragment, standings, item, homeTeam, awayTeam, 
	        		TextUtils.isEmpty(apiLeagueName) ? leagueName : apiLeagueName,
	        		isNHL);
	
	        	fragment.onLoadFinished();
			}
        }
	}
}
