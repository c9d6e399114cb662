/*
 * Binds a native ad onto the app's own views for display and undoes that binding. render builds a
 * fresh g2.e_2 in the same context as the binder's native ad view and maps the binder's asset
 * views onto its slots. It swaps in a g2.b_2 media view wrapped inside the binder's MediaView and
 * passes both views and the data parser to the view corrector. It then attaches the ad and runs
 * the post-bind corrector. clean reverses this on the binder's view and unwraps the media view.
 */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.view.View;

import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser;
import com.yandex.mobile.ads.mediation.nativeads.AdMobPostBindViewCorrector;
import com.yandex.mobile.ads.mediation.nativeads.AdMobViewCorrector;
import com.yandex.mobile.ads.mediation.nativeads.wrapper.AdMobMediaViewWrapper;

import u8.n_2;

public final class AdMobAdRenderer {
    private final AdMobViewCorrector adMobViewCorrector;
    private final AdMobPostBindViewCorrector adMobPostBindViewCorrector;
    private final g2.c_2 nativeAd;
    private final AdMobMediationDataParser mediationDataParser;
    private final AdMobMediaViewWrapper mediaViewWrapper;

    public AdMobAdRenderer(g2.c_2 nativeAd, AdMobMediationDataParser mediationDataParser) {
        n_2.h(nativeAd, "nativeAd");
        n_2.h(mediationDataParser, "mediationDataParser");
        this.nativeAd = nativeAd;
        this.mediationDataParser = mediationDataParser;
        this.adMobViewCorrector = new AdMobViewCorrector();
        this.adMobPostBindViewCorrector = new AdMobPostBindViewCorrector();
        this.mediaViewWrapper = new AdMobMediaViewWrapper();
    }

    /**
     * Title and rating views go to the headline and star-rating slots, and the slot for the domain
     * view depends on the ad, as setDomainView decides.
     */
    private final g2.e_2 createNativeAdView(NativeAdViewBinder nativeAdViewBinder) {
        Context context = nativeAdViewBinder.getNativeAdView().getContext();
        g2.e_2 adView = new g2.e_2(context);
        adView.setBodyView(nativeAdViewBinder.getBodyView());
        adView.setCallToActionView(nativeAdViewBinder.getCallToActionView());
        adView.setHeadlineView(nativeAdViewBinder.getTitleView());
        adView.setIconView(nativeAdViewBinder.getIconView());
        adView.setPriceView(nativeAdViewBinder.getPriceView());
        adView.setStarRatingView(nativeAdViewBinder.getRatingView());
        setDomainView(adView, nativeAdViewBinder.getDomainView());
        return adView;
    }

    // Store view when the ad has store info, advertiser view otherwise
    private final void setDomainView(g2.e_2 adView, View view) {
        if (this.nativeAd.l() != null) {
            adView.setStoreView(view);
        } else {
            adView.setAdvertiserView(view);
        }
    }

    /**
     * Does nothing when the binder has no MediaView, matching the wrap step, which skips that case
     * too.
     */
    private final void unwrapAdMobMediaViewFromYandexMediaView(NativeAdViewBinder nativeAdViewBinder) {
        MediaView mediaView = nativeAdViewBinder.getMediaView();
        if (mediaView != null) {
            this.mediaViewWrapper.unwrapAdMobMediaView(mediaView);
        }
    }

    /**
     * Without a binder MediaView, the adView gets no media view at all.
     */
    private final void wrapAdMobMediaViewWithYandexMediaView(Context context, NativeAdViewBinder nativeAdViewBinder, g2.e_2 adView) {
        MediaView mediaView = nativeAdViewBinder.getMediaView();
        if (mediaView != null) {
            g2.b_2 adMobMediaView = new g2.b_2(context);
            this.mediaViewWrapper.wrapAdMobMediaView(this.nativeAd, adMobMediaView, mediaView);
            adView.setMediaView(adMobMediaView);
        }
    }

    public final void clean(NativeAdViewBinder nativeAdViewBinder) {
        n_2.h(nativeAdViewBinder, "viewBinder");
        AdMobViewCorrector adMobViewCorrector = this.adMobViewCorrector;
        View nativeAdView = nativeAdViewBinder.getNativeAdView();
        n_2.g(nativeAdView, "viewBinder.nativeAdView");
        // Undoes render in reverse order: the corrector's changes first, then the media view wrap.
        adMobViewCorrector.cleanAdView(nativeAdView);
        unwrapAdMobMediaViewFromYandexMediaView(nativeAdViewBinder);
    }

    public final void render(NativeAdViewBinder nativeAdViewBinder) {
        n_2.h(nativeAdViewBinder, "viewBinder");
        View nativeAdView = nativeAdViewBinder.getNativeAdView();
        n_2.g(nativeAdView, "viewBinder.nativeAdView");
        Context context = nativeAdView.getContext();
        g2.e_2 adView = createNativeAdView(nativeAdViewBinder);
        n_2.g(context, "context");
        wrapAdMobMediaViewWithYandexMediaView(context, nativeAdViewBinder, adView);
        // Runs after every slot and the media view are set, so the corrector sees the finished
        // adView alongside the app's nativeAdView.
        this.adMobViewCorrector.correctAdView(nativeAdView, adView, this.mediationDataParser);
        // Attaching the ad comes after all views are assigned and before the post-bind corrector,
        // which therefore works on an adView that already holds the ad.
        adView.setNativeAd(this.nativeAd);
        this.adMobPostBindViewCorrector.correctAdView(adView);
    }
}
