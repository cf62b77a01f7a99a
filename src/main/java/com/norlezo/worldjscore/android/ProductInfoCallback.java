/*
 * Callback that ProductInfoRequestRunnable passes along with the product info request. The a
 * method taking two strings builds an error text from the code and the message. The a method
 * taking c hands that object to a new ProductInfoTask run on the UI thread.
 */
package com.norlezo.worldjscore.android;

import com.skplanet.dodo.b_2;
import com.skplanet.dodo.c;

final class ProductInfoCallback implements b_2 {
   final ProductInfoRequestRunnable runnable;

   ProductInfoCallback(ProductInfoRequestRunnable productInfoRequestRunnable) {
      this.runnable = productInfoRequestRunnable;
   }

   @Override
   public final void a(String errorCode, String errorMessage) {
      (new StringBuilder()).append("request_product_info error errCode:").append(errorCode).append(" errMessage:").append(errorMessage);
   }

   @Override
   public final void a(c response) {
      this.runnable.activity.runOnUiThread(new ProductInfoTask(this, response));
   }
}
