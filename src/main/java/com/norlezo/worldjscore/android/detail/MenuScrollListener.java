/*
 * Hides and shows the floating actions menu from a ScrollEventView's position callbacks, which
 * supply the new and old Y directly. Consecutive steps in one direction add up, and once they pass
 * hideThreshold the menu slides over 300 ms to shownY + offset to hide or to shownY to show,
 * collapsing first if it is expanded. A step in the other direction resets the count. animating
 * blocks a new slide until MenuHideAnimListener or MenuShowAnimListener clears it.
 */
package com.norlezo.worldjscore.android.detail;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.norlezo.worldjscore.view.OnPositionScrolledListener;

final class MenuScrollListener implements OnPositionScrolledListener {

    final BaseDetailFragment fragment;
    final float shownY;
    final FloatingActionsMenu menu;
    final int hideThreshold;
    final int offset;
    boolean animating;
    private int hideDistance;
    private int showDistance;

    MenuScrollListener(BaseDetailFragment f,
                       int hideThreshold, float menuY, int offset, FloatingActionsMenu menu) {
        this.fragment = f;
        this.hideThreshold = hideThreshold;
        this.shownY = menuY;
        this.offset = offset;
        this.menu = menu;
    }

    @Override
    public final void onPositionScrolled(int newY, int oldY) {
        if (oldY != newY) {
            // Negative positions are treated as 0, so movement above the top counts as a zero
            // step.
            newY = Math.max(0, newY);
            oldY = Math.max(0, oldY);
            int distance = oldY - newY;

            if (newY > oldY) {
                showDistance = 0;
                hideDistance += distance;
                if (hideDistance < -hideThreshold && shownY + offset != menu.getY() && !animating) {
                    animating = true;
                    if (menu.isExpanded()) menu.collapse();
                    menu.animate().setDuration(300L)
                            .y(shownY + offset)
                            .setListener(new MenuHideAnimListener(this))
                            .start();
                }
            } else {
                hideDistance = 0;
                showDistance += distance;
                if (showDistance > hideThreshold && shownY != menu.getY() && !animating) {
                    animating = true;
                    if (menu.isExpanded()) menu.collapse();
                    menu.animate().setDuration(300L)
                            .y(shownY)
                            .setListener(new MenuShowAnimListener(this))
                            .start();
                }
            }
        }
    }
}
