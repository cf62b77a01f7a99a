/*
 * Success callback for the favorite request; it ignores the response, since the row was updated
 * before sending.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

final class FavoriteResponseListener
  implements Response.Listener
{
  final FavoriteClickListener parent;

  FavoriteResponseListener(FavoriteClickListener paramFavoriteClickListener)
  {
    this.parent = paramFavoriteClickListener;
  }

  public final void onResponse(Object paramObject)
  {
  }
}
