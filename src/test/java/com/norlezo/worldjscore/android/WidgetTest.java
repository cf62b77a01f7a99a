/*
 * Runs the widget path from login to a drawn row. Intro logs the device in, a favourite is added
 * on the server, and the widget is placed. The UpdateService that the provider starts is then run
 * by hand, because Robolectric records started services without running them. The rows come from
 * ScoreWidgetService's factory, created for the same widget id once the progress bar is gone.
 */
package com.norlezo.worldjscore.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;

import com.norlezo.worldjscore.AppTest;
import com.norlezo.worldjscore.android.service.ScoreWidgetProvider;
import com.norlezo.worldjscore.android.service.ScoreWidgetService;
import com.norlezo.worldjscore.android.service.UpdateService;

import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home-screen widget lists the user's favourite games. */
public class WidgetTest extends AppTest {

	@Test
	public void widgetListsFavouriteGames() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		RateDialogPrefs.setPisFlag(app);
		assertNotNull(started(Robolectric.buildActivity(Intro.class).setup().get(), 15000));
		// Adds soccer game 1004 as a favourite of the device's user directly on the server, so the
		// widget should list exactly one row.
		new URL(server.serverUrl() + "/addPushAndFavorNotification.json?item=soccer&number=1004&id=" + RateDialogPrefs.getInstance().getUserId()).openStream().close();

		// placing the widget: the provider hands the update to UpdateService, which binds the list
		int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(ScoreWidgetProvider.class, R.layout.app_widget_layout);
		Intent start;
		// Other services may be queued first, so the queue is read until UpdateService's intent. A
		// null means the queue ran out without it.
		do start = shadowOf(app).getNextStartedService();
		while (start != null && !UpdateService.class.getName().equals(start.getComponent().getClassName()));
		assertNotNull("UpdateService not started", start);
		// Runs the service with that intent: flags 0 and start id 1.
		Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
		View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
		assertTrue(settle(() -> widget.findViewById(R.id.widgetProgressBar).getVisibility() == View.GONE, 5000));

		RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(ScoreWidgetService.class).create().get()
				.onGetViewFactory(new Intent(app, ScoreWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		rows.onCreate();
		assertTrue(settle(() -> rows.getCount() == 1, 10000));
		// RemoteViews.apply inflates the row into a real view, so its texts can be read.
		View row = rows.getViewAt(0).apply(app, new FrameLayout(app));
		assertTrue(texts(row).toString(), texts(row).contains("Premier League") && texts(row).stream().anyMatch(t -> t.startsWith("Chelsea")));
	}
}
