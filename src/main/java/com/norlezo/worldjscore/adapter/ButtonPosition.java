/*
 * Enumerates the LEFT, CENTER, RIGHT and SKIP positions, in that declared order.
 */
package com.norlezo.worldjscore.adapter;

public enum ButtonPosition {
    LEFT, CENTER, RIGHT, SKIP;
}
