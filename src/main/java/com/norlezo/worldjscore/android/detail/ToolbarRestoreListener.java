/*
 * Ends AbsListScrollListener's return-to-top toolbar animation. It clears animating and moves the
 * header back to bannerY, calling showTopArea(false) if the header had moved.
 */
package com.norlezo.worldjscore.android.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

 /**
  * Finally, make sure the header is back at its starting position
  */
final class ToolbarRestoreListener extends AnimatorListenerAdapter 
{
	final AbsListScrollListener owner;
		
	ToolbarRestoreListener(AbsListScrollListener owner) 
	{ 
		this.owner=owner; 
	}
	@Override 
	public final void onAnimationEnd(Animator animation) 
	{
		owner.animating = false;
		
		if(owner.header.getY() != owner.bannerY)
		{
			owner.header.setY(owner.bannerY);
			owner.activity.showTopArea(false);
		}
	}
}
