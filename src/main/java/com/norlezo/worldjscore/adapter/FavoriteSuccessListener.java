/*
 * Success callback for the favorite request; the click already changed the flag and images, so
 * nothing is updated or reverted here.
 */
package com.norlezo.worldjscore.adapter;

import com.android.volley.Response;

final class FavoriteSuccessListener implements Response.Listener {
    final FavoriteClickListener clickListener;
    FavoriteSuccessListener(FavoriteClickListener favoriteclicklistener) {
        clickListener = favoriteclicklistener;
    }

    @Override
    public final void onResponse(Object obj) {
        new StringBuilder("ok add/remove favorite game. item:").append(clickListener.sport).append(" number:").append(clickListener.number);
    }
}
