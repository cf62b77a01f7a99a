/*
 * Mutable holder pairing a label string with a value string.
 */
package com.norlezo.worldjscore.util;

public final class StringPair {

    public String label;
    public String value;
}
