/*
 * Completes an SNS login once the server responds. It logs out through RateDialogPrefs, then
 * writes the provider name, SNS name, id and token into the private "Score" preferences, with the
 * lg flag set to true. It applies the response through ScoreUtils.parseSettingSetMap and lets
 * LoginActivity finish with the action it was given.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONObject;

final class SnsLoginResponseListener implements Response.Listener
{
    final LoginActivity activity;
    final SnsProvider provider;
    final String snsId;
    final String snsName;
    final String accessToken;
    final String nextAction;
    SnsLoginResponseListener(LoginActivity activity, SnsProvider provider, String snsId, String snsName, String accessToken, String nextAction) 
    {
        this.activity = activity;
        this.provider = provider;
        this.snsId = snsId;
        this.snsName = snsName;
        this.accessToken = accessToken;
        this.nextAction = nextAction;
    }

    @Override
    public final void onResponse(Object t) 
    {
        final JSONObject json = (JSONObject)t;
        // The logout comes before the editor writes, so whatever it resets cannot overwrite the
        // SNS values stored next.
        RateDialogPrefs.getInstance().logout(this.activity);
        RateDialogPrefs.getInstance();
        final Context context = this.activity;
        // Every SNS value goes through CryptoUtils.aesEncrypt with one of two keys before it is
        // stored in the "Score" preferences.
        final SharedPreferences.Editor editor = context.getSharedPreferences("Score", Context.MODE_PRIVATE).edit();
        editor.putString("sns-pname", CryptoUtils.aesEncrypt(this.provider.name(), "PLACEHOLDER_KEY1"));
        editor.putString("sns-name", CryptoUtils.aesEncrypt(this.snsName, "PLACEHOLDER_KEY2"));
        editor.putString("sns-id", CryptoUtils.aesEncrypt(this.snsId, "PLACEHOLDER_KEY1"));
        editor.putString("sns-token", CryptoUtils.aesEncrypt(this.accessToken, "PLACEHOLDER_KEY2"));
        editor.putString("sns-img", CryptoUtils.aesEncrypt(this.accessToken, "PLACEHOLDER_KEY1"));
        editor.putBoolean("lg", true);
        // commit writes synchronously, so the stored login is in place before the settings are
        // parsed and completeSnsLogin runs.
        editor.commit();
        ScoreUtils.parseSettingSetMap(this.activity, json);
        this.activity.completeSnsLogin(nextAction);
    }
}
