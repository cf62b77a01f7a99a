/*
 * Filters the product list returned for a product-info request and passes the kept entries,
 * rewritten with productId, price and description keys, to InAppPointActivity.onProductsLoaded.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.JsonUtils;
import com.skplanet.dodo.c;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the product-list response and hands only products whose id is a key in LinkUtils's in-app
 * points to the activity. It does nothing when the response is null or a() is not positive.
 */
final class ProductInfoTask implements Runnable {
    final ProductInfoCallback host;
    final c response;

    ProductInfoTask(ProductInfoCallback host, c response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public final void run() {
        if ((this.response == null) || (this.response.a() <= 0L)) {
            return;
        }
        // A JSON failure anywhere below is swallowed, and the activity then receives no product
        // list.
        try {
            new StringBuilder("request_product_info response ").append(this.response.b());
            JSONObject root = new JSONObject(this.response.b());
            JSONObject result = JsonUtils.getJSONObject(root, "result");
            String code = JsonUtils.getSafeString(result, "code");
            // Any result code other than "0000" skips the callback entirely, so the activity gets
            // no list rather than an empty one.
            if ("0000".equals(code)) {
                ArrayList products = new ArrayList();
                // Server products missing from this key set are dropped; if none match,
                // onProductsLoaded still runs with an empty list.
                Set knownIds = LinkUtils.getInAppPoints().keySet();
                JSONArray productArray = JsonUtils.getJSONArray(result, "product");
                int count = productArray.length();
                int index = 0;
                while (index < count) {
                    JSONObject product = JsonUtils.getJSONObjectAt(productArray, index);
                    String id = JsonUtils.getSafeString(product, "id");
                    String price = JsonUtils.getSafeString(product, "price");
                    String name = JsonUtils.getSafeString(product, "name");
                    // Each kept product object is changed in place: id is copied to productId,
                    // name to description, and price gets a backslash prefix, so "1100" becomes
                    // "\1100".
                    if (knownIds.contains(id)) {
                        JsonUtils.putString(product, "productId", id);
                        JsonUtils.putString(product, "price", "\\" + price);
                        JsonUtils.putString(product, "description", name);
                        products.add(product);
                    }
                    index++;
                }
                // The activity is reached through host.runnable, so that chain of references must
                // be set before this task runs.
                InAppPointActivity.onProductsLoaded(this.host.runnable.activity, products);
            } else {
                new StringBuilder("Fail to request_product_info code:").append(code).append(" message:")
                        .append(JsonUtils.getSafeString(result, "message"));
            }
        } catch (JSONException e) {
        }
    }
}
