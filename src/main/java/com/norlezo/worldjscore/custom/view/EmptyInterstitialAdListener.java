/*
 * Listener that ignores every interstitial ad event. Each AdMixer callback has an empty body, so
 * receiving, failing, showing, closing and both button clicks trigger nothing.
 */
package com.norlezo.worldjscore.custom.view;

import com.admixer.InterstitialAd;
import com.admixer.InterstitialAdListener;

final class EmptyInterstitialAdListener implements InterstitialAdListener {
	@Override
	public final void onInterstitialAdFailedToReceive(int i, String s, InterstitialAd interstitialAd) {

	}

	@Override
	public final void onInterstitialAdReceived(String s, InterstitialAd interstitialAd) {

	}

	@Override
	public final void onInterstitialAdShown(String s, InterstitialAd interstitialAd) {

	}

	@Override
	public final void onInterstitialAdClosed(InterstitialAd interstitialAd) {

	}

	@Override
	public final void onLeftClicked(String s, InterstitialAd interstitialAd) {

	}

	@Override
	public final void onRightClicked(String s, InterstitialAd interstitialAd) {

	}
}
