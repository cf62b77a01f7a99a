/*
 * Reacts to home-screen widget broadcasts. An update rebuilds every widget of this provider by
 * starting one WidgetUpdateTask per widget id. The reload action sent by the widget's refresh
 * button refreshes the list data in place. Enabling and deleting widgets are reported to
 * analytics. onUpdate hands the rebuild to UpdateService, which repeats the same per-widget loop.
 */
package com.norlezo.worldjscore.android.service;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RemoteViews;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Class that represents widget provider.
 */
public class ScoreWidgetProvider extends AppWidgetProvider {

    public static boolean updateInProgress = false;

    private Context context;

    /**
     * Updates widget.
     * @param context The context.
     * @param appWidgetIds Widget IDs.
     */

    private static void updateWidgets(Context context, int[] appWidgetIds) {

        // An empty id array starts no tasks. Each widget gets its own RemoteViews and task.
        int N = appWidgetIds.length;

        for (int i = 0; i < N; i++) {

            int appWidgetId = appWidgetIds[i];

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout);

            new WidgetUpdateTask(context, views, appWidgetId).execute();
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {

        super.onDeleted(context, appWidgetIds);

        AnalyticsTracker.sendScreen(context, "App Widget Deleted");
    }

    @Override
    public void onDisabled(Context context) {

        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {

        super.onEnabled(context);

        AnalyticsTracker.sendScreen(context, "App Widget");

        // Explicitly marks the provider component enabled. DONT_KILL_APP keeps the app process
        // running while the setting changes.
        context.getPackageManager()
                .setComponentEnabledSetting(new ComponentName(
                        context,
                        ScoreWidgetProvider.class
                ),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                );
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // AppWidgetProvider.onReceive already dispatches the standard widget actions to onEnabled,
        // onUpdate, onDeleted and onDisabled. For an update broadcast, this means UpdateService is
        // started and the widgets are also rebuilt directly in the branch below.
        super.onReceive(context, intent);

        String action = intent.getAction();

        AppWidgetManager awm = AppWidgetManager.getInstance(context);

        ComponentName me = new ComponentName(context, ScoreWidgetProvider.class);

        // Enable, delete and disable need nothing more here because super.onReceive has already
        // handled them.
        if ( AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action) ) {

            return;
        }
        else if ( AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action) ) {

            // getClass() names the same component as `me` unless this provider is subclassed.
            ComponentName appName   = new ComponentName(context, getClass());
            int[]         appWidget = awm.getAppWidgetIds(appName);

            updateWidgets(context, appWidget);

            return;
        }
        else if ( AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action) ) {

            return;
        }
        else if ( AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action) ) {

            return;
        }
        else if ( "com.norlezo.worldjscore.ACTION_RELOAD_EVENT".equals(action) ) {

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout);

            // Makes the list factory reload its data for all of this provider's widgets, then
            // applies a partial update that keeps their existing adapter and click handlers.
            awm.notifyAppWidgetViewDataChanged(awm.getAppWidgetIds(me), R.id.widgetListView);
            awm.partiallyUpdateAppWidget(awm.getAppWidgetIds(me), views);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        this.context = context;

        // Starting the service delivers to UpdateService.onStart, which performs the rebuild.
        context.startService(new Intent(context, UpdateService.class));
    }
}
