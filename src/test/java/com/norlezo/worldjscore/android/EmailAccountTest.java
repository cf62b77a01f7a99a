/*
 * Covers email sign-up, login and password reset, reached either from the facade a new user sees
 * or from the scores side menu. Helpers build the entry screen, fill the form fields and wait for
 * the latest dialog to show a given text. Tests then press the form's button and check the outcome
 * in field errors, in a dialog, in the next started activity or in the fake server's user record.
 * Sign-up emails and names carry unique() suffixes so they don't match seeded accounts.
 */
package com.norlezo.worldjscore.android;

import static com.norlezo.worldjscore.android.OnboardingTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

/** Email sign-up, login and password reset through LoginActivity and EmailSignActivity. */
public class EmailAccountTest extends AppTest {

	/** A new user taps "start" on the facade and reaches the login screen. */
	static LoginActivity loginFromFacade() {
		// With no pis flag set, Intro routes to the facade, and follow returns the activity it
		// ends on.
		FacadeActivity facade = follow(Robolectric.buildActivity(Intro.class, new Intent()).setup().get(), 15000);
		facade.findViewById(R.id.start_button).performClick();
		// The looper clock is advanced so the click's transition runs before the next activity is
		// looked up.
		run(1000);
		LoginActivity login = next(facade);
		run(200);
		return login;
	}

	/** The login screen as the side menu of the scores opens it, after Intro gave this device its id. */
	static LoginActivity loginFromSideMenu() {
		// Setting the pis flag makes Intro route as for a registered device while it still fetches
		// the device's id; LoginActivity is then built directly with the from extra the side menu
		// passes.
		RateDialogPrefs.setPisFlag(RuntimeEnvironment.getApplication());
		started(Robolectric.buildActivity(Intro.class).setup().get(), 15000);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("from", ScreenType.SIDE_MENU.name());
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	static EmailSignActivity fill(EmailSignActivity sign, String email, String name, String password) {
		((EditText) sign.findViewById(R.id.edit_email)).setText(email);
		// A null name leaves the name field untouched; the login tests pass null.
		if (name != null) ((EditText) sign.findViewById(R.id.edit_name)).setText(name);
		((EditText) sign.findViewById(R.id.edit_pw)).setText(password);
		// The supplier always returns false, so settle runs its full 1.5 seconds while each pass
		// advances the looper by 100 ms, giving the form's checks time to finish.
		settle(() -> { run(100); return false; }, 1500);
		return sign;
	}

	/** Waits until the latest dialog shows the text. */
	static boolean dialogShows(String text) {
		// Re-reads the latest dialog on each poll, since a newer dialog may replace it; returns
		// false after 5 seconds.
		return settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text), 5000);
	}

	static String unique() {
		// The last five digits of the nanosecond clock, e.g. 123456789012 gives 89012.
		return String.valueOf(System.nanoTime() % 100000);
	}

	@Test
	public void signUpFromFacadeRegistersAndOpensSetup() {
		LoginActivity login = loginFromFacade();
		login.findViewById(R.id.email_signup).performClick();
		EmailSignActivity sign = fill(next(login), "fan" + unique() + "@example.com", "Fan" + unique(), "password1");
		// Read back from the fields because the unique() values passed into fill were not kept.
		String email = ((EditText) sign.findViewById(R.id.edit_email)).getText().toString();
		String name = ((EditText) sign.findViewById(R.id.edit_name)).getText().toString();
		sign.findViewById(R.id.sign_button).performClick();
		assertEquals(SetupInterestActivity.class.getName(), started(sign, 10000).getComponent().getClassName());
		// The new account is looked up by the user id RateDialogPrefs holds after sign-up.
		Map<String, Object> user = server.store().user(RateDialogPrefs.getInstance().getUserId());
		assertEquals(email, user.get("email"));
		assertEquals(name, user.get("name"));
	}

	@Test
	public void signUpFlagsTakenEmailAndNameAndTheServerRefuses() {
		LoginActivity login = loginFromFacade();
		login.findViewById(R.id.email_signup).performClick();
		EmailSignActivity sign = fill(next(login), "mina@example.com", "Joon", "password1");
		// Both field errors must appear before any submit, within 5 seconds of filling the form.
		assertTrue(settle(() -> sign.emailLayout.getError() != null && sign.nameLayout.getError() != null, 5000));
		assertEquals(sign.getString(R.string.exist_email), sign.emailLayout.getError().toString());
		assertEquals(sign.getString(R.string.exist_name), sign.nameLayout.getError().toString());
		// Submitting anyway must bring the server's refusal as a dialog and leave the screen open.
		sign.findViewById(R.id.sign_button).performClick();
		assertTrue(dialogShows("This email is already registered."));
		assertFalse(sign.isFinishing());
	}

	@Test
	public void wrongPasswordFailsThenLoginTakesTheAccount() {
		LoginActivity login = loginFromSideMenu();
		login.findViewById(R.id.email_login).performClick();
		EmailSignActivity sign = fill(next(login), "mina@example.com", null, "wrong-pass");
		sign.findViewById(R.id.sign_button).performClick();
		assertTrue(dialogShows("The password is incorrect."));
		// Dismissed so the retry starts with no dialog on top.
		ShadowDialog.getLatestDialog().dismiss();
		fill(sign, "mina@example.com", null, "secret11").findViewById(R.id.sign_button).performClick();
		assertTrue(settle(sign::isFinishing, 10000));
		// RateDialogPrefs must now hold the seeded account's id.
		assertEquals("1001", RateDialogPrefs.getInstance().getUserId());
		assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(sign).getResultCode());
	}

	@Test
	public void passwordResetAnswersKnownAndUnknownEmail() {
		LoginActivity login = loginFromSideMenu();
		login.findViewById(R.id.email_login).performClick();
		// The empty password is enough here: the reset is started from the email field's value.
		EmailSignActivity sign = fill(next(login), "joon@example.com", null, "");
		sign.findViewById(R.id.forgot_text).performClick();
		((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
		assertTrue(dialogShows(sign.getString(R.string.reset_pw_completed)));
		ShadowDialog.getLatestDialog().dismiss();
		fill(sign, "nobody@example.com", null, "").findViewById(R.id.forgot_text).performClick();
		((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
		assertTrue(dialogShows("No account uses this email."));
	}

	@Test
	public void termsAndPrivacyOpenTheirPages() {
		LoginActivity login = loginFromFacade();
		login.findViewById(R.id.terms_of_use).performClick();
		// getNextStartedActivity consumes the recorded intent, so each one is read right after its
		// click.
		Intent terms = org.robolectric.Shadows.shadowOf(login).getNextStartedActivity();
		login.findViewById(R.id.privacy_policy).performClick();
		Intent privacy = org.robolectric.Shadows.shadowOf(login).getNextStartedActivity();
		assertEquals(JScoreWebviewActivity.class.getName(), terms.getComponent().getClassName());
		assertEquals(login.getString(R.string.terms_of_service), terms.getStringExtra("title"));
		assertEquals(login.getString(R.string.privacy_policy), privacy.getStringExtra("title"));
		// Only the prefix is checked: the page URL must point at the test server.
		assertTrue(terms.getStringExtra("url").startsWith(server.serverUrl()));
	}
}
