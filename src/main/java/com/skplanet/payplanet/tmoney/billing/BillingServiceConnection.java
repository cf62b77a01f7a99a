/*
 * ServiceConnection that wires the remote billing service into a BillingClient: on connect it
 * stores the service interface in the client and registers the client's callback, on disconnect it
 * clears the stored interface. It writes the client's package-private fields directly.
 */
package com.skplanet.payplanet.tmoney.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.billing.aidl.BillingServiceStub;
import com.billing.aidl.IBillingService;

final class BillingServiceConnection
        implements ServiceConnection
{
    private BillingClient billingClient;

    BillingServiceConnection(BillingClient paramBillingClient)
    {
        this.billingClient = paramBillingClient;
    }

    @Override
    public final void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder)
    {
        // remoteService is set before registration, so unbind can reach it even if registration
        // fails.
        this.billingClient.remoteService = BillingServiceStub.asInterface(paramIBinder);
        try
        {
            IBillingService localService = this.billingClient.remoteService;
            BillingCallback localBillingCallback = this.billingClient.callback;
            // A RemoteException here is ignored, leaving the service stored but the callback
            // unregistered.
            localService.registerCallback(localBillingCallback);
            return;
        }
        catch (RemoteException localRemoteException)
        {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName paramComponentName)
    {
        // Cleared on an unexpected disconnect; a later unbind with bound still true then calls
        // through a null reference, and its catch swallows the exception.
        this.billingClient.remoteService = null;
    }
}
