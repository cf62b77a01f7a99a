/*
 * Undoes the first diagonal move by adding distance to x and y over 3 s. Example: with distance 40
 * and verticalDistance 20, starting at (100,100), the view goes to (60,60), traces the square back
 * to (60,60), then returns to (100,100) here.
 */
package com.norlezo.worldjscore.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FloatStepSixListener extends AnimatorListenerAdapter {
    
    final FloatStepFiveListener owner;
    
    FloatStepSixListener(FloatStepFiveListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.owner.owner.owner.owner.view.animate().x(owner.owner.owner.owner.owner.view.getX() + owner.owner.owner.owner.owner.distance)
                .y(owner.owner.owner.owner.owner.view.getY() + owner.owner.owner.owner.owner.distance)
                .setDuration(3000)
                .setListener(new FloatStepSevenListener(this)).start();
    }
}
