/*
 * Finishes the quick-start exit. Once the logo animation ends, it starts interest setup through
 * FacadeActivity, using the activity held by the click listener.
 */
package com.norlezo.worldjscore.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FacadeQuickStartAnimationListener extends AnimatorListenerAdapter {

    final FacadeQuickStartClickListener owner;
    
    FacadeQuickStartAnimationListener(FacadeQuickStartClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onAnimationEnd(Animator animation) {
        FacadeActivity.startInterestSetup(owner.activity);
    }
}
