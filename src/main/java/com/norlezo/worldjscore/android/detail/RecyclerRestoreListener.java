/*
 * Ends RecyclerScrollListener's return-to-top toolbar animation. It clears animating and, if the
 * header has moved from headerStartY, puts it back and calls showTopArea(false).
 */
package com.norlezo.worldjscore.android.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

 /**
  * Finally, make sure the header is back at its starting position
  */
final class RecyclerRestoreListener extends AnimatorListenerAdapter 
{
	final RecyclerScrollListener owner;
	RecyclerRestoreListener(RecyclerScrollListener owner) 
	{ 
		this.owner=owner;
	}
	
	@Override public final void onAnimationEnd(final Animator animation) 
	{
		owner.animating = false;
		
		if(owner.header.getY() != owner.headerStartY)
		{
			owner.header.setY(owner.headerStartY);
			owner.activity.showTopArea(false);
		}
	}
}
