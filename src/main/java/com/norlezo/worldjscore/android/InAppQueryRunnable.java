/*
 * Runs on the UI thread after the billing service connects and does two lookups in turn. First it
 * sends every product id from LinkUtils.getInAppPoints to billingService.a and parses each
 * returned detail string into productMap. Unless billingBound is set, it also hands the products
 * to InAppPointActivity.onProductsLoaded. Then it fetches the owned purchases and passes each one
 * to handlePurchaseData, and finally hides progress.
 */
package com.norlezo.worldjscore.android;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import com.norlezo.worldjscore.util.JsonUtils;

final class InAppQueryRunnable implements Runnable {
   final InAppServiceConnection connection;

   InAppQueryRunnable(InAppServiceConnection inAppServiceConnection) {
      this.connection = inAppServiceConnection;
   }

   @Override
   public final void run() {
      try {
         // Only the keys are used; the map keeps insertion order, so the id list keeps the
         // configured order.
         LinkedHashMap inAppPoints = LinkUtils.getInAppPoints();
         ArrayList itemIds = new ArrayList();
         Iterator keys = inAppPoints.keySet().iterator();

         while(keys.hasNext()) {
            String itemId = (String)keys.next();
            itemIds.add(itemId);
         }

         Bundle query = new Bundle();
         query.putStringArrayList("ITEM_ID_LIST", itemIds);
         Bundle skuDetails = this.connection.activity.billingService.a(3, this.connection.activity.getPackageName(), "inapp", query);
         // A nonzero RESPONSE_CODE skips product loading, but the purchase lookup below still
         // runs.
         if(skuDetails.getInt("RESPONSE_CODE") == 0) {
            List detailsList = skuDetails.getStringArrayList("DETAILS_LIST");
            StringBuilder sizeLog = (new StringBuilder()).append("DETAILS_LIST size: ");
            int size = detailsList.size();
            sizeLog.append(size);
            ArrayList products = new ArrayList();
            Iterator details = detailsList.iterator();

            while(details.hasNext()) {
               String detail = (String)details.next();

               try {
                  JSONObject product = new JSONObject(detail);
                  products.add(product);
                  // Keyed by productId so InAppVerifyResponseListener can later find the price of
                  // a verified purchase.
                  this.connection.activity.productMap.put(JsonUtils.getSafeString(product, "productId"), product);
               } catch (Exception e) {
                  // malformed product details are skipped
               }
            }

            // Product details are cached either way, but they are handed on only while
            // billingBound is false.
            if(!this.connection.activity.billingBound) {
               this.connection.activity.showProgress();
               InAppPointActivity.onProductsLoaded(this.connection.activity, products);
            }
         }
      } catch (RemoteException e) {
      }

      try {
         Bundle purchases = this.connection.activity.billingService.a(3, this.connection.activity.getPackageName(), "inapp", (String)null);
         if(purchases.getInt("RESPONSE_CODE") == 0) {
            ArrayList purchaseDataList = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            StringBuilder sizeLog = (new StringBuilder()).append("purchaseDataList.size:");
            int size = purchaseDataList.size();
            sizeLog.append(size);

            // Each purchase string is passed to handlePurchaseData in list order.
            for(int i = 0; i < purchaseDataList.size(); ++i) {
               String purchaseData = (String)purchaseDataList.get(i);
               this.connection.activity.handlePurchaseData(purchaseData);
            }
         }
      } catch (RemoteException e) {
      }

      // Reached after both lookups, including when either of them threw a RemoteException.
      this.connection.activity.hideProgress();
   }
}
