// Stand-in for the T-money billing service stub (not served by any registry). It answers unpaid:
// callbacks are kept but never told of a payment.
package com.billing.aidl;

import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class BillingServiceStub extends Binder implements IBillingService {
	final List<BillingCallbackStub> callbacks = new ArrayList<BillingCallbackStub>();

	public static IBillingService asInterface(IBinder binder) {
		// Null gives a new stub here, where AIDL-generated asInterface returns null.
		return binder instanceof IBillingService ? (IBillingService) binder : new BillingServiceStub();
	}

	@Override
	public void registerCallback(BillingCallbackStub callback) {
		callbacks.add(callback);
	}

	@Override
	public void unregisterCallback(BillingCallbackStub callback) {
		callbacks.remove(callback);
	}
}
