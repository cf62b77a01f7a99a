/*
 * Enumerates the four push kinds: start, point, status and finish.
 */
package com.norlezo.worldjscore.util;

public enum PushType {
    START,
    POINT,
    STATUS,
    FINISH
}
