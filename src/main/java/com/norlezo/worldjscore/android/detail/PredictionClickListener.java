/*
 * Opens the prediction card for the odds fragment's match, after logging an Odds-OpenPrediction
 * event with the joined match fields.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.norlezo.worldjscore.android.PredictionCardActivity;
import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PredictionClickListener implements View.OnClickListener {
    final OddsFragment fragment;

    PredictionClickListener(OddsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        // Nothing happens when the fragment is detached.
        if (activity != null) {
            String matchInfo = AnalyticsTracker.joinParts(new String[]{
                    fragment.item,
                    fragment.number,
                    fragment.league,
                    fragment.leagueName,
                    fragment.homeTeam,
                    fragment.homeTeamName,
                    fragment.awayTeam,
                    fragment.awayTeamName
            });

            AnalyticsTracker.sendEvent(
                    fragment.getActivity(),
                    "Odds",
                    "Odds-OpenPrediction",
                    matchInfo
            );

            // When the fromCard argument is true, the activity is finished rather than starting
            // another card screen; the arguments bundle must be present.
            boolean fromCard = fragment.getArguments().getBoolean("fromCard", false);
            if (fromCard) {
                activity.finish();
            } else {
                // The card screen receives the match item under the key pItem, along with number
                // and a customStatusBar flag set to true.
                Intent cardIntent = new Intent(fragment.getActivity(), PredictionCardActivity.class);
                cardIntent.putExtra("customStatusBar", true);
                cardIntent.putExtra("pItem", fragment.item);
                cardIntent.putExtra("number", fragment.number);
                fragment.startActivity(cardIntent);
            }
        }
    }
}
