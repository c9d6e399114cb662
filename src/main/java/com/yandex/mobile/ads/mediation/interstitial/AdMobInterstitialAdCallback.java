/*
 * Forwards full-screen display events for a loaded interstitial to the mediation listener.
 * Dismiss, impression and shown map one-to-one onto listener calls. A failure to show goes to the
 * error handler instead, which converts the error code and reports it through the listener's
 * failed-to-load callback.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import s1.AdError;
import s1.FullScreenContentCallback;

public final class AdMobInterstitialAdCallback extends FullScreenContentCallback {

    private final AdMobInterstitialErrorHandler interstitialErrorHandler;

    private final MediatedInterstitialAdapter.MediatedInterstitialAdapterListener mediatedInterstitialAdapterListener;

    /**
     * Both collaborators come in through the constructor, and the instance keeps no other state.
     */
    public AdMobInterstitialAdCallback(AdMobInterstitialErrorHandler interstitialErrorHandler, MediatedInterstitialAdapter.MediatedInterstitialAdapterListener mediatedInterstitialAdapterListener) {
        this.interstitialErrorHandler = interstitialErrorHandler;
        this.mediatedInterstitialAdapterListener = mediatedInterstitialAdapterListener;
    }

    @Override // s1.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        this.mediatedInterstitialAdapterListener.onInterstitialDismissed();
    }

    @Override // s1.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // This call resolves to the AdError overload, so a show failure reaches the listener as
        // onInterstitialFailedToLoad with a converted code; no separate show-failure path exists
        // here.
        this.interstitialErrorHandler.handleOnAdFailedToLoad(adError, this.mediatedInterstitialAdapterListener);
    }

    @Override // s1.FullScreenContentCallback
    public void onAdImpression() {
        this.mediatedInterstitialAdapterListener.onAdImpression();
    }

    @Override // s1.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        this.mediatedInterstitialAdapterListener.onInterstitialShown();
    }
}
