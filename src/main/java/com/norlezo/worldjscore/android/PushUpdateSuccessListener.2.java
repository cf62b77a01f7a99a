package com.norlezo.worldjscore.android;

import com.android.volley.Response;

 /**
  * The reply is not read; the row and the local setting were already updated when the request went
  * out.
  */
 final class PushUpdateSuccessListener implements Response.Listener {

    final PushSelectionCallback parent;

    PushUpdateSuccessListener(PushSelectionCallback callback) {
        this.parent = callback;
    }

    public final void onResponse(Object response) {
        // No-op
    }
}
