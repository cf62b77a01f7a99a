/*
 * Supplier of a string produced on demand through provide.
 */
package com.norlezo.worldjscore.util;

public interface StringProvider {

    String provide();
}
