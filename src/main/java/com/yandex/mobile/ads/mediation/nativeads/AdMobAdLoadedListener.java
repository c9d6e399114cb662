/*
 * Receives a successfully loaded native ad and hands it to the mediation listener in wrapped form.
 * Each load builds three things: the asset set, a renderer tied to the ad and the mediation data
 * parser, and an AdMobNativeAd combining all of them. The built assets then decide which listener
 * callback fires. A change to how AdMobMediatedAdAssetsCreator fills the rating therefore changes
 * whether an ad is reported as an app install ad or a content ad.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser;
import com.yandex.mobile.ads.nativeads.AdMobAdRenderer;

import g2.NativeAd;

public final class AdMobAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    private final AdMobMediatedAdAssetsCreator mediatedAdAssetsCreator;

    private final AdMobMediationDataParser mediationDataParser;

    private final MediatedNativeAdapterListener mediatedNativeAdapterListener;

    public AdMobAdLoadedListener(AdMobMediatedAdAssetsCreator mediatedAdAssetsCreator, AdMobMediationDataParser mediationDataParser, MediatedNativeAdapterListener mediatedNativeAdapterListener) {
        this.mediatedAdAssetsCreator = mediatedAdAssetsCreator;
        this.mediationDataParser = mediationDataParser;
        this.mediatedNativeAdapterListener = mediatedNativeAdapterListener;
    }

    // Ads that carry a rating are treated as app install ads
    private final boolean isAppInstallAd(MediatedNativeAdAssets mediatedNativeAdAssets) {
        return mediatedNativeAdAssets.getRating() != null;
    }

    @Override // g2.NativeAd.OnNativeAdLoadedListener
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Assets are built first because the app-install check below reads their rating, not the
        // raw ad's. For example, a raw rating of 0.0 becomes a null rating in the assets, so such
        // an ad is reported through onContentAdLoaded.
        MediatedNativeAdAssets mediatedNativeAdAssets = this.mediatedAdAssetsCreator.createMediatedNativeAdAssets(nativeAd);
        AdMobAdRenderer adMobAdRenderer = new AdMobAdRenderer(nativeAd, this.mediationDataParser);
        MediatedNativeAd adMobNativeAd = new AdMobNativeAd(nativeAd, adMobAdRenderer, mediatedNativeAdAssets);
        if (isAppInstallAd(mediatedNativeAdAssets)) {
            this.mediatedNativeAdapterListener.onAppInstallAdLoaded(adMobNativeAd);
        } else {
            this.mediatedNativeAdapterListener.onContentAdLoaded(adMobNativeAd);
        }
    }
}
