package com.norlezo.worldjscore.android;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.AppTest;
import com.norlezo.worldjscore.util.CryptoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 9: predictions on the card deck, the prediction lists and the ranking. */
public class PredictionTest extends AppTest {

	/** Stores a seeded user's login as the email login does, then starts the app: Intro issues the id and opens scores. */
	static void loginAs(String email, String password) {
		RateDialogPrefs.setPisFlag(RuntimeEnvironment.getApplication());
		RateDialogPrefs.saveTempCredentials(RuntimeEnvironment.getApplication(), CryptoUtils.aesEncrypt(email, "YOUR_EMAIL_KEY"), CryptoUtils.sha256Base64(password));
		Intent next = started(Robolectric.buildActivity(Intro.class).setup().get(), 15000);
		assertEquals(ScoreActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void explore() {
		loginAs("sara@example.com", "secret44");
		System.out.println("USERID " + RateDialogPrefs.getInstance().getUserId());
		PredictionCardActivity card = Robolectric.buildActivity(PredictionCardActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PredictionCardActivity.class).putExtra("customStatusBar", true)).setup().get();
		settle(() -> card.cardAdapter.getCount() > 0, 10000);
		System.out.println("CARDS " + card.cardAdapter.getCount() + " views " + card.cardAdapterView.getChildCount());
		System.out.println("TEXTS " + texts(card.getWindow().getDecorView()));
	}
}
