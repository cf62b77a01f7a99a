package com.norlezo.worldjscore.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norlezo.worldjscore.AppTest;
import com.norlezo.worldjscore.display.PushCategory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launcher asks the server for the user's id and settings, then routes. */
public class IntroTest extends AppTest {

	private static String routeFrom(Intent intent) {
		Intro intro = Robolectric.buildActivity(Intro.class, intent).setup().get();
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
	public void pushOpensDetailOrPicks() {
		RateDialogPrefs.setPisFlag(RuntimeEnvironment.getApplication());
		Intent favorite = new Intent().putExtra("pushType", PushCategory.FAVORITE.name());
		assertEquals(DetailActivity.class.getName(), routeFrom(favorite));
		Intent pick = new Intent().putExtra("pushType", PushCategory.PICK_SELL.name());
		assertEquals(PickListActivity.class.getName(), routeFrom(pick));
	}
}
