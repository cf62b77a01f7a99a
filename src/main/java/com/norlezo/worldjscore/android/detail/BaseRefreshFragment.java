/*
 * Base for detail fragments that refresh on a pull gesture. setupRefresh wires the layout's
 * SwipeRefreshLayout to TrackingRefreshListener, while subclasses supply header geometry, a name
 * and loadData. It keeps a list of ViewCallback listeners added through setListener2, forwards
 * item changes, show and load completion to them, and clears them in onDestroy. refresh sends an
 * analytics event labelled with the fragment's name and then forces a full reload.
 */
package com.norlezo.worldjscore.android.detail;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseRefreshFragment extends Fragment implements Favorites {

	protected SwipeRefreshLayout swipeLayout;
	protected boolean refreshing;
	/**
	 * Holds ViewCallback instances; duplicates are not filtered, so a listener added twice is
	 * notified twice.
	 */
	private List listeners = new ArrayList();

	@Override
	public void onDestroy() {
		super.onDestroy();
		clearListeners();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public abstract void onViewReady();

	public abstract int getProgressOffset();

	public abstract int getHeaderHeight();

	public abstract void loadData(boolean full, boolean hideMessage);

	public final void notifyListeners(int itemLimit, Object item) {
		for(Iterator iter = listeners.iterator(); iter.hasNext();){
			((ViewCallback) iter.next()).onItemChanged(itemLimit, item);
		}
	}

	protected final void setupRefresh(View layout) {
		swipeLayout = (SwipeRefreshLayout) layout.findViewById(R.id.swipeRefreshLayout);
		// The spinner's resting position sits half a padding below the subclass's header.
		int height = getHeaderHeight()
				+ getResources().getDimensionPixelSize(R.dimen.halfPadding);
		swipeLayout.setProgressViewOffset(false, getProgressOffset(), height);
		swipeLayout.setOnRefreshListener(new TrackingRefreshListener(
				BaseRefreshFragment.this));
		swipeLayout.setRefreshing(false);
		swipeLayout.setProgressBackgroundColorSchemeResource(R.color.colorAccent);
	}

	@Override
	public final void setListener2(ViewCallback listener) {
		listeners.add(listener);
	}

	public final void setRefreshing(boolean flag) {
		refreshing = flag;
	}

	@Override
	public abstract String getName();

	public final void clearListeners() {
		listeners.clear();
	}

	public void pauseListeners() {
		for(Iterator iter = listeners.iterator(); iter.hasNext();){
			((ViewCallback) iter.next()).onShow();
		}
	}

	/**
	 * The null check covers subclasses that never called setupRefresh; listeners are told to hide
	 * either way.
	 */
	public void onLoadFinished() {
		if (swipeLayout != null) {
			swipeLayout.setRefreshing(false);
		}
		for(Iterator iter = listeners.iterator(); iter.hasNext();){
			((ViewCallback) iter.next()).onHide();
		}
	}

	@Override
	public final void refresh() {
		String category = getName();
		String action = "Refresh";
		String label = AnalyticsTracker.joinParts(new String[] { action, category }); // action,
																			// category
		AnalyticsTracker
				.sendEvent(getActivity(), "Refresh", label, "");
		// Reloads with full set and hideMessage cleared.
		loadData(true, false);
	}
}
