/*
 * The two authentication modes a sign flow can run in: signing up or signing in.
 */
package com.norlezo.worldjscore.android;

public enum AuthMode {
    SIGN_UP, SIGN_IN
}
