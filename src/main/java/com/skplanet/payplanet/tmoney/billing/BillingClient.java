/*
 * Connects an activity to an external billing service by an explicit intent and disconnects it
 * again. bind starts the connection; BillingServiceConnection later fills remoteService and
 * registers the callback, which unbind needs before it can unregister it. The bound flag records
 * whether bindService was called without throwing.
 */
package com.skplanet.payplanet.tmoney.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.billing.aidl.IBillingService;
import com.skplanet.payplanet.dodo.webview.intr.JsBridge;

public final class BillingClient
{
    /**
     * Package-private: set and cleared by BillingServiceConnection; null until the service
     * connects.
     */
    IBillingService remoteService;
    /**
     * Built in the constructor and registered with the service once connected.
     */
    BillingCallback callback;

    private final String uriScheme = "intmoneybilling://";
    private final String apiVersion = "1";

    private Activity      activity;
    private boolean       bound = false;
    private BillingServiceConnection connection;

    public BillingClient(Activity paramActivity, JsBridge paramJsBridge)
    {
        this.connection = new BillingServiceConnection(this);
        this.activity   = paramActivity;
        this.callback   = new BillingCallback(paramJsBridge);
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a missing package, which maps to false.
     */
    private boolean isPackageInstalled(String packageName)
    {
        PackageManager pm = activity.getPackageManager();
        try
        {
            pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns silently, leaving bound false, when no service matches the intent.
     */
    public final void bind()
    {
        Intent intent = new Intent("com.tmoney.action.TMONEY_INBILLING_SERVICE");
        intent.setComponent(new ComponentName("com.tmoney.inapp", "com.tmoney.inapp.BillingService"));
        if (activity.getPackageManager().resolveService(intent, 0) == null)
            return;
        String s = "intmoneybilling://".concat(String.valueOf(activity.getPackageName())).concat("/").concat(String.valueOf("1"));
        intent.setData(Uri.parse(s));
        try
        {
            activity.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
        }
        catch (SecurityException securityException)
        {
            // A SecurityException with the billing app installed shows a toast asking the user to
            // update that app from the store; bound stays false.
            if(isPackageInstalled("com.tmoney.inapp"))
            {
                CharSequence msg;
                msg = "모바일 티머니로 결제하기 위해 업데이트가 필요합니다. 통합 스토어에서 모바일 티머니 앱을 업데이트 해주시기 바랍니다.";
                Toast.makeText(this.activity.getBaseContext(), msg, Toast.LENGTH_LONG).show();
            }
            return;
        }
        catch (Exception exception)
        {
            return;
        }
        // Reached only when bindService did not throw.
        this.bound = true;
    }

    /**
     * Unregisters the callback before unbinding, while remoteService is still set; an exception
     * from either call is swallowed and bound keeps its value.
     */
    public final void unbind()
    {
        try
        {
            if (this.bound)
            {
                this.remoteService.unregisterCallback(this.callback);
                this.activity.unbindService(this.connection);
            }
            this.bound = false;
        }
        catch (Exception e)
        {
            return;
        }
    }
}
