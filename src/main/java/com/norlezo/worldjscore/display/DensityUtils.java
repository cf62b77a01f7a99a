/*
 * Converts dp and sp values to pixels using the context's display metrics, and holds two static
 * values shared across the app.
 */
package com.norlezo.worldjscore.display;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp/sp to pixel conversions, plus the build's store and the menu-key state shared by screens.
 */
public final class DensityUtils {

  public static StoreType storeType = StoreType.playmarket;
  /**
   * One static flag shared by every screen; it is not tied to any one of them.
   */
  public static boolean menuKeyHandled;

  public static int dpToPx(Context context, float dp) {
    // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density 1.5
    // is 4.5, plus 0.5 gives 5.
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  public static int spToPx(Context context, float sp) {
    // Uses Android's sp scaling, which also applies the user's font size. The result is truncated,
    // not rounded.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
  }
}
