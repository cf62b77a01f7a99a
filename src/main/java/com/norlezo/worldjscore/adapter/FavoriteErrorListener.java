package com.norlezo.worldjscore.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.StringUtils;

/**
 * Error callback for the favorite request. The server saved nothing, so every card of the game
 * takes back the flag the click changed, and the cards show it again. A null error or message
 * gives empty text.
 */
final class FavoriteErrorListener implements Response.ErrorListener {
    final FavoriteClickListener clickListener;

    FavoriteErrorListener(FavoriteClickListener favoriteclicklistener) {
        clickListener = favoriteclicklistener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror) {
        new StringBuilder("remove add/remove favorite game. response error:").append(volleyerror == null ? "" : StringUtils.nullToEmpty(volleyerror.getMessage()));
        boolean favorite = !clickListener.item.favorite;
        clickListener.item.favorite = favorite;
        for (PredictionItem predictionitem : clickListener.adapter.items) {
            if (clickListener.sport != null && clickListener.number != null && clickListener.sport.equals(predictionitem.item) && clickListener.number.equals(predictionitem.number)) {
                predictionitem.favorite = favorite;
            }
        }
        // The shown top card is kept through a data change, so its image is set here.
        clickListener.favoriteImage.setImageResource(favorite ? R.drawable.img_favorite_on : R.drawable.img_favorite_off);
        clickListener.adapter.notifyDataSetChanged();
    }
}
