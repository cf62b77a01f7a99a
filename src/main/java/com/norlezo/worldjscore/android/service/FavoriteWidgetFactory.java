/*
 * Supplies the rows of the favorite-games home-screen widget through the RemoteViewsService
 * collection callbacks. onCreate builds the FavoriteStore and asks RequestManager for the cached
 * "/favorite.json" reply, and onDataSetChanged asks again. The listeners parse each reply with
 * that store and replace the shared games list, which getCount and getViewAt read, so the list
 * stays empty until a reply arrives. The progress bar on every ScoreWidgetProvider widget is
 * switched on by getLoadingView and switched off when a count of zero is seen or a row is built.
 */
package com.norlezo.worldjscore.android.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.ScoreActivity;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FavoriteWidgetFactory implements RemoteViewsService.RemoteViewsFactory {

    		private Context context;
    		private int widgetId;
            /**
             * Holds the maps produced by FavoriteStore.parseFavorites, one per game in reply
             * order. It is null until the first successful reply and is replaced wholesale by
             * FavoritesListener or GamesListener.
             */
            List games;
            FavoriteStore store;
			public ImageLoader helper;

    		public FavoriteWidgetFactory(Context context, Intent intent) {
        		this.context = context;
        		this.widgetId = intent.getIntExtra(
                  		AppWidgetManager.EXTRA_APPWIDGET_ID, 
            		AppWidgetManager.INVALID_APPWIDGET_ID);

			    helper = new ImageLoader(context);

    		}

            /**
             * Partially updates every widget of ScoreWidgetProvider, not only this widgetId,
             * changing just the progress bar's visibility.
             */
            private void showProgress(boolean show) {
                AppWidgetManager wm = AppWidgetManager.getInstance(context);
                ComponentName comp = new ComponentName(context, ScoreWidgetProvider.class);
                RemoteViews progressView = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout);
                progressView.setViewVisibility(R.id.widgetProgressBar, show? View.VISIBLE: View.GONE);
                wm.partiallyUpdateAppWidget(wm.getAppWidgetIds(comp), progressView);
            }

    		@Override
    		public final void onCreate() {
    		    // Assigned before the request below is sent, because both listeners call
    		    // owner.store when a reply arrives.
    		    store = new FavoriteStore(this.context);
			    SharedPreferences prefs = this.context.getSharedPreferences("Score", Context.MODE_PRIVATE);
			    String userid = prefs.getString("userId", "0");
                String url = "/favorite.json";
                Map url_params = new HashMap();
                // The request carries empty parameters. A reply goes to FavoritesListener; a
                // failure goes to FavoritesErrorListener, which leaves games untouched.
                RequestManager.getInstance(this.context).getCached(url, url_params, new FavoritesListener(this), new FavoritesErrorListener(this));
    		}

    		@Override
    		public final void onDataSetChanged() {
			    SharedPreferences prefs = context.getSharedPreferences("Score", Context.MODE_PRIVATE);
			    String userid = prefs.getString("userId", "0");
                String url = "/favorite.json";
                Map url_params = new HashMap();
                // Fetches the same resource again on every data-set change; GamesListener replaces
                // games with the new parse.
                RequestManager.getInstance(this.context).getCached(url, url_params, new GamesListener(this), new GamesErrorListener(this));
    		}

    		@Override
    		public final void onDestroy() {
    		}

    		@Override
    		public final RemoteViews getLoadingView() {
                // getCount hides the progress bar when there are no games, so the bar is turned on
                // here only when there are rows to load.
                if(getCount() > 0) this.showProgress(true);
			    // Returning null here gives the default loading view.
                return null;
    		}

    		@Override
    		public final int getViewTypeCount() {
        		// Every row is inflated from R.layout.widget_list_item.
        		return 1;
    		}

    		@Override
    		public final boolean hasStableIds() {
        		return true;
    		}

    		@Override
    		public final long getItemId(int position) {
        		// The position doubles as the stable id, so a game's id changes whenever its index
        		// in games changes.
        		return position;
    		}

    		@Override
    		public final int getCount() {
                // Returns games.size(), or 0 when games is null or empty. In that case it also
                // hides the progress bar, and getLoadingView and getViewAt depend on that side
                // effect.
                int count = 0;
                if (games != null && games.size() > 0) count = games.size();
                else this.showProgress(false);
    		    return count;
     		}

            @Override
    		public final RemoteViews getViewAt(int position) {

				new StringBuilder().append(getCount()).append("=======================").append(games.size()).append(" getViewAt()")
                        .append(position).append("=======================");
        		// Each call builds a fresh row. The league header starts visible and is hidden
        		// below when the league repeats.
        		RemoteViews listViews = new RemoteViews(context.getPackageName(), R.layout.widget_list_item);
				listViews.setViewVisibility(R.id.widgetLeagueLayout, View.VISIBLE);

                // A position outside games produces a blank row that shows only the empty header
                // layout, and the progress bar is hidden.
                if (games != null && games.size() > 0 && games.size() > position) {
                    Map game = (Map)games.get(position);

                    String item = (String)game.get("item");

                    String statusName = (String)game.get("statusName");

                    String homeScore = (String)game.get("homeScore");
                    String awayScore = (String)game.get("awayScore");
                    String homeTeamName = (String)game.get("homeTeamName");
                    String awayTeamName = (String)game.get("awayTeamName");
                    String homeRanking = (String)game.get("homeRanking");
                    String awayRanking = (String)game.get("awayRanking");
                    
                    // Consecutive games with the same league value share one header. If positions
                    // 3 and 4 are both in league A, only row 3 shows the name and date.
                    if (position != 0 && ((String)game.get("league")).equals(((Map)games.get(position-1)).get("league")) ) {
                        listViews.setViewVisibility(R.id.widgetLeagueLayout, View.GONE);
                    }

                    String displayDate = "";
                    String gmtStartDate = (String)game.get("gmtStartDate");
                    // An empty date leaves displayDate empty, so both shortDate and the date label
                    // stay empty. A non-empty value shorter than eight characters makes substring
                    // throw.
                    if (gmtStartDate != null && !gmtStartDate.equals("")) {
                        // yyyyMMdd -> yyyy/MM/dd
                        displayDate = gmtStartDate.substring(0, 4) + "/" + gmtStartDate.substring(4, 6) + "/" + gmtStartDate.substring(6, 8);
                    }
                    String shortDate = "";
                    // Date.parse reads the slash form into milliseconds, and ScoreUtils then
                    // formats that instant with its weekday.
                    if (!displayDate.equals("")) shortDate = ScoreUtils.formatDateWithWeekday(new Date(Date.parse(displayDate)));
                    
            		listViews.setTextViewText(R.id.widgetLeagueName, (CharSequence)game.get("leagueName"));
                    listViews.setTextViewText(R.id.widgetLeagueDate, shortDate);
                    
                    // Any item not matched in this chain falls back to R.drawable.jscore_icon.
                    if (item.equals("soccer")) listViews.setImageViewResource(R.id.widgetMatchIcon, R.drawable.icon_soccer);
                    else if (item.equals("basketball")) listViews.setImageViewResource(R.id.widgetMatchIcon, R.drawable.icon_basketball);
                    else if (item.equals("baseball")) listViews.setImageViewResource(R.id.widgetMatchIcon, R.drawable.icon_baseball);
                    else if (item.equals("amfootball")) listViews.setImageViewResource(R.id.widgetMatchIcon, R.drawable.icon_nfl);
                    else if (item.equals("volleyball")) listViews.setImageViewResource(R.id.widgetMatchIcon, R.drawable.icon_volleyball);
                    else if (item.equals("handball")) listViews.setImageViewResource(R.id.widgetMatchIcon, R.drawable.icon_handball);
                    else if (item.equals("tennis")) listViews.setImageViewResource(R.id.widgetMatchIcon, R.drawable.icon_tennis);
                    else if (item.equals("hockey")) listViews.setImageViewResource(R.id.widgetMatchIcon, R.drawable.icon_hockey);
                    else listViews.setImageViewResource(R.id.widgetMatchIcon, R.drawable.jscore_icon);
                    
                    // An empty status hides the status label entirely, so no gray or colored text
                    // is left showing.
                    if (statusName == null || statusName.equals("")) {
                        listViews.setViewVisibility(R.id.widgetMatchStatus, View.GONE);
                    } else {
                        listViews.setViewVisibility(R.id.widgetMatchStatus, View.VISIBLE);
    			        // Status names in this list are drawn in gray; every other non-empty
    			        // status uses colorPrimary.
    			        if (statusName.equals("FT") || statusName.equals("Undecided") || statusName.equals("경기종료") || statusName.equals("연장전종료") || statusName.equals("취소") || statusName.equals("Canc") || statusName.equals("Can.") || statusName.equals("Cut") || statusName.equals("Pause") || statusName.equals("Moment") || statusName.equals("AET")|| statusName.equals("Finished")|| statusName.equals("Only")|| statusName.equals("Cancelled")|| statusName.equals("FT(AET)")) listViews.setTextColor(R.id.widgetMatchStatus, Color.GRAY);
                        else listViews.setTextColor(R.id.widgetMatchStatus, context.getResources().getColor(R.color.colorPrimary));
                    }
                    
                    // The elapsed-time label is shown only when time is non-empty; its text is set
                    // from the same value further down.
                    if (game.get("time") == null || ((String)game.get("time")).equals("")) listViews.setViewVisibility(R.id.widgetMatchStatusTime, View.GONE);
                    else listViews.setViewVisibility(R.id.widgetMatchStatusTime, View.VISIBLE);
                     
                    // Empty scores become "0" so that both sides can be parsed below. Any other
                    // non-numeric score makes Integer.parseInt throw NumberFormatException.
                    if (homeScore == null || homeScore.equals("")) homeScore = "0";
                    if (awayScore == null || awayScore.equals("")) awayScore = "0";
    		    
            		SpannableStringBuilder homeTeamSpannable;
            		SpannableStringBuilder awayTeamSpannable;
            		SpannableStringBuilder homeScoreSpannable;
            		SpannableStringBuilder awayScoreSpannable;
            		homeTeamSpannable = new SpannableStringBuilder(homeTeamName);
            		awayTeamSpannable = new SpannableStringBuilder(awayTeamName);
            		homeScoreSpannable = new SpannableStringBuilder(homeScore);
            		awayScoreSpannable = new SpannableStringBuilder(awayScore);
                    
                    SpannableStringBuilder builder = new SpannableStringBuilder();
            
                    // The side with the higher score gets its team name and its score in bold. At
                    // 2 to 1 the home pair is bold; in a tie neither side is.
                    if (Integer.parseInt(homeScore) > Integer.parseInt(awayScore)) {
            			homeTeamSpannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, homeTeamSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        homeScoreSpannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, homeScoreSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            		}
            		else if (Integer.parseInt(homeScore) < Integer.parseInt(awayScore)) {
            			awayTeamSpannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, awayTeamSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        awayScoreSpannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, awayScoreSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            		}
            		
            		// The ranking is appended as " [r]" with only r in bold red. For "5" the text
            		// " [5]" has length 4, so the spans run from index 2 to 3 and cover the digit
            		// alone.
            		if (!homeRanking.equals("")) {
            		    String homeTeamRankingText = " [" + homeRanking + "]";
                        SpannableStringBuilder homeRankingSpannable = new SpannableStringBuilder(homeTeamRankingText);
                        homeRankingSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_color)), 2, homeTeamRankingText.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        homeRankingSpannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 2, homeTeamRankingText.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                		homeTeamSpannable.append(homeRankingSpannable);
            		    
            		}
                    
            		// The away ranking uses the same text and span offsets as the home ranking.
            		if (!awayRanking.equals("")) {
            		    String awayTeamRankingText = " [" + awayRanking + "]";
                        SpannableStringBuilder awayRankingSpannable = new SpannableStringBuilder(awayTeamRankingText);
                        awayRankingSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_color)), 2, awayTeamRankingText.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        awayRankingSpannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 2, awayTeamRankingText.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                		awayTeamSpannable.append(awayRankingSpannable);
            		    
            		}
            		
                    String homeRedCard = (String)game.get("homeRedCard");
                    // A red-card count other than "0" is appended after the ranking as " n ". For
                    // "1" the text " 1 " gets spans from index 1 to 2, so only the digit has the
                    // red background and the padding spaces stay plain.
                    if (!homeRedCard.equals("0")) {
                        String homeRedCardText = " " + homeRedCard + " ";
                        SpannableStringBuilder homeRedCardSpannable = new SpannableStringBuilder(homeRedCardText);
                		homeRedCardSpannable.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.red_color)), 1, homeRedCardText.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        homeRedCardSpannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 1, homeRedCardText.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                		homeTeamSpannable.append(homeRedCardSpannable);
                    }
                    
                    String awayRedCard = (String)game.get("awayRedCard");
                    if (!awayRedCard.equals("0")) {
                        String awayRedCardText = " " + awayRedCard + " ";
                        SpannableStringBuilder awayRedCardSpannable = new SpannableStringBuilder(awayRedCardText);
                		awayRedCardSpannable.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.red_color)), 1, awayRedCardText.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        awayRedCardSpannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 1, awayRedCardText.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                		awayTeamSpannable.append(awayRedCardSpannable);
                    }
                    
                    // Plain strings go straight to their labels. The styled names and scores keep
                    // their spans because setTextViewText accepts a CharSequence.
                    listViews.setTextViewText(R.id.widgetMatchTime, (CharSequence)game.get("gmtStart"));
                    listViews.setTextViewText(R.id.widgetMatchStatus, statusName);
                    listViews.setTextViewText(R.id.widgetMatchStatusTime, (CharSequence)game.get("time"));
                    listViews.setTextViewText(R.id.widgetHomeTeamName, homeTeamSpannable);
                    listViews.setTextViewText(R.id.widgetAwayTeamName, awayTeamSpannable);
            		listViews.setTextViewText(R.id.widgetHomeScore, homeScoreSpannable);	
            		listViews.setTextViewText(R.id.widgetAwayScore, awayScoreSpannable);	
                    
            		// The fill-in intent is merged into the collection's pending-intent template,
            		// so tapping a row opens ScoreActivity as a launcher entry.
            		Intent fillInIntent = new Intent(Intent.ACTION_MAIN);
			        fillInIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            		ComponentName cn = new ComponentName(context, ScoreActivity.class);
            		fillInIntent.setComponent(cn);
                    
            		listViews.setOnClickFillInIntent(R.id.widgetListItem, fillInIntent);
			        // Hides the progress bar once a row is ready; the else branch does the same
			        // when there is nothing to draw.
			        showProgress(false);
                } else {
                    this.showProgress(false);
                }

        		return listViews;
    		}
}
