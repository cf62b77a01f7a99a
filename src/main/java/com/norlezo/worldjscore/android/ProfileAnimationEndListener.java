/*
 * Finishes dismissing a popup: when the animation ends it detaches the activity's overlay view and
 * popup container from the window's root view and clears both fields, so the activity keeps no
 * reference to the removed views.
 */
package com.norlezo.worldjscore.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

/**
 * Removes the overlay views once the animation ends and shows the profile
 */
final class ProfileAnimationEndListener extends AnimatorListenerAdapter {

    private final NewProfileActivity activity;

    ProfileAnimationEndListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewGroup rootView = (ViewGroup)activity.getWindow().getDecorView().getRootView();

        rootView.removeView(activity.overlayView);
        rootView.removeView(activity.popupContainer);

        activity.overlayView = null;

        activity.popupContainer = null;
    }
}
