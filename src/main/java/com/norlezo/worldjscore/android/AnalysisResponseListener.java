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
		// User info is applied only when the activity does not have it yet. Later responses skip
		// it.
		if(!activity.hasUserInfo){
			AnalysisTextActivity.access$6700(activity, user);	
		}
		AnalysisTextActivity.access$7100(activity, today);
		activity.purchaseCount=JsonUtils.getInt(analyze,"purchaseCount");
		activity.purchaserName=JsonUtils.getSafeString(analyze,"purchaserName");
		String text = JsonUtils.getSafeString(analyze, "analysis");
		
		if(activity.lengthText != null){
			// Shows the length of the server text as loaded, before any edits.
			activity.lengthText.setText(Integer.toString(text.length()));
		}
		
		if(activity.analysisEdit != null){
			// Counters appear only when editable. The warning colour and minimum hint apply only
			// while the text is shorter than minimumLength, e.g. 30 chars against a minimum of 50.
			if(activity.isEditable()){
				// show minimum text
				activity.minimumText.setVisibility(View.VISIBLE);
				activity.lengthText.setVisibility(View.VISIBLE);
				activity.lengthLabel.setVisibility(View.VISIBLE);
				activity.lengthSuffix.setVisibility(View.VISIBLE);
				if(activity.minimumLength > text.length()){
					activity.lengthText.setTextColor(activity.warningColor);
					activity.minimumText.setText(String.format(activity.getString(R.string.minimum_count), activity.minimumLength) + "   ");
				}
			}
			
			activity.analysisEdit.setHint(activity.isEditable() ? activity.getString(R.string.placeholder_analysis) : "");
			// setText comes before setSelection so the cursor index falls within the new text.
			activity.analysisEdit.setText(text);
			
			if(activity.analysisEdit.isEnabled()){
				activity.analysisEdit.setSelection(text.length()); // cursor at correct position
				InputMethodManager imm = (InputMethodManager)activity.getSystemService(
					      Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(activity.analysisEdit, InputMethodManager.SHOW_FORCED);
				// The watcher is attached after setText, so loading the server text does not
				// trigger it.
				activity.analysisEdit.addTextChangedListener(activity.analysisWatcher);
			}
		}
		
		// Announces which analysis was read, keyed by prediction, user, item and number.
		JSONObject jsonObert = new JSONObject();
		JsonUtils.putString(jsonObert, "predictionId", activity.predictionId);
		JsonUtils.putString(jsonObert, "userId", activity.userId);
		JsonUtils.putString(jsonObert, "item", activity.item);
		JsonUtils.putLong(jsonObert, "number", activity.number);
		EventBus.publish("EVENT_ANALYSIS_READ", jsonObert);
		
		// The error listener makes the same final call, so it runs whether the request succeeds or
		// fails.
		AnalysisTextActivity.access$9100(activity);
	}
}
