package com.norlezo.worldjscore.android.service;

import com.android.volley.w;

import org.json.JSONObject;

/**
 * Replaces the factory's games with the list parsed from the response JSON.
 */
final class FavoritesListener implements w
{
    FavoritesListener(FavoriteWidgetFactory factory)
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
