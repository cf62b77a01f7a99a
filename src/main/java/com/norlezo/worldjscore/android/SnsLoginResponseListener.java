package com.norlezo.worldjscore.android;

import com.android.volley.Response;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONObject;

/**
 * Success handler for the SNS login request. It replaces any stored login with this account, then
 * continues with nextAction.
 */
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
        // Logging out first keeps values from a previous account from staying next to the new one.
        RateDialogPrefs.getInstance().logout(this.activity);
        RateDialogPrefs.getInstance();
        final Context context = this.activity;
        // Every SNS value goes through CryptoUtils.encrypt with one of two keys before it is
        // stored in the "Score" preferences.
        final SharedPreferences.Editor editor = context.getSharedPreferences("Score", Context.MODE_PRIVATE).edit();
        editor.putString("sns-pname", CryptoUtils.encrypt(this.provider.name(), "YOUR_PREF_KEY_01"));
        editor.putString("sns-name", CryptoUtils.encrypt(this.snsName, "YOUR_PREF_KEY_02"));
        editor.putString("sns-id", CryptoUtils.encrypt(this.snsId, "YOUR_PREF_KEY_01"));
        editor.putString("sns-token", CryptoUtils.encrypt(this.accessToken, "YOUR_PREF_KEY_02"));
        editor.putString("sns-img", CryptoUtils.encrypt(this.accessToken, "YOUR_PREF_KEY_01"));
        editor.putBoolean("lg", true);
        // commit() writes synchronously, so the login data is saved before the main response is
        // handled and the next step starts.
        editor.commit();
        ScoreUtils.parseSettingSetMap(this.activity, json);
        this.activity.completeSnsLogin(nextAction);
    }
}
