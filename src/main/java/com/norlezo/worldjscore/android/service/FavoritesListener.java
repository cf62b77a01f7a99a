/*
 * Handles a successful favorites reply to onCreate: the response is cast to JSONObject, parsed by
 * the owner's store, and replaces owner.games.
 */
package com.norlezo.worldjscore.android.service;

import com.android.volley.Response;

import org.json.JSONObject;

final class FavoritesListener implements Response.Listener
{
    FavoritesListener(FavoriteWidgetFactory factory)
    {
		owner = factory;
    }

    @Override
    public final void onResponse(Object response)
    {
        JSONObject json = (JSONObject)response;
		owner.games = owner.store.parseFavorites(json);
    }
	final FavoriteWidgetFactory owner;
}
