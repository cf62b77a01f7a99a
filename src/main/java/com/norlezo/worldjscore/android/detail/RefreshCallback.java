/*
 * Single-method callback whose implementers reload their content in refresh().
 */
package com.norlezo.worldjscore.android.detail;

public interface RefreshCallback {
    void refresh();
}
