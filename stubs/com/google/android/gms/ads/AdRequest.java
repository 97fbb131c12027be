// Stand-in for the Google Mobile Ads SDK's AdRequest: a request is served while the device is online.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdRequest {

    // Offline, the listener gets the network error, 2, and nothing is served.
    boolean served(Context context, AdListener listener) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) return true;
        listener.onAdFailedToLoad(2);
        return false;
    }

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
