// Stand-in for AdMixer's ad settings (not served by any registry).
package com.admixer;

public class AdInfo {
	public final String appKey;
	public int interstitialTimeout;
	public int maxRetryCountInSlot;

	public AdInfo(String appKey) {
		this.appKey = appKey;
	}

	public void setInterstitialTimeout(int seconds) {
		this.interstitialTimeout = seconds;
	}

	public void setMaxRetryCountInSlot(int count) {
		this.maxRetryCountInSlot = count;
	}
}
