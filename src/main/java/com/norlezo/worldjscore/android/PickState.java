/*
 * Two-value status: WAIT or COMPLETE.
 */
package com.norlezo.worldjscore.android;

public enum PickState {
    WAIT,
    COMPLETE
}
