/*
 * Declared order is WAIT, then HISTORY; renaming a constant changes the parameter value the server
 * receives.
 */
package com.norlezo.worldjscore.android;

/**
 * Which predictions a profile list shows: still waiting for the result, or finished. name() is
 * sent as the "result" parameter.
 */
public enum ProfileListType {
    WAIT,
    HISTORY
}
