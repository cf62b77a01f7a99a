package com.norlezo.worldjscore.android.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

 /**
  * Finally, make sure the toolbar is where it should have been
  */
		final class HeaderRestoreListener extends AnimatorListenerAdapter 
{
	final HeaderScrollListener owner;
	
	HeaderRestoreListener(HeaderScrollListener owner) 
	{
		this.owner = owner;
	}
	
	 @Override
	 public final void onAnimationEnd(Animator animation) 
	 {
		 owner.animating = false;
		 	// Only when the toolbar group has drifted from headerY is it snapped back, so an
		 	// undisturbed animation triggers no extra header update.
		 	if(owner.toolbarGroup.getY() != owner.headerY) 
		 	{
		 		//Adjust according to real position
		 		owner.toolbarGroup.setY(owner.headerY);
		 		owner.detailActivity.showTopArea(false);
		 	}
	 }
}
