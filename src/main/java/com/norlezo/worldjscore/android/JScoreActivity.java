/*
 * Base activity for the app's screens: it registers itself as the current activity, starts
 * Facebook and Flurry unless their debug flags are set, and on API 19 tints the status bar and
 * moves the content below it. It tracks orientation across all instances through static fields
 * guarded by rotationLock and shows a three-button rotation dialog when the orientation differs
 * from the one at the previous onCreate. onStart and onStop bracket an analytics session. onResume
 * restarts the app when no user id is stored; otherwise it applies the orientation setting and
 * activates Facebook app events, which onPause deactivates.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.norlezo.worldjscore.JScoreApplication;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

public class JScoreActivity extends ActionBarActivity {

	/**
	 * Static, so shared by every screen: rotationChecked records that the first onCreate seeded
	 * rotationLocked, which then holds the landscape state seen by the previous onCreate.
	 */
	private static boolean rotationChecked = false, rotationLocked = false;
	private static Object rotationLock = new Object();
	/**
	 * Saved in onCreate before anything changes it, so onResume can restore it when landscape is
	 * enabled.
	 */
	private int originalOrientation;
	/**
	 * When true, onCreateOptionsMenu leaves each item's show-as-action setting untouched.
	 */
	protected boolean menuHidden;
	private MaterialDialog rotationDialog;
	/**
	 * Subclasses can clear this to skip the top margin in applyStatusBarPadding.
	 */
	protected boolean statusBarTintEnabled = true;
	protected com.readystatesoftware.systembartint.SystemBarTintManager statusBarTint;
	
	/**
	 * Sets the top margin of the content's first child to the status bar height, e.g. a 25-pixel
	 * bar gives a 25-pixel margin; other layout param types are left alone, and nothing happens
	 * without a tint manager.
	 */
	protected void applyStatusBarPadding() {
		int statusBarPadding = 0;
		if(statusBarTintEnabled && statusBarTint != null) {
			statusBarPadding = statusBarTint.getConfig().getStatusBarHeight();
			ViewGroup rootContainer = (ViewGroup) findViewById(android.R.id.content);
			if(rootContainer != null) {
				if(rootContainer.getChildCount() > 0) {
					View container = rootContainer.getChildAt(0);
					if(container != null) {
						ViewGroup.LayoutParams param = container.getLayoutParams();
						if(param instanceof LinearLayout.LayoutParams) {
							((LinearLayout.LayoutParams) param).topMargin = statusBarPadding;
							container.setLayoutParams(param);
						} else if(param instanceof RelativeLayout.LayoutParams) {
							((RelativeLayout.LayoutParams) param).topMargin = statusBarPadding;
							container.setLayoutParams(param);
						} else if(param instanceof android.widget.FrameLayout.LayoutParams) {
							((android.widget.FrameLayout.LayoutParams) param).topMargin = statusBarPadding;
							container.setLayoutParams(param);
						}
					}
				}
			}
		}
	} // applyStatusBarPadding()
	
	protected final Toolbar setupToolbar() {
		// The layout must contain R.id.app_toolbar, because the result is used without a null
		// check.
		Toolbar toolbar = ((Toolbar) findViewById(R.id.app_toolbar));
		toolbar.setTitleTextAppearance(this, R.style.ActionBarTitleBig);
		toolbar.setSubtitleTextAppearance(this, R.style.ActionBarTitleSmall);
		return toolbar;
	} // setupToolbar()
	
	protected final void restartApp() {
		// Relaunches the package's launch activity and finishes every activity with this affinity,
		// so the app starts again from its entry screen.
		Intent restartIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
		restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(restartIntent);
		ActivityCompat.finishAffinity(this);
	} // restartApp()	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	} // onConfigurationChanged()
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JScoreApplication.setCurrentActivity(this);
		if(!FacebookTracker.debug) { FacebookSdk.sdkInitialize(this); }
		if(!AnalyticsTracker.debug) {
			FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
			FlurryAgent.setCaptureUncaughtExceptions(true);
		}
		if (Build.VERSION.SDK_INT == 19) {
			// Callers can pass customStatusBar to opt out; statusBarTint then stays null and
			// applyStatusBarPadding does nothing.
			if(!getIntent().getBooleanExtra("customStatusBar", false)) {
				Window localWindow = getWindow();
				WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
				localLayoutParams.flags |= 0x4000000;
				localWindow.setAttributes(localLayoutParams);
				statusBarTint = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
				statusBarTint.setStatusBarTintEnabled(true);
				statusBarTint.setStatusBarTintColor(getResources().getColor(R.color.colorPrimaryDark));
			}
		}
		// The volume keys on these screens adjust the notification stream.
		setVolumeControlStream(AudioManager.STREAM_NOTIFICATION);

		// Get current orientation
		originalOrientation = getRequestedOrientation();
		
		// Detect auto-rotation setting
		boolean currentlyLandscape = CryptoUtils.isLandscape(this);
		// Example: the first activity created in landscape sets rotationLocked to true with no
		// dialog; a later one created in portrait sees the mismatch and gets the dialog unless the
		// cr flag is set, and either way rotationLocked takes the current state.
		synchronized(rotationLock) {
			if(!rotationChecked) {
				rotationLocked = currentlyLandscape;
				rotationChecked = true;
			}

			if (rotationLocked != currentlyLandscape && !RateDialogPrefs.getInstance().isCrFlagSet(this)) {
				try {
					Resources resources = getResources();
					String appName = resources.getString(R.string.app_name);
					rotationDialog = ScoreUtils.showThreeButtonDialog(this, appName, resources.getString(R.string.screen_rotation_info), true,
							R.string.action_setting, new RotationSettingsListener(this), R.string.cancel, new RotationCancelClickListener(this), R.string.skip, new RotationSkipListener(this));
					rotationDialog.setOnCancelListener(new RotationDialogCancelListener(this));
				} catch (Exception e) {
					// A failure while building the dialog is reported to analytics and creation
					// continues.
					AnalyticsTracker.sendError(this, "JScoreActivity-RotationPopup", e);
				}
			}
			rotationLocked = currentlyLandscape;
		}
		
	} // onCreate()

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		int numMenuItems = menu.size();
		
		// Each item is shown in the bar when there is room; otherwise it stays in the overflow
		// menu.
		if(!menuHidden) {
		    for(int i=0; i<numMenuItems; i++) {
		    	MenuItem item = menu.getItem(i);
		    	MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_IF_ROOM);
			}
	    }
		return super.onCreateOptionsMenu(menu);
	} // onCreateOptionsMenu()

	@Override
	protected void onStart() {
		super.onStart();
		// Runs in onStart, after the subclass's onCreate has set the content view, so the first
		// child exists to take the margin.
		if (Build.VERSION.SDK_INT == 19) {
			applyStatusBarPadding();
		}
		AnalyticsTracker.startSession(this);
	} // onStart()

	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsTracker.endSession(this);
		// Dismissed in onStop so the dialog is not left attached to a stopped activity.
		if (rotationDialog != null && rotationDialog.isShowing()) {
			rotationDialog.dismiss();
		}
	} // onStop()
	
	// 앱 이탈 후 복귀시 호출됨
	protected void onResume() { 
		super.onResume(); 
		// With a blank user id the app restarts, and none of the orientation or Facebook steps
		// run.
		if(StringUtils.isBlank(RateDialogPrefs.getInstance().getUserId())) {
			restartApp();
		} else {
			// Orientation
			if (ScoreUtils.isLandscapeEnabled(this)) {
				// When landscape is enabled the saved orientation comes back; otherwise portrait
				// is forced.
				setRequestedOrientation(originalOrientation);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			if(!FacebookTracker.debug) { FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID"); AppEventsLogger.activateApp(this); }
		}
	} // onResume()

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with activateApp in onResume under the same debug check.
		if(!FacebookTracker.debug) { AppEventsLogger.deactivateApp(this); }
	} // onPause()
	
}
