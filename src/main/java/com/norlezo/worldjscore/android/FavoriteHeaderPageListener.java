/*
 * Page-change listener held by FavoriteTabLayoutListener. When a new page is selected and the
 * activity's floating menu is away from menuBaseY, it animates the menu back there over 300 ms,
 * undoing the offset that HeaderScrollListener applies while scrolling.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.ViewPager;

final class FavoriteHeaderPageListener implements ViewPager.OnPageChangeListener {
    final FavoriteTabLayoutListener owner;

    FavoriteHeaderPageListener(FavoriteTabLayoutListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Bring the floating menu back to its resting position when the page changes
        if (this.owner.activity.floatingMenu.getY() != this.owner.activity.menuBaseY) {
            this.owner.activity.floatingMenu.animate().y(this.owner.activity.menuBaseY).setDuration(300).start();
        }
    }
}
