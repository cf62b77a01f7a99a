/*
 * Volley success listener that discards every response it is given.
 */
package com.norlezo.worldjscore.util;

import com.android.volley.Response;

final class NoOpResponseListener implements Response.Listener {

    @Override
    public final void onResponse(final Object response) {
    }
}
