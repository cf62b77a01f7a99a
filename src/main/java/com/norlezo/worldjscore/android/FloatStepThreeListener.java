/*
 * When the downward move ends, it moves the view right by verticalDistance over 3 s, then hands on
 * to FloatStepFourListener. The view and distance come from FloatStepOneListener, two owners back.
 */
package com.norlezo.worldjscore.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FloatStepThreeListener extends AnimatorListenerAdapter {
    
    final FloatStepTwoListener owner;
    
    FloatStepThreeListener(FloatStepTwoListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.owner.view.animate().x(owner.owner.view.getX() + owner.owner.verticalDistance)
                .setDuration(3000)
                .setListener(new FloatStepFourListener(this)).start();
    }
}
