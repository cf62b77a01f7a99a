/*
 * Horizontally scrolling tab row kept in step with a ViewPager. setViewPager fills the strip with
 * one inflated tab per adapter page. It also installs a page listener that moves the strip's
 * indicator and smoothly scrolls the row as pages swipe, forwarding each event to an optional
 * outside listener. useItemTabLayout must run before setViewPager, because it supplies the layout
 * and text id used to inflate the tabs. Tapping a tab selects the page with the same index.
 */
package com.norlezo.worldjscore.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;

public class SlidingTabCustomLayout extends HorizontalScrollView {
	final SlidingTabStrip tabContainer;
	ViewPager viewPager;
	private int scrollOffset;
	ViewPager.OnPageChangeListener pageChangeListener;
	private int tabLayoutRes;
	private int tabTextId;

	public SlidingTabCustomLayout(Context context) {
		this(context, null);
	}

	public SlidingTabCustomLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingTabCustomLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		// 24dp in pixels, e.g. 48 at density 2.0; scrollToTab leaves this much space to the left
		// of any tab except a resting first tab.
		scrollOffset = (int) (24 * getResources().getDisplayMetrics().density);

		tabContainer = new SlidingTabStrip(context);
		addView(tabContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/** Variables for custom tab layout */
	public final void useItemTabLayout() {
		tabLayoutRes = R.layout.prediction_item_tab;
		tabTextId = R.id.item;
	}

	/**
	 * Smoothly scrolls so the tab's left edge plus positionOffset sits scrollOffset from the left.
	 * Example: left 300, offset 0, scrollOffset 48 gives 252, while tab 0 at offset 0 scrolls to
	 * 0. Out-of-range indexes do nothing.
	 */
	public final void scrollToTab(int tabIndex, int positionOffset) {
		final int tabCount = tabContainer.getChildCount();
		if (tabCount == 0 || tabIndex < 0 || tabIndex >= tabCount) {
			return;
		}

		View selectedTab = tabContainer.getChildAt(tabIndex);
		if (selectedTab != null) {
			int extraOffset = (tabIndex > 0 || positionOffset > 0) ? scrollOffset : 0;
			smoothScrollTo(selectedTab.getLeft() + positionOffset - extraOffset, 0);
		}
	}

	public final void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	public final void setViewPager(ViewPager viewPager) {
		tabContainer.removeAllViews();

		this.viewPager = viewPager;
		// This replaces any listener already on the pager, so outside code registers through
		// setOnPageChangeListener and receives the forwarded events.
		viewPager.setOnPageChangeListener(new CustomPageListener());
		final PagerAdapter adapter = this.viewPager.getAdapter();
		final CustomTabClickListener tabClickListener = new CustomTabClickListener();

		for (int i = 0; i < adapter.getCount(); i++) {
			View tabView = LayoutInflater.from(getContext()).inflate(tabLayoutRes, null);
			CharSequence title = adapter.getPageTitle(i);
			((TextView) tabView.findViewById(tabTextId)).setText(title);
			tabView.setOnClickListener(tabClickListener);
			tabContainer.addView(tabView);
		}
	}

	public final SlidingTabStrip getTabContainer() {
		return tabContainer;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (viewPager != null) {
			scrollToTab(viewPager.getCurrentItem(), 0);
		}
	}

	private class CustomTabClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Finds the tapped tab by identity among the strip's children and selects the page at
			// that index.
			for (int i = 0; i < tabContainer.getChildCount(); i++) {
				if (v == tabContainer.getChildAt(i)) {
					viewPager.setCurrentItem(i);
				}
			}
		}
	}

	private class CustomPageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (tabContainer.getChildCount() > 0) {
				tabContainer.setSelectedPositionAndOffset(position, positionOffset);
				View selectedTitle = tabContainer.getChildAt(position);

				if(selectedTitle != null){
					// Follows the swipe by the same fraction of the tab's width: 0.5 across a 200
					// px tab adds 100.
					int extraOffset = (int) (positionOffset * selectedTitle.getWidth());
					scrollToTab(position, extraOffset);
				}
			}
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(position);
			}
		}
	}
}
