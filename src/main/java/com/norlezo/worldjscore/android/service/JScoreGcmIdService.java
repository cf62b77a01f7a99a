package com.norlezo.worldjscore.android.service;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Class for Google Cloud Messaging.
 */
public class JScoreGcmIdService extends InstanceIDListenerService {
    /**
     * Called when the instance ID token is rotated. The intent service fetches the new token and
     * announces it.
     */
    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, JScoreGcmIntentService.class);
        // 디바이스의 GCM 등록 아이디를 얻기 위해 service 실행
        startService(intent);
    }
}
