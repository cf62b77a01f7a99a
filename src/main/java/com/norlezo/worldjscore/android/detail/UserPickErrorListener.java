/*
 * Volley error callback paired with UserPickResponseListener for PickFragment.loadUserPicks. It
 * only stops the fragment's refresh indicator, leaving the list as loadUserPicks left it.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UserPickErrorListener implements Response.ErrorListener {
            UserPickErrorListener(PickFragment pickfragment) {
                owner = pickfragment;
            }
            @Override
            public final void onErrorResponse(VolleyError volleyerror) {
                owner.stopRefreshing();
                if(volleyerror != null) {
                    volleyerror.getMessage();
                }
            }

            final PickFragment owner;
        }
