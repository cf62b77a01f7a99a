/*
 * Completes the signup flow once the issueId request succeeds. The JSON reply goes to
 * ScoreUtils.parseSettingSetMap, the progress dialog is dismissed, and EmailSignActivity returns
 * RESULT_OK with an empty intent before finishing.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONObject;

final class SignUpCompleteListener implements Response.Listener {
    SignUpCompleteListener(final SignUpSuccessListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onResponse(final Object object) {
        final JSONObject broadcastedMessageDTO = (JSONObject) object;
        // Unlike LoginCompleteListener, no RateDialogPrefs flags are cleared here.
        ScoreUtils.parseSettingSetMap(this.parent.parent.activity, broadcastedMessageDTO);
        
        this.parent.parent.activity.progressDialog.dismiss();
        this.parent.parent.activity.setResult(Activity.RESULT_OK, new Intent());
        this.parent.parent.activity.finish();
    }
    
    final SignUpSuccessListener parent;
}
