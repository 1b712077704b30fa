/*
 * Checks the active network on each broadcast it receives and shows a short toast when there is
 * none; it reacts only to a loss, never to a network coming back.
 */
package com.normetix.base.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.normetix.common.R;
import com.normetix.common.utils.UIAction;

/**
 * Tells the user when a connectivity change leaves no connected network.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network at all gives null; a network that exists but is not connected counts
        // as lost too.
        if (networkInfo == null || !networkInfo.isConnected()) {
            UIAction.showToast(context, context.getString(R.string.toast_network_lost));
        }
    }
}
