/*
 * Defines the integer constants 1 and 2 and keeps them, in that order, in a private array.
 */
package com.norlezo.worldjscore.display;

public final class IntConstants {

  private IntConstants() {}

  public static final int FIRST = 1;
  public static final int SECOND = 2;

  private static final int[] VALUES = {
      FIRST, SECOND
  };

}
