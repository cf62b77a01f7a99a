/*
 * Dialog handler for the external-payment choice: it maps the selected product id to a matching
 * external product key, then opens a URL carrying the encrypted user and product ids plus an HMAC
 * signature. Matching compares the third dot-separated segment of each id, so both ids need at
 * least three segments. After launching the view intent it records the choice in analytics and
 * Facebook tracking. If no key matches, the click does nothing.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norlezo.worldjscore.android.network.ApiJsonRequest;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class ExternalPurchaseListener implements DialogInterface.OnClickListener {
    final CreditClickListener listener;

    ExternalPurchaseListener(CreditClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String[] productParts = this.listener.productId.split("\\.");
        // An id with fewer than three segments, such as "a.b", cannot be matched, so the click
        // ends here silently.
        if (3 > productParts.length) {
            return;
        }
        String externalId = "";
        Iterator iterator = LinkUtils.getExternalInAppPoints().keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String[] keyParts = key.split("\\.");
            // Example: product "x.y.credit100" matches key "p.q.credit100"; the first match in the
            // map's iteration order wins.
            if ((3 <= keyParts.length) && (productParts[2].equals(keyParts[2]))) {
                externalId = key;
                break;
            }
        }

        if (!StringUtils.isBlank(externalId)) {
            String encryptedUserId = CryptoUtils.aesEncrypt(RateDialogPrefs.getInstance().getUserId(), "ENCRYPTION_KEY_PLACEHOLDER");
            String encryptedProductId = CryptoUtils.aesEncrypt(externalId, "ENCRYPTION_KEY_PLACEHOLDER");
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", encryptedUserId);
            params.put("productId", encryptedProductId);
            // The signature is computed over exactly this encoded query string, so the URL must
            // carry the same parameter text.
            String encodedParams = RequestManager.encodeParams(params);
            String signature = "";
            try {
                // If signing throws, signature stays empty and the URL is still built with an
                // empty sg value.
                signature = ApiJsonRequest.hmacSha1Base64(CryptoUtils.encryptedCredentials(), encodedParams);
            } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException e) {
            }
            String url = "";
            try {
                // The signature is Base64 text, which can contain characters such as + and /, so
                // it is URL-encoded before being appended as sg.
                url = LinkUtils.getExternalUrl(this.listener.activity) + "?" + encodedParams + "&sg=" + URLEncoder.encode(signature, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            this.listener.activity.startActivity(intent);
            AnalyticsTracker.sendEvent(this.listener.activity, "BuyCredit", AnalyticsTracker.joinParts(new String[]{"SelectExternal", this.listener.itemId}), null);
            FacebookTracker.sendEvent(this.listener.activity, "ExternalCredit");
        }
    }
}
