/*
 * Stand-in for the ad service's listener; the app overrides onAdClosed().
 */
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the SDK's listener has more callbacks, such as onAdLoaded.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
