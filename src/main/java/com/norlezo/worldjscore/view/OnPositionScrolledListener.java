/*
 * Callback that reports a position together with an integer scroll offset.
 */
package com.norlezo.worldjscore.view;

public interface OnPositionScrolledListener {
	void onPositionScrolled(int position, int offset);
}
