/*
 * Runnable that starts binding the in-app billing service. The connection result arrives later,
 * through activity.billingConnection.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.content.Intent;

/**
 * Binds Google Play's in-app billing service; InAppServiceConnection lists the products once it
 * is connected.
 */
final class BillingSetupRunnable implements Runnable {
    final InAppPointActivity activity;

    BillingSetupRunnable(InAppPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // setPackage makes the intent explicit, which bindService requires on newer Android
        // versions, and limits it to the Play Store package.
        intent.setPackage("com.android.vending");
        // BIND_AUTO_CREATE creates the service if it is not already running.
        this.activity.bindService(intent, this.activity.billingConnection, Context.BIND_AUTO_CREATE);
    }
}
