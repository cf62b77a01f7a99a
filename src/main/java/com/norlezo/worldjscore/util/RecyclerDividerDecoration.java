/*
 * Spaces out RecyclerView items and fills each gap with the given paint. getItemOffsets reserves
 * the gap, and onDraw paints it.
 */
package com.norlezo.worldjscore.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {
   final int spacing;
   final Paint paint;
   /**
    * The flag is fixed to true, so the gap always goes below each item and the right-offset branch
    * is not taken.
    */
   final boolean vertical = true;

   RecyclerDividerDecoration(final int spacing, final Paint paint) {
      this.spacing = spacing;
      this.paint = paint;
   }

   @Override
   public final void getItemOffsets(final Rect outRect, final View v, final RecyclerView parent, final RecyclerView.State state) {
      // Every item, including the last, gets the bottom spacing, although onDraw paints no gap
      // after the last child.
      if (this.vertical) {
         outRect.bottom = this.spacing;
      } else {
         outRect.right = this.spacing;
      }
   }

   @Override
   public final void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
      super.onDraw(c, parent, state);

      RecyclerView.LayoutManager lm = parent.getLayoutManager();
      View child;
      // The loop stops before the last child. With 5 children on screen, rectangles are drawn for
      // the first 4.
      for (int i = 0; i < parent.getChildCount() - 1; i++) {
         child = parent.getChildAt(i);
         // The rectangle covers the child's whole decorated bounds, offsets included. Because
         // ItemDecoration.onDraw runs before the item views are drawn, the child covers its own
         // area and the paint stays visible only in the spacing strip.
         c.drawRect(lm.getDecoratedLeft(child), lm.getDecoratedTop(child), lm.getDecoratedRight(child),
                 lm.getDecoratedBottom(child), this.paint);
      }
   }
}
