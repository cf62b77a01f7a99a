/*
 * Applies one page of the profile prediction list from a server response. The games array replaces
 * the adapter's data when position is 1 and is appended otherwise, and a missing or empty array
 * marks the last page so that InfiniteScrollListener stops loading. Then it refreshes the list,
 * switches the empty state, updates the upcoming count for the WAIT list, shows the filters and
 * clears the loading flag.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener for the profile prediction list
 */
final class ProfileListResponseListener implements Response.Listener {

    private final NewProfileActivity activity;
    private final int position;
    private final View emptyStateView;
    private final View loadingView;
    private final ProfileListType listType;

    ProfileListResponseListener(NewProfileActivity activity, int position,
                               View emptyStateView, View loadingView, ProfileListType listType) {
        this.activity = activity;
        this.position = position;
        this.emptyStateView = emptyStateView;
        this.loadingView = loadingView;
        this.listType = listType;
    }

    @Override
    public void onResponse(Object object) {
        JSONObject jsonObject = (JSONObject) object;
        JSONArray jsonArray = JsonUtils.getJSONArray(jsonObject, "games");

        // A page with no games ends paging; for example, if the third request returns an empty
        // array, lastPage is set and later scrolls return early.
        activity.lastPage = jsonArray == null || jsonArray.length() == 0;

        // The first page replaces the list, later pages are appended
        if (1 == position) {
            activity.predictionAdapter.setPredictions(jsonArray);
        } else {
            // Each received game is put into the array that getPredictions returns; a null array
            // adds nothing.
            JSONArray games = activity.predictionAdapter.getPredictions();
            if (null != jsonArray) {
                int length = jsonArray.length();
                for(int i = 0; i < length; i++) {
                    try {
                        games.put(jsonArray.get(i));
                    } catch (JSONException e) {
                        // Ignore
                    }
                }
            }
        }

        activity.predictionAdapter.notifyDataSetChanged();

        // This is checked after the update, so an empty later page leaves the empty state hidden
        // while earlier items remain.
        boolean isEmpty = activity.predictionAdapter.getItemCount() == 0;
        emptyStateView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        emptyStateView.findViewById(R.id.not_found_view).setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        loadingView.setVisibility(View.GONE);

        if (ProfileListType.WAIT.equals(listType)) {
            // Only the WAIT list reads waitCount; the label is the prediction_upcoming string
            // followed by the count in parentheses, so a count of 4 appends " (4)".
            activity.upcomingCount = JsonUtils.getInt(jsonObject, "waitCount");
            activity.upcomingText.setText(activity.getString(R.string.prediction_upcoming) + " (" + activity.upcomingCount + ")");
        }

        activity.filterLeague.setVisibility(View.VISIBLE);
        activity.filterItem.setVisibility(View.VISIBLE);
        activity.filterOddsType.setVisibility(View.VISIBLE);

        synchronized (activity.lock) {
            // Cleared last and under the lock, so the scroll listener can start the next page only
            // after this one is in the adapter.
            activity.loading = false;
        }
    }
}
