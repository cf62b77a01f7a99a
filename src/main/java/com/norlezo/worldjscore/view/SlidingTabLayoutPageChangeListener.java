/*
 * Bridges pager events to a SlidingTabLayout: scroll events move the strip's indicator and scroll
 * the tab row, selection events restyle the titles, and each event that passes the checks then
 * goes to the layout's pageChangeListener. onPageScrollStateChanged stores the scroll state that
 * onPageSelected reads later, so the two share that field and rely on the pager calling them in
 * its usual order.
 */
package com.norlezo.worldjscore.view;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.TextView;

/**
 * Keeps the tab strip's indicator and scroll position in step with the pager, then forwards each
 * event to the layout's own listener when one is set.
 */
final class SlidingTabLayoutPageChangeListener implements OnPageChangeListener {
	
	/**
	 * Last state reported by the pager; it starts at 0, so a selection before any state change
	 * counts as idle.
	 */
	private int scrollState;
	final SlidingTabLayout tabLayout;
	private SlidingTabLayoutPageChangeListener(SlidingTabLayout layout) {
		this.tabLayout = layout;
	}
	
	/**
	 * The byte argument is ignored; it only selects this overload.
	 */
	SlidingTabLayoutPageChangeListener(SlidingTabLayout layout, byte unused) {
		this(layout);
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
		// Remembered so onPageSelected can tell an idle selection (0) from one that arrives during
		// a drag or settle.
		this.scrollState = state;
		if (this.tabLayout.pageChangeListener != null) {
			this.tabLayout.pageChangeListener.onPageScrollStateChanged(state);
		}
	}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		int tabCount = this.tabLayout.tabStrip.getChildCount();
		// Positions outside the strip are dropped without being forwarded, so an empty strip never
		// reaches getChildAt.
		if (tabCount != 0 && position >= 0 && position < tabCount) {
			this.tabLayout.tabStrip.setSelectedPositionAndOffset(position, positionOffset);
			View selectedTitle = this.tabLayout.tabStrip.getChildAt(position);
			// The scroll follows the scrolled fraction of the current title's width, e.g. offset
			// 0.5 on a 200 px title gives 100.
			int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
			// Passing the extra pixels makes the tab row move in proportion to the drag.
			this.tabLayout.scrollToTab(position, extraOffset);
			if (this.tabLayout.pageChangeListener != null) {
				this.tabLayout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}
	}
	
	@Override
	public final void onPageSelected(int position) {
		// While scrolling, onPageScrolled already moves the indicator, so only a selection made
		// while idle needs it here.
		if (this.scrollState == 0) {
			this.tabLayout.tabStrip.setSelectedPositionAndOffset(position, 0.0f);
			this.tabLayout.scrollToTab(position, 0);
		}
		// The chosen title gets bold text and selectedTextColor; every other title is reset to
		// plain text in indicatorColor.
		for (int i = 0; i < tabLayout.tabViews.size(); i++) {
			// Every entry is cast to TextView, so tabViews must hold only TextViews.
			TextView title = (TextView) tabLayout.tabViews.get(i);
			if (position == i) {
				title.setTypeface(Typeface.DEFAULT_BOLD);
				title.setTextColor(tabLayout.selectedTextColor);
			} else {
				title.setTypeface(Typeface.DEFAULT);
				title.setTextColor(tabLayout.indicatorColor);
			}
		}
		if (this.tabLayout.pageChangeListener != null) {
			this.tabLayout.pageChangeListener.onPageSelected(position);
		}
	}

}
