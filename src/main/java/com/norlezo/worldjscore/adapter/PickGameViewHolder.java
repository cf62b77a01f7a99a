/*
 * Holds the PickGameLayout of one prediction row and reshapes its background once, when the holder
 * is built. On API 21 and above the background is expected to be a RippleDrawable whose first
 * layer is a state list; below 21 it is the state list itself. The first two state drawables get
 * rounded top corners and square bottom ones. getStateDrawable is reached by reflection, and any
 * exception there leaves the background unchanged.
 */
package com.norlezo.worldjscore.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.view.PickGameLayout;

import java.lang.reflect.Method;

public final class PickGameViewHolder extends RecyclerView.ViewHolder {
    PickGameLayout pickGameLayout;

    public PickGameViewHolder(View itemView) {
        super(itemView);

        this.pickGameLayout = (PickGameLayout) itemView.findViewById(R.id.pick_game_layout);
        Drawable background = this.pickGameLayout.getBackground();

        StateListDrawable stateDrawableStateListDrawable = null;
        if(Build.VERSION.SDK_INT >= 21) {
            if (background instanceof RippleDrawable) {
                stateDrawableStateListDrawable = (StateListDrawable) ((RippleDrawable) background).getDrawable(0);
            }
        }else{
            if (background instanceof StateListDrawable) {
                stateDrawableStateListDrawable = (StateListDrawable) background;
            }
        }

        // Round only the top corners of the first two state drawables
        if (stateDrawableStateListDrawable != null) {
            try {
                // If the method cannot be found or invoked, the catch below skips the reshaping
                // and the holder is still created.
                Method getStateDrawableMethod = StateListDrawable.class.getMethod("getStateDrawable", int.class);
                if (getStateDrawableMethod != null) {
                    Object stateDrawableObj = getStateDrawableMethod.invoke(stateDrawableStateListDrawable, 0);
                    if (stateDrawableObj instanceof GradientDrawable) {
                        // mutate() below gives this drawable its own state, so the new corners do
                        // not spread to other views that share the same resource.
                        GradientDrawable stateDrawable = (GradientDrawable) stateDrawableObj;

                        int radius = DensityUtils.dpToPx(itemView.getContext(), 2.0F);
                        // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and
                        // bottom-left, in that order. The four radius values round the top
                        // corners, and the zeros keep the bottom corners square.
                        float[] cornerRadiuses = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
                        ((GradientDrawable) stateDrawable.mutate()).setCornerRadii(cornerRadiuses);
                    }
                    // Index 1 gets the same treatment; the other drawables in the state list keep
                    // their shape.
                    stateDrawableObj = getStateDrawableMethod.invoke(stateDrawableStateListDrawable, 1);
                    if (stateDrawableObj instanceof GradientDrawable) {
                        GradientDrawable stateDrawable = (GradientDrawable) stateDrawableObj;

                        int radius = DensityUtils.dpToPx(itemView.getContext(), 2.0F);
                        float[] cornerRadiuses = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
                        ((GradientDrawable) stateDrawable.mutate()).setCornerRadii(cornerRadiuses);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
}
