/*
 * Success handler for the timezone save; the chosen gmt is stored in RateDialogPrefs only after
 * the server accepts it.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

final class TimezoneSaveSuccessListener implements Response.Listener {
    final TimezoneSelectListener parent;
    /**
     * The gmt value is captured at click time, since the response itself is ignored.
     */
    final String gmt;

    TimezoneSaveSuccessListener(TimezoneSelectListener timezoneSelectListener, String gmt) {
        this.parent = timezoneSelectListener;
        this.gmt = gmt;
    }

    @Override
    public final void onResponse(Object result) {
        RateDialogPrefs.getInstance();
        RateDialogPrefs.setGmt(this.parent.activity, this.gmt);
    }
}
