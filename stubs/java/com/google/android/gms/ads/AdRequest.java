/*
 * Stand-in for the ad service's request: the test devices it names, nothing sent anywhere.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    /** The emulator, as a test device. */
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public final List<String> testDevices;

    AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        final List<String> testDevices = new ArrayList<>();

        /** Adds a test device. */
        public Builder addTestDevice(String device) {
            testDevices.add(device);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
