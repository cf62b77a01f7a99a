/*
 * Runs on the UI thread after a page is selected. It loads the selected fragment's data, collapses
 * the floating menu if it is open, and animates the menu to a saved Y position over 300 ms.
 */
package com.norlezo.worldjscore.android;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.norlezo.worldjscore.android.detail.BaseDetailFragment;
import com.norlezo.worldjscore.util.CryptoUtils;

final class PageSelectedRunnable implements Runnable {
    final int position;
    final DetailPageChangeListener parent;

    PageSelectedRunnable(DetailPageChangeListener detailPageChangeListener, int i) {
        parent = detailPageChangeListener;
        position = i;
    }

    @Override
    public final void run() {
        BaseDetailFragment baseDetailFragment = (BaseDetailFragment) parent.activity.pagerAdapter.getItem(position);
        if (baseDetailFragment != null) {
            baseDetailFragment.loadData();
        }
        FloatingActionsMenu menu = parent.activity.getFloatingActionsMenu();
        if (menu != null) {
            if (menu.isExpanded()) {
                menu.collapse();
            }
            // Landscape uses the tablet-saved Y and portrait the portrait-saved Y; with nothing
            // saved for the current orientation, the menu stays where it is.
            if (CryptoUtils.isLandscape(parent.activity)) {
                if (BaseDetailFragment.isTabletSaved()) {
                    menu.animate().setDuration(300).y(BaseDetailFragment.getTabletMenuY()).start();
                }
            } else if (BaseDetailFragment.isPortraitSaved()) {
                menu.animate().setDuration(300).y(BaseDetailFragment.getPortraitMenuY()).start();
            }
        }
    }
}
