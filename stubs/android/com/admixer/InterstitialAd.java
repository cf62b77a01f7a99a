// Stand-in for AdMixer's interstitial ad (not served by any registry): shows nothing. Each start
// is kept in STARTED and answered "no ad".
package com.admixer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InterstitialAd {
	/** The settings of every interstitial started, oldest first. */
	public static final List<AdInfo> STARTED = Collections.synchronizedList(new ArrayList<AdInfo>());
	private AdInfo adInfo;
	private InterstitialAdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdInfo(AdInfo adInfo, Context context) {
		this.adInfo = adInfo;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void startInterstitial() {
		STARTED.add(adInfo);
		if (listener != null) listener.onInterstitialAdFailedToReceive(-1, "no ad", this);
	}
}
