/*
 * Callback with no arguments and no result, invoked through run.
 */
package com.norlezo.worldjscore.util;

public interface Action {

    void run();
}
