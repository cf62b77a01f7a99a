/*
 * Relays each scroll change to MatchDetailFragment.onScrollChanged without passing the x and y
 * values, so the fragment reads any position it needs itself.
 */
package com.norlezo.worldjscore.android.detail;

import com.norlezo.worldjscore.view.OnPositionScrolledListener;

final class ViewSizeChangeListener implements OnPositionScrolledListener {
    final MatchDetailFragment fragment;

    ViewSizeChangeListener(MatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.norlezo.worldjscore.view.OnPositionScrolledListener
    public final void onPositionScrolled(int scrollX, int scrollY) {
        this.fragment.onScrollChanged();
    }
}
