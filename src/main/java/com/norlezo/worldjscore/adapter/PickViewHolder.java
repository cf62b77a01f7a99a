/*
 * Holds the views of one pick row and, when built, shapes the corners of the row background to the
 * adapter's list type. The profile picture, profile tap area and name are looked up only for
 * purchase lists and stay null otherwise, so binding code must check the type first. On Lollipop
 * and later the background is unwrapped from a ripple; on older versions it is used directly as a
 * state list. The first two state drawables get new corner radii when they are gradients.
 */
package com.norlezo.worldjscore.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlezo.worldjscore.android.PickListType;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.view.PickGameLayout;

import java.lang.reflect.Method;

final class PickViewHolder extends RecyclerView.ViewHolder {
  ImageView profileImage;
  View profileView;
  PickGameLayout pickGameLayout;
  TextView nameText;
  final PickListAdapter adapter;

  public PickViewHolder(final PickListAdapter adapter, final View itemView) {
    super(itemView);

    this.adapter = adapter;
    // profileView is looked up under itemView, and the image and name are looked up under
    // profileView, so a purchase row layout must nest them that way.
    if (PickListType.PURCHASE == adapter.pickType) {
      profileView = itemView.findViewById(R.id.profile_tap);
      profileImage = (ImageView) profileView.findViewById(R.id.profile_img);
      nameText = (TextView) profileView.findViewById(R.id.name);
    }

    pickGameLayout = (PickGameLayout) itemView.findViewById(R.id.pick_game_layout);
    Drawable rippleDrawable = pickGameLayout.getBackground();
    StateListDrawable stateListDrawable = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (rippleDrawable instanceof RippleDrawable) {
        stateListDrawable = (StateListDrawable) ((RippleDrawable) rippleDrawable).getDrawable(0);
      }
    } else {
      if (rippleDrawable instanceof StateListDrawable) {
        stateListDrawable = (StateListDrawable) rippleDrawable;
      }
    }
    if (null != stateListDrawable) {
      try {
        // getStateDrawable is not public API, so it is reached through reflection
        Method m = StateListDrawable.class.getMethod("getStateDrawable", int.class);
        if (null != m) {
          Drawable d = (Drawable) m.invoke(stateListDrawable, 0);
          if (d instanceof GradientDrawable) {
            // Each branch mutates the drawable before setting radii, so the change stays with this
            // row's background instead of spreading to other views that share its state.
            if (PickListType.PURCHASE == adapter.pickType) {
              ((GradientDrawable) d.mutate())
                  .setCornerRadii(new float[] {0, 0, 0, 0, 0, 0, 0, 0});
            } else if (PickListType.SELL == adapter.pickType) {
              // radius is 2dp converted to pixels. The radii array takes x,y pairs for top-left,
              // top-right, bottom-right and bottom-left, so sell rows round only their top corners
              // while purchase rows stay square.
              final int radius = DensityUtils.dpToPx(itemView.getContext(), 2);
              ((GradientDrawable) d.mutate())
                  .setCornerRadii(new float[] {radius, radius, radius, radius, 0, 0, 0, 0});
            }
          }

          // State drawable 1 gets the same corners as drawable 0, so both states keep matching
          // shapes.
          d = (Drawable) m.invoke(stateListDrawable, 1);
          if (d instanceof GradientDrawable) {
            if (PickListType.PURCHASE == adapter.pickType) {
              ((GradientDrawable) d.mutate())
                  .setCornerRadii(new float[] {0, 0, 0, 0, 0, 0, 0, 0});
            } else if (PickListType.SELL == adapter.pickType) {
              final int radius = DensityUtils.dpToPx(itemView.getContext(), 2);
              ((GradientDrawable) d.mutate())
                  .setCornerRadii(new float[] {radius, radius, radius, radius, 0, 0, 0, 0});
            }
          }
        }
      } catch (Exception ignore) {
      }
    }
  }
}
