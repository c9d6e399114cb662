/*
 * Wraps a loaded native ad together with its renderer and prebuilt assets behind the mediation
 * native ad interface. Binding and unbinding a view are delegated to the renderer's render and
 * clean. Destroy releases the underlying SDK ad. The assets are returned as the same object that
 * was built at load time.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import com.yandex.mobile.ads.nativeads.AdMobAdRenderer;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

import g2.NativeAd;

public final class AdMobNativeAd implements MediatedNativeAd {

    private final NativeAd nativeAd;

    private final AdMobAdRenderer adRenderer;
    private final MediatedNativeAdAssets mediatedNativeAdAssets;

    public AdMobNativeAd(NativeAd nativeAd, AdMobAdRenderer adRenderer, MediatedNativeAdAssets mediatedNativeAdAssets) {
        this.nativeAd = nativeAd;
        this.adRenderer = adRenderer;
        this.mediatedNativeAdAssets = mediatedNativeAdAssets;
    }

    @Override // com.yandex.mobile.ads.mediation.nativeads.MediatedNativeAd
    public void bindNativeAd(NativeAdViewBinder viewBinder) {
        this.adRenderer.render(viewBinder);
    }

    @Override // com.yandex.mobile.ads.mediation.nativeads.MediatedNativeAd
    public void destroy() {
        // Only the SDK ad is released here; the renderer is not asked to clean any view.
        this.nativeAd.destroy();
    }

    @Override // com.yandex.mobile.ads.mediation.nativeads.MediatedNativeAd
    public MediatedNativeAdAssets getMediatedNativeAdAssets() {
        return this.mediatedNativeAdAssets;
    }

    @Override // com.yandex.mobile.ads.mediation.nativeads.MediatedNativeAd
    public void unbindNativeAd(NativeAdViewBinder viewBinder) {
        this.adRenderer.clean(viewBinder);
    }
}
