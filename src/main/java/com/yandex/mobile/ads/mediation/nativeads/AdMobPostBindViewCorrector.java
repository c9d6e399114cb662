/*
 * Switches off clickability on a bound NativeAdView through correctAdView, which applies the fixed
 * NOT_CLICKABLE value, so the container itself stops consuming click events.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import g2.NativeAdView;

import u8.DefaultConstructorMarker;

public final class AdMobPostBindViewCorrector {
    public static final Companion Companion = new Companion(null);

    private static final boolean NOT_CLICKABLE = false;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final void correctAdView(NativeAdView nativeAdView) {
        nativeAdView.setClickable(NOT_CLICKABLE);
    }
}
