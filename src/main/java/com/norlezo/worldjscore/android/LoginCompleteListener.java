/*
 * Completes the login flow once the issueId request succeeds. The JSON reply goes to
 * ScoreUtils.parseSettingSetMap, two RateDialogPrefs flags are cleared, the progress dialog is
 * dismissed, and EmailSignActivity returns RESULT_OK with an empty intent before finishing.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONObject;

final class LoginCompleteListener implements Response.Listener {
    LoginCompleteListener(final LoginSuccessListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onResponse(final Object object) {
        final JSONObject broadcastedMessageDTO = (JSONObject) object;
        ScoreUtils.parseSettingSetMap(this.parent.parent.activity, broadcastedMessageDTO);
        
        // The flags are reset only on login; SignUpCompleteListener does not touch them.
        RateDialogPrefs.getInstance().setFchFlag(this.parent.parent.activity, false);
        RateDialogPrefs.getInstance().setClfFlag(this.parent.parent.activity, false);
        
        this.parent.parent.activity.progressDialog.dismiss();
        this.parent.parent.activity.setResult(Activity.RESULT_OK, new Intent());
        this.parent.parent.activity.finish();
    }
    
    final LoginSuccessListener parent;
}
