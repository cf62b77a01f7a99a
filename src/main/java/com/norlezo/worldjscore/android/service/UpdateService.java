/*
 * Rebuilds every placed widget of ScoreWidgetProvider whenever the service is started. onStart
 * looks up the provider's widget ids and starts one WidgetUpdateTask per id, all using the
 * application context. Binding is not supported.
 */
package com.norlezo.worldjscore.android.service;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.norlezo.worldjscore.android.R;

public class UpdateService extends Service {

    private static void updateWidgets(Context context, int[] appWidgetIds) {

        // When no widgets are placed, the id array is empty and no task runs.
        int N = appWidgetIds.length;

        for (int i = 0; i < N; i++) {

            int appWidgetId = appWidgetIds[i];

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout);

            new WidgetUpdateTask(context, views, appWidgetId).execute();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {

        // Returning null refuses any bind request, so this service can only be started.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {

        AppWidgetManager awm = AppWidgetManager.getInstance(this);

        ComponentName appName   = new ComponentName(this, ScoreWidgetProvider.class);
        int[]         appWidget = awm.getAppWidgetIds(appName);
        // The tasks hold the application context rather than the service itself.
        Context       context   = this.getApplicationContext();

        UpdateService.updateWidgets(context, appWidget);
    }
}
