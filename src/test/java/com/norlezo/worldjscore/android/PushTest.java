/*
 * Checks push handling end to end. Token registration runs through JScoreGcmIntentService, both at
 * startup and when JScoreGcmIdService sees a token refresh. A message handed to
 * JScoreGcmListenerService becomes a notification whose content intent opens Intro with the push
 * type. Intro then routes to DetailActivity or PickListActivity according to that type. With the
 * popup setting on and the screen off, the listener starts Popup instead, and Popup's dialog opens
 * the game. Started services and activities are read from Robolectric's queues, skipping any
 * entries the tests do not target.
 */
package com.norlezo.worldjscore.android;

import static com.norlezo.worldjscore.android.PicksTest.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.norlezo.worldjscore.AppTest;
import com.norlezo.worldjscore.android.service.JScoreGcmIdService;
import com.norlezo.worldjscore.android.service.JScoreGcmIntentService;
import com.norlezo.worldjscore.android.service.JScoreGcmListenerService;
import com.norlezo.worldjscore.display.PushCategory;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The push token reaches the server; a push message becomes a notification that opens Intro. */
public class PushTest extends AppTest {

	private static String token() {
		// String.valueOf makes a missing token read as "null", so the settle loop keeps polling
		// instead of throwing.
		return String.valueOf(server.store().user(RateDialogPrefs.getInstance().getUserId()).get("pushToken"));
	}

	@Test
	public void tokenIsRegisteredAfterStartAndOnRefresh() {
		Application app = RuntimeEnvironment.getApplication();
		loginAs("sara@example.com", "secret44");
		// Login may start other services first; the loop skips them until the intent service is
		// found or the queue is empty.
		Intent start = shadowOf(app).getNextStartedService();
		while (start != null && !JScoreGcmIntentService.class.getName().equals(start.getComponent().getClassName())) start = shadowOf(app).getNextStartedService();
		assertNotNull("no token registration started", start);
		// Runs the registration service's handler synchronously on the found intent.
		Robolectric.buildIntentService(JScoreGcmIntentService.class, start).handleIntent();
		// The token must end with ":" plus the sender id and ":GCM"; the current token is the
		// failure message.
		assertTrue(token(), settle(() -> token().endsWith(":" + app.getString(R.string.gcm_defaultSenderId) + ":GCM"), 10000));
		// A token refresh must start the registration service again.
		Robolectric.buildService(JScoreGcmIdService.class).create().get().onTokenRefresh();
		Intent refresh = shadowOf(app).getNextStartedService();
		assertEquals(JScoreGcmIntentService.class.getName(), refresh.getComponent().getClassName());
	}

	@Test
	public void favoritePushNotifiesAndOpensDetail() {
		Application app = RuntimeEnvironment.getApplication();
		loginAs("sara@example.com", "secret44");
		Intent message = new Intent(app, JScoreGcmListenerService.class).putExtra("pushType", PushCategory.FAVORITE.name())
				.putExtra("item", "soccer").putExtra("number", "1004").putExtra("eventType", "POINT")
				.putExtra("teamText", "Chelsea 1 : 1 Liverpool").putExtra("statusText", "67'").putExtra("message", "Goal!");
		// Creating the service and delivering the message as a start command posts the
		// notification.
		Robolectric.buildService(JScoreGcmListenerService.class, message).create().startCommand(0, 1);
		List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, shown.size());
		// The notification's PendingIntent is read back through its saved intent, which targets
		// Intro and carries the push type.
		Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		assertEquals(Intro.class.getName(), open.getComponent().getClassName());
		assertEquals(PushCategory.FAVORITE.name(), open.getStringExtra("pushType"));
		Intro intro = Robolectric.buildActivity(Intro.class, open).setup().get();
		// Given a FAVORITE push, Intro goes to DetailActivity with the game number from the
		// message.
		Intent next = started(intro, 15000);
		assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1004", next.getStringExtra("number"));
	}

	@Test
	public void pickPushOpensMyPicks() {
		Application app = RuntimeEnvironment.getApplication();
		// The push arrives before any login; login happens afterwards, before the notification's
		// intent is opened.
		Intent message = new Intent(app, JScoreGcmListenerService.class).putExtra("pushType", PushCategory.PICK_SELL.name())
				.putExtra("item", "soccer").putExtra("number", "1006").putExtra("message", "Your pick was sold");
		Robolectric.buildService(JScoreGcmListenerService.class, message).create().startCommand(0, 1);
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(PushCategory.PICK_SELL.name(), open.getStringExtra("pushType"));
		loginAs("sara@example.com", "secret44");
		Intro intro = Robolectric.buildActivity(Intro.class, open).setup().get();
		assertEquals(PickListActivity.class.getName(), started(intro, 15000).getComponent().getClassName());
		PickListActivity picks = next(intro);
		// A PICK_SELL push selects page index 1 of the picks pager.
		assertEquals("a sold-pick push opens the Sold page", 1, picks.viewPager.getCurrentItem());
	}

	@Test
	public void popupSettingWithScreenOffShowsPopupThatOpensDetail() {
		Application app = RuntimeEnvironment.getApplication();
		loginAs("sara@example.com", "secret44");
		// Login must have stored "Y" under pushPopupYn in the "Score" preferences, the setting
		// this path depends on.
		assertEquals("login stores the user's popup setting", "Y", app.getSharedPreferences("Score", 0).getString("pushPopupYn", ""));
		// With the screen reported off, the listener starts Popup.
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(false);
		Intent message = new Intent(app, JScoreGcmListenerService.class).putExtra("pushType", PushCategory.FAVORITE.name())
				.putExtra("item", "soccer").putExtra("number", "1004").putExtra("eventType", "FINISH").putExtra("teamText", "Chelsea 2 : 1 Liverpool");
		Robolectric.buildService(JScoreGcmListenerService.class, message).create().startCommand(0, 1);
		// Login may have started other activities; the loop skips ahead to Popup.
		Intent shown = shadowOf(app).getNextStartedActivity();
		while (shown != null && !Popup.class.getName().equals(shown.getComponent().getClassName())) shown = shadowOf(app).getNextStartedActivity();
		assertNotNull("screen-off push started no Popup", shown);
		Popup popup = Robolectric.buildActivity(Popup.class, shown).setup().get();
		MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
		// The popup dialog must show the team text from the message; on failure, all its texts
		// form the message.
		assertTrue(texts(dialog.getWindow().getDecorView()).toString(), texts(dialog.getWindow().getDecorView()).toString().contains("Chelsea 2 : 1 Liverpool"));
		// The positive button opens DetailActivity for the game and finishes Popup.
		dialog.getActionButton(DialogAction.POSITIVE).performClick();
		Intent open = shadowOf(popup).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1004", open.getStringExtra("number"));
		assertTrue(popup.isFinishing());
	}
}
