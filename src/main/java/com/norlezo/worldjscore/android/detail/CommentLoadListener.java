/*
 * Applies one page of the comment list response to CommentFragment. It advances pageIndex, resets
 * the adapter on a first load and records the home and away counts. Each comment object becomes a
 * map of string fields appended to the adapter. Finally it sets the chart's percentages and stops
 * the loading state.
 */
package com.norlezo.worldjscore.android.detail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;

final class CommentLoadListener implements Response.Listener {

	final CommentFragment fragment;
	final boolean firstLoad;
	final boolean scroll2Top;

	CommentLoadListener(CommentFragment commentFragment, boolean firstLoad,
			boolean scroll2Top) {
		fragment = commentFragment;
		this.firstLoad = firstLoad;
		this.scroll2Top = scroll2Top;
	}

	@Override
	public void onResponse(Object response) {
		JSONObject r = (JSONObject) response;
		// A detached fragment returns here before any state, including loading, is changed.
		if (fragment.getActivity() == null) return;

		fragment.pageIndex++;
		if(firstLoad) {
			// The scroll callback is removed while the adapter is emptied and refilled, and is set
			// again once the new rows are in.
			fragment.setCallback((ScrollCallback) null);
			fragment.adapter.clear();
		}

		JSONObject count = JsonUtils.getJSONObject(r, "count");
		int homeCount = JsonUtils.getInt(count, "home");
		int awayCount = JsonUtils.getInt(count, "away");
		// The scroll listener compares this total with pageIndex*15 to decide whether more pages
		// remain.
		fragment.totalCount = homeCount + awayCount;
		fragment.counts.put("home", homeCount);
		fragment.counts.put("away", awayCount);
			
		
		List commentList = new ArrayList();
		JSONArray list = JsonUtils.getJSONArray(r, "comment");
		if(list != null) {
			for(int i=0; i < list.length(); i++){
				JSONObject news = JsonUtils.getJSONObjectAt(list, i);
				// Null entries in the array are skipped rather than added as empty rows.
				if(news != null){
					Map item = new HashMap();
					item.put("seq", JsonUtils.getSafeString(news, "seq"));
					item.put("regDate", JsonUtils.getSafeString(news, "regDate"));
					item.put("comment", JsonUtils.getSafeString(news, "comment"));
					item.put("name", JsonUtils.getSafeString(news, "name"));
					item.put("team", JsonUtils.getSafeString(news, "team"));
					item.put("userId", JsonUtils.getSafeString(news, "userId"));
					item.put("number", JsonUtils.getSafeString(news, "number"));
					item.put("item", JsonUtils.getSafeString(news, "item"));
					commentList.add(item);
				}
			}
		}
		fragment.adapter.addAll(commentList);
		fragment.adapter.notifyDataSetChanged();
		if(scroll2Top && fragment.adapter.getCount() > 0){
			fragment.commentList.smoothScrollToPosition(0);
		}
		fragment.setCallback(fragment.scrollListener);
		
		// chart percentage
		int num1  = 50, num2 = 50;
		
		int h = 0;
		if(fragment.counts.containsKey("home")) h = (Integer) fragment.counts.get("home");
		int a = 0;
		if(fragment.counts.containsKey("away")) a = (Integer) fragment.counts.get("away");
		
		int valHome = h + a;
		// When both counts are zero the chart stays at 50/50, avoiding division by zero. For
		// example, h=3 and a=1 give 75 and 25, while integer division makes h=1 and a=2 give 33
		// and 66.
		if((h != 0) || (a != 0)) {
			num1 = h * 100 / valHome;
			num2 = a * 100 / valHome;
		}
		fragment.chartView.setLeftText(num1 + "%");
		fragment.chartView.setRightText(num2 + "%");
		// The chart's progress follows the home share.
		fragment.chartView.animateToProgress(num1);
		
		fragment.stopRefreshing();
		fragment.loading = false;
	}
}
