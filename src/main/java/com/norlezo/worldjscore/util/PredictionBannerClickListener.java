/*
 * Routes a tap on the prediction banner by the prefix of its action string. "predict" opens the
 * prediction card, "ab" runs one of three variant targets, and "picktab" switches the detail
 * screen to its Pick tab. Any other action shows a pending notice in a web popup. Each routed tap
 * except the notice case sends a "PredictionCard" analytics event, and the event's action records
 * the variant or target.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.android.PredictionCardActivity;
import com.norlezo.worldjscore.android.PredictionRankingActivity;
import com.norlezo.worldjscore.android.ScoreActivity;
import com.norlezo.worldjscore.view.WebPopup;

import java.util.HashMap;

final class PredictionBannerClickListener implements View.OnClickListener {
   final String action;
   final Context context;
   final String predictionItem;
   final String number;
   final String label;
   final boolean withLeagueExtras;
   final String league;
   final String leagueName;
   final boolean variantA;
   final DetailActivity detailActivity;
   final Activity activity;

   PredictionBannerClickListener(final String action, final Context context, final String predictionItem,
                                 final String number, final String label, final boolean withLeagueExtras,
                                 final String league, final String leagueName, final boolean variantA,
                                 final DetailActivity detailActivity, final Activity activity) {
      this.action = action;
      this.context = context;
      this.predictionItem = predictionItem;
      this.number = number;
      this.label = label;
      this.withLeagueExtras = withLeagueExtras;
      this.league = league;
      this.leagueName = leagueName;
      this.variantA = variantA;
      this.detailActivity = detailActivity;
      this.activity = activity;
   }

   @Override
   public final void onClick(final View v) {
      // The prefixes are tested in order, and the first match wins. An action matching none of
      // them falls through to the notice branch.
      if (this.action.startsWith("predict")) {
         Intent intentPtt = new Intent(this.context, PredictionCardActivity.class);
         intentPtt.putExtra("customStatusBar", true);
         intentPtt.putExtra("pItem", this.predictionItem);
         intentPtt.putExtra("number", this.number);

         this.context.startActivity(intentPtt);

         AnalyticsTracker.sendEvent(this.context, "PredictionCard", "PredictionBannerClick", this.label);

      } else if (this.action.startsWith("ab")) {
         // Only the exact string "ab-ranking" opens the ranking. Other "ab" actions are split
         // further below.
         if ("ab-ranking".equals(this.action)) {
            Intent rankingIntent = new Intent(this.context, PredictionRankingActivity.class);
            // When the flag is set, the ranking opens on the monthly view of the given item and
            // league. Otherwise it opens with no extras.
            if (this.withLeagueExtras) {
               rankingIntent.putExtra("item", this.predictionItem);
               rankingIntent.putExtra("league", this.league);
               rankingIntent.putExtra("leagueName", this.leagueName);
               rankingIntent.putExtra("monthly", true);
            }
            this.context.startActivity(rankingIntent);

            String abEventAction = AnalyticsTracker.joinParts(new String[]{"PredictionBannerClick", this.variantA ? "A" : "B"});
            AnalyticsTracker.sendEvent(this.context, "PredictionCard", abEventAction, this.label);

         } else if ("ab-picktab".equals(this.action)) {
            // This branch needs detailActivity to be non-null, because it switches tabs on that
            // activity instead of starting a new screen.
            this.detailActivity.selectTab("Pick");

            String abEventAction = AnalyticsTracker.joinParts(new String[]{"PredictionBannerClick", this.variantA ? "A" : "B"});
            // The A/B branches all log the same action, "PredictionBannerClick" plus "A" or "B"
            // from variantA, so the target is not part of the event.
            AnalyticsTracker.sendEvent(this.context, "PredictionCard", abEventAction, this.label);

         } else {
            // An "ab" action that is neither ranking nor picktab opens the prediction card, the
            // same way the "predict" branch does.
            Intent intentPredict = new Intent(this.context, PredictionCardActivity.class);
            intentPredict.putExtra("customStatusBar", true);
            intentPredict.putExtra("pItem", this.predictionItem);
            intentPredict.putExtra("number", this.number);

            this.context.startActivity(intentPredict);

            String abEventAction = AnalyticsTracker.joinParts(new String[]{"PredictionBannerClick", this.variantA ? "A" : "B"});
            AnalyticsTracker.sendEvent(this.context, "PredictionCard", abEventAction, this.label);
         }

      } else if (this.action.startsWith("picktab")) {
         // Like the "ab-picktab" case, this requires detailActivity. The event action, however, is
         // tagged "PickTab" rather than a variant letter.
         this.detailActivity.selectTab("Pick");

         String pickTabEventAction = AnalyticsTracker.joinParts(new String[]{"PredictionBannerClick", "PickTab"});
         AnalyticsTracker.sendEvent(this.context, "PredictionCard", pickTabEventAction, this.label);

      } else {
         // The notice comes from ScoreActivity. When none is pending, the tap does nothing and no
         // event is sent.
         HashMap noticeMap = ScoreActivity.getNotice();
         if (noticeMap != null) {
            String noticeId = (String) noticeMap.get("type");
            String noticeSeq = StringUtils.nullToEmpty((String) noticeMap.get("seq"));

            // The type is compared case-insensitively. Only "p" or "w" notices are shown, and any
            // other type is ignored.
            if ("p".equals(noticeId.toLowerCase()) || "w".equals(noticeId.toLowerCase())) {
               WebPopup popup = new WebPopup(this.activity, (byte) 0);
               popup.show(noticeSeq, noticeId, (String) noticeMap.get("content"), (String) noticeMap.get("callback"));
            }
         }
      }
   }
}
