/*
 * Handles a failed Google API client connection during login. When the failure offers a
 * resolution, it starts that resolution for a result with request code 30. It dismisses
 * LoginActivity's progress dialog in every case.
 */
package com.norlezo.worldjscore.android;

import android.content.IntentSender;
import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

final class GoogleConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener 
{
    final LoginActivity activity;
    GoogleConnectionFailedListener(LoginActivity activity) 
    {
        this.activity = activity;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) 
    {
        new StringBuilder("GoogleApiClient onConnectionFailed:").append(connectionResult);
        if ( connectionResult.hasResolution() ) 
        {
            try 
            {
                // The resolution's outcome returns to LoginActivity under request code 30. A
                // SendIntentException is caught here, so the dialog below is still dismissed.
                connectionResult.startResolutionForResult(this.activity, 30);
            } catch (IntentSender.SendIntentException e) {
                new StringBuilder("GoogleApiClient onConnectionFailed SendIntentException :").append(e);
            }
        }
        this.activity.progressDialog.dismiss();
    }
}
