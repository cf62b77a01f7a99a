/*
 * ServiceConnection for the billing service. On connect it stores the interface built from the
 * binder in the activity's billingService field and queues InAppQueryRunnable on the UI thread; on
 * disconnect it sets the field back to null.
 */
package com.norlezo.worldjscore.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class InAppServiceConnection implements ServiceConnection {
   final InAppPointActivity activity;

   InAppServiceConnection(InAppPointActivity inAppPointActivity) {
      this.activity = inAppPointActivity;
   }

   @Override
   public final void onServiceConnected(ComponentName name, IBinder binder) {
      this.activity.billingService = com.android.a.a.b_2.a(binder);
      this.activity.runOnUiThread(new InAppQueryRunnable(this));
   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
      this.activity.billingService = null;
   }
}
