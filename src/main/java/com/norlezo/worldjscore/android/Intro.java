/*
 * Launch screen that checks Google Play services, starts the analytics SDKs and requests an id
 * from the server before sending the user on to the next screen. onCreate stops early when Play
 * services are unavailable; otherwise it sends /issueId.score with device info to
 * IntroSuccessListener and IntroErrorListener. startNextActivity receives a notice map and picks
 * the target: FacadeActivity when the user is not registered, otherwise DetailActivity,
 * PickListActivity or ScoreActivity depending on the pushType extra. Every route finishes Intro,
 * so it does not stay on the back stack.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.FacebookSdk;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.display.PushCategory;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Intro extends Activity {

	/**
	 * onStop dismisses it if it is showing, so it does not outlive the visible screen.
	 */
	MaterialDialog loadingDialog;
	
	// Opens the screen that matches the launch intent, or the facade screen when not registered
	static void startNextActivity(Intro intro, HashMap notice) {
		// Unregistered users skip all push handling and go straight to FacadeActivity.
		if (RateDialogPrefs.getInstance().isRegistered(intro)) {
			String pushType = intro.getIntent().getStringExtra("pushType");
			if (!StringUtils.isBlank(pushType)) {
				// A FAVORITE push opens the detail screen and forwards the item, number and req
				// extras; req defaults to 0 when absent.
				if (PushCategory.FAVORITE.name().equals(pushType)) {
					Intent intent = new Intent(intro, DetailActivity.class);
					intent.putExtra("item", intro.getIntent().getStringExtra("item"));
					intent.putExtra("number", intro.getIntent().getStringExtra("number"));
					intent.putExtra("req", intro.getIntent().getIntExtra("req", 0));
					intent.putExtra("fromNotiFavorites", true);
					intro.startActivity(intent);
					intro.finish();
				} else if (PushCategory.PICK_SELL.name().equals(pushType) || PushCategory.PICK_CHANGE.name().equals(pushType)
						|| PushCategory.PICK_REQUEST.name().equals(pushType) || PushCategory.PICK_ANSWER.name().equals(pushType)
						|| PushCategory.PICK_REFUND.name().equals(pushType) || PushCategory.ANALYSIS_CHANGE.name().equals(pushType)) {
					// Any of the six pick and analysis push types opens the pick list, which gets
					// the push type and the fromNotiPick marker.
					Intent intent = new Intent(intro, PickListActivity.class);
					intent.putExtra("pushType", pushType);
					intent.putExtra("fromNotiPick", true);
					intro.startActivity(intent);
					intro.finish();
				} else {
					// Any other non-blank push type falls back to the main score screen with the
					// notice map.
					Intent intent = new Intent(intro, ScoreActivity.class);
					intent.putExtra("req", intro.getIntent().getIntExtra("req", 0));
					intent.putExtra("notice", notice);
					intro.startActivity(intent);
					intro.finish();
				}
			} else {
				if (!intro.getIntent().getBooleanExtra("noLoading", false)) {
					Intent intent = new Intent(intro, ScoreActivity.class);
					intent.putExtra("req", intro.getIntent().getIntExtra("req", 0));
					intent.putExtra("notice", notice);
					intro.startActivity(intent);
					intro.finish();
				} else {
					Intent intent = new Intent(intro, ScoreActivity.class);
					intent.putExtra("req", intro.getIntent().getIntExtra("req", 0));
					intent.putExtra("notice", notice);
					intro.startActivity(intent);
					intro.finish();
				}
				// Expired video views are cleared only on the path without a push type, after the
				// next screen has been started.
				RateDialogPrefs.getInstance().clearExpiredVideoViews(intro);
			}
		} else {
			intro.startActivity(new Intent(intro, FacadeActivity.class));
			intro.finish();
		}
	} // startNextActivity()
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri data = getIntent().getData();
		new StringBuilder().append("Intro uri:").append(data);
		setContentView(R.layout.intro);
		// On API 19 only, the window flag and the tint manager colour the status bar, and the
		// content's first child is padded down by the bar height so it sits below the bar.
		if (Build.VERSION.SDK_INT == 19) {
			Window localWindow = getWindow();
			WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
			localLayoutParams.flags |= 0x4000000;
			localWindow.setAttributes(localLayoutParams);
			com.readystatesoftware.systembartint.SystemBarTintManager statusBarTint = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
			statusBarTint.setStatusBarTintEnabled(true);
			statusBarTint.setStatusBarTintColor(getResources().getColor(R.color.colorPrimaryDark));
			ViewGroup rootContainer = (ViewGroup) findViewById(android.R.id.content);
			if (rootContainer != null) {
				if (rootContainer.getChildCount() > 0) {
					View container = rootContainer.getChildAt(0);
					if (container != null) {
						container.setPadding(0, statusBarTint.getConfig().getStatusBarHeight(), 0, 0);
					}
				}
			}
		}
		
		// Permits network access on the main thread for this thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);
        
		boolean canContinue = true;
		// 3000 is the request code for the resolution dialog; in both failure cases canContinue
		// becomes false, so no SDK start or server request happens.
		int playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if(ConnectionResult.SUCCESS != playServicesStatus) {
			if(GoogleApiAvailability.getInstance().isUserResolvableError(playServicesStatus)) {
				GoogleApiAvailability.getInstance().getErrorDialog(ScoreUtils.getRootActivity(this), playServicesStatus, 3000).show();

			} else {
				finish();
			}
			canContinue = false;
		}
        if(canContinue) {
        	// Each SDK starts only when its tracker's debug flag is off.
        	if(!FacebookTracker.debug) {
				FacebookSdk.sdkInitialize(this);
			}
			if(!AnalyticsTracker.debug) {
				FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
				// Uncaught-exception capture is off here, while JScoreActivity.onCreate turns it
				// on.
				FlurryAgent.setCaptureUncaughtExceptions(false);
			}
			Map paramMap = ScoreUtils.buildDeviceInfoMap(this);
			RequestManager.getInstance(this).get("/issueId.score", paramMap, new IntroSuccessListener(this), new IntroErrorListener(this));
			// Both flags are reset on every launch that passes the Play services check.
			RateDialogPrefs.getInstance().setFchFlag(this, false);
			RateDialogPrefs.getInstance().setClfFlag(this, false);
        }
	} // onCreate()

	@Override
	protected void onStop() {
		super.onStop();
		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	} // onStop()
	
	@Override
	protected void onResume() {
		super.onResume();
	} // onResume()
	
}
