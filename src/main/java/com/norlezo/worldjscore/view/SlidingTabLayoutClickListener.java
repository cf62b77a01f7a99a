/*
 * Click handler shared by the tab views of a SlidingTabLayout: on each click it scans the layout's
 * tabStrip children and sends the index of the one clicked to the layout's viewPager.
 */
package com.norlezo.worldjscore.view;

import android.view.View;

/**
 * Maps a clicked tab view to its index in the strip and moves the pager to that page.
 */
final class SlidingTabLayoutClickListener implements View.OnClickListener {
	
	final SlidingTabLayout tabLayout;
	private SlidingTabLayoutClickListener(SlidingTabLayout layout) {
		this.tabLayout = layout;
	}
	
	SlidingTabLayoutClickListener(SlidingTabLayout layout, byte unused) {
		this(layout);
	}
	
	@Override
	public final void onClick(View v) {
		// Compares references, so the listener must be attached to the strip's direct children
		// themselves.
		for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
			if (v == tabLayout.tabStrip.getChildAt(i)) {
				// A failure from setCurrentItem is swallowed, and the click then changes nothing.
				try {
					tabLayout.viewPager.setCurrentItem(i);
				} catch (Exception e) {
		        	e.getMessage();
			    }
				// Stops at the first match; a view that is not in the strip is ignored.
				return;
			}
		}
	}
	
}
