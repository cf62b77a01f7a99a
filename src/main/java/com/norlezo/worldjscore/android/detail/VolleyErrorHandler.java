/*
 * Error listener for pick list requests; it reads the error message and leaves the fragment and
 * its views unchanged.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VolleyErrorHandler implements Response.ErrorListener {
    final PickListFragment owner;

    public final void onErrorResponse(VolleyError error) {
        if(error != null) {
            error.getMessage();
        }
        return;
    }

    VolleyErrorHandler(PickListFragment listfragment1) {
        owner = listfragment1;
    }
}
