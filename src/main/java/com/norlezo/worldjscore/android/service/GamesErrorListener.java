package com.norlezo.worldjscore.android.service;

import com.android.volley.ab;
import com.android.volley.v;
import com.norlezo.worldjscore.util.StringUtils;

final class GamesErrorListener implements v
{
    /**
     * Builds a message from the error and discards it. games keeps its previous value.
     */
    @Override
    public final void a(ab error)
    {
        (new StringBuilder("Widget favorite response error:")).append(error != null ? StringUtils.nullToEmpty(error.getMessage()) : "");
    }
	final FavoriteWidgetFactory owner;

    GamesErrorListener(FavoriteWidgetFactory factory)
    {
		owner = factory;
    }
}
