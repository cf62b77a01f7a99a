/*
 * Translates system network broadcasts into integer codes for a single NetworkStateListener. Wi-Fi
 * state changes report 0 when disabled or 2 when enabled. Connectivity changes report the mobile
 * network's state as 5 connected, 7 disconnected, 9 suspended or 10 unknown. The system managers
 * are fetched once in the constructor, and nothing is reported until a non-null listener is set.
 */
package com.norlezo.worldjscore.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class NetworkBroadcastReceiver extends BroadcastReceiver {

    private WifiManager wifiManager = null;
    private ConnectivityManager connectivityManager = null;
    private NetworkStateListener   listener = null;

    public NetworkBroadcastReceiver(Context context) {

        // The managers come from the constructor's context and are queried fresh on each
        // broadcast.
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public final void setListener(NetworkStateListener listener) {

        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // With no listener set, every broadcast is dropped.
        if (this.listener != null) {

            String action = intent.getAction();

            if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {

                // Enabling, disabling and unknown Wi-Fi states report nothing.
                switch (wifiManager.getWifiState()) {

                    case WifiManager.WIFI_STATE_DISABLED :
                    {

                        // 모바일 인터넷
                        this.listener.onStateChanged(0);
                    }
                    break;

                    case WifiManager.WIFI_STATE_ENABLED :
                    {

                        // wifi 인터넷.
                        this.listener.onStateChanged(2);
                    }
                    break;
                }
            }
            else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                // Only the mobile network is inspected. On a device without one, info is null and
                // nothing is reported.
                NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                if ( info != null ){

                    // Connecting and disconnecting states fall through every check and report
                    // nothing.
                    if ( info.getState() == NetworkInfo.State.CONNECTED )
                        listener.onStateChanged(5);
                    else if( info.getState() == NetworkInfo.State.DISCONNECTED )
                        listener.onStateChanged(7);
                    else if( info.getState() == NetworkInfo.State.SUSPENDED )
                        listener.onStateChanged(9);
                    else if( info.getState() == NetworkInfo.State.UNKNOWN )
                        listener.onStateChanged(10);
                }
            }
        }
    }
}
