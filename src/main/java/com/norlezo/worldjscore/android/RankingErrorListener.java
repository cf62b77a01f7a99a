/*
 * Handles a failed ranking request by hiding the progress indicator, so the screen does not stay
 * in its loading state.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class RankingErrorListener
  implements Response.ErrorListener
{
  RankingErrorListener(PredictionRankingActivity activity)
  {
    this.activity = activity;
  }

  public final void onErrorResponse(VolleyError error)
  {
	new StringBuilder("userRanking response error:").append(error == null ? "" : StringUtils.nullToEmpty(error.getMessage()));
	// Nothing else is shown to the user, and this listener leaves the current ranking list as it
	// was.
	this.activity.hideProgress();
  }
  
  final PredictionRankingActivity activity;
}
