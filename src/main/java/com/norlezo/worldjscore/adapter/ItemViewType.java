/*
 * One-based chat row type codes; ChattingAdapter subtracts one to get view types.
 */
package com.norlezo.worldjscore.adapter;

final class ItemViewType {
  public static final int TYPE_NORMAL = 1;
  public static final int TYPE_MINE = 2;

  private static final int TYPES[] = {TYPE_NORMAL, TYPE_MINE};
}
