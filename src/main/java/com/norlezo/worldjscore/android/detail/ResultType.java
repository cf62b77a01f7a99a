/*
 * Basketball stats layouts; ListResultRunnable falls back to NORMAL for unrecognised types.
 */
package com.norlezo.worldjscore.android.detail;

enum ResultType {
	NORMAL, SIMPLE
}
