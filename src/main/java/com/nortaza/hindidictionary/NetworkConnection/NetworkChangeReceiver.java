/*
 * Updates one static flag from each connectivity broadcast, so other code can read whether a
 * network is connected.
 */
package com.nortaza.hindidictionary.NetworkConnection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps networkcheck up to date as connectivity changes.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * False until the first broadcast arrives.
     */
    public static boolean networkcheck;

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Having no active network counts as offline.
        networkcheck = networkInfo != null && networkInfo.isConnected();
    }
}
