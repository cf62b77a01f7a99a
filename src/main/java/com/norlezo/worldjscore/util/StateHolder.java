/*
 * Mutable pair of an offset in milliseconds and a validity flag.
 */
package com.norlezo.worldjscore.util;

public final class StateHolder {

    public int offsetMillis;
    public boolean valid;
}
