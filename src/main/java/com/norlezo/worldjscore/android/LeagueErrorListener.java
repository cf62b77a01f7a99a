/*
 * Error callback for the favorite league request from LeagueCheckListener; it derives message text
 * from the error, and a null error or a null getMessage() result gives an empty message.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class LeagueErrorListener
  implements Response.ErrorListener
{
  final LeagueCheckListener parent;

  LeagueErrorListener(LeagueCheckListener paramLeagueCheckListener)
  {
    this.parent = paramLeagueCheckListener;
  }

  public final void onErrorResponse(VolleyError paramVolleyError)
  {
    String str;
    if (paramVolleyError == null)
      str = "";
    else {
      str = StringUtils.nullToEmpty(paramVolleyError.getMessage());
    }

    new StringBuilder("add/removeFavoriteLeague response error:").append(str);
  }
}
