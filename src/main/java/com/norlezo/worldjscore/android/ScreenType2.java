package com.norlezo.worldjscore.android;

public enum ScreenType2
{
  LIVESCORE(0), STANDINGS(1), QUICKVIEW(2);
  
  int value;
  
  private ScreenType2(int paramInt)
  {
    this.value = paramInt;
  }

  /**
   * Any value other than 1 or 2 maps to LIVESCORE, so unknown values fall back to it.
   */
  public static ScreenType2 fromValue(int paramInt) {
    ScreenType2 type = LIVESCORE;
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
