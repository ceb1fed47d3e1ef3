/*
 * Stand-in for the ad service's full-screen ad. No ad service is reached: loadAd only marks the ad
 * loaded, and showing it shows nothing and uses it up. Its user closes it three seconds later,
 * which calls the listener's onAdClosed() on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    final Context context;
    String adUnitId;
    AdListener listener;
    boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    /** Whether an ad is loaded and ready to show. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void show() {
        loaded = false;
        // The listener is called even when no ad was loaded; the SDK shows nothing then and calls
        // no listener.
        if (listener != null) new Handler(Looper.getMainLooper()).postDelayed(listener::onAdClosed, 3000);
    }
}
