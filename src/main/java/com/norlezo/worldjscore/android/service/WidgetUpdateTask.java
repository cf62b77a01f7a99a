/*
 * Redraws one widget on the main thread in two steps, as AsyncTask calls onPreExecute and
 * onPostExecute on that thread. onPreExecute shows the progress bar on every widget of the
 * provider. doInBackground does no work. onPostExecute wires the refresh button, the empty view
 * and list-row clicks, connects the list to ScoreWidgetService, hides the progress bar and pushes
 * a full update for this task's widget id. The fields are set once by the constructor and only
 * read in the callbacks.
 */
package com.norlezo.worldjscore.android.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RemoteViews;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.ScoreActivity;

/**
 * Async task responsible for widget update.
 */
public final class WidgetUpdateTask extends AsyncTask<Object, Object, Object>
{
    Context context;
    RemoteViews views;
    int appWidgetId;

    WidgetUpdateTask(Context context, RemoteViews views, int appWidgetId) {

        this.context = context;
        this.views = views;
        this.appWidgetId = appWidgetId;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // There is no background work, and the null result is not used by onPostExecute.
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {

        AppWidgetManager awm = AppWidgetManager.getInstance(context);

        // Service that supplies the list data to the widget
        Intent intent = new Intent(context, ScoreWidgetService.class);

        // 재시도 버튼 Intent
        Intent refreshIntent = new Intent("com.norlezo.worldjscore.ACTION_RELOAD_EVENT");

        // With request code 0 and no flags, every task yields the same PendingIntent. Its action
        // matches the reload branch of ScoreWidgetProvider.onReceive.
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, 0);

        views.setOnClickPendingIntent(R.id.widgetReload, refreshPendingIntent);

        Intent clickIntent = new Intent(Intent.ACTION_MAIN);

        clickIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // An explicit component, so tapping always opens ScoreActivity.
        clickIntent.setComponent(new ComponentName(context, ScoreActivity.class));

        PendingIntent clickPI = PendingIntent.getActivity(context, 0, clickIntent, 0);

        views.setOnClickPendingIntent(R.id.widgetEmptyView, clickPI);
        // Rows fill in this same launch through their fill-in intents.
        views.setPendingIntentTemplate(R.id.widgetListView, clickPI);
        // The empty view is shown in place of the list whenever the adapter supplies no rows.
        views.setEmptyView(R.id.widgetListView, R.id.widgetEmptyView);
        // Binds this widget's list to ScoreWidgetService, which creates the row factory.
        views.setRemoteAdapter(appWidgetId, R.id.widgetListView, intent);
        views.setViewVisibility(R.id.widgetProgressBar, View.GONE);

        // A full update replaces this widget's views with this RemoteViews, including the now
        // hidden progress bar.
        awm.updateAppWidget(appWidgetId, views);
    }

    @Override
    protected final void onPreExecute() {

        super.onPreExecute();

        AppWidgetManager awm = AppWidgetManager.getInstance(context);

        ComponentName cn = new ComponentName(context, ScoreWidgetProvider.class);

        // A fresh RemoteViews whose only change is the visible progress bar.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout);

        views.setViewVisibility(R.id.widgetProgressBar, View.VISIBLE);
        // The ComponentName form updates every widget of the provider, so with N widgets each of
        // the N tasks repeats this for all of them.
        awm.updateAppWidget(cn, views);
    }
}
