/*
 * Tests two broadcast paths. The install referrer broadcast is saved to preferences and then sent
 * to the server when Intro registers the device. A connectivity change to a disconnected network
 * makes the score screen show a dialog.
 */
package com.norlezo.worldjscore.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norlezo.worldjscore.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The install referrer reaches the server, and a lost network is reported on the score screen. */
public class ReceiversTest extends AppTest {

	@Test
	public void installReferrerIsSentWithTheDevice() {
		Application app = RuntimeEnvironment.getApplication();
		// The broadcast is limited to the app's package and carries a referrer extra; settle gives
		// the receiver time to store it.
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()).putExtra("referrer", "utm_source=friend"));
		settle(200);
		assertEquals("utm_source=friend", RateDialogPrefs.getStringPref(app, "referrer"));
		assertNotNull(started(Robolectric.buildActivity(Intro.class).setup().get(), 15000));
		// The server's record for the id Intro issued must carry the same referrer.
		assertEquals("utm_source=friend", server.store().user(RateDialogPrefs.getInstance().getUserId()).get("referrer"));
	}

	@Test
	public void lostNetworkShowsDialogOnScores() {
		ScoreActivity score = ScoreTest.open();
		ConnectivityManager cm = (ConnectivityManager) score.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This first broadcast is sent while the shadow still reports its default network, before
		// the loss is set up.
		score.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		settle(200);
		// Both the per-type and the active network info are set to a disconnected mobile network,
		// so either lookup sees no connection.
		NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, lost);
		shadowOf(cm).setActiveNetworkInfo(lost);
		score.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		settle(500);
		assertNotNull("no dialog", ShadowDialog.getLatestDialog());
		// The dialog's texts must include the network_context string.
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(score.getString(R.string.network_context)));
	}
}
