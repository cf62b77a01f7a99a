/*
 * Holds one mode constant, MODE_DEFAULT, also listed in a private array.
 */
package com.norlezo.worldjscore.android.detail;

public final class ModeHolder {
  protected ModeHolder() {}

  public static final int MODE_DEFAULT = 1;
  private static final int[] MODE_VALUES = {
      MODE_DEFAULT
  };
}
