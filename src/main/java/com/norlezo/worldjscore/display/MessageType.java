package com.norlezo.worldjscore.display;

/**
 * Enumerates eight message kinds; declaration order fixes each constant's ordinal.
 */
public enum MessageType {

  Master,
  Notice,
  Favorites,
  LivescoreNews,
  PickSell,
  PickChanged,
  PickRequest,
  PickResponse
}
