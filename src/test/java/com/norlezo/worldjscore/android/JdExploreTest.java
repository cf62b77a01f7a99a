package com.norlezo.worldjscore.android;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;

import com.norlezo.worldjscore.AppTest;
import com.norlezo.worldjscore.util.CryptoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class JdExploreTest extends AppTest {
	static ScoreActivity login(String email, String password) {
		Context app = RuntimeEnvironment.getApplication();
		RateDialogPrefs.setPisFlag(app);
		RateDialogPrefs.saveTempCredentials(app, CryptoUtils.aesEncrypt(email, "YOUR_EMAIL_KEY"), CryptoUtils.sha256Base64(password));
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		ScoreActivity score = follow(intro, 15000);
		settle(3000);
		return score;
	}

	static Activity nav(ScoreActivity score, int id) {
		score.findViewById(id).performClick();
		return follow(score, 5000);
	}

	@Test
	public void explore() {
		ScoreActivity score = login("mina@example.com", "secret11");
		System.out.println("USER " + RateDialogPrefs.getInstance().getUserId());
		for (int id : new int[]{R.id.nav_setting, R.id.nav_profile, R.id.nav_interest}) {
			try {
				Activity a = nav(score, id);
				settle(4000);
				System.out.println("SCREEN " + a + " TEXTS " + texts(a.getWindow().getDecorView()));
			} catch (Throwable t) {
				t.printStackTrace(System.out);
			}
		}
	}
}
