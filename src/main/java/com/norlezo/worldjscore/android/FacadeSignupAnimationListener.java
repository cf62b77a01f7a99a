/*
 * When the signup exit animation on the logo ends, it opens the login screen through
 * FacadeActivity, using the click listener's activity.
 */
package com.norlezo.worldjscore.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FacadeSignupAnimationListener extends AnimatorListenerAdapter {
    
    final FacadeSignupClickListener owner;
    
    FacadeSignupAnimationListener(FacadeSignupClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onAnimationEnd(Animator animation) {
        FacadeActivity.startLogin(owner.activity);
    }
}
