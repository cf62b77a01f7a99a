/*
 * Horizontally scrolling tab row for a ViewPager, with either an inflated tab or a default text
 * tab per page. setViewPager builds the tabs, keeps their title views in tabViews in page order,
 * and installs a page listener. That listener moves the strip's indicator, jumps the row to follow
 * swipes, snaps it to the current tab when scrolling stops and bolds the selected title. Each page
 * event is then forwarded to the optional listener from setOnPageChangeListener.
 * setDistributeEvenly and tabTextColor only affect default tabs built afterwards, so they must be
 * set before setViewPager.
 */
package com.norlezo.worldjscore.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView {
	final SlidingTabStrip tabStrip;
	ViewPager viewPager;
	/**
	 * Title views parallel to the strip's children, index for index; updateTab walks this list to
	 * restyle the selected title.
	 */
	List tabViews = new ArrayList();
	private boolean distributeEvenly;
	private int scrollOffset;
	ViewPager.OnPageChangeListener pageChangeListener;
	private boolean darkTheme;
	/**
	 * Holds a color resource id, not a color value; createDefaultTabView resolves it when it
	 * builds a tab.
	 */
	private int tabTextColor;
	private int tabLayoutRes;
	private int tabTextId;
	int selectedTextColor;
	int indicatorColor;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		
		tabTextColor = android.R.color.white;
		indicatorColor = getContext().getResources().getColor(android.R.color.white);
		selectedTextColor = getContext().getResources().getColor(android.R.color.white);
		
		setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
		// 24dp in pixels, e.g. 48 at density 2.0, kept to the left of the scrolled-to tab.
		scrollOffset = (int) (24 * getResources().getDisplayMetrics().density);

		tabStrip = new SlidingTabStrip(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public final void useDarkTheme() {
		darkTheme = true;
		tabTextColor = android.R.color.white;
		indicatorColor = getContext().getResources().getColor(android.R.color.white);
		selectedTextColor = getContext().getResources().getColor(android.R.color.white);
		setBackgroundColor(getContext().getResources().getColor(R.color.slidingTabBgDark));
	}

	/**
	 * Same placement rule as the smooth variant but jumps with scrollTo: a tab at left 300 with
	 * offset 0 and scrollOffset 48 scrolls to 252.
	 */
	public final void scrollToTab(int tabIndex, int positionOffset) {
		final int tabCount = tabStrip.getChildCount();
		if (tabCount == 0 || tabIndex < 0 || tabIndex >= tabCount) {
			return;
		}

		View selectedTab = tabStrip.getChildAt(tabIndex);
		if (selectedTab != null) {
			int extraOffset = (tabIndex > 0 || positionOffset > 0) ? scrollOffset : 0;
			scrollTo(selectedTab.getLeft() + positionOffset - extraOffset, 0);
		}
	}

	public final void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	public final void setViewPager(ViewPager viewPager) {
		tabStrip.removeAllViews();

		this.viewPager = viewPager;
		// A null pager leaves the strip empty and installs no listener.
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(new PageListener());
			final PagerAdapter adapter = this.viewPager.getAdapter();
			final TabClickListener tabClickListener = new TabClickListener();
			tabViews.clear();

			for (int i = 0; i < adapter.getCount(); i++) {
				View tabView = null;
				TextView tabTitleView = null;
				// A custom layout is inflated only when tabLayoutRes is set; otherwise a default
				// TextView is built, and a tab that is itself a TextView serves as its own title.
				if (tabLayoutRes != 0) {
					tabView = LayoutInflater.from(getContext()).inflate(tabLayoutRes, tabStrip, false);
					tabTitleView = (TextView) tabView.findViewById(tabTextId);
				}
				if (tabView == null) {
					tabView = createDefaultTabView(getContext());
				}

				if (tabTitleView == null && TextView.class.isInstance(tabView)) {
					tabTitleView = (TextView) tabView;
				}
				
				tabViews.add(tabTitleView);
				CharSequence title = adapter.getPageTitle(i);
				tabTitleView.setText(title);
				tabView.setOnClickListener(tabClickListener);

				// Only the first tab starts bold; later selections are restyled by updateTab.
				if(i == 0){
					tabTitleView.setTypeface(Typeface.DEFAULT_BOLD);
					tabTitleView.setTextColor(getContext().getResources().getColor(android.R.color.white));
				}
				
				tabStrip.addView(tabView);
			}
		}
	}

	public final void setDistributeEvenly() {
		this.distributeEvenly = true;
	}

	public final SlidingTabStrip getTabStrip() {
		return tabStrip;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (viewPager != null) {
			scrollToTab(viewPager.getCurrentItem(), 0);
		}
	}

	private View createDefaultTabView(Context context) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		textView.setTypeface(Typeface.DEFAULT);
		textView.setTextColor(context.getResources().getColor(tabTextColor));

		if (Build.VERSION.SDK_INT >= 11) {
			TypedValue outValue = new TypedValue();
			getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
			textView.setBackgroundResource(outValue.resourceId);
		}

		if (Build.VERSION.SDK_INT >= 14) {
			textView.setAllCaps(true);
		}

		// Padding in dp: 12 vertical, and 16 horizontal halved to 8 per side when tabs are
		// distributed evenly.
		int verticalPadding = (int) (12 * getResources().getDisplayMetrics().density);
		// Even distribution gives each tab the screen width divided by the page count, e.g. 1080
		// px over 4 pages is 270 px, on one line with an end ellipsis. It reads viewPager, which
		// setViewPager assigns before building tabs.
		if (distributeEvenly) {
			int padding = (int) (16 * getResources().getDisplayMetrics().density) / 2;
			textView.setPadding(padding, verticalPadding, padding, verticalPadding);
			int display_width = getResources().getDisplayMetrics().widthPixels;
			int count = viewPager.getAdapter().getCount();
			if (count > 0) {
				int eachWidth = display_width / count;

				FrameLayout.LayoutParams linearParam = new FrameLayout.LayoutParams(eachWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
				textView.setLayoutParams(linearParam);
			}

			textView.setLines(1);
			textView.setEllipsize(TextUtils.TruncateAt.END);
		} else {
			int padding = (int) (16 * getResources().getDisplayMetrics().density);
			textView.setPadding(padding, verticalPadding, padding, verticalPadding);
		}

		return textView;
	}
	
	private class TabClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Finds the tapped tab by identity among the strip's children and selects the page at
			// that index.
			for (int i = 0; i < tabStrip.getChildCount(); i++) {
				if (v == tabStrip.getChildAt(i)) {
					viewPager.setCurrentItem(i);
				}
			}
		}
	}

	private class PageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (tabStrip.getChildCount() > 0) {
				tabStrip.setSelectedPositionAndOffset(position, positionOffset);
				View selectedTitle = tabStrip.getChildAt(position);
				if(selectedTitle != null){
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
			// When a swipe settles, the row jumps back to the current page's tab with no extra
			// offset.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				scrollToTab(viewPager.getCurrentItem(), 0); 
			}
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			updateTab(position);
			
			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(position);
			}
		}

		/**
		 * Makes the title at position bold and the others default weight; all keep the same text
		 * color.
		 */
		private void updateTab(int position) {
			for (int i = 0; i < tabViews.size(); i++) {
				TextView tabTitleView = (TextView) tabViews.get(i);
				if (tabTitleView != null) {
					if (i == position) {
						tabTitleView.setTypeface(Typeface.DEFAULT_BOLD);
						tabTitleView.setTextColor(getContext().getResources().getColor(android.R.color.white));
					} else {
						tabTitleView.setTypeface(Typeface.DEFAULT);
						tabTitleView.setTextColor(getContext().getResources().getColor(android.R.color.white));
					}
				}
			}
		}
	}
}
