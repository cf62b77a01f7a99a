package com.norlezo.worldjscore.android.service;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * App widget service.
 * Used to create list view factory.
 */
public class ScoreWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {

        // Each list view gets a factory built on the application context, and the widget intent is
        // passed through to it.
        return new FavoriteWidgetFactory(getApplicationContext(), intent);
    }
}
