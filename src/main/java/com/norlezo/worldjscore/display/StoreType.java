package com.norlezo.worldjscore.display;

/**
 * Enumerates two store kinds; the lowercase constant names are exactly their name() strings.
 */
public enum StoreType {

  playmarket,
  onestore
}
