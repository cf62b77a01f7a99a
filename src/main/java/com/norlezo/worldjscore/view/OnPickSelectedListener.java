/*
 * Callback receiving a pick's new selected state and which of its buttons was clicked.
 */
package com.norlezo.worldjscore.view;

import com.norlezo.worldjscore.adapter.ButtonPosition;

public interface OnPickSelectedListener {
	public abstract void onPickSelected (boolean centerSelect, ButtonPosition buttonPosition);
}
