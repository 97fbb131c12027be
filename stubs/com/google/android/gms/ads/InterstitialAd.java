// Stand-in for the Google Mobile Ads SDK's InterstitialAd: a served ad opens as a plain full-screen dialog.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class InterstitialAd {

    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) { this.context = context; }

    public void setAdUnitId(String adUnitId) {}
    public void setAdListener(AdListener listener) { this.listener = listener; }
    /**
     * This stub finishes loading synchronously; the real SDK loads asynchronously and reports
     * through the listener.
     */
    public void loadAd(AdRequest request) { if (request.served(context, listener)) loaded = true; }
    public boolean isLoaded() { return loaded; }

    public void show() {
        if (!loaded) return;
        loaded = false;
        View ad = new View(context);
        ad.setBackgroundColor(Color.rgb(0, 150, 136));
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
    }
}
