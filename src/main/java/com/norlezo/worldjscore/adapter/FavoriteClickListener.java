/*
 * Toggles the favorite flag of a game from its prediction card. The click flips the flag first,
 * redraws the matching card images, shows a toast, and then sends an add or remove request whose
 * error callback flips the flag back. On success the screen is left as the click set it.
 */
package com.norlezo.worldjscore.adapter;

import android.view.View;
import android.widget.ImageView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.HashMap;
import java.util.Map;

final class FavoriteClickListener implements View.OnClickListener {
    final PredictionCardAdapter adapter;
    final String sport;
    final String number;
    final PredictionItem item;
    final ImageView favoriteImage;

    FavoriteClickListener(PredictionCardAdapter adapter, String sport, String number, PredictionItem item, ImageView favoriteImage) {
        this.adapter = adapter;
        this.sport = sport;
        this.number = number;
        this.item = item;
        this.favoriteImage = favoriteImage;
    }

    @Override
    public final void onClick(View v) {
        // Request parameters: the sport under key item and the game number under key number.
        Map map = new HashMap();
        map.put("item", sport);
        map.put("number", number);
        // Flipped before the request, so the card reacts at once; FavoriteErrorListener undoes
        // this on failure.
        item.favorite = !item.favorite;
        favoriteImage.setImageResource(item.favorite ? R.drawable.img_favorite_on : R.drawable.img_favorite_off);
        int size = adapter.items.size();
        int index = 0;
        while (index < size) {
            PredictionItem predictionitem = (PredictionItem) adapter.items.get(index);
            // Entries for the same game share the flag; a null sport or number matches none of
            // them.
            if (sport != null && number != null && sport.equals(predictionitem.item) && number.equals(predictionitem.number)) {
                predictionitem.favorite = item.favorite;
                // Only the swipe view's child at the same index as the entry is redrawn; entries
                // past its child count get just the data change.
                if (index < adapter.swipeView.getChildCount()) {
                    View view = adapter.swipeView.getChildAt(index);
                    if (view != null) {
                        ImageView imageview = (ImageView) view.findViewById(R.id.favorite_button_img);
                        if (imageview != null) {
                            imageview.setImageResource(item.favorite ? R.drawable.img_favorite_on : R.drawable.img_favorite_off);
                        }
                    }
                }
            }
            index++;
        }
        // Chosen from the new flag: true picks the add endpoint, false the remove endpoint.
        String uri = (item.favorite ? "/addPushAndFavorNotification.json" : "/removePushAndFavorNotification.json");
        ScoreUtils.showToastShort(adapter.activity, item.favorite ? adapter.activity.getString(R.string.toast_favorite_game_added) : adapter.activity.getString(R.string.toast_favorite_game_removed));
        RequestManager.getInstance(adapter.activity).getCached(
            uri,
            map,
            new FavoriteSuccessListener(this),
            new FavoriteErrorListener(this)
        );
        // The label joins sport, number and gmtStartDateTime, for example "soccer-1042-" followed by the
        // gmtStartDateTime.
        String string = sport + "-" + number + "-" + item.gmtStartDateTime;
        AnalyticsTracker.sendEvent(adapter.activity, "PredictionCard", "Card-Favorite-" + (item.favorite ? "On" : "Off"), string);
    }
}
