/*
 * Tests the SNS login buttons. Each test sets the account a provider's sign-in will answer, opens
 * LoginActivity through EmailAccountTest.loginFromFacade and clicks a button. loggedIn then checks
 * the finish and RESULT_OK and returns the server record for the device's user id. Google and
 * Facebook start an activity whose result the test feeds back with receiveResult, while Kakao and
 * LINE need only the click. The test accounts are static, so signOut clears all three after every
 * test, which keeps one test's account from logging in the next.
 */
package com.norlezo.worldjscore.android;

import static com.norlezo.worldjscore.android.OnboardingTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.kakao.auth.Session;
import com.kakao.usermgmt.response.model.UserProfile;
import com.norlezo.worldjscore.AppTest;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import jp.line.android.sdk.c_2;
import jp.line.android.sdk.f.h;

/** The SNS buttons of the login screen send the account the sign-in answered to /login.json. */
public class SnsLoginTest extends AppTest {

	@After
	public void signOut() {
		Session.setTestAccount(null, null);
		GoogleSignInApi.setTestAccount(null, null);
		c_2.setTestAccount(null, null);
	}

	/** The login ends with RESULT_OK, and the device's id is now the SNS account's on the server. */
	static Map<String, Object> loggedIn(LoginActivity login) {
		// The result code is read only after the activity is finishing, with a wait of up to 10 s,
		// because the sign-in and the server request do not end within the click.
		assertTrue(settle(login::isFinishing, 10000));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(RateDialogPrefs.isLoggedIn(login));
		// The record is looked up by the id now saved on the device, so a login stored under
		// another id fails the callers' platformName checks.
		return server.store().user(RateDialogPrefs.getInstance().getUserId());
	}

	@Test
	public void kakaoLoginStoresTheUser() {
		Session.setTestAccount(new UserProfile(7001L, "KakaoFan", null), "kakao-token");
		LoginActivity login = EmailAccountTest.loginFromFacade();
		login.findViewById(R.id.login_kakao).performClick();
		Map<String, Object> user = loggedIn(login);
		assertEquals("KAKAO", user.get("platformName"));
		assertEquals("KakaoFan", user.get("name"));
	}

	@Test
	public void googleLoginSendsTheAccountAndItsPicture() {
		// The permission is granted up front, so the Google flow is tested only with the
		// permission held.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.GET_ACCOUNTS");
		GoogleSignInApi.setTestAccount(new GoogleSignInAccount("g-42", "gfan@example.com", "GFan", Uri.parse("http://127.0.0.1/g.png")), "google-token");
		LoginActivity login = EmailAccountTest.loginFromFacade();
		login.findViewById(R.id.login_google).performClick();
		// The Google button starts its sign-in for a result. Answering RESULT_OK with an empty
		// intent is enough here, because the account comes from the test account set above.
		Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
		shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent());
		Map<String, Object> user = loggedIn(login);
		assertEquals("GOOGLE", user.get("platformName"));
		assertEquals("gfan@example.com", user.get("email"));
		// The account's picture URI must leave a non-empty ul preference behind.
		assertFalse(RateDialogPrefs.getStringPref(login, "ul").isEmpty());
	}

	@Test
	public void lineLoginStoresTheUser() {
		c_2.setTestAccount(new h("line-9", "LineFan", null), "line-token");
		LoginActivity login = EmailAccountTest.loginFromFacade();
		login.findViewById(R.id.login_line).performClick();
		Map<String, Object> user = loggedIn(login);
		assertEquals("LINE", user.get("platformName"));
		assertEquals("LineFan", user.get("name"));
	}

	@Test
	public void withoutAnAccountNothingIsSent() throws Exception {
		LoginActivity login = EmailAccountTest.loginFromFacade();
		// The id is read before any click, so the final check looks at the record that existed
		// before the failed attempts.
		String id = RateDialogPrefs.getInstance().getUserId();
		login.findViewById(R.id.login_kakao).performClick();
		login.findViewById(R.id.login_line).performClick();
		// The server knows no Graph profile for this token, so the Facebook path must also stop
		// short of a login.
		facebookAnswers(login, "unknown-token");
		// Gives any pending work 2 s before the checks, since nothing here can be awaited.
		run(2000);
		assertFalse(login.isFinishing());
		assertFalse(login.progressDialog.isShowing());
		assertEquals("", server.store().user(id).get("platformName"));
	}

	/** The Facebook button opens Facebook's screen, which answers the login with this access token. */
	static void facebookAnswers(LoginActivity login, String accessToken) throws Exception {
		login.findViewById(R.id.login_facebook).performClick();
		Intent facebook = shadowOf(login).getNextStartedActivityForResult().intent;
		// The click must open FacebookActivity. Its intent carries the LoginClient request that
		// the result has to answer.
		assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
		Parcelable request = facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
		AccessToken token = new AccessToken(accessToken, FacebookSdk.getApplicationId(), "fb-77", Arrays.asList("public_profile", "email"), null, null, null, null);
		// LoginClient.Result.createTokenResult is not public, so it is found by reflection with
		// the request's runtime class as its parameter type. It is invoked statically to build the
		// result, and the SDK reads that result under the LoginFragment result key.
		Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
		tokenResult.setAccessible(true);
		shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));
	}

	/** Facebook's screen answers a token; the app asks Graph /me for the profile and registers it. */
	@Test
	public void facebookLoginStoresTheProfileGraphAnswered() throws Exception {
		// The test server answers Graph /me for fb-token with this profile. facebookAnswers then
		// returns that token as the sign-in result.
		server.setFacebookAccount("fb-token", "fb-77", "FbFan", "fbfan@example.com");
		LoginActivity login = EmailAccountTest.loginFromFacade();
		facebookAnswers(login, "fb-token");
		Map<String, Object> user = loggedIn(login);
		assertEquals("FACEBOOK", user.get("platformName"));
		assertEquals("FbFan", user.get("name"));
		assertEquals("fbfan@example.com", user.get("email"));
	}
}
