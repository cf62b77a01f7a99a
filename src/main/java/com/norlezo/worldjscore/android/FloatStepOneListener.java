/*
 * Begins a chain of 3-second moves once an earlier animation ends. The view moves up-left by
 * distance, then traces a verticalDistance square (down, right, up, left), then moves back
 * down-right by distance, ending where it started. Later steps read the view and distances from
 * here through owner links.
 */
package com.norlezo.worldjscore.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FloatStepOneListener extends AnimatorListenerAdapter {
    
    final FacadeActivity activity;
    final View view;
    final int distance;
    final int verticalDistance;
    
    FloatStepOneListener(FacadeActivity activity, View view, int distance, int verticalDistance) {
        this.activity = activity;
        this.view = view;
        this.distance = distance;
        this.verticalDistance = verticalDistance;
    }
    
    @Override
    public final void onAnimationEnd(Animator animation) {
        view.animate().x(view.getX() - this.distance).y(view.getY() - this.distance)
                .setDuration(3000)
                .setListener(new FloatStepTwoListener(this)).start();
    }
}
