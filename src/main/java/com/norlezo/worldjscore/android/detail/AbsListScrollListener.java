/*
 * Drives a collapsing detail header from a ListView's scroll position. onScroll estimates the
 * absolute offset from cached row heights and moves the content group and toolbar with it, between
 * 0 and minY. When content is pinned at minY, a one-shot animation collapses the header into a
 * compact form. Scrolling back to the top animates everything home. The animating flag, shared
 * with ListResetListener and ToolbarRestoreListener, blocks a second collapse until the running
 * animation ends, and ToolbarRestoreListener returns the header to bannerY.
 */
package com.norlezo.worldjscore.android.detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlezo.worldjscore.android.DetailActivity;

import java.util.Map;

/**
 * Callback to be invoked when the list we're displaying is scrolled.
 */
final class AbsListScrollListener implements AbsListView.OnScrollListener 
{
	final BaseDetailFragment owner;
	final DetailActivity activity;
	final ListView list;
	/**
	 * Maps each row position to its measured height, filled in as rows become the first visible
	 * child; positions never seen are skipped when summing, so offsets undercount until those rows
	 * have been shown.
	 */
	final Map heights;
	final float listMinY;
	
	final ViewGroup header;
	final ViewGroup content;
	final int minY;
	final int scrollOffset;
	final TextView titleView;
	final TextView subtitleView;
	final View background;
	final View ratingView;
	final View priceView;
	final View tagView;
	final View iconView;
	final View actionView;
	final View shadowView;
	final int animDistance;
	final int scaleFactor;
	final int toolbarOffset;
	final Toolbar toolbar;
	/**
	 * Header Y recorded on the first scroll event that has a child view.
	 */
	int bannerY;
	/**
	 * Clamped relative offset from the previous change; its gap to the new offset is how far
	 * content moves.
	 */
	private float lastOffset;
	
	/**
	 * True while the collapse animation runs; while set, both collapsing and header fading are
	 * skipped.
	 */
	boolean animating;
	/**
	 * Stays true until the first onScroll with a child view, which fixes scrollBase, bannerY and
	 * lastOffset.
	 */
	private boolean first;
	private int scrollBase;
	
	private boolean hidden;
	private int scrolledDistance;
	
	final int footerOffset;
	final int bottomOffset;
	final View footer;

	AbsListScrollListener(BaseDetailFragment owner, Map heights, ViewGroup header, ListView list, float listMinY, ViewGroup content,Toolbar toolbar,
		 int minY,int toolbarOffset,int scrollOffset, TextView titleView,TextView subtitleView, View background, View ratingView, View priceView, View iconView, View actionView, View tagView,
		 View shadowView, int animDistance, int scaleFactor,DetailActivity activity,int bottomOffset,View footer,int footerOffset)
	{
		this.owner = owner;
		this.heights=heights;
		this.header=header;
		this.list=list;
		this.listMinY=listMinY;
		this.content=content;
		this.toolbar=toolbar;
		this.minY=minY;
		this.toolbarOffset=toolbarOffset;
		this.scrollOffset=scrollOffset;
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
		
		first=true;
	}
	
	/**
	 * Owner and callback are notified before the child check, so they see every event, even on an
	 * empty list.
	 */
	@Override
	public void onScroll(AbsListView view, int first, int count, int total) 
	{
		owner.onScrollChanged();
		if (owner.callback != null) 
		{
			owner.callback.onScrolled(first, count, total);
		}
		
		if (view.getChildCount()==0) 
		{
			return;
		}
		
		//scrollY = first * itemHeight - first item hidden height
		final View c = view.getChildAt(0); 
		if(c == null) 
		{
			return;
		}
		
		// Hidden part of the first row plus the stored heights of the rows above it. Example: rows
		// 0 and 1 stored at 120 each, and row 2 first with top -30, gives 30 + 240 = 270.
		float scrollY = -c.getTop();
		heights.put(first, c.getHeight());
		for (int i = 0; i < first; ++i) 
		{
			if (heights.get(i)==null) 
			{
				continue;
			}
			scrollY += (Integer) heights.get(i);
		}
		
		if(this.first)
		{
			// The first offset becomes the zero point, so later code works with the distance
			// scrolled since the first event.
			scrollBase = (int) scrollY;
			bannerY = (int) header.getY();
		}
		
		scrollY -= scrollBase;
		
		// Init others
		if(this.first)
		{
			lastOffset = scrollY;
			this.first = false;
		}
		if(0 > scrollY)
		{
			list.setY(listMinY);
		}
		
		if(scrollY != lastOffset)// Move. Let's hide the banner
      {
			scrollY = Math.max(0, scrollY);
			lastOffset = Math.max(0, lastOffset);
			
			// Negative when scrolling down. Example: lastOffset 100 and scrollY 130 give -30,
			// lifting content 30 pixels but not past minY.
			final int controlDistance=(int) (lastOffset - scrollY);
			final float mainY = content.getY();
			if(scrollY > lastOffset) 
			{
				// Top -> Bottom.
				scrolledDistance = 0;
				
				//fixing possible negative
				if(mainY > 0)content.setY(0);
				if(toolbar.getY() > 0)toolbar.setY(0);
				
				content.setY(Math.max(minY, mainY + controlDistance));
				
				//1. Let other's follow
				if(mainY > -toolbarOffset)	
				{
					toolbar.setY(content.getY());
					
					//fixing possible negative
					if(1 != header.getAlpha()) header.setAlpha(1);
				}
				//2. Hide others
				else
				{
					if(toolbar.getY() != -toolbarOffset)	toolbar.setY(-toolbarOffset);
					if(mainY == -toolbarOffset)	
					{
						// content sits exactly at the toolbar offset: nothing to adjust
					}
					else if(mainY == minY) //fixed top, handle hiding header
					{
						// only play the animation once
						if(!animating && !hidden) //not hidden
						{
							// Reached only when content sits exactly at minY. The header jumps up
							// by scrollOffset, switches to single-line ellipsized text and drops
							// its decorations, then animates to headerY + animDistance over 300
							// ms.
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
							// Flags are raised before start, so scroll events during the animation
							// cannot collapse the header again.
							hidden=true;
							set.start();
							set.addListener(new ListResetListener(this));
						}
					}
					else //let header follow scrollY
					{
						// Between the toolbar offset and minY, the header fades. Example:
						// toolbarOffset 56, mainY -86 and scaleFactor 60 give f = 0.5, so alpha is
						// 0.5; the division is done in float.
						final float f = -((toolbarOffset+mainY)/scaleFactor);
						if(!animating && !hidden) //not hidden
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
				// At offset 0, content and toolbar animate to 0 over 60 ms, and the toolbar's
				// listener then restores the header.
				if(0 == scrollY)
				{
					content.animate().y(0f).setDuration(60).start();
					toolbar.animate().y(0f).setDuration(60).setListener(new ToolbarRestoreListener(this));
					if(hidden)
					{
						hidden=false;
					}
				}
				else
				{
					// Example: mainY -100 and controlDistance 20 move content to -80; it never
					// goes above 0.
					content.setY(Math.min(0, mainY + controlDistance));
				}
				
				//fix possible mis-animating
				if(1 != header.getAlpha())header.setAlpha(1);
				
				//let toolbar follow content
				if(!(mainY < -toolbarOffset))	toolbar.setY(mainY);
				
				// At the top, or more than bottomOffset below minY, showTopArea(false) is called
				// unless the header sits exactly footerOffset above the footer, and the collapsed
				// state resets.
				if(0 == mainY || mainY > minY + bottomOffset)
				{
					if(header.getY() != footer.getY() - footerOffset)
					{
						activity.showTopArea(false);
					}
					
					//3. Reset state
					if(hidden)
					{
						hidden=false;
					}
				}
				
			}
			lastOffset = scrollY;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}
	
}
