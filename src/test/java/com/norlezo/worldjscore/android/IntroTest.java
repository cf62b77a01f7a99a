/*
 * Checks where the launcher Intro sends the user after talking to the fake server: a device
 * without the pis flag to the facade, a flagged one to the scores, and a push's pushType to the
 * detail, pick list or scores screen. routeFrom builds Intro, waits until it starts another
 * activity and returns that activity's class name. The last test stores a server notice, sees it
 * on one start, hides it with the neutral button, and checks that a second start shows no dialog.
 */
package com.norlezo.worldjscore.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.norlezo.worldjscore.AppTest;
import com.norlezo.worldjscore.display.PushCategory;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher asks the server for the user's id and settings, then routes. */
public class IntroTest extends AppTest {

	private static String routeFrom(Intent intent) {
		Intro intro = Robolectric.buildActivity(Intro.class, intent).setup().get();
		// Fails with a message when Intro starts nothing within 15 seconds.
		assertNotNull("Intro started no screen", started(intro, 15000));
		Intent next = shadowOf(intro).getNextStartedActivity();
		return next.getComponent().getClassName();
	}

	@Test
	public void newUserGoesToFacade() {
		assertEquals(FacadeActivity.class.getName(), routeFrom(new Intent()));
	}

	@Test
	public void registeredUserGoesToScores() {
		RateDialogPrefs.setPisFlag(RuntimeEnvironment.getApplication());
		assertEquals(ScoreActivity.class.getName(), routeFrom(new Intent()));
	}

	@Test
	public void pushOpensDetailPicksOrScores() {
		RateDialogPrefs.setPisFlag(RuntimeEnvironment.getApplication());
		Intent favorite = new Intent().putExtra("pushType", PushCategory.FAVORITE.name());
		assertEquals(DetailActivity.class.getName(), routeFrom(favorite));
		Intent pick = new Intent().putExtra("pushType", PushCategory.PICK_SELL.name());
		assertEquals(PickListActivity.class.getName(), routeFrom(pick));
		Intent news = new Intent().putExtra("pushType", PushCategory.NEWS.name());
		// A NEWS push must land on the scores screen, like a start without a push.
		assertEquals(ScoreActivity.class.getName(), routeFrom(news));
	}

	@Test
	public void serverNoticeShowsUntilHiddenForADay() {
		// The notice is stored before Intro fetches settings and cleared in finally, so other
		// tests start without it.
		server.store().notice(Map.of("seq", 7, "type", "C", "os", "android", "content", "Maintenance tonight", "callback", ""));
		try {
			// the same device on both starts, so the server knows it again
			Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
			RateDialogPrefs.setPisFlag(RuntimeEnvironment.getApplication());
			follow(Robolectric.buildActivity(Intro.class).setup().get(), 15000);
			settle(500);
			MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
			assertTrue(texts(notice.getWindow().getDecorView()).contains("Maintenance tonight"));
			// The neutral button hides the notice; ShadowDialog.reset then drops the dialog record
			// so that a missing dialog on the next start reads as null.
			notice.getActionButton(DialogAction.NEUTRAL).performClick();
			ShadowDialog.reset();
			follow(Robolectric.buildActivity(Intro.class).setup().get(), 15000);
			settle(500);
			assertNull("hidden for a day", ShadowDialog.getLatestDialog());
		} finally {
			server.store().notice(null);
		}
	}
}
