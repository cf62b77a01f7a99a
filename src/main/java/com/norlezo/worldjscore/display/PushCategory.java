package com.norlezo.worldjscore.display;

/**
 * Enumerates nine push categories; declaration order fixes each constant's ordinal.
 */
public enum PushCategory {

  NOTICE,
  NEWS,
  PICK_SELL,
  PICK_REQUEST,
  PICK_CHANGE,
  FAVORITE,
  ANALYSIS_CHANGE,
  PICK_ANSWER,
  PICK_REFUND
}
