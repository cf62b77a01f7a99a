/*
 * Handles the name update response. On result "success" it stores a flag and the new name in
 * RateDialogPrefs and shows a success dialog whose dismissal finishes the activity. Otherwise it
 * shows the server's errorMessage.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONObject;

final class UpdateNameSuccessListener implements Response.Listener {
    final UserNameSubmitListener parent;
    /**
     * The name sent in the request; it is saved locally only after the server confirms.
     */
    final String newName;

    UpdateNameSuccessListener(UserNameSubmitListener userNameSubmitListener, String str) {
        parent = userNameSubmitListener;
        newName = str;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        String safeString = JsonUtils.getSafeString(jSONObject, "result");
        String title = parent.activity.getString(R.string.change_name);
        if ("success".equals(safeString)) {
            RateDialogPrefs.getInstance();
            RateDialogPrefs.setDcumFlag(parent.activity, true);
            RateDialogPrefs.getInstance();
            RateDialogPrefs.setUserName(parent.activity, newName);
            String string = parent.activity.getString(R.string.name_changed_succesfully);
            ScoreUtils.showOkDialog(parent.activity, title, string, true, null)
                    .setOnDismissListener(new NameChangedDismissListener(this));
        } else {
            String errorMessage = JsonUtils.getSafeString(jSONObject, "errorMessage");
            ScoreUtils.showOkDialog(parent.activity, title, errorMessage, true, null);
        }
        // Runs on both branches, after the dialog has been shown.
        parent.activity.progressDialog.dismiss();
    }
}
