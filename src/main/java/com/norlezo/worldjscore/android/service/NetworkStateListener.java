package com.norlezo.worldjscore.android.service;

/**
 * Codes used: 0 and 2 for wifi off and on. 5, 7, 9 and 10 for mobile connected, disconnected,
 * suspended and unknown.
 */
public interface NetworkStateListener {

    /* 네트워크 상태 리스너 */
    public void onStateChanged(int status);
}
