package com.norlezo.worldjscore.util;

/**
 * Callback receiving an event's raw argument array, used by the socket listeners.
 */
public interface ArgsCallback {

    void onArgs(Object[] args);
}
