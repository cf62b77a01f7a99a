/*
 * Applies the analysis server response to the analysis text screen. It splits the JSON into user,
 * today and analysis objects, then fills the activity's profile, game and purchase fields. It
 * loads the analysis text into the input along with its length counter and publishes
 * EVENT_ANALYSIS_READ with the request's identifiers. Only after all of that does it hide the
 * progress view.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.EventBus;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONObject;

final class AnalysisResponseListener implements Response.Listener {

	final AnalysisTextActivity activity;

	AnalysisResponseListener(AnalysisTextActivity analysisTextActivity) {
		activity = analysisTextActivity;
	}

	@Override
	public void onResponse(Object response) {
		JSONObject r = (JSONObject) response;
		JSONObject user = JsonUtils.getJSONObject(r, "user");
		JSONObject today = JsonUtils.getJSONObject(r, "today");
		JSONObject analyze = JsonUtils.getJSONObject(r, "analysis");
		// The profile section is filled only when the analysis is not the viewer's own.
		if(!activity.isMine){
			AnalysisTextActivity.showProfile(activity, user);	
		}
		AnalysisTextActivity.showGame(activity, today);
		activity.purchaseCount=JsonUtils.getInt(analyze,"purchaseCount");
		activity.purchaserName=JsonUtils.getSafeString(analyze,"purchaserName");
		String text = JsonUtils.getSafeString(analyze, "analysis");
		
		if(activity.currentCountView != null){
			activity.currentCountView.setText(Integer.toString(text.length()));
		}
		
		if(activity.textInput != null){
			if(activity.isEditable()){
				// show minimum text
				activity.minCountView.setVisibility(View.VISIBLE);
				activity.currentCountView.setVisibility(View.VISIBLE);
				activity.countSpacer.setVisibility(View.VISIBLE);
				activity.maxCountView.setVisibility(View.VISIBLE);
				// Text shorter than minLength turns the counter colorDown and shows the minimum
				// label; for example, minLength 100 with 40 characters takes this branch, while
				// 100 characters does not.
				if(activity.minLength > text.length()){
					activity.currentCountView.setTextColor(activity.colorDown);
					activity.minCountView.setText(String.format(activity.getString(R.string.minimum_count), activity.minLength) + "   ");
				}
			}
			
			activity.textInput.setHint(activity.isEditable() ? activity.getString(R.string.placeholder_analysis) : "");
			activity.textInput.setText(text);
			
			if(activity.textInput.isEnabled()){
				activity.textInput.setSelection(text.length()); // cursor at correct position
				InputMethodManager imm = (InputMethodManager)activity.getSystemService(
					      Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(activity.textInput, InputMethodManager.SHOW_FORCED);
				// The watcher is registered after setText, so loading the server text does not
				// itself reach it.
				activity.textInput.addTextChangedListener(activity.textWatcher);
			}
		}
		
		// The event payload carries the identifiers of the prediction whose analysis was just
		// read.
		JSONObject jsonObert = new JSONObject();
		JsonUtils.putLong(jsonObert, "predictionId", activity.predictionId);
		JsonUtils.putString(jsonObert, "userId", activity.userId);
		JsonUtils.putString(jsonObert, "item", activity.item);
		JsonUtils.putString(jsonObert, "number", activity.number);
		EventBus.publish("EVENT_ANALYSIS_READ", jsonObert);
		
		AnalysisTextActivity.hideProgressView(activity);
	}
}
