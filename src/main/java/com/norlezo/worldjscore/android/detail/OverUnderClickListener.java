/*
 * Click handler that switches the odds fragment to over/under odds through selectOddsTypeByUser.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

final class OverUnderClickListener implements View.OnClickListener {
    final OddsFragment fragment;

    OverUnderClickListener(OddsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        OddsFragment.selectOddsTypeByUser(fragment, OddsType.OVER_UNDER);
    }
}
