/*
 * Reacts to connectivity changes by starting or stopping RonVideoDownloadService and announcing
 * the result with ACTION_NETWORK_CHANGE and a boolean "network" extra. Wi-Fi starts downloads.
 * Mobile data starts them only when the user preference allows downloading off Wi-Fi. No
 * connection stops them. Other network types, and a connected network whose state is not
 * CONNECTED, leave the service as it is and send nothing.
 */
package com.brireria.ledclazz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.util.AppPrefs;

import com.brireria.ledclazz.download.RonVideoDownloadService;

public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without a connectivity service, the network is treated as absent.
            if (connectivityManager == null) {
                context.stopService(new Intent(context, RonVideoDownloadService.class));
                context.sendBroadcast(new Intent(BroadcastActions.ACTION_NETWORK_CHANGE).putExtra("network", false));
                return;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        context.startService(new Intent(context, RonVideoDownloadService.class));
                        context.sendBroadcast(new Intent(BroadcastActions.ACTION_NETWORK_CHANGE).putExtra("network", true));
                        return;
                    } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // Mobile data without the non-Wi-Fi download preference is handled like
                        // having no network: downloads stop and false is broadcast.
                        if (!AppPrefs.getInstance().isNotWifiDownload()) {
                            context.stopService(new Intent(context, RonVideoDownloadService.class));
                            context.sendBroadcast(new Intent(BroadcastActions.ACTION_NETWORK_CHANGE).putExtra("network", false));
                            return;
                        }
                        context.startService(new Intent(context, RonVideoDownloadService.class));
                        // When the non-Wi-Fi play preference is set, downloads run but no
                        // broadcast is sent, so listeners keep their previous network state.
                        if (AppPrefs.getInstance().isNotWifiPlay()) {
                            return;
                        }
                        context.sendBroadcast(new Intent(BroadcastActions.ACTION_NETWORK_CHANGE).putExtra("network", true));
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
            // Reached when there is no active network or when it is not connected.
            context.stopService(new Intent(context, RonVideoDownloadService.class));
            context.sendBroadcast(new Intent(BroadcastActions.ACTION_NETWORK_CHANGE).putExtra("network", false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
