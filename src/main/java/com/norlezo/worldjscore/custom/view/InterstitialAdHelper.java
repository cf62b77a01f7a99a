/*
 * Starts AdMixer interstitial ads from an activity. ensureLoaded acts only while the static field
 * is null, creating an ad and calling loadInterstitial, and later calls do nothing.
 * loadInterstitial configures its own local ad, separate from the static field, and starts it with
 * a listener that ignores every result.
 */
package com.norlezo.worldjscore.custom.view;

import android.app.Activity;

import com.admixer.AdInfo;
import com.admixer.InterstitialAd;

public final class InterstitialAdHelper {

	private static InterstitialAd interstitialAd;

	public static void ensureLoaded(Activity activity) {
		if (interstitialAd == null) {
			interstitialAd = new InterstitialAd(activity);
			loadInterstitial(activity);
		}
	}

	public static void loadInterstitial(Activity activity) {
		AdInfo adInfo = new AdInfo("ADMIXER_APP_KEY");
		adInfo.setInterstitialTimeout(0);
		adInfo.setMaxRetryCountInSlot(-1);

		InterstitialAd interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdInfo(adInfo, activity);
		interstitialAd.setInterstitialAdListener(new EmptyInterstitialAdListener());
		interstitialAd.startInterstitial();
	}

}
