/*
 * Callback receiving a single untyped result value through onResult.
 */
package com.norlezo.worldjscore.util;

public interface ResultCallback {

    void onResult(Object value);
}
