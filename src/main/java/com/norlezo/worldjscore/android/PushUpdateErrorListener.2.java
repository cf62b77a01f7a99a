package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.norlezo.worldjscore.util.StringUtils;

 final class PushUpdateErrorListener implements Response.ErrorListener {

    final PushSelectionCallback parent;

    PushUpdateErrorListener(PushSelectionCallback callback) {
        this.parent = callback;
    }

    /**
     * Nothing is rolled back on failure. A null error or a null message both give an empty suffix.
     */
    public final void onErrorResponse(VolleyError volleyError) {
        StringBuilder sb = new StringBuilder();
        sb.append("UpdateUserPushSetup response error:");
        sb.append(volleyError == null ? "" : StringUtils.nullToEmpty(volleyError.getMessage()));
    }
}
