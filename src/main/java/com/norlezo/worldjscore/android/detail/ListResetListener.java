package com.norlezo.worldjscore.android.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

 /**
  * Clears the animating flag once the header animation has ended.
  */
final class ListResetListener extends AnimatorListenerAdapter 
{
	final AbsListScrollListener owner;
	ListResetListener(AbsListScrollListener owner) 
	{ 
		this.owner=owner; 
	}
	
	@Override 
	public final void onAnimationEnd(Animator animation) 
	{ 
		// Only animating is cleared. hidden stays set until a scroll back up resets it.
		owner.animating = false; 
	}
}
