/*
 * Tests SnjaAds on a Robolectric activity, both online and offline. Each test calls the public ad
 * methods and then checks the dialogs shown, the container's children, the listener's calls or the
 * time stored in the adstimer preferences. Offline is simulated by clearing the active network
 * before the calls that should fail.
 */
package me.galtevio.offlinewallpaper.server;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SnjaAdsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Clearing the active network only affects ad requests made after this call.
     */
    private void offline() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private long stored() {
        return activity.getSharedPreferences("adstimer", Context.MODE_PRIVATE).getLong("ads", -1);
    }

    @Test
    public void showOpensTheInterstitialOncePerInterval() {
        SnjaAds ads = new SnjaAds(activity);
        // The constructor stores a fixed past time, so the first show is allowed at once.
        assertEquals(new Date("01/01/2018").getTime(), stored());
        assertTrue(ads.interstitialAd.isLoaded());
        long before = System.currentTimeMillis();
        ads.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(stored() >= before);
        // An immediate second call falls inside the interval, so the count of shown dialogs stays
        // at one.
        ads.show();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void showOfflineOpensNothingButStoresTheTime() {
        offline();
        SnjaAds ads = new SnjaAds(activity);
        long before = System.currentTimeMillis();
        ads.show();
        // No dialog appears offline, but the timer still advances.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(stored() >= before);
    }

    @Test
    public void bannerPutsOneAdViewIntoTheContainer() {
        SnjaAds ads = new SnjaAds(activity);
        FrameLayout container = new FrameLayout(activity);
        ads.banner(container);
        // A repeated call must keep a single AdView in the container rather than add a second.
        ads.banner(container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        offline();
        // Offline, banner leaves the container empty and removes the earlier AdView.
        ads.banner(container);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeAdsReachTheListenerOnce() {
        SnjaAds ads = new SnjaAds(activity);
        List<List<UnifiedNativeAd>> calls = new ArrayList<>();
        // The list is copied so that each entry keeps the ads exactly as they were delivered.
        ads.admob_native(3, list -> calls.add(new ArrayList<>(list)));
        offline();
        ads.admob_native(3, list -> calls.add(new ArrayList<>(list)));
        assertEquals(2, calls.size());
        assertEquals(3, calls.get(0).size());
        // Offline, the listener is still called once, with an empty list.
        assertTrue(calls.get(1).isEmpty());
    }
}
