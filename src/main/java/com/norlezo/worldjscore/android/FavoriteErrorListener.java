/*
 * Error callback for the favorite add or remove request sent by FavoriteClickListener; it turns
 * the error into message text, and a null error or a null getMessage() result gives an empty
 * message.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class FavoriteErrorListener
  implements Response.ErrorListener
{
  final FavoriteClickListener parent;

  FavoriteErrorListener(FavoriteClickListener paramFavoriteClickListener)
  {
    this.parent = paramFavoriteClickListener;
  }

  public final void onErrorResponse(VolleyError paramVolleyError)
  {
    String str;
    if (paramVolleyError == null)
      str = "";
    else {
      str = StringUtils.nullToEmpty(paramVolleyError.getMessage());
    }

    new StringBuilder("remove add/remove favorite game. response error:").append(str);
  }
}
