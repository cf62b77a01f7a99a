package com.norlezo.worldjscore.util;

/**
 * A failure here changes no state and shows nothing to the user.
 */
final class SetupInfoFallbackErrorListener implements com.android.volley.v {
   SetupInfoFallbackErrorListener() {
   }

   @Override
   public final void a(final com.android.volley.ab error) {
      // Message is built but never logged
      new StringBuilder("Fail to get setup info. response error:").append(error == null ? "" : StringUtils.nullToEmpty(error.getMessage()));
   }
}
