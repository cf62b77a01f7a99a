package com.norlezo.worldjscore.android.service;

import com.android.volley.w;

import org.json.JSONObject;

/**
 * Same parsing as FavoritesListener. It is used by onDataSetChanged to replace games.
 */
final class GamesListener implements w{
    GamesListener(final FavoriteWidgetFactory factory)
    {
		owner = factory;
    }

    @Override
    public final void a(Object response)
    {
        JSONObject json = (JSONObject)response;
		owner.games = owner.store.parseFavorites(json);
    }
	final FavoriteWidgetFactory owner;
}
