/*
 * Declares the wrap and unwrap calls for an ad view of type T and the three view ids the
 * implementations use to find the views they inserted: the outer frame, the e_2 view and the media
 * container.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper;

import android.view.View;

import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser;

import g2.e_2;

/**
 * This interface define wrapping of google ads native view to yandex native view.
 */
public interface AdMobViewWrapper<T extends View> {
    /**
     * Unwrapping locates inserted views by these ids through findViewById, so the ids must differ
     * from each other and from ids used in the host layouts.
     */
    int WRAPPING_FRAME_ID = 1997;
    int ADMOB_VIEW_ID = 2309;
    int ADMOB_MEDIA_VIEW_CONTAINER_ID = 2310;

    void unwrapAdView(final T adView);
    void wrapAdView(final T adView, final e_2 nativeAdView, final AdMobMediationDataParser mediationDataParser);

     /**
      * Repeats the interface constants as static fields; each one is assigned from the interface
      * constant, so the two sets hold the same values.
      */
     final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public static final int ADMOB_MEDIA_VIEW_CONTAINER_ID = AdMobViewWrapper.ADMOB_MEDIA_VIEW_CONTAINER_ID;
        public static final int ADMOB_VIEW_ID = AdMobViewWrapper.ADMOB_VIEW_ID;
        public static final int WRAPPING_FRAME_ID = AdMobViewWrapper.WRAPPING_FRAME_ID;
    }
}
