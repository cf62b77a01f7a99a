/*
 * Applies a loaded batch of prediction cards to PredictionCardActivity, but only if the request
 * still matches the screen's current state. The key, sub-key and flag captured when the request
 * was made are compared with the activity's current values. On a mismatch the response is dropped,
 * and loading is left as it was.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import java.util.List;

import org.json.JSONObject;

import com.android.volley.Response;
import com.norlezo.worldjscore.adapter.PredictionItem;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.StringUtils;

final class ProfileLoadListener implements Response.Listener {
	final PredictionCardActivity owner;
	final boolean isFromRefresh;
	final String savedKey;
	final String savedSubKey;
	final boolean savedFlag;

	ProfileLoadListener(PredictionCardActivity owner, boolean isFromRefresh, String savedKey, String savedSubKey, boolean savedFlag) {
		this.owner = owner;
		this.isFromRefresh = isFromRefresh;
		this.savedKey = savedKey;
		this.savedSubKey = savedSubKey;
		this.savedFlag = savedFlag;
	}

	@Override
	public void onResponse(Object response) {
		JSONObject result = (JSONObject) response;
		// For a refresh, a blank pendingItem counts as changed; otherwise, any difference in
		// defaultItem, oddsTypeFilter or favoriteOnly does. Example: if savedFlag is true and
		// favoriteOnly is now false, the response is dropped.
		boolean stateChanged = isFromRefresh
			? StringUtils.isBlank(owner.pendingItem)
			: !(savedKey.equals(owner.defaultItem)
			&& savedSubKey.equals(owner.oddsTypeFilter)
			&& savedFlag == owner.favoriteOnly);
		if (stateChanged) return;

		owner.loading = false;

		List<PredictionItem> items = PredictionCardActivity.parseGames(result);
		// The swipe listener is set to owner.flingListener before the items are added, so the new
		// cards are handled by it.
		owner.cardAdapterView.setFlingListener(owner.flingListener);
		owner.cardAdapter.addItems(items);
		owner.cardAdapter.notifyDataSetChanged();
		owner.notFoundView.setVisibility(CryptoUtils.isNullOrEmpty(items) ? View.VISIBLE : View.GONE);
		owner.hideProgress();
		owner.removeOverlay();
		owner.isSwiping = false;
	}
}
