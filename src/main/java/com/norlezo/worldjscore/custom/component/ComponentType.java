/*
 * Lists the integer codes for setup-screen row kinds.
 */
package com.norlezo.worldjscore.custom.component;

/**
 * Kinds of setup-screen rows, kept in Component.type.
 */
final class ComponentType {
	/**
	 * Codes start at 1, so 0 matches no kind.
	 */
	static final int LABEL = 1;
	static final int BUTTON = 2;
	static final int ON_OFF = 3;
	static final int LOGIN = 4;
}
