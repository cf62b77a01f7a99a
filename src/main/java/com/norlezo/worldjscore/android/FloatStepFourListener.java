/*
 * When the rightward move ends, it moves the view up by verticalDistance over 3 s, then hands on
 * to FloatStepFiveListener. It reads the view and distance three owners back, on
 * FloatStepOneListener.
 */
package com.norlezo.worldjscore.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FloatStepFourListener extends AnimatorListenerAdapter {
    
    final FloatStepThreeListener owner;
    
    FloatStepFourListener(FloatStepThreeListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.owner.owner.view.animate().y(owner.owner.owner.view.getY() - owner.owner.owner.verticalDistance)
                .setDuration(3000)
                .setListener(new FloatStepFiveListener(this)).start();
    }
}
