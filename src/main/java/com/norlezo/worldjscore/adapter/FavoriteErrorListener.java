package com.norlezo.worldjscore.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

/**
 * Error callback for the favorite request. The local flag and image keep the toggled value. A null
 * error or message gives empty text.
 */
final class FavoriteErrorListener implements Response.ErrorListener {
    final FavoriteClickListener clickListener;

    FavoriteErrorListener(FavoriteClickListener favoriteclicklistener) {
        clickListener = favoriteclicklistener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror) {
        new StringBuilder("remove add/remove favorite game. response error:").append(volleyerror == null ? "" : StringUtils.nullToEmpty(volleyerror.getMessage()));
    }
}
