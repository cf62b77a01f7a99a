/*
 * Failure handler for the setupAction timezone save. It only builds an error message, so the
 * locally stored gmt stays unchanged while the activity's result intent still carries the new
 * choice.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.norlezo.worldjscore.util.StringUtils;

final class TimezoneSaveErrorListener implements Response.ErrorListener {
    final TimezoneSelectListener parent;

    TimezoneSaveErrorListener(TimezoneSelectListener timezoneSelectListener) {
        this.parent = timezoneSelectListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The message is built but never logged.
        StringBuilder append = new StringBuilder("setupAction gmt autoGmtYn response error:");
        String str = "";
        // A null error leaves the message part empty.
        if (error != null) {
            str = StringUtils.nullToEmpty(error.getMessage());
        }
        append.append(str);
    }
}
