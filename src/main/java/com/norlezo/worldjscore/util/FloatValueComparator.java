/*
 * Orders AccountInfo values in ascending order by the number parsed from getThird().
 */
package com.norlezo.worldjscore.util;

import com.norlezo.worldjscore.viewholder.AccountInfo;

import java.util.Comparator;

final class FloatValueComparator implements Comparator<AccountInfo> {
   @Override
   public final int compare(final AccountInfo obj1, final AccountInfo obj2) {
      float first = Float.parseFloat(obj1.getThird());
      float second = Float.parseFloat(obj2.getThird());

      // The comparison is numeric, not by string. "2.5" sorts before "10", although by string
      // order "10" would come first. Text that cannot be parsed throws instead of being ordered.
      return Float.compare(first, second);
   }
}
