/*
 * Opens a game's detail through DetailTest.openFromList and follows two of its buttons. The home
 * team icon opens TeamActivity, whose web view buttons are checked through ShadowWebView's call
 * counters rather than real navigation. The third action button opens the league leaders, whose
 * shown texts are checked for order and values.
 */
package com.norlezo.worldjscore.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.norlezo.worldjscore.AppTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** A team's page and the league's leaders, both reached from a game's detail. */
public class TeamTest extends AppTest {

	@Test
	public void teamPageFromDetailHeader() {
		DetailActivity detail = DetailTest.openFromList(DetailTest.CHELSEA);
		detail.findViewById(R.id.detailHomeSnsIcon).performClick();
		TeamActivity team = next(detail);
		assertTrue(DetailTest.shown(team).contains("Chelsea"));
		WebView web = (WebView) team.findViewById(R.id.jscore_webview);
		ShadowWebView page = shadowOf(web);
		// The team page loads the team's Twitter address.
		assertEquals("https://twitter.com/che", page.getLastLoadedUrl());
		team.findViewById(R.id.webview_refresh).performClick();
		assertEquals(1, page.getReloadInvocations());
		team.findViewById(R.id.webview_back).performClick();
		// With no history the back button calls no goBack. After two entries are pushed, the next
		// back click calls it once.
		assertEquals("no page to go back to", 0, page.getGoBackInvocations());
		page.pushEntryToHistory("https://twitter.com/che");
		page.pushEntryToHistory("https://twitter.com/che/status/1");
		team.findViewById(R.id.webview_back).performClick();
		assertEquals(1, page.getGoBackInvocations());
		team.findViewById(R.id.webview_foward).performClick();
		assertEquals(1, page.getGoForwardInvocations());
	}

	@Test
	public void topScorersFromDetail() {
		DetailActivity detail = DetailTest.openFromList(DetailTest.LAKERS);
		detail.findViewById(R.id.fab_detail_action_3).performClick();
		List<String> leaders = DetailTest.shown(next(detail));
		int first = DetailTest.find(leaders, "J. Carter\nLos Angeles Lakers");
		// A leader's row shows name and team in one text split by a newline, and the next shown
		// text is the value, here 27.4. The leader must also come before D. Moss.
		assertTrue(leaders.toString(), first >= 0 && first < DetailTest.find(leaders, "D. Moss") && leaders.get(first + 1).equals("27.4"));
	}

	/** Soccer's leaders come from another request (goal rankers), not the season player stats. */
	@Test
	public void soccerTopScorers() {
		DetailActivity detail = DetailTest.openFromList(DetailTest.CHELSEA);
		detail.findViewById(R.id.fab_detail_action_3).performClick();
		List<String> leaders = DetailTest.shown(next(detail));
		int first = DetailTest.find(leaders, "B. Saka\nArsenal");
		// For soccer the value after the row is a goal count, here 3.
		assertTrue(leaders.toString(), first >= 0 && leaders.get(first + 1).equals("3") && first < DetailTest.find(leaders, "M. Salah"));
	}
}
