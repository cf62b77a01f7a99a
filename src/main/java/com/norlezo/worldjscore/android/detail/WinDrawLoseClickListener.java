/*
 * Click handler that switches the odds fragment to win-draw-lose odds through
 * selectOddsTypeByUser, as its sibling listeners do.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

final class WinDrawLoseClickListener implements View.OnClickListener {
    final OddsFragment fragment;

    WinDrawLoseClickListener(OddsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        OddsFragment.selectOddsTypeByUser(fragment, OddsType.WIN_DRAW_LOSE);
    }
}
