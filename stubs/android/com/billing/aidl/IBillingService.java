// Stand-in for the T-money billing service interface (not served by any registry).
package com.billing.aidl;

import android.os.RemoteException;

public interface IBillingService {
	void registerCallback(BillingCallbackStub callback) throws RemoteException;

	void unregisterCallback(BillingCallbackStub callback) throws RemoteException;
}
