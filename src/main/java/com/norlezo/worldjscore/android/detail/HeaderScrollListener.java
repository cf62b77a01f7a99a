/*
 * Collapses and restores the detail screen's header as a ScrollEventView scrolls. On each event it
 * measures the scroll from the first Y it saw, then moves the background layout up or down by the
 * change since the last event, keeping it within [minY, 0]. The toolbar follows the layout until
 * it is a full action-bar height off screen. Once fully collapsed, the header switches to a
 * compact form in a single step and slides by a fixed distance, and HeaderAnimListener clears
 * animating afterwards. Scrolling back moves everything down again and lets the activity restore
 * the top area.
 */
package com.norlezo.worldjscore.android.detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.view.OnPositionScrolledListener;
import com.norlezo.worldjscore.view.ScrollEventView;

// ─── Header scroll listener ───

final class HeaderScrollListener implements OnPositionScrolledListener {

    final ViewGroup toolbarGroup;
    final Toolbar toolbar;
    /**
     * This is the lowest Y the background layout may reach: minus (action bar height + top-area
     * shrink).
     */
    final int minY;
    final int toolbarHeight;
    /**
     * This is how far the header jumps up when it switches to compact form, before it slides by
     * collapseDistance.
     */
    final int titleShift;

    final TextView homeTeamName;
    final TextView awayTeamName;
    final View statusView;
    final View homeSnsIcon;
    final View homeFavIcon;
    final View awaySnsIcon;
    final View awayFavIcon;
    final View timeView;
    final View separatorView;
    final int collapseDistance;
    /**
     * This divides the overshoot past -toolbarHeight to give the header's fade ratio; the fragment
     * passes in the top-area shrink.
     */
    final int scaleDivisor;
    final DetailActivity detailActivity;
    final int threshold;
    final View tabsView;
    final int topAreaHeight;

    final BaseDetailFragment fragment;
    final ScrollEventView scrollView;
    final float initialY;
    final ViewGroup detailGroup;
    /**
     * This is true while the compact slide runs. It blocks another slide and blocks alpha fades,
     * and HeaderAnimListener clears it.
     */
    boolean animating;

    private int accumulated;
    private int startY;
    /**
     * firstEvent and startY anchor every delta to the scroll position of the first event rather
     * than to 0.
     */
    private boolean firstEvent;
    /**
     * This holds the previous clamped delta, so both direction and step size come from comparing
     * it with the new delta.
     */
    private float previousDelta;
    int headerY;
    /**
     * This is true once the compact form is applied, and it stops the form being reapplied until a
     * scroll up clears it.
     */
    private boolean hidden;

    HeaderScrollListener(BaseDetailFragment f, ViewGroup toolbarGroup, ScrollEventView scrollView,
                         float y, ViewGroup detailGroup, Toolbar toolbar, int minY, int toolbarHeight,
                         int titleShift, TextView homeTeamName, TextView awayTeamName, View statusView,
                         View homeSnsIcon, View homeFavIcon, View awaySnsIcon, View awayFavIcon,
                         View timeView, View separatorView, int collapseDistance, int scaleDivisor,
                         DetailActivity detailActivity, int threshold, View tabsView, int topAreaHeight) {
        this.fragment = f;
        this.toolbarGroup = toolbarGroup;
        this.scrollView = scrollView;
        this.initialY = y;
        this.detailGroup = detailGroup;
        this.toolbar = toolbar;
        this.minY = minY;
        this.toolbarHeight = toolbarHeight;
        this.titleShift = titleShift;
        this.homeTeamName = homeTeamName;
        this.awayTeamName = awayTeamName;
        this.statusView = statusView;
        this.homeSnsIcon = homeSnsIcon;
        this.homeFavIcon = homeFavIcon;
        this.awaySnsIcon = awaySnsIcon;
        this.awayFavIcon = awayFavIcon;
        this.timeView = timeView;
        this.separatorView = separatorView;
        this.collapseDistance = collapseDistance;
        this.scaleDivisor = scaleDivisor;
        this.detailActivity = detailActivity;
        this.threshold = threshold;
        this.tabsView = tabsView;
        this.topAreaHeight = topAreaHeight;
        this.firstEvent = true;
    }

    @Override
    public final void onPositionScrolled(int newY, int oldY) {
        fragment.onScrollChanged();

        // The first event fixes the origin, so delta is 0 on it and the change check below returns
        // early.
        if (firstEvent) {
            startY = newY;
            headerY = (int) toolbarGroup.getY();
        }
        int delta = newY - startY;

        if (firstEvent) {
            previousDelta = delta;
            firstEvent = false;
        }

        // Above the origin, the scroll view is put back at its starting Y.
        if (delta < 0) {
            scrollView.setY(initialY);
        }

        // If nothing has changed since the last event, there is nothing to move.
        if (delta == previousDelta) return;

        // Clamping to 0 treats any position above the origin as the origin itself.
        delta = Math.max(0, delta);
        previousDelta = Math.max(0, previousDelta);
        float containerY = detailGroup.getY();
        // The step is negative when scrolling down and positive when scrolling up. For example, a
        // previous delta of 40 and a current delta of 70 give -30.
        int scrollDelta = (int) (previousDelta - delta);

        if (delta > previousDelta) {
            // ── Scroll down: collapse ──
            accumulated = 0;
            // Any stray positive position is pulled back to 0 before the layout moves up.
            if (containerY > 0) detailGroup.setY(0);
            if (toolbar.getY() > 0) toolbar.setY(0f);
            // The layout moves up by the step but never past minY. For example, containerY -200,
            // step -30 and minY -212 give -212.
            detailGroup.setY(Math.max(minY, containerY + scrollDelta));

            // While any part of the toolbar may still show, the toolbar tracks the background
            // layout.
            if (containerY > -toolbarHeight) {
                toolbar.setY(detailGroup.getY());
                if (1F != toolbarGroup.getAlpha()) toolbarGroup.setAlpha(1F);
            } else {
                // Past that point, the toolbar is pinned exactly one toolbar height above the top.
                if (toolbar.getY() != -toolbarHeight) toolbar.setY(-toolbarHeight);

                if (containerY != -toolbarHeight) {
                    // The compact form is applied only when the layout sits exactly at minY, and
                    // only once.
                    if (containerY == minY) {
                        if (!animating && !hidden) {
                            float y = toolbarGroup.getY();
                            // The header jumps up by titleShift now, then animates to its original
                            // Y plus collapseDistance over 300 ms.
                            toolbarGroup.setY(y - titleShift);
                            toolbarGroup.setAlpha(1f);
                            homeTeamName.setLines(1);
                            homeTeamName.setEllipsize(TextUtils.TruncateAt.END);
                            awayTeamName.setLines(1);
                            awayTeamName.setEllipsize(TextUtils.TruncateAt.END);
                            statusView.setBackgroundDrawable(null);

                            homeSnsIcon.setVisibility(View.GONE);
                            homeFavIcon.setVisibility(View.GONE);
                            awaySnsIcon.setVisibility(View.GONE);
                            awayFavIcon.setVisibility(View.GONE);
                            timeView.setVisibility(View.GONE);
                            separatorView.setVisibility(View.GONE);

                            ObjectAnimator anim = ObjectAnimator.ofFloat(toolbarGroup, "y", y + collapseDistance);
                            anim.setDuration(300L);
                            AnimatorSet as = new AnimatorSet();
                            as.play(anim);
                            // Both flags are set before the animation starts, so events during the
                            // slide do not run this block again.
                            animating = true;
                            hidden = true;
                            as.start();
                            as.addListener(new HeaderAnimListener(this));
                        }
                    } else {
                        // Between -toolbarHeight and minY, the header fades by how far past
                        // -toolbarHeight the layout is. For example, containerY -80, toolbarHeight
                        // 56 and scaleDivisor 48 give a ratio of 0.5 and an alpha of 0.5.
                        float ratio = -1f * ((containerY + toolbarHeight) / scaleDivisor);
                        if (!animating && !hidden) {
                            toolbarGroup.setAlpha(1f - ratio);
                        }
                    }
                }
            }
        } else {
            // ── Scroll up: expand ──
            if (containerY > 0) detailGroup.setY(0);
            // Together with the check before it, this keeps the layout within [minY, 0] before it
            // moves down.
            if (containerY < minY) detailGroup.setY(minY);
            accumulated += scrollDelta;

            // Back at the origin, the background layout and toolbar both animate to 0 over 60 ms,
            // and the compact flag is cleared.
            if (delta == 0) {
                detailGroup.animate().y(0).setDuration(60).start();
                toolbar.animate().y(0f).setDuration(60).setListener(new HeaderRestoreListener(this));
                if (hidden) hidden = false;
            } else {
                // Otherwise the layout moves down by the step, capped at 0.
                detailGroup.setY(Math.min(0, containerY + scrollDelta));
            }

            if (1F != toolbarGroup.getAlpha()) toolbarGroup.setAlpha(1f);
            // The toolbar follows the layout's Y as read at the start of this event, once that Y
            // is within one toolbar height of the top.
            if (containerY >= -toolbarHeight) toolbar.setY(containerY);

            // At the top, or once the layout is more than threshold above fully collapsed, the
            // activity's showTopArea(false) runs. It is skipped if the header already sits one
            // top-area height above the tabs.
            if (0F == containerY || containerY > minY + threshold) {
                if (toolbarGroup.getY() != tabsView.getY() - topAreaHeight) {
                    detailActivity.showTopArea(false);
                }
                if (hidden) hidden = false;
            }
        }
        // The clamped delta is stored for the next event's comparison.
        previousDelta = delta;
    }
}
