package com.belvonix.stylishcreator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvonix.stylishcreator.Activity.Home_Activity;

/**
 * Registered by the editor for connectivity changes. It tells Home_Activity whether a network is
 * connected; with none, the editor shows its offline banner.
 */
public class Connectivity_Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        Home_Activity.dialog(activeNetwork != null && activeNetwork.isConnected());
    }
}
