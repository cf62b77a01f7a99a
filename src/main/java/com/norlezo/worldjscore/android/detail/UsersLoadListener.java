/*
 * Completes the user filter popup once the user list arrives. It fills in the All row passed from
 * showFilterPopup with an empty userId and appends each returned user object as is. It then calls
 * showPopup with the stored filter number and a 330 dp height, and hides the progress view.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Context;
import android.view.View;

import com.android.volley.Response;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UsersLoadListener implements Response.Listener {
	final List userList;
	final Context context;
	final int pageSelection;
	final View progressView;
	final JSONObject _allUserEntry;
	final PickListFragment fragment;

	UsersLoadListener(PickListFragment fragment, JSONObject allUserEntry, List userList, Context context, int pageSelection, final View progress) {
		this.fragment = fragment;
		this._allUserEntry = allUserEntry;
		this.userList = userList;
		this.context = context;
		this.pageSelection = pageSelection;
		this.progressView = progress;
	}

	@Override
	public final void onResponse(Object _json) {
		JSONObject json = (JSONObject) _json;
		JSONArray users = JsonUtils.getJSONArray(json, "users");
		try {
			// The All row is named here, after a successful response, and its empty userId stands
			// for no user filter.
			_allUserEntry.put("name", fragment.getString(R.string.all));
			_allUserEntry.put("userId", "");
		} catch (JSONException e) {
		}
		userList.add(_allUserEntry);
		// Users follow the All row in server order, so three returned users give a popup of four
		// rows.
		for (int i = 0; i < users.length(); i++) {
			JSONObject user = JsonUtils.getJSONObjectAt(users, i);
			userList.add(user);
		}
		fragment.showPopup(context, pageSelection, userList, DensityUtils.dpToPx(context, 330));
		progressView.setVisibility(View.GONE);
	}
}
