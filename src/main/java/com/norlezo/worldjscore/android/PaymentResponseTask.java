/*
 * Runs on the UI thread to parse a payment response body as JSON and then either complete the
 * purchase or show an error dialog.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.skplanet.dodo.c;

import org.json.JSONException;
import org.json.JSONObject;

final class PaymentResponseTask implements Runnable {
    final PaymentCallback parent;
    final c response;

    PaymentResponseTask(PaymentCallback parent, c response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public final void run() {
        // A null response, or one whose a() is not positive, shows the generic internal-error
        // dialog without any parsing.
        if ((this.response == null) || (this.response.a() <= 0L)) {
            ScoreUtils.showOkDialog(this.parent.activity, this.parent.activity.getString(R.string.app_name), this.parent.activity.getString(R.string.popup_internal_error), true, null);
            return;
        }
        try {
            new StringBuilder().append("request_payment response ").append(this.response.b());
            JSONObject root = new JSONObject(this.response.b());
            JSONObject result = JsonUtils.getJSONObject(root, "result");
            String code = JsonUtils.getSafeString(result, "code");
            String message = JsonUtils.getSafeString(result, "message");
            // Only the code "0000" counts as success; the txid and receipt from the same result
            // object go to completePurchase together with the stored product id, and the other
            // arguments are null.
            if ("0000".equals(code)) {
                String txid = JsonUtils.getSafeString(result, "txid");
                String receipt = JsonUtils.getSafeString(result, "receipt");
                InAppPointActivity.completePurchase(this.parent.activity, this.parent.productId, null, txid, null, null, receipt);
            } else {
                new StringBuilder("Fail to request_payment code:").append(code).append(" message:")
                        .append(JsonUtils.getSafeString(result, "message"));
                // A failure shows the server's code and message, for example "[1001] declined".
                ScoreUtils.showOkDialog(this.parent.activity, this.parent.activity.getString(R.string.app_name), "[" + code + "] " + message, true, null);
            }
        } catch (JSONException e) {
            // Malformed JSON is reported with the same internal-error text as a missing response.
            ScoreUtils.showOkDialog(this.parent.activity, this.parent.activity.getString(R.string.app_name), this.parent.activity.getString(R.string.popup_internal_error), true, null);
        }
    }
}
