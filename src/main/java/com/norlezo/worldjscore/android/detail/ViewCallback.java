/*
 * Listener for item changes at a position and for show and hide events.
 */
package com.norlezo.worldjscore.android.detail;

public interface ViewCallback {
    
	void onItemChanged(final int position, final Object item);
    
    void onShow();
    void onHide();
}
