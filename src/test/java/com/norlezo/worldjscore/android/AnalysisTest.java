/*
 * Drives AnalysisTextActivity directly by intent and checks the results in the stub server's
 * store. open builds the screen and waits for it, write types text and saves, and analysis looks
 * up a user's stored ANALYSIS prediction for a game number. The tests cover the length check,
 * saving, reopening, deleting and the point charge for reading another user's analysis.
 */
package com.norlezo.worldjscore.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.AppTest;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Writing, saving and deleting an analysis; opening someone's analysis spends points once. */
public class AnalysisTest extends AppTest {

	/** The analysis screen with the extras the prediction list's analysis button puts in its intent. */
	static AnalysisTextActivity open(boolean my, int predictionId, String number, String userId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnalysisTextActivity.class).putExtra("my", my).putExtra("started", false)
				.putExtra("predictionId", predictionId).putExtra("item", "soccer").putExtra("number", number).putExtra("userId", userId);
		AnalysisTextActivity a = Robolectric.buildActivity(AnalysisTextActivity.class, intent).setup().get();
		// Waits for the progress view to hide, so the screen has finished loading before the test
		// reads it.
		assertTrue(settle(() -> a.progressView.getVisibility() != android.view.View.VISIBLE, 10000));
		return a;
	}

	static Map<String, Object> analysis(String userId, String number) {
		// Returns the first matching prediction or null, which the tests use to tell saved from
		// not saved.
		for (Map<String, Object> p : server.store().predictions(userId))
			if ("ANALYSIS".equals(p.get("oddsType")) && number.equals(p.get("number"))) return p;
		return null;
	}

	static String write(AnalysisTextActivity a, String text) {
		((EditText) a.findViewById(R.id.text)).setText(text);
		shadowOf(a).clickMenuItem(R.id.save);
		settle(1500);
		// The save result is read from the latest dialog's content text, or is an empty string
		// when no dialog has been shown.
		return ((MaterialDialog) ShadowDialog.getLatestDialog()) == null ? "" : String.valueOf(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText());
	}

	@Test
	public void writeSaveAndDelete() {
		PredictionTest.loginAs("alex@example.com", "secret33");
		AnalysisTextActivity a = open(true, 0, "1007", "1003");
		String tooShort = write(a, "Spurs away, tight game.");
		// A short text is refused with a message that mentions 50, and nothing is stored.
		assertTrue(tooShort, tooShort.contains("50"));
		assertNull(analysis("1003", "1007"));
		String text = "Spurs have scored in every away game this season; United leak chances on the break.";
		write(a, text);
		assertTrue(settle(() -> analysis("1003", "1007") != null, 5000));
		assertEquals(text, analysis("1003", "1007").get("analysis"));

		// Reopens with the id the server assigned, so the screen loads the saved text into the
		// editor.
		AnalysisTextActivity mine = open(true, ((Number) analysis("1003", "1007").get("predictionId")).intValue(), "1007", "1003");
		assertEquals(text, ((EditText) mine.findViewById(R.id.text)).getText().toString());
		shadowOf(mine).clickMenuItem(R.id.delete);
		((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
		assertTrue(settle(() -> analysis("1003", "1007") == null, 5000));
	}

	@Test
	public void openingSomeonesAnalysisSpendsPointsOnce() {
		PredictionTest.loginAs("joon@example.com", "secret22");
		int id = ((Number) analysis("1001", "1006").get("predictionId")).intValue();
		int before = ((Number) server.store().user("1002").get("inappPoint")).intValue();
		AnalysisTextActivity other = open(false, id, "1006", "1001");
		assertEquals(analysis("1001", "1006").get("analysis"), ((EditText) other.findViewById(R.id.text)).getText().toString());
		// The reader, user 1002, loses 15 points on the first opening.
		assertEquals(before - 15, ((Number) server.store().user("1002").get("inappPoint")).intValue());
		open(false, id, "1006", "1001");
		// A second opening of the same analysis leaves the balance unchanged.
		assertEquals(before - 15, ((Number) server.store().user("1002").get("inappPoint")).intValue());
	}
}
