/*
 * Error callback for the fallback setup-info request. It builds the same failure message from the
 * Volley error and substitutes an empty string when the error or its message is null.
 */
package com.norlezo.worldjscore.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SetupInfoFallbackErrorListener implements Response.ErrorListener {
   SetupInfoFallbackErrorListener() {
   }

   @Override
   public final void onErrorResponse(final VolleyError error) {
      // Message is built but never logged
      new StringBuilder("Fail to get setup info. response error:").append(error == null ? "" : StringUtils.nullToEmpty(error.getMessage()));
   }
}
