/*
 * Builds the request_product_info JSON with InAppPointActivity.buildRequestJson and passes it to
 * the activity's dodoClient together with a new ProductInfoCallback.
 */
package com.norlezo.worldjscore.android;

final class ProductInfoRequestRunnable implements Runnable {
   final InAppPointActivity activity;

   ProductInfoRequestRunnable(InAppPointActivity inAppPointActivity) {
      this.activity = inAppPointActivity;
   }

   @Override
   public final void run() {
      String request = InAppPointActivity.buildRequestJson("request_product_info");
      this.activity.dodoClient.b(request, new ProductInfoCallback(this));
   }
}
