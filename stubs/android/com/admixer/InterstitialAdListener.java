// Stand-in for AdMixer's interstitial listener (not served by any registry).
package com.admixer;

public interface InterstitialAdListener {
	void onInterstitialAdFailedToReceive(int errorCode, String errorMessage, InterstitialAd ad);

	void onInterstitialAdReceived(String adapterName, InterstitialAd ad);

	void onInterstitialAdShown(String adapterName, InterstitialAd ad);

	void onInterstitialAdClosed(InterstitialAd ad);

	void onLeftClicked(String adapterName, InterstitialAd ad);

	void onRightClicked(String adapterName, InterstitialAd ad);
}
