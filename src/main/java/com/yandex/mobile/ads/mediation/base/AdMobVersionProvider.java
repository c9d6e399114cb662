/*
 * Returns the MobileAds version string, or the text "null" if that call throws any Throwable.
 */
package com.yandex.mobile.ads.mediation.base;

import com.google.android.gms.ads.MobileAds;

import u8.h_2;

public final class AdMobVersionProvider {

    /**
     * This is the four-letter text "null", not a null reference, so a failed lookup still yields a
     * string.
     */
    private static final String DEFAULT_VALUE = "null";

    public static final Companion Companion = new Companion(null);

    public final String getVersion() {
        try {
            return MobileAds.getVersionString();
        } catch (Throwable exception) {
            return DEFAULT_VALUE;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(h_2 marker) {
            this();
        }
    }
}
