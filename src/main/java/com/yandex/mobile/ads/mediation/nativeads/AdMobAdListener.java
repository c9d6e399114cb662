/*
 * Relays native ad lifecycle events from the SDK's AdListener to the mediation listener. Clicks
 * and impressions pass straight through. A load failure has its code mapped by the injected
 * converter before it is reported. Open and close events are ignored.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import com.yandex.mobile.ads.mediation.base.AdMobAdapterErrorConverter;

import s1.AdListener;
import s1.LoadAdError;

public final class AdMobAdListener extends AdListener {

    private final AdMobAdapterErrorConverter adMobAdapterErrorConverter;

    private final MediatedNativeAdapterListener mediatedNativeAdapterListener;

    public AdMobAdListener(AdMobAdapterErrorConverter adMobAdapterErrorConverter, MediatedNativeAdapterListener mediatedNativeAdapterListener) {
        this.adMobAdapterErrorConverter = adMobAdapterErrorConverter;
        this.mediatedNativeAdapterListener = mediatedNativeAdapterListener;
    }

    @Override // s1.AdListener
    public void onAdClicked() {
        this.mediatedNativeAdapterListener.onAdClicked();
    }

    /**
     * Closing and opening have no counterpart call on the mediation listener here, so both
     * overrides do nothing.
     */
    @Override // s1.AdListener
    public void onAdClosed() {
    }

    /**
     * Only the error code is forwarded after conversion; the load error's message is not passed
     * on.
     */
    @Override // s1.AdListener
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.mediatedNativeAdapterListener.onAdFailedToLoad(this.adMobAdapterErrorConverter.convertAdMobErrorCode(loadAdError.getCode()));
    }

    @Override // s1.AdListener
    public void onAdImpression() {
        this.mediatedNativeAdapterListener.onAdImpression();
    }

    @Override // s1.AdListener
    public void onAdOpened() {
    }
}
