/*
 * A Refreshable that also reports a name and accepts a ViewCallback.
 */
package com.norlezo.worldjscore.android.detail;

public interface Favorites extends Refreshable {
	String getName();
    void setListener2(final ViewCallback viewCallback);
}
