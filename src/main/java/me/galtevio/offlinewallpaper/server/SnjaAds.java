/*
 * Wraps Google Mobile Ads behind one object, with StartApp as a fallback network. The constructor
 * initializes the SDK and preloads an interstitial. banner() fills a container with an AdView.
 * show() throttles interstitial display by INTERVAL seconds, persisting the last-show timestamp in
 * shared preferences. admob_native() collects a batch of native ads and hands them to a listener.
 * The interstitial reloads after it is closed and after each accepted show() call, so show() only
 * displays an ad that finished loading earlier.
 */
package me.galtevio.offlinewallpaper.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Date;

public class SnjaAds {

    /**
     * Minimum gap in seconds between accepted show() calls; show() compares it against elapsed
     * milliseconds divided by 1000.
     */
    private int INTERVAL;
    Context context;
    SharedPreferences prefs;

    /**
     * Epoch milliseconds of the last accepted show() call, mirrored to the "ads" preference key.
     */
    private long last_showing;

    /**
     * Receives the collected native ads: either the full requested batch or whatever arrived
     * before a load failure.
     */
    public interface NativeAdListener {
        void onNativeAds(ArrayList<UnifiedNativeAd> listOfNativeAds);
    }

    InterstitialAd interstitialAd;

    public SnjaAds(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("adstimer", Context.MODE_PRIVATE);
        restart();
    }

    private void restart() {
        last_showing = prefs.getLong("ads", new Date().getTime());
        INTERVAL = 15;
        // Past date so the first show() call is not throttled
        last_showing  = (new Date("01/01/2018")).getTime();
        prefs.edit().putLong("ads", last_showing).apply();
        MobileAds.initialize(context);
        if(! "YOUR_ADMOB_INTERSTITIAL_UNIT_ID".trim().isEmpty()) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
            // Reloading on close keeps one interstitial ready for the next show() call.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    interstitialAd.loadAd(new AdRequest.Builder()
                            .build());
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        if(! "".trim().isEmpty()) {
            StartAppSDK.init(context, "", false);
            StartAppAd.disableSplash();
        }
    }

    public void banner(ViewGroup adLayout){
        banner(adLayout, AdSize.SMART_BANNER);
    }
    /**
     * Clears the container before adding a new AdView so repeated calls don't stack banners; a
     * failed load empties it again, collapsing the slot.
     */
    public void banner(final ViewGroup adLayout, AdSize size) {
        if("YOUR_ADMOB_BANNER_UNIT_ID".trim().isEmpty()) return;
        adLayout.removeAllViews();
        AdView mAdView = new AdView(context);
        mAdView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        mAdView.setAdSize(size);
        adLayout.addView(mAdView);
        mAdView.setAdListener((new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adLayout.removeAllViews();
            }
        }));
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    public void show(){
        Date now = new Date();
        // Integer division truncates, so with INTERVAL 15 an elapsed 15999 ms gives 15, which is
        // not greater than 15; at least 16 full seconds must pass. The timestamp is updated even
        // when no ad is loaded, so a miss still restarts the wait.
        if((now.getTime() - last_showing) / 1000 > INTERVAL) {
            last_showing = now.getTime();

            prefs.edit().putLong("ads", last_showing).apply();

            boolean can_show_start_app = true;
            if(! "YOUR_ADMOB_INTERSTITIAL_UNIT_ID".trim().isEmpty() ) {
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                    // The fallback network is used only when AdMob displayed nothing.
                    can_show_start_app = false;
                }
                // Requests a fresh ad whether or not one was shown, so a later call may find one
                // loaded.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
            if(! "".trim().isEmpty() ){
                if(can_show_start_app) StartAppAd.showAd(context);
            }
        }
    }


    /**
     * count is both the number of ads requested from loadAds and the list size that triggers
     * delivery.
     */
    public void admob_native(final int count, final NativeAdListener nativeAdListener){
        if("YOUR_ADMOB_NATIVE_UNIT_ID".trim().isEmpty()) return;
        final ArrayList<UnifiedNativeAd> listOfNativeAds = new ArrayList<>();
        AdLoader adLoader = new AdLoader
                .Builder(context, "YOUR_ADMOB_NATIVE_UNIT_ID")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
                {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad)
                    {
                        listOfNativeAds.add(ad);
                        // The equality test fires the listener once for a full batch; if fewer ads
                        // arrive and no failure is reported, it is never called.
                        if(listOfNativeAds.size() == count){
                            nativeAdListener.onNativeAds(listOfNativeAds);
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // Delivers the partial list, possibly empty, so callers must handle lists
                        // shorter than count.
                        nativeAdListener.onNativeAds(listOfNativeAds);
                    }
                })
                .build();

        adLoader.loadAds(new AdRequest.Builder().build(), count);
    }


}
