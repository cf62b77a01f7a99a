/*
 * Applies a ranking reply to the screen. It drops replies for a period or page that is no longer
 * shown, picks the list field by period, and feeds the adapter and the empty view. It may also
 * show a server notice unless that notice was hidden within the last day. The period and page are
 * fixed at construction and compared with the activity's current state when the reply arrives.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import java.util.concurrent.TimeUnit;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class RankingResponseListener
  implements Response.Listener
{
  RankingResponseListener(PredictionRankingActivity activity, RankingPeriod period, int page)
  {
    this.activity = activity;
    this.period = period;
    this.page = page;
  }

  public final void onResponse(Object response)
  {
    JSONObject rootObj = (JSONObject)response;
    // Ignore responses for a period or page that is no longer shown
    if ((!period.equals(activity.period)) || (page != activity.weekOffset)) {
    	// This early return also skips hideProgress, leaving that step to the reply for the
    	// current page.
    	return;
    }
    JSONObject myRanking = JsonUtils.getJSONObject(rootObj, "myRanking");
    JSONArray rankingList = null;
    if (RankingPeriod.MASTER_LEAGUE == period) {
      rankingList = JsonUtils.getJSONArray(rootObj, "masterLeagues");
    }
    else {
      rankingList = JsonUtils.getJSONArray(rootObj, "ranking");
    }
    // A missing list becomes an empty array, so the adapter gets no rows and the empty view is
    // shown.
    if (rankingList == null) {
      rankingList = new JSONArray();
    }

    PredictionRankingActivity.updateMyRanking(activity, myRanking, page);
    // Rank changes appear only for the current period, page 0.
    activity.adapter.setShowRankingChange(page == 0);
    activity.adapter.setMasterMode(RankingPeriod.MASTER_LEAGUE == activity.period);
    activity.adapter.setRankings(rankingList);
    activity.adapter.notifyDataSetChanged();
    // The empty view is shown only when there are no rows.
    activity.noDataView.setVisibility(rankingList.length() == 0 ? View.VISIBLE : View.GONE);
    JSONObject rankingNotice = JsonUtils.getJSONObject(rootObj, "notice");
    if (JsonUtils.getBoolean(rankingNotice, "on")) {
      RateDialogPrefs.getInstance();
      long rkn = RateDialogPrefs.getRkn(activity);
      // toHours truncates, so the notice returns only after 25 whole hours. For example, 24.5
      // hours since dismissal gives 24, and the notice stays hidden.
      if (TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - rkn) > 24L) {
        String message = JsonUtils.getSafeString(rankingNotice, "message");
        if (!StringUtils.isBlank(message))
        {
          // The OK button just closes the dialog; the hide-for-a-day button stores the dismissal
          // time through RankingNoticeDismissListener.
          ScoreUtils.showConfirmDialog(this.activity, activity.getString(R.string.app_name), message, true, R.string.ok, null, R.string.hide_for_a_day, new RankingNoticeDismissListener(this));
        }
      }
    }

    activity.hideProgress();
  }
  
  final RankingPeriod period;
  final PredictionRankingActivity activity;
  final int page;
}
