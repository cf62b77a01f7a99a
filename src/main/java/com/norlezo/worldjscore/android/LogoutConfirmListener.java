/*
 * Runs after the user confirms logout. It shows the loading dialog and clears login state on the
 * device at once. It hides the rows that only apply to logged-in users, then calls /issueId.score
 * with device info. LogoutSuccessListener or LogoutErrorListener dismisses the loading dialog and
 * finishes the update.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.SocialLogin;

import java.util.Map;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LoginButtonListener parent;

    LogoutConfirmListener(LoginButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The loading dialog opened here is dismissed only in the success or error listener.
        this.parent.activity.loadingDialog.show();
        // The icon, name and value views are taken from the autoGmtToggle row's view and passed to
        // the success listener, which resets them.
        View view = this.parent.activity.autoGmtToggle.getView();
        ImageView loginStatus = (ImageView) view.findViewById(R.id.sns_icon);
        TextView loginMsg = (TextView) view.findViewById(R.id.component_button);
        TextView resetButton = (TextView) view.findViewById(R.id.component_button_value);
        // Local logout happens before the server call and isn't undone on failure: the SNS
        // session, the stored login state and the login key are all cleared here.
        SocialLogin.logout(this.parent.activity);
        RateDialogPrefs.getInstance().logout(this.parent.activity);
        RateDialogPrefs.getInstance().setLoginKey(this.parent.activity, "");
        // Each row may be null, for example when the layout didn't create it, so each is hidden
        // only if present.
        if (this.parent.activity.passwordItem != null) {
            this.parent.activity.passwordItem.setVisibility(View.GONE);
        }
        if (this.parent.activity.timeZoneToggle != null) {
            this.parent.activity.timeZoneToggle.setVisibility(View.GONE);
        }
        if (this.parent.activity.chatRoomItem != null) {
            this.parent.activity.chatRoomItem.setVisibility(View.GONE);
        }
        if (this.parent.activity.payoutItem != null) {
            this.parent.activity.payoutItem.setVisibility(View.GONE);
        }

        // The device-info parameters go to /issueId.score, and the response is handled by
        // LogoutSuccessListener.
        Map<String, String> p = ScoreUtils.buildDeviceInfoMap(this.parent.activity);
        RequestManager.getInstance(this.parent.activity)
                .get("/issueId.score", p, new LogoutSuccessListener(this, loginStatus, loginMsg, resetButton), new LogoutErrorListener(this));
        AnalyticsTracker.sendEvent(this.parent.activity, "Setting", "Logout", null);
    }
}
