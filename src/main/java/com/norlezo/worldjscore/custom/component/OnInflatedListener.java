/*
 * Callback that runs after createView has inflated and bound a row.
 */
package com.norlezo.worldjscore.custom.component;

public interface OnInflatedListener {
	void onInflated();
}
