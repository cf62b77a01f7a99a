/*
 * Success callback for the favorite league request; the response is ignored because the rows were
 * already updated.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

final class LeagueResponseListener
  implements Response.Listener
{
  final LeagueCheckListener parent;

  LeagueResponseListener(LeagueCheckListener paramLeagueCheckListener)
  {
    this.parent = paramLeagueCheckListener;
  }

  public final void onResponse(Object paramObject)
  {
  }
}
