/*
 * Volley success callback for the intro request; the response is cast to JSONObject, so any other
 * response type throws ClassCastException.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Passes the map built from the intro response to Intro.startNextActivity.
 */
final class IntroSuccessListener implements Response.Listener {
    final Intro intro;

    IntroSuccessListener(Intro intro) {
        this.intro = intro;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject root = (JSONObject) response;
        // The Intro activity serves as context for parsing before control passes to
        // startNextActivity.
        HashMap introData = ScoreUtils.parseSettingSetMap(this.intro, root);
        Intro.startNextActivity(this.intro, introData);
    }
}
