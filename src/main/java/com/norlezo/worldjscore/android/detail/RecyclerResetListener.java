package com.norlezo.worldjscore.android.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

 /**
  * Clears the animating flag once the header animation has ended.
  */
final class RecyclerResetListener extends AnimatorListenerAdapter 
{
	final RecyclerScrollListener owner;
	RecyclerResetListener(RecyclerScrollListener owner) 
	{ 
		this.owner=owner;
	}
	@Override public final void onAnimationEnd(final Animator animation) 
	{ 
		// Only animating is cleared. hiding stays set until scrolling back up resets it.
		owner.animating = false; 
	}
}
