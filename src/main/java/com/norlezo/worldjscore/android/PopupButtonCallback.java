/*
 * Handles the three buttons of a notification popup dialog. The positive button clears the
 * matching notification. It then opens the detail screen for the item and number carried by the
 * popup's intent, or the intro screen when either is blank, and closes the popup. The negative
 * button only dismisses the dialog and closes the popup. The neutral button turns popup
 * notifications off locally and on the server, then shows a confirmation whose OK closes the
 * popup.
 */
package com.norlezo.worldjscore.android;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

final class PopupButtonCallback extends MaterialDialog.ButtonCallback {
    final Popup popup;

    PopupButtonCallback(Popup popup2) {
        this.popup = popup2;
    }

    @Override
    public final void onPositive(MaterialDialog materialDialog) {
        // With no dialog, nothing is opened and the popup just finishes.
        if (materialDialog != null) {
            Context popupContext = materialDialog.getContext();
            // A failing dismiss is reported, but it does not stop the navigation below.
            try {
                materialDialog.dismiss();
            } catch (Exception e) {
                AnalyticsTracker.sendError(popupContext, "DialogDismissNotificationOpenApp", e);
            }
            Intent oIntent = this.popup.getIntent();
            // seq is the id of the notification to cancel, and it defaults to 0 when the extra is
            // absent.
            int position = oIntent.getIntExtra("seq", 0);
            String egId = oIntent.getStringExtra("item");
            String number = oIntent.getStringExtra("number");
            ((NotificationManager) this.popup.getSystemService("notification")).cancel(position);
            Intent oAcIntent;
            // The detail screen needs both item and number. If either is blank the user goes to
            // the intro screen instead. req 2 is sent in both cases.
            if (StringUtils.isBlank(egId) || StringUtils.isBlank(number)) {
                oAcIntent = new Intent(popupContext, Intro.class);
                oAcIntent.putExtra("req", 2);
                this.popup.startActivity(oAcIntent);
            } else {
                oAcIntent = new Intent(popupContext, DetailActivity.class);
                oAcIntent.setAction("android.intent.action.MAIN");
                oAcIntent.addCategory("android.intent.category.LAUNCHER");
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                oAcIntent.addFlags(335544320);
                oAcIntent.putExtra("item", egId);
                oAcIntent.putExtra("number", number);
                oAcIntent.putExtra("req", 2);
                oAcIntent.putExtra("fromNotiFavorites", true);
                this.popup.startActivity(oAcIntent);
            }
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
            // Finishing after starting the target removes the popup from the back stack.
            this.popup.finish();
            return;
        }
        this.popup.finish();
    }

    @Override
    public final void onNegative(MaterialDialog materialDialog) {
        if (materialDialog != null) {
            Context popupContext = materialDialog.getContext();
            try {
                materialDialog.dismiss();
            } catch (Exception e) {
                AnalyticsTracker.sendError(popupContext, "DialogDismissNotificationCancelOpenApp", e);
            }
        }
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        this.popup.finish();
    }

    @Override
    public final void onNeutral(MaterialDialog materialDialog) {
        // The whole handler shares one try. A failure at any step skips the remaining steps and is
        // reported under the joined Notification, PopupOff action.
        try {
            RateDialogPrefs.getInstance();
            // The opt-out is saved locally before the server request, so the local value is set
            // whatever the request's outcome.
            RateDialogPrefs.putStringOrEmpty(this.popup, "pushPopupYn", "N");
            String[] eventAction = new String[]{"Notification", "PopupOff"};
            AnalyticsTracker.sendEvent(this.popup, "System", AnalyticsTracker.joinParts(eventAction), "");
            Map<String, String> parameters = new HashMap<>();
            parameters.put("pushPopupYn", "N");
            RequestManager requestManager = RequestManager.getInstance(this.popup);
            String loadingUrl = "/setupAction.score";
            // The server result does not change this flow: the success listener does nothing and
            // the error listener only composes a message.
            requestManager.getForStringDefault(loadingUrl, parameters, new PopupSettingsSuccessListener(this), new PopupSettingsErrorListener(this));
            String textMessage = this.popup.getString(R.string.push_popup_skip);
            // The popup stays open until the user presses OK in this dialog, whose listener
            // finishes it.
            ScoreUtils.showOkDialog(this.popup, this.popup.getString(R.string.app_name), textMessage, true, new PopupExitClickListener(this));
            if (materialDialog != null) {
                Context popupContext = materialDialog.getContext();
                try {
                    materialDialog.dismiss();
                } catch (Exception e) {
                    AnalyticsTracker.sendError(popupContext, "DialogDismissNotificationCancelOpenApp", e);
                }
            }
        } catch (Exception e2) {
            String[] eventAction = new String[]{"Notification", "PopupOff"};
            AnalyticsTracker.sendError(this.popup, AnalyticsTracker.joinParts(eventAction), e2);
        }
    }
}
