/*
 * Contract for writing a pick's status text and text color into a TextView from its flags and
 * state.
 */
package com.norlezo.worldjscore.view;

import android.widget.TextView;

public interface StatusTextBinder {
	void setStatusText(TextView textView, int respond, boolean isEnded, boolean isOpen, boolean isRequesting, boolean isLocked, int pickState);
}
