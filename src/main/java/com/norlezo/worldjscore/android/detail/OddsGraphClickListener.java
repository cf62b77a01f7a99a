/*
 * Opens the odds history graph for one bookmaker row of the odds fragment and records the click
 * before that. The analytics label joins an odds-type key with the company name, and the event
 * info joins the fragment's match fields. The intent then carries those match fields, the
 * company's identifiers and the fragment's odds type name.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.android.OddsGraphActivity;
import com.norlezo.worldjscore.android.model.OddsData;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.StringUtils;

final class OddsGraphClickListener implements View.OnClickListener {
    final OddsFragment fragment;
    /**
     * Odds row whose company, companyName, criteria and subType are passed to the graph screen.
     */
    final OddsData company;
    final DetailActivity activity;

    OddsGraphClickListener(OddsFragment fragment, OddsData company, DetailActivity activity) {
        this.fragment = fragment;
        this.company = company;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // ANALYSIS has no case, so its key stays empty. A company named "Alpha" then gives the
        // label "-Alpha", while OVER_UNDER gives "Odds-ClickGraph-OU-Alpha".
        String key = "";
        switch (fragment.oddsType) {
            case WIN_DRAW_LOSE:
                key = "Odds-ClickGraph-1x2";
                break;
            case OVER_UNDER:
                key = "Odds-ClickGraph-OU";
                break;
            case HANDICAP:
                key = "Odds-ClickGraph-HDC";
                break;
        }

        String label = key + "-" + StringUtils.nullToEmpty(company.companyName);
        String info = AnalyticsTracker.joinParts(new String[]{
                fragment.item,
                fragment.number,
                fragment.league,
                fragment.leagueName,
                fragment.homeTeam,
                fragment.homeTeamName,
                fragment.awayTeam,
                fragment.awayTeamName
        });
        AnalyticsTracker.sendEvent(activity, "Detail", label, info);

        Intent intent = new Intent(activity, OddsGraphActivity.class);
        intent.putExtra("item", fragment.item);
        intent.putExtra("league", fragment.league);
        intent.putExtra("homeTeam", fragment.homeTeam);
        intent.putExtra("awayTeam", fragment.awayTeam);
        intent.putExtra("homeTeamName", fragment.homeTeamName);
        intent.putExtra("awayTeamName", fragment.awayTeamName);
        intent.putExtra("number", fragment.number);
        intent.putExtra("leagueName", fragment.leagueName);
        intent.putExtra("company", company.company);
        intent.putExtra("companyName", company.companyName);
        intent.putExtra("criteria", company.criteria);
        intent.putExtra("subType", company.subType);
        intent.putExtra("screenName", fragment.screenName);
        // The odds type is sent as its enum constant name, such as "HANDICAP", not as the enum
        // value itself.
        intent.putExtra("oddsType", fragment.oddsType.name());

        // The activity is started through the fragment, so the fragment must still be attached to
        // its activity when the click arrives.
        fragment.startActivity(intent);
    }
}
