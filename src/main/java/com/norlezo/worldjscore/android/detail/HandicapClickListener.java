/*
 * Click handler that switches the odds fragment to handicap odds through selectOddsTypeByUser, the
 * same call the other odds-type buttons make.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

final class HandicapClickListener implements View.OnClickListener {
    final OddsFragment fragment;

    HandicapClickListener(OddsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        OddsFragment.selectOddsTypeByUser(fragment, OddsType.HANDICAP);
    }
}
