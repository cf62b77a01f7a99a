/*
 * Ends the floating animation chain. After the scale-back step finishes, it walks seven owners
 * back to FloatStepOneListener and calls animateBackground on its activity.
 */
package com.norlezo.worldjscore.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FloatEndScaleListener extends AnimatorListenerAdapter {
    
    final FloatStepSevenListener owner;
    
    FloatEndScaleListener(FloatStepSevenListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.owner.owner.owner.owner.owner.owner.activity.animateBackground();
    }
}
