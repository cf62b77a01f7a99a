/*
 * Handles a tap on a timezone row. It fills the activity's result intent with autoGmtYn, gmt and
 * timeZoneId, marks the row as checked, and logs a GmtSelect event labelled with the user id and
 * gmt. It then sends the same three values to setupAction. The local gmt preference is saved only
 * in the success listener, so a failed request leaves it unchanged.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.viewholder.AccountInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class TimezoneSelectListener implements AdapterView.OnItemClickListener {
    final SetupListViewActivity activity;
    final List list;
    final ListView listView;

    TimezoneSelectListener(SetupListViewActivity setupListViewActivity, List list, ListView listView) {
        this.activity = setupListViewActivity;
        this.list = list;
        this.listView = listView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String timeZoneId;
        // Row 0 is the automatic option: it sends "Y" and takes the device's default time zone ID
        // instead of the row's fourth value.
        boolean autoGmt = position == 0;
        AccountInfo accountInfo = (AccountInfo) this.list.get(position);
        // The gmt is read from the row's third value even for the automatic row.
        String gmt = accountInfo.getThird();
        String autoGmtYn = autoGmt ? "Y" : "N";
        if (autoGmt) {
            timeZoneId = TimeZone.getDefault().getID();
        } else {
            // A row with no fourth value sends an empty time zone ID rather than null.
            timeZoneId = StringUtils.nullToEmpty(accountInfo.getFourth());
        }
        // The result intent is filled before the request, so the caller gets the choice even if
        // the save fails.
        this.activity.resultIntent.putExtra("autoGmtYn", autoGmtYn);
        this.activity.resultIntent.putExtra("gmt", gmt);
        this.activity.resultIntent.putExtra("timeZoneId", timeZoneId);
        this.listView.setItemChecked(position, true);
        String[] parts = new String[2];
        RateDialogPrefs prefs = RateDialogPrefs.getInstance();
        this.activity.getApplicationContext();
        // The label parts are the user id followed by gmt, joined by joinParts.
        parts[0] = prefs.getUserId();
        parts[1] = gmt;
        String label = AnalyticsTracker.joinParts(parts);
        String str = "Setting";
        AnalyticsTracker.sendEvent(this.activity, str, "GmtSelect", label);
        Map params = new HashMap();
        params.put("gmt", gmt);
        params.put("autoGmtYn", autoGmtYn);
        params.put("timeZoneId", timeZoneId);
        // Success stores gmt locally, while failure only builds a message.
        RequestManager.getInstance(this.activity).getForStringDefault("/setupAction.score", params, new TimezoneSaveSuccessListener(this, gmt), new TimezoneSaveErrorListener(this));
    }
}
