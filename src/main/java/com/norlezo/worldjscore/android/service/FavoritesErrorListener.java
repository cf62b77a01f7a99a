/*
 * Handles a failed favorites request sent from FavoriteWidgetFactory.onCreate. It builds a message
 * from a fixed prefix and the error text, and the factory's games list keeps its previous value.
 */
package com.norlezo.worldjscore.android.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class FavoritesErrorListener implements Response.ErrorListener
{
    @Override
    public final void onErrorResponse(VolleyError error)
    {
        (new StringBuilder("Widget favorite response error:")).append(error != null ? StringUtils.nullToEmpty(error.getMessage()) : "");
    }
	final FavoriteWidgetFactory owner;

    FavoritesErrorListener(FavoriteWidgetFactory factory)
    {
		owner = factory;
    }
}
