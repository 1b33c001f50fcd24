package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here; an ad service is not rebuilt).
 * One ad request and the test devices that it names.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Set<String> mTestDevices;

    private AdRequest(Set<String> testDevices) {
        mTestDevices = testDevices;
    }

    public static class Builder {
        private final Set<String> mTestDevices = new LinkedHashSet<String>();

        /**
         * The stub only stores these ids; the real SDK serves test ads to those devices.
         */
        public Builder addTestDevice(String deviceId) {
            mTestDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new LinkedHashSet<String>(mTestDevices));
        }
    }
}
