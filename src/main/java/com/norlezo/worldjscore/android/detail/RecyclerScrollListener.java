/*
 * Applies the same collapsing-header behaviour to a RecyclerView, using scroll deltas instead of
 * row heights. onScrolled adds each dy to a running offset and moves content and toolbar between 0
 * and minY. It collapses the header once with an animation when content reaches minY. When the
 * offset returns to zero, everything is sent back to 0. RecyclerResetListener and
 * RecyclerRestoreListener clear animating when their animations end.
 */
package com.norlezo.worldjscore.android.detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlezo.worldjscore.android.DetailActivity;

/**
 * Callback to be invoked when the list we're displaying is scrolled.
 */
final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
	
	final BaseDetailFragment owner;
	/**
	 * Header Y captured on the first onScrolled call; RecyclerRestoreListener moves the header
	 * back here.
	 */
	int headerStartY;
	
	//list position used when scrolled above the start
	final float listOffsetY;
	
	final ViewGroup header;
	final ViewGroup content;
	final int minY;
	final int scrollOffset;
	final TextView titleView;
	final TextView subtitleView;
	final View background;
	final View shadowView;
	final View ratingView;
	final View priceView;
	final View iconView;
	final View actionView;
	final View tagView;
	final int animDistance;
	final int scaleFactor;
	final int toolbarHeight;
	final Toolbar toolbar;
	/**
	 * Offset from the previous change, floored at zero.
	 */
	private float lastOffset;
	
	/**
	 * True while the collapse animation runs; it blocks another collapse and any header fading.
	 */
	boolean animating;
	private boolean first=true;
	/**
	 * Whether the header is collapsed; cleared when scrolling up reaches the top or passes minY +
	 * bottomOffset.
	 */
	private boolean hiding;
	private int scrolledDistance;

	final int footerOffset;
	
	final View footer;
	final DetailActivity activity;
	/**
	 * Sum of every dy since the listener was created; it can be negative when the list is pulled
	 * above its start.
	 */
	private int scrollY;
	final int bottomOffset;
	
	RecyclerScrollListener(final BaseDetailFragment owner, final ViewGroup header, float listOffsetY, final ViewGroup content, final Toolbar toolbar,
		final int minY, final int toolbarHeight, final int scrollHeight, final TextView titleView, final TextView subtitleView, final View background, final View ratingView, final View priceView,
		final View iconView, final View actionView, final View tagView, final View shadowView, final int animDistance, final int scaleFactor,
		final DetailActivity activity, final int bottomOffset, final View footer, final int footerOffset) 
	{
		this.owner=owner;
		this.listOffsetY = listOffsetY;
		
		this.header=header;
		this.content=content;
		this.toolbar=toolbar;
		
		this.minY=minY; //After this, header hides
		this.toolbarHeight=toolbarHeight; // After this, toolbar follows
		
		this.scrollOffset=scrollHeight;
		
		this.titleView=titleView;
		this.subtitleView=subtitleView;
		this.background = background;
		
		this.ratingView = ratingView;
		this.priceView = priceView;
		this.iconView = iconView;
		this.actionView = actionView;
		this.tagView = tagView;
		this.shadowView = shadowView;
		
		this.animDistance = animDistance;
		this.scaleFactor = scaleFactor;
		
		this.activity=activity;
		this.bottomOffset=bottomOffset;
		this.footer=footer;
		this.footerOffset=footerOffset;
	}
	
	@Override
	public final void onScrolled(final RecyclerView listview, final int dx, final int dy)
	{
		owner.onScrollChanged();
		
		// RecyclerView reports only deltas, so the offset is accumulated here; the float local
		// shadows the field for the rest of the method.
		scrollY += dy;
		final float scrollY = this.scrollY;
		
		//Init values
		if(first)	//first init
		{
			headerStartY = (int) header.getY();
			first=false;
		}

		// A negative total places the list at listOffsetY.
		if(0 > scrollY)
		{
			listview.setY(listOffsetY);
		}
		

		
		if(scrollY != lastOffset)// Move. Let's hide the banner
      {
			final float scrollY0 = Math.max(0, scrollY);
			lastOffset = Math.max(0, lastOffset);
			
			// Example: lastOffset 40 and a new total of 25 give 15, so content moves down 15.
			final int controlDistance=(int) (lastOffset - scrollY0);
			final float mainY = content.getY();
			
			if(scrollY0 > lastOffset) 
			{
				// Top -> Bottom.
				scrolledDistance = 0;
				
				//fixing possible negative
				if(mainY > 0)content.setY(0);
				if(toolbar.getY() > 0)toolbar.setY(0);
				
				// Scrolling down lifts content by the same amount, never past minY.
				content.setY(Math.max(minY, mainY + controlDistance));
				//1. Let other's follow
				if(mainY > -toolbarHeight)	
				{
					toolbar.setY(content.getY());
					
					//fixing possible negative
					if(1 != header.getAlpha()) header.setAlpha(1);
				}
				//2. Hide others
				else
				{
					// Past -toolbarHeight, the toolbar stays parked just off-screen.
					if(toolbar.getY() != -toolbarHeight)	{toolbar.setY(-toolbarHeight);}
					if(mainY == -toolbarHeight)	
					{
						// content sits exactly at the toolbar height: nothing to adjust
					}
					else if(mainY == minY) //fixed top, handle hiding header
					{
						// only play the animation once
						if(!animating && !hiding) //not hidden
						{
							// Fires once, when content is pinned exactly at minY. The header jumps
							// up by scrollOffset, its text goes single-line with an ellipsis, the
							// decoration views leave the layout, and the header then slides to
							// headerY + animDistance in 300 ms.
							final float headerY = header.getY();
							//1. SET values
							// shift header up by the scroll offset
							header.setY(headerY - scrollOffset); 
							header.setAlpha(1);
							titleView.setLines(1);
							titleView.setEllipsize(TextUtils.TruncateAt.END);
							subtitleView.setLines(1);
							subtitleView.setEllipsize(TextUtils.TruncateAt.END);
							
							background.setBackgroundDrawable(null);
							ratingView.setVisibility(View.GONE);
							priceView.setVisibility(View.GONE);
							iconView.setVisibility(View.GONE);
							actionView.setVisibility(View.GONE);
							tagView.setVisibility(View.GONE);
							shadowView.setVisibility(View.GONE);
						
							//2. ANIMATE
							final ObjectAnimator headerAnimator= 
								ObjectAnimator.ofFloat(header, "y", headerY + animDistance);
							headerAnimator.setDuration(300);
							final AnimatorSet set = new AnimatorSet();
							set.play(headerAnimator);
							
							//3. Make things right after animation
							animating = true;
							// Flags are raised before start, so later events skip the collapse
							// until RecyclerResetListener clears animating.
							hiding=true;
							set.start();
							set.addListener(new RecyclerResetListener(this));
						}
					}
					else //let header follow scrollY
					{
						// Example: toolbarHeight 56, mainY -116 and scaleFactor 120 give f = 0.5,
						// so alpha is 0.5.
						final float f = -((toolbarHeight+mainY)/scaleFactor);
						if(!animating && !hiding) //not hidden
						{
							header.setAlpha(1 - f);
						}
					}
				}
			}
			else // Bottom -> top and shift content to make content valid
			{
				// Bottom -> Top
				//First, fix content position, If unadjusted
				if(mainY > 0)content.setY(0);
				if(mainY < minY)content.setY(minY);
				
				scrolledDistance += controlDistance;
				// At zero, content and toolbar animate to 0 over 60 ms, and
				// RecyclerRestoreListener then restores the header.
				if(0 == scrollY0)
				{
					content.animate().y(0f).setDuration(60).start();
					toolbar.animate().y(0f).setDuration(60).setListener(new RecyclerRestoreListener(this));
					if(hiding)
					{
						hiding=false;
					}
				}
				else
				{
					content.setY(Math.min(0, mainY + controlDistance));
				}
				
				//fix possible mis-animating
				if(1 != header.getAlpha())header.setAlpha(1);
				
				//let toolbar follow content
				if(!(mainY < -toolbarHeight))	toolbar.setY(content.getY());
				
				// At the top, or more than bottomOffset below minY, showTopArea(false) is called
				// unless the header sits exactly footerOffset above the footer.
				if(0 == mainY || mainY > minY + bottomOffset)
				{
					if(header.getY() != footer.getY()-footerOffset)
					{
						activity.showTopArea(false);
					}
					
					//3. Reset state
					if(hiding)
					{
						hiding=false;
					}
				}
				
			}
			// The next change is measured from this floored value.
			lastOffset = scrollY0;
		}
	}
}
