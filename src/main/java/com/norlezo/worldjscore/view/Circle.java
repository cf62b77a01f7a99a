/*
 * Mutable center-and-radius record; HoleMaskView reads these fields to punch holes.
 */
package com.norlezo.worldjscore.view;

public final class Circle {
	public float centerX;
	public float centerY;
	public float radius;
}
