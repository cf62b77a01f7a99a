/*
 * Click handler for tab views. It finds the clicked view's index among the layout's tab container
 * children and moves the layout's ViewPager to that page. A view that is not in the container does
 * nothing, and exceptions from setCurrentItem are swallowed.
 */
package com.norlezo.worldjscore.view;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	final SlidingTabCustomLayout layout;
	
	private TabClickListener(SlidingTabCustomLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public final void onClick(View v) {
		for (int i = 0; i < this.layout.tabContainer.getChildCount(); i++) {
			if (v == this.layout.tabContainer.getChildAt(i)) {
				try {
					this.layout.viewPager.setCurrentItem(i);
				} catch (Exception e) {
					e.getMessage();
				}
				// Stops after the first match, since a view appears only once among the children.
				break;
			}
		}
	}
	
	/* synthetic */ TabClickListener(SlidingTabCustomLayout instance, byte b) {
		this(instance);
	}
}
