/*
 * Keeps SlidingTabCustomLayout's tab strip in step with its ViewPager. While pages scroll, it
 * passes the position and fraction to the strip and scrolls the tab row. When a page is selected
 * while the pager is idle, it moves both directly. Each callback is then forwarded to the layout's
 * pageChangeListener when one is set, except scroll steps dropped by the range check.
 */
package com.norlezo.worldjscore.view;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

final class TabPageChangeListener implements OnPageChangeListener {
	final SlidingTabCustomLayout layout;
	private int scrollState;

	private TabPageChangeListener(SlidingTabCustomLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// Stored because onPageSelected behaves differently depending on whether the pager is
		// idle.
		scrollState = state;

		if (this.layout.pageChangeListener != null) {
			this.layout.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		int tabStripChildCount = this.layout.tabContainer.getChildCount();
		
		// Positions outside the strip's children are dropped, so a pager with more pages than tabs
		// cannot index past the strip; the outer listener is also skipped in that case.
		if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
			return;
		}

		this.layout.tabContainer.setSelectedPositionAndOffset(position, positionOffset);

		View selectedTitle = this.layout.tabContainer.getChildAt(position);
		// The extra scroll is a fraction of the current tab's width: offset 0.5 on a 200 px tab
		// gives 100.
		int extraOffset = (selectedTitle != null) ? (int)(positionOffset * selectedTitle.getWidth()) : 0;

		this.layout.scrollToTab(position, extraOffset);

		if (this.layout.pageChangeListener != null) {
			this.layout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public final void onPageSelected(int position) {
		// While a scroll is in progress, onPageScrolled keeps the strip positioned; only in the
		// idle state does this method move it directly.
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			this.layout.tabContainer.setSelectedPositionAndOffset(position, 0.f);
			this.layout.scrollToTab(position, 0);
		}

		if (this.layout.pageChangeListener != null) {
			this.layout.pageChangeListener.onPageSelected(position);
		}
	}
	
	/* synthetic */ TabPageChangeListener(SlidingTabCustomLayout instance, byte b) {
		this(instance);
	}
}
