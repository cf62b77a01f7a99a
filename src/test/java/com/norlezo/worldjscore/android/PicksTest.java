package com.norlezo.worldjscore.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.norlezo.worldjscore.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 11: my picks, pick buyers, pick change history, exchange, points. */
public class PicksTest extends AppTest {

	/** Logs in the seeded user the way the app keeps an email login, then runs Intro to the scores screen. */
	static ScoreActivity loginAs(String email, String password) {
		RateDialogPrefs.saveTempCredentials(RuntimeEnvironment.getApplication(), email, password);
		RateDialogPrefs.setPisFlag(RuntimeEnvironment.getApplication());
		Intro intro = Robolectric.buildActivity(Intro.class, new Intent()).setup().get();
		ScoreActivity score = follow(intro, 15000);
		assertNotNull("Intro opened no scores screen", score);
		return score;
	}

	static <T extends Activity> T openFromMenu(ScoreActivity score, int navId) {
		score.findViewById(navId).performClick();
		T next = next(score);
		assertNotNull("menu opened nothing", next);
		return next;
	}

	@Test
	public void myPurchasedPickShowsAfterWaitTab() {
		PickListActivity picks = openFromMenu(loginAs("mina@example.com", "secret11"), R.id.nav_pick_list);
		settle(1000);
		Fragment page = picks.getSupportFragmentManager().getFragments().get(0);
		page.getView().findViewById(R.id.tab_wait).performClick();
		assertTrue(texts(page.getView()).toString(), settle(() -> texts(page.getView()).contains("LG Twins"), 10000));
	}
}
