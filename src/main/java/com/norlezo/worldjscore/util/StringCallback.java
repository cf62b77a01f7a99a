/*
 * Callback receiving one string value; DebounceTimer delivers its text through it.
 */
package com.norlezo.worldjscore.util;

public interface StringCallback {

    void onValue(String value);
}
