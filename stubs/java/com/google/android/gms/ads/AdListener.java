/*
 * Stand-in for the ad service's listener; the app overrides c().
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void c() {
    }
}
