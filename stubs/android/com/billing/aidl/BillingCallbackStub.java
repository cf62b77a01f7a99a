// Stand-in for the T-money billing service's callback stub (not served by any registry).
package com.billing.aidl;

import android.os.Binder;
import android.os.Bundle;

public abstract class BillingCallbackStub extends Binder {
	public abstract void onReady();

	public abstract void onBillingState(int state, int code, int amount, int balance, String message, Bundle extras);

	public abstract void onBalance(int balance, Bundle extras);
}
