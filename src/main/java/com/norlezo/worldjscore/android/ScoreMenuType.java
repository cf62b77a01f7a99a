/*
 * Menu choices for the score screen, each paired with an int code from 0 to 2 that fromValue turns
 * back into its constant. Example: STANDINGS has value 1, and fromValue(1) returns STANDINGS.
 */
package com.norlezo.worldjscore.android;

public enum ScoreMenuType
{
  LIVESCORE(0), STANDINGS(1), QUICKVIEW(2);
  
  int value;
  
  private ScoreMenuType(int paramInt)
  {
    this.value = paramInt;
  }

  /**
   * Any value other than 1 or 2 maps to LIVESCORE, so unknown values fall back to it.
   */
  public static ScoreMenuType fromValue(int paramInt) {
    ScoreMenuType type = LIVESCORE;
    switch (paramInt) {
      case 0:
            type = LIVESCORE;
            break;
      case 1:
            type = STANDINGS;
            break;
      case 2:
            type = QUICKVIEW;
            break;
    }
    return type;
  }
}
