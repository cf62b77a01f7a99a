/*
 * On a Volley error response, ends the fragment's loading state through onLoadFinished; a null
 * error or a null message is treated as empty text.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class UpdateErrorListener implements Response.ErrorListener {
    final QuickViewFragment fragment;
    UpdateErrorListener(QuickViewFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onErrorResponse(VolleyError error) {
        fragment.onLoadFinished();
        String msg = error == null ? "" : StringUtils.nullToEmpty(error.getMessage());
        new StringBuilder("QuickView update response error:").append(msg);
    }
}
