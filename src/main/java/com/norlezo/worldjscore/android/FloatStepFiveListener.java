/*
 * When the upward move ends, it slides the view left by verticalDistance over 3 s, closing the
 * square, and hands on to FloatStepSixListener. Going four owners back reaches
 * FloatStepOneListener's view and distances.
 */
package com.norlezo.worldjscore.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FloatStepFiveListener extends AnimatorListenerAdapter {
    
    final FloatStepFourListener owner;
    
    FloatStepFiveListener(FloatStepFourListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.owner.owner.owner.view.animate().x(owner.owner.owner.owner.view.getX() - owner.owner.owner.owner.verticalDistance)
                .setDuration(3000)
                .setListener(new FloatStepSixListener(this)).start();
    }
}
