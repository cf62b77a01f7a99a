/*
 * Handles the server's reply to a signup request sent by SignUpClickListener. A success result
 * logs analytics and Facebook events, logs out the stored RateDialogPrefs session and saves the
 * credentials as temporary ones. A facade screen then goes to interest setup, and any other screen
 * requests an id with SignUpCompleteListener and SignUpIssueErrorListener as handlers. Any other
 * result shows the server's errorMessage.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.Map;

import org.json.JSONObject;

final class SignUpSuccessListener implements Response.Listener {
    SignUpSuccessListener(final SignUpClickListener parent, final String email, final String password) {
        this.parent = parent;
        this.email = email;
        this.password = password;
    }
    
    @Override
    public final void onResponse(final Object object) {
        final JSONObject jsonResult = (JSONObject) object;
        String rsltCd = JsonUtils.getSafeString(jsonResult, "result");
        if ("success".equals(rsltCd)) {
            AnalyticsTracker.sendEvent(this.parent.activity, "Account", "Completed-EmailSignup", null);
            // Two events are sent: one naming the email method and one generic signup event.
            FacebookTracker.sendEvent(this.parent.activity, "SignupCompleted-Email");
            FacebookTracker.sendEvent(this.parent.activity, "SignupCompleted");
            RateDialogPrefs.getInstance().logout(this.parent.activity);
            RateDialogPrefs.getInstance().saveTempCredentials(this.parent.activity, this.email, this.password);
            if (ScreenType.FACADE.name().equals(this.parent.activity.screenType)) {
                this.parent.activity.progressDialog.dismiss();
                FacadeActivity.startInterestSetup(this.parent.activity);
            } else {
                final Map<String, String> params = ScoreUtils.buildDeviceInfoMap(this.parent.activity);
                
                RequestManager.getInstance(this.parent.activity).get("/issueId.score", params, new SignUpCompleteListener(this), new SignUpIssueErrorListener(this));
            }
            
        } else {
            final String errorMsg = JsonUtils.getSafeString(jsonResult, "errorMessage");
            ScoreUtils.showOkDialog(this.parent.activity, this.parent.activity.getString(R.string.app_name), errorMsg, true, null);
        }
        // This runs on every path, including right after the issueId request is queued, so the
        // dialog closes before that reply arrives.
        this.parent.activity.progressDialog.dismiss();
    }
    
    final SignUpClickListener parent;
    /**
     * Holds values already encrypted or hashed by SignUpClickListener, not the raw input.
     */
    final String email;
    final String password;
}
