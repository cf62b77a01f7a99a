// Stand-in for Google Play's in-app billing service interface (not served by any registry), with
// the member names its callers use: a(.., Bundle) sku details, a(.., String) purchases, b consume.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Unlike an AIDL interface, this one does not extend IInterface.
 */
public interface IInAppBillingService {
	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

	Bundle a(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

	Bundle a(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

	int b(int apiVersion, String packageName, String purchaseToken) throws RemoteException;
}
