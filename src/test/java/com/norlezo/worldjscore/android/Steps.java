/*
 * Shared UI steps for the tests that extend it. login seeds saved credentials and runs Intro; nav
 * and opened follow to the next activity; find, click and shows walk the visible view tree by
 * text. Most steps wait with settle up to a time limit and turn a timeout into an AssertionError
 * that lists the shown texts, so a failed step tells what was on screen. The tall-screen qualifier
 * matters because find only sees views that exist, and a ListView creates none for rows off
 * screen.
 */
package com.norlezo.worldjscore.android;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlezo.worldjscore.AppTest;
import com.norlezo.worldjscore.util.CryptoUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A tall screen, so that lists show all their rows. Shared steps of the favourites, profile and settings tests: log in through Intro, find and click shown texts. */
@Config(qualifiers = "h2400dp")
abstract class Steps extends AppTest {
	/** Stores an email account the way EmailSignActivity's login does, then runs Intro to the score screen. */
	static ScoreActivity login(String email, String password) {
		Context app = RuntimeEnvironment.getApplication();
		RateDialogPrefs.setPisFlag(app);
		// The flag and credentials are saved before Intro is built, so Intro finds them when it
		// starts. The email is AES-encrypted under a fixed key, and the password is saved as a
		// Base64 SHA-256 hash.
		RateDialogPrefs.saveTempCredentials(app, CryptoUtils.aesEncrypt(email, "YOUR_EMAIL_KEY"), CryptoUtils.sha256Base64(password));
		// follow waits up to 15 s for Intro to start the next activity. Null means no score screen
		// was reached.
		ScoreActivity score = follow(Robolectric.buildActivity(Intro.class).setup().get(), 15000);
		assertNotNull("Intro opened no score screen", score);
		return score;
	}

	static final String PASSWORD = "pass1234";

	/** A fresh email account (signed up at the stand-in), logged in through Intro. */
	static ScoreActivity newAccount(String name) {
		String email = name.toLowerCase() + "@example.com";
		try {
			java.net.URL url = new java.net.URL(server.serverUrl() + "/signup.json?name=" + name + "&email=" + email + "&password="
					+ java.net.URLEncoder.encode(CryptoUtils.sha256Base64(PASSWORD), "UTF-8"));
			// Opening the stream sends the request and its body is ignored. Any I/O failure
			// becomes an AssertionError, so the test fails at signup.
			url.openStream().close();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		return login(email, PASSWORD);
	}

	/** Clicks a side-menu entry and starts the screen it opens. */
	static <T extends Activity> T nav(ScoreActivity score, int id) {
		score.findViewById(id).performClick();
		T next = follow(score, 5000);
		assertNotNull("menu opened nothing", next);
		return next;
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** The shown TextView whose text starts with the given text, or null. */
	static TextView find(View view, String text) {
		// A view that is not VISIBLE prunes its whole subtree. The search is depth-first in layout
		// order and matches a trimmed prefix, so the text Chelsea also finds Chelsea FC, and the
		// first match wins.
		if (view == null || view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().startsWith(text)) return (TextView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView t = find(((ViewGroup) view).getChildAt(i), text);
				if (t != null) return t;
			}
		return null;
	}

	/** Waits until the text shows, then clicks it or its nearest clickable parent. */
	static void click(View root, String text) {
		settle(() -> find(root, text) != null, 8000);
		View v = find(root, text);
		assertNotNull("not shown: " + text + " in " + texts(root), v);
		while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
		v.performClick();
		settle(300);
	}

	/** Waits until the screen shows the text. */
	static void shows(Activity a, String text) {
		// The same wait as click, but it fails instead of clicking.
		if (!settle(() -> find(root(a), text) != null, 8000)) throw new AssertionError("not shown: " + text + " in " + texts(root(a)));
	}

	static Dialog dialog() {
		// Waits for the latest dialog to be showing. After 5 s the latest dialog is returned even
		// if it is not showing; only a missing dialog fails.
		settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", d);
		return d;
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static Object stored(String userId, String key) {
		return server.store().user(userId).get(key);
	}

	static void until(java.util.function.BooleanSupplier cond, String what) {
		// Fails after 8 s, naming the condition that never held.
		if (!settle(cond, 8000)) throw new AssertionError("never: " + what);
	}

	static <T extends Activity> T opened(Activity from) {
		T next = follow(from, 5000);
		assertNotNull(from + " opened nothing", next);
		return next;
	}

	static void back(Activity a) {
		a.onBackPressed();
		settle(200);
	}
}
