/*
 * Opens the pick list from the menu after logging in, then checks that hits carrying PickList
 * under &cd and OpenPickList under &ea were sent through the Tracker, and that no banner or
 * interstitial started; both record lists are cleared first so earlier tests do not count.
 */
package com.norlezo.worldjscore.android;

import static com.norlezo.worldjscore.android.PicksTest.loginAs;
import static com.norlezo.worldjscore.android.PicksTest.openFromMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.analytics.Tracker;
import com.norlezo.worldjscore.AppTest;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;

/** Screens and menu taps reach analytics; with the server's ads off no banner or interstitial shows. */
public class AdsAnalyticsTest extends AppTest {

	private static boolean sent(String key, String value) {
		// Iterates a copy, so hits added by other threads during the loop do not disturb it.
		for (Map<String, String> hit : new ArrayList<>(Tracker.SENT)) if (value.equals(hit.get(key))) return true;
		return false;
	}

	@Test
	public void screensAndEventsAreTrackedAndNoAdShows() {
		Tracker.SENT.clear();
		com.admixer.InterstitialAd.STARTED.clear();
		PickListActivity picks = openFromMenu(loginAs("alex@example.com", "secret33"), R.id.nav_pick_list);
		assertTrue(String.valueOf(Tracker.SENT), sent("&cd", "PickList"));
		assertTrue(String.valueOf(Tracker.SENT), sent("&ea", "OpenPickList"));
		View banner = picks.findViewById(R.id.allAdViewLayout);
		assertTrue(banner == null || banner.getVisibility() != View.VISIBLE);
		assertEquals(0, com.admixer.InterstitialAd.STARTED.size());
	}
}
