/*
 * Turns one page response for the pick list into adapter contents. On both the error and success
 * paths it hides the progress view, shows the filters and clears loading. The choice between
 * replacing and adding rows uses the page captured when the request was sent, not the fragment's
 * current page. A successful response also refreshes totalCount and, on the wait tab, the count
 * shown in the tab label.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

import com.android.volley.Response;
import com.norlezo.worldjscore.android.PickState;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one page of results. Page 1 replaces the adapter's items and later pages are appended to
 * them. An "error" result shows the not-found view and ends the loading state.
 */
final class PredictionsLoadListener implements Response.Listener {
	/**
	 * Page number captured when loadPicks sent the request.
	 */
	final int page;
	final View notFoundView;
	final View progressView;
	/**
	 * When true, a later page overwrites existing rows that share its predictionId instead of
	 * appending. The constructor sets it to false.
	 */
	final boolean merge;
	final PickListFragment fragment;

	PredictionsLoadListener(PickListFragment fragment, int requestPage, final View notFoundView, View progress) {
		super();
		this.fragment = fragment;
		this.page = requestPage;
		this.merge = false;
		this.notFoundView = notFoundView;
		this.progressView = progress;
	}

	@Override
	public final void onResponse(Object _json) {
		JSONObject json = (JSONObject) _json;
		String result = JsonUtils.getSafeString(json, "result");
		if ("error".equals(result)) {
			notFoundView.findViewById(R.id.not_found_view).setVisibility(View.VISIBLE);
			progressView.setVisibility(View.GONE);
			fragment.userFilter.setVisibility(View.VISIBLE);
			fragment.itemFilter.setVisibility(View.VISIBLE);
			fragment.leagueFilter.setVisibility(View.VISIBLE);
			fragment.oddsTypeFilter.setVisibility(View.VISIBLE);
			synchronized (fragment.lock) {
				fragment.loading = false;
			}
		} else {
			JSONArray games = JsonUtils.getJSONArray(json, "games");
			// A missing or empty games array marks the end of the data, and the scroll listener
			// then stops requesting pages.
			fragment.noMoreData = null == games || 0 == games.length();
			if (1 == page) {
				fragment.adapter.setItems(games);
			} else {
				// merge items of current requestPage
				JSONArray items = fragment.adapter.getItems();
				if (null != games) {
					if (merge) {
						// Each existing row is replaced in place by a new row with the same
						// predictionId. New rows without a match are not added.
						int itemSize = items.length();
						for (int i = 0; i < itemSize; i++) {
							JSONObject item = JsonUtils.getJSONObjectAt(items, i);
							String predictionId = JsonUtils.getSafeString(item, "predictionId");
							int size = games.length();
							for (int j = 0; j < size; j++) {
								JSONObject _item = JsonUtils.getJSONObjectAt(games, j);
								if (JsonUtils.getSafeString(_item, "predictionId").equals(predictionId)) {
									try {
										items.put(i, _item);
									} catch (JSONException e) {
									}
								}
							}
						}
						fragment.adapter.notifyDataSetChanged();
					} else {
						// Appends each new row to the adapter's own array in order, so 20 rows
						// plus a page of 20 gives 40.
						int gameSize = games.length();
						for (int i = 0; i < gameSize; i++) {
							try {
								items.put(games.get(i));
							} catch (JSONException e) {
							}
						}
					}
				}
			}

			fragment.adapter.notifyDataSetChanged();

			// The not-found view shows only when the adapter ends up empty, for example when page
			// 1 returns no games.
			boolean visibility = (0 == fragment.adapter.getItemCount());
			notFoundView.setVisibility(visibility ? View.VISIBLE : View.GONE);
			notFoundView.findViewById(R.id.not_found_view)
					.setVisibility(visibility ? View.VISIBLE : View.GONE);
			progressView.setVisibility(View.GONE);

			fragment.userFilter.setVisibility(View.VISIBLE);
			fragment.itemFilter.setVisibility(View.VISIBLE);
			fragment.leagueFilter.setVisibility(View.VISIBLE);
			fragment.oddsTypeFilter.setVisibility(View.VISIBLE);

			// totalCount is read on every success, but the wait tab label shows it only while the
			// wait tab is active.
			fragment.totalCount = JsonUtils.getInt(json, "totalCount");
			if (PickState.WAIT == fragment.status)
				fragment.showRequestingCount(fragment.totalCount);
			// loading is cleared only after the adapter holds the new rows, so the scroll listener
			// checks against the updated row count.
			synchronized (fragment.lock) {
				fragment.loading = false;
			}
		}
	}

}
