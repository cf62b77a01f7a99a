/*
 * Handles the reply to the onDataSetChanged request: casts it to JSONObject and replaces
 * owner.games with the list that FavoriteStore.parseFavorites returns.
 */
package com.norlezo.worldjscore.android.service;

import com.android.volley.Response;

import org.json.JSONObject;

final class GamesListener implements Response.Listener{
    GamesListener(final FavoriteWidgetFactory factory)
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
