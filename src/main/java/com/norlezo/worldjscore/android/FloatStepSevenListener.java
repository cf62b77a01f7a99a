/*
 * With the view back at its start, it scales the view to 1.0 on both axes over 3 s and hands on to
 * FloatEndScaleListener. The view is reached six owners back.
 */
package com.norlezo.worldjscore.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FloatStepSevenListener extends AnimatorListenerAdapter {
    
    final FloatStepSixListener owner;
    
    FloatStepSevenListener(FloatStepSixListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.owner.owner.owner.owner.owner.view.animate().scaleX(1.0f).scaleY(1.0f)
                .setDuration(3000)
                .setListener(new FloatEndScaleListener(this)).start();
    }
}
