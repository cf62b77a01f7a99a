/*
 * Finishes logout after /issueId.score succeeds. It applies the settings in the response, turns
 * off auto and SNS login, and resets the login row and the time-zone row text. It then dismisses
 * the loading dialog and rebuilds the settings items on the UI thread.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONObject;

final class LogoutSuccessListener implements Response.Listener {
    final LogoutConfirmListener parent;
    final ImageView iconView;
    final TextView buttonView;
    final TextView valueView;

    LogoutSuccessListener(LogoutConfirmListener parent, ImageView loginStatus, TextView loginMsg, TextView resetButton) {
        this.parent = parent;
        this.iconView = loginStatus;
        this.buttonView = loginMsg;
        this.valueView = resetButton;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jo = (JSONObject) response;
        // Settings from the response are applied before the login flags are cleared.
        ScoreUtils.parseSettingSetMap(this.parent.parent.activity, jo);
        RateDialogPrefs.getInstance().setAutoLogin(this.parent.parent.activity, false);
        RateDialogPrefs.getInstance().setSnsLogin(this.parent.parent.activity, false);
        this.iconView.setVisibility(View.GONE);
        this.buttonView.setText(this.parent.parent.activity.getString(R.string.login));
        this.valueView.setText("");
        // The time-zone row's component_button text is cleared too. This reads timeZoneToggle
        // without a null check, although LogoutConfirmListener checks it.
        TextView autoGmtValue = (TextView) this.parent.parent.activity.timeZoneToggle.getView().findViewById(R.id.component_button);
        autoGmtValue.setText("");
        this.parent.parent.activity.loadingDialog.dismiss();
        // The item rebuild is posted through runOnUiThread after the loading dialog is dismissed.
        this.parent.parent.activity.runOnUiThread(new RefreshSettingsRunnable(this));
    }
}
