/*
 * Integer page codes with a position lookup; getTabStates builds a new array on each call, so
 * changing it affects no other caller.
 */
package com.norlezo.worldjscore.android;

/**
 * Profile pages: RESULT is page 0, LIST page 1. DEFAULT means no page was asked for.
 */
final class PanelState {
    static final int DEFAULT = 0;
    static final int RESULT = 1;
    static final int LIST = 2;

    /** The page state of each pager position. */
    static int[] getTabStates() {
        return new int[]{RESULT, LIST};
    }
}
