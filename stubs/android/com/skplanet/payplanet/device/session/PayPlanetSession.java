// Stand-in for the SK planet plugin's payment session (not served by any registry); it only
// remembers that the SIM was reported not ready.
package com.skplanet.payplanet.device.session;

public class PayPlanetSession {
	private boolean simNotReady;

	public void onSimNotReady() {
		simNotReady = true;
	}

	public boolean isSimNotReady() {
		return simNotReady;
	}
}
