/*
 * A one-method contract for anything that can reload its content on request.
 */
package com.norlezo.worldjscore.android.detail;

public interface Refreshable {

    void refresh();
}
