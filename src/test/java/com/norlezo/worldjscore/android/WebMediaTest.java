/*
 * Checks the screens that show web pages and the highlight list. Nothing is rendered: loaded takes
 * the last URL handed to the WebView and fetches it from the test server, whose pages carry a
 * known h1 heading. The highlight test builds HighlightActivity straight from an intent holding
 * six videos. It then checks the view intent that a row starts and the viewed mark left behind.
 */
package com.norlezo.worldjscore.android;

import static com.norlezo.worldjscore.android.PicksTest.clickText;
import static com.norlezo.worldjscore.android.PicksTest.loginAs;
import static com.norlezo.worldjscore.android.PicksTest.openFromMenu;
import static com.norlezo.worldjscore.android.PicksTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.norlezo.worldjscore.AppTest;
import com.norlezo.worldjscore.android.detail.MatchDetailParams;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The web pages (terms, privacy, sales) and the highlight list. */
public class WebMediaTest extends AppTest {

	/** Follows the page the web screen loaded and returns what the server answers there. */
	private static String loaded(JScoreWebviewActivity web) throws Exception {
		// The shadow WebView records the URL but never fetches it, so the test opens the URL
		// itself and reads the whole body as UTF-8.
		String url = shadowOf((WebView) web.findViewById(R.id.jscore_webview)).getLastLoadedUrl();
		assertNotNull("nothing loaded", url);
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	@Config(qualifiers = "h2000dp")
	public void settingsOpenPrivacyAndTerms() throws Exception {
		SetupActivity setup = openFromMenu(loginAs("alex@example.com", "secret33"), R.id.nav_setting);
		View root = setup.getWindow().getDecorView();
		assertTrue(texts(root).toString(), shows(root, setup.getString(R.string.privacy_policy)));
		assertTrue(clickText(root, setup.getString(R.string.privacy_policy)));
		JScoreWebviewActivity privacy = next(setup);
		assertEquals(setup.getString(R.string.privacy_policy), String.valueOf(privacy.getSupportActionBar().getTitle()));
		assertTrue(loaded(privacy).contains("<h1>Privacy</h1>"));
		// The terms row is clicked on the setup root after the privacy page opened, since the
		// setup activity stays behind the web screen.
		assertTrue(clickText(root, setup.getString(R.string.terms_of_service)));
		assertTrue(loaded(next(setup)).contains("<h1>Terms</h1>"));
	}

	@Test
	public void buyCreditOpensTermsOfSales() throws Exception {
		PickListActivity picks = openFromMenu(loginAs("alex@example.com", "secret33"), R.id.nav_pick_list);
		// buy_j is a menu item of the pick list, and its click opens the in-app point screen.
		shadowOf(picks).clickMenuItem(R.id.buy_j);
		InAppPointActivity buy = next(picks);
		View terms = buy.findViewById(R.id.terms_of_sales);
		// The terms link is not visible right after the screen starts, so the test waits for it
		// before clicking.
		assertTrue(settle(() -> terms.getVisibility() == View.VISIBLE, 5000));
		terms.performClick();
		assertTrue(loaded(next(buy)).contains("<h1>Sales</h1>"));
	}

	@Test
	public void highlightOpensTheVideoAndMarksItSeen() {
		ArrayList<MatchDetailParams> videos = new ArrayList<>();
		for (int i = 1; i <= 6; i++) {
			MatchDetailParams v = new MatchDetailParams();
			// Positions start at 1, and viewed marks are keyed by item, league, game number and
			// position. Playing part 1 therefore marks position 1 of soccer, EPL, game 1001.
			v.position = i;
			v.title = "Highlights part " + i;
			v.label = server.serverUrl() + "/cdn/video" + i + ".mp4";
			videos.add(v);
		}
		Intent intent = new Intent().putExtra("item", "soccer").putExtra("league", "EPL").putExtra("number", "1001")
				.putExtra("homeTeam", "ARS").putExtra("awayTeam", "CHE").putExtra("videoList", videos);
		HighlightActivity list = Robolectric.buildActivity(HighlightActivity.class, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), HighlightActivity.class)).setup().get();
		View root = list.getWindow().getDecorView();
		assertTrue(texts(root).toString(), shows(root, "Highlights part 1"));
		assertTrue(clickText(root, "Highlights part 1"));
		Intent play = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		// The row's label is handed on unchanged as the data of an ACTION_VIEW intent.
		assertEquals(server.serverUrl() + "/cdn/video1.mp4", play.getDataString());
		assertTrue(RateDialogPrefs.isVideoViewed(list, "soccer", "EPL", "1001", 1));
	}
}
