/*
 * After the first diagonal move, it starts the square by moving the view down by verticalDistance
 * over 3 s, with FloatStepThreeListener for the next step.
 */
package com.norlezo.worldjscore.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FloatStepTwoListener extends AnimatorListenerAdapter {
    
    final FloatStepOneListener owner;
    
    FloatStepTwoListener(FloatStepOneListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.view.animate().y(owner.view.getY() + owner.verticalDistance)
                .setDuration(3000)
                .setListener(new FloatStepThreeListener(this)).start();
    }
}
