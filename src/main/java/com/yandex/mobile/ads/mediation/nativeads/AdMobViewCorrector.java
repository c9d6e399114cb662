/*
 * Fits the SDK's NativeAdView around a publisher ad view, and can later remove it again. Both
 * methods ask the wrapper provider for a wrapper chosen from the given view, then dispatch on its
 * type. A custom-view wrapper works on any View, while a frame-layout wrapper is used only when
 * the view really is a FrameLayout. correctAdView wraps, and cleanAdView performs the matching
 * unwrap.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import android.view.View;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser;
import com.yandex.mobile.ads.mediation.nativeads.wrapper.AdMobCustomViewWrapper;
import com.yandex.mobile.ads.mediation.nativeads.wrapper.AdMobFrameLayoutWrapper;
import com.yandex.mobile.ads.mediation.nativeads.wrapper.AdMobViewWrapper;
import com.yandex.mobile.ads.mediation.nativeads.wrapper.AdMobViewWrapperProvider;

import g2.NativeAdView;

public final class AdMobViewCorrector {

    private final AdMobViewWrapperProvider wrapperProvider = new AdMobViewWrapperProvider();

    public final void cleanAdView(View adView) {
        AdMobViewWrapper adMobWrapper = this.wrapperProvider.getAdMobWrapper(adView);
        // If the provider returns neither wrapper type, or a frame-layout wrapper for a view that
        // is not a FrameLayout, nothing is unwrapped and no error is raised.
        if (adMobWrapper instanceof AdMobCustomViewWrapper) {
            ((AdMobCustomViewWrapper) adMobWrapper).unwrapAdView(adView);
        } else if ((adMobWrapper instanceof AdMobFrameLayoutWrapper) && (adView instanceof FrameLayout)) {
            ((AdMobFrameLayoutWrapper) adMobWrapper).unwrapAdView((FrameLayout) adView);
        }
    }

    public final void correctAdView(View adView, NativeAdView adMobView, AdMobMediationDataParser mediationDataParser) {
        AdMobViewWrapper adMobWrapper = this.wrapperProvider.getAdMobWrapper(adView);
        // Same dispatch as cleanAdView, so a view left untouched here is also left untouched when
        // it is cleaned.
        if (adMobWrapper instanceof AdMobCustomViewWrapper) {
            ((AdMobCustomViewWrapper) adMobWrapper).wrapAdView(adView, adMobView, mediationDataParser);
        } else if ((adMobWrapper instanceof AdMobFrameLayoutWrapper) && (adView instanceof FrameLayout)) {
            ((AdMobFrameLayoutWrapper) adMobWrapper).wrapAdView((FrameLayout) adView, adMobView, mediationDataParser);
        }
    }
}
