/*
 * Login screen that wires every sign-in path and sends all SNS results through one server call.
 * The Facebook, Google and LINE buttons are bound through bindSnsButton, Kakao through a session
 * callback, and email login and sign-up through their own listeners. onActivityResult gives the
 * Kakao session the first chance at a result, then the Facebook callback manager, then branches on
 * the request code. An SNS account goes to registerSnsAccount. completeSnsLogin either uploads the
 * SNS picture or ends the screen through dismissAndFinish, which returns RESULT_OK to the caller.
 * progressDialog is shared by every path.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.kakao.auth.Session;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.custom.view.LoginButtonBinder;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.SocialLogin;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Login and sign-up entry: email login or sign-up (EmailSignActivity, codes 20 and 10) and the
 * Kakao, Facebook, Google and LINE buttons, whose account is sent to /login.json. R.layout.login
 * also holds a KakaoLoginButton (login_kakao); the other SNS buttons are sns_login_layout views.
 */
public class LoginActivity extends JScoreActivity {
    /**
     * Shown when a Google token fetch or a login request starts. It is closed by dismissAndFinish,
     * by GoogleTokenTask when no token comes back, and by onDestroy.
     */
    MaterialDialog progressDialog;
    /**
     * The "from" extra of the launching intent; it is null when the extra is absent.
     */
    String fromScreen;
    /**
     * Built in onCreate with a connection-failure listener. onActivityResult connects it again on
     * code 30 with RESULT_OK.
     */
    GoogleApiClient googleApiClient;
    /**
     * Facebook callback registry. It receives every activity result that the Kakao session does
     * not consume.
     */
    CallbackManager callbackManager;
    AccessToken accessToken;
    /**
     * Kept so that onDestroy can remove this same instance from the global Kakao session.
     */
    private KakaoSessionCallback kakaoCallback;

    /**
     * Sends the account an SNS sign-in answered to /login.json; the image is applied after login.
     */
    final void registerSnsAccount(SnsProvider provider, String accessToken, String snsId, String email, String snsName, String imageUrl) {
        progressDialog.show();
        // Starts from the device info map and adds the SNS fields. The provider is sent by its
        // enum name, for example GOOGLE.
        Map params = ScoreUtils.buildDeviceInfoMap(this);
        params.put("platformName", provider.name());
        params.put("platformUserId", snsId);
        // A null token or name is sent as an empty string, while a blank email is left out
        // entirely.
        params.put("platformUserAccessToken", StringUtils.nullToEmpty(accessToken));
        params.put("name", StringUtils.nullToEmpty(snsName));
        if (!StringUtils.isBlank(email)) {
            params.put("email", email);
        }
        // The response listener receives the provider, id, name, token and imageUrl, so it has
        // everything it needs to finish the login.
        RequestManager.getInstance(this).getSigned("/login.json", params,
                new SnsLoginResponseListener(this, provider, snsId, snsName, accessToken, imageUrl),
                new LoginProfileErrorListener(this));
        // The Completed event is sent as soon as the request is queued, not on success. For
        // example, Google sends "Completed-SNS-GOOGLE".
        AnalyticsTracker.sendEvent(this, "Account", "Completed-SNS-" + provider.name(), null);
    }

    /**
     * After an SNS login: an account without a profile image gets the SNS picture, then the screen ends.
     */
    final void completeSnsLogin(String imageUrl) {
        // The upload is skipped when there is no SNS picture or the stored "ul" preference is
        // non-blank; either way the screen finishes at once.
        if (StringUtils.isBlank(imageUrl) || !StringUtils.isBlank(RateDialogPrefs.getStringPref(this, "ul"))) {
            dismissAndFinish();
            return;
        }
        // The image URL goes in the request body, and the query map is left empty.
        Map body = new HashMap();
        body.put("imageUrl", imageUrl);
        // In this branch the screen stays open until the image listeners respond.
        RequestManager.getInstance(this).post("/updateProfileImage.json", new HashMap(), body,
                new ProfileImageResponseListener(this), new ProfileImageErrorListener(this));
    }

    /**
     * Closes the dialog if it is showing, then returns RESULT_OK with an empty intent and
     * finishes.
     */
    final void dismissAndFinish() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Styles one SNS button with brand text, icon, backgrounds and text colour through
     * LoginButtonBinder, then attaches its click handler.
     */
    private View bindSnsButton(int id, String brand, int icon, int left, int right, int textColor, View.OnClickListener listener) {
        View button = findViewById(id);
        new LoginButtonBinder(button).setBrandText(brand).setIconResId(icon).setIconAreaResId(left)
                .setTextAreaResId(right).setTextColor(textColor).bind();
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the Kakao session consumes the result, returning here keeps it away from Facebook
        // and from the request-code checks.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // Every remaining result goes to Facebook, whatever its request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // A successful email login or sign-up also closes this screen with RESULT_OK; a cancelled
        // one leaves it open.
        if ((10 == requestCode || 20 == requestCode) && Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else if (19 == requestCode) {
            // Code 19 is handled whatever the resultCode is. A null or failed sign-in result does
            // nothing, and the dialog stays hidden.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null && result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                // "Y" is stored under "gp" before the token fetch, so it stays set even if
                // getToken later fails.
                RateDialogPrefs.putStringOrEmpty(this, "gp", "Y");
                progressDialog.show();
                // The token is fetched on a background task, which then calls back into
                // registerSnsAccount.
                new GoogleTokenTask(this, account).execute();
            }
        } else if (30 == requestCode && Activity.RESULT_OK == resultCode) {
            // Code 30 with RESULT_OK connects the Google client again.
            googleApiClient.connect();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        setSupportActionBar(setupToolbar());
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        setTitle(getString(R.string.login));
        AnalyticsTracker.sendScreen(this, "Login");

        fromScreen = getIntent().getStringExtra("from");
        // Created before any listener is bound, because every login path uses it.
        progressDialog = ScoreUtils.createLoadingDialog(this);
        callbackManager = CallbackManager.Factory.create();
        googleApiClient = SocialLogin.buildGoogleClient(this, new GoogleConnectionFailedListener(this));
        kakaoCallback = new KakaoSessionCallback(this);
        // The Kakao session is global, so the callback added here is removed in onDestroy to avoid
        // keeping this activity alive.
        Session.getCurrentSession().addCallback(kakaoCallback);

        // Only Facebook, Google and LINE are styled here; Kakao login is driven by the session
        // callback.
        bindSnsButton(R.id.login_facebook, "Facebook", R.drawable.img_login_large_facebook, R.drawable.sns_left_bg_facebook,
                R.drawable.sns_right_bg_facebook, Color.WHITE, new FacebookLoginClickListener(this));
        bindSnsButton(R.id.login_google, "Google", R.drawable.img_login_large_google, R.drawable.sns_left_bg_google,
                R.drawable.sns_right_bg_google, Color.WHITE, new GoogleLoginClickListener(this));
        bindSnsButton(R.id.login_line, "LINE", R.drawable.img_login_large_line, R.drawable.sns_left_bg_line,
                R.drawable.sns_right_bg_line, Color.WHITE, new LineLoginClickListener(this));

        findViewById(R.id.email_login).setOnClickListener(new EmailLoginClickListener(this));
        findViewById(R.id.email_signup).setOnClickListener(new EmailSignupClickListener(this));
        TextView terms = (TextView) findViewById(R.id.terms_of_use);
        TextView privacy = (TextView) findViewById(R.id.privacy_policy);
        // 8 is Paint.UNDERLINE_TEXT_FLAG.
        terms.setPaintFlags(terms.getPaintFlags() | 8);
        privacy.setPaintFlags(privacy.getPaintFlags() | 8);
        terms.setOnClickListener(new TermsOfUseClickListener(this));
        privacy.setOnClickListener(new PrivacyPolicyClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Removes the exact callback instance that onCreate added.
        Session.getCurrentSession().removeCallback(kakaoCallback);
        // A dialog still showing is dismissed so its window does not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow only finishes the screen and sets no result.
        if (android.R.id.home == menuItem.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 22 is GoogleLoginClickListener's GET_ACCOUNTS request.
        if (22 == requestCode && grantResults.length > 0 && 0 == grantResults[0]) {
            SocialLogin.startGoogleSignIn(this, googleApiClient);
        }
    }
}
