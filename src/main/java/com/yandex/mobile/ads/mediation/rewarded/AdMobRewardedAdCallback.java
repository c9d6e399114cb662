/*
 * Relays full-screen lifecycle events of a shown rewarded ad to the mediation listener. Dismissal,
 * impression and showing each map onto one listener call. A failure to show goes through the error
 * handler, which converts it and reports it through onRewardedAdFailedToLoad.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import s1.j_2;

import u8.n_2;

public final class AdMobRewardedAdCallback extends j_2 {
    private final AdMobRewardedErrorHandler adMobRewardedErrorHandler;
    private final MediatedRewardedAdapterListener mediatedRewardedAdapterListener;

    public AdMobRewardedAdCallback(AdMobRewardedErrorHandler adMobRewardedErrorHandler,
            MediatedRewardedAdapterListener mediatedRewardedAdapterListener) {
        n_2.h(adMobRewardedErrorHandler, "adMobRewardedErrorHandler");
        n_2.h(mediatedRewardedAdapterListener, "mediatedRewardedAdapterListener");
        this.adMobRewardedErrorHandler = adMobRewardedErrorHandler;
        this.mediatedRewardedAdapterListener = mediatedRewardedAdapterListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.mediatedRewardedAdapterListener.onRewardedAdDismissed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(s1.a_2 adError) {
        n_2.h(adError, "adError");
        this.adMobRewardedErrorHandler.handleOnAdFailedToLoad(adError, this.mediatedRewardedAdapterListener);
    }

    @Override
    public void onAdImpression() {
        this.mediatedRewardedAdapterListener.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.mediatedRewardedAdapterListener.onRewardedAdShown();
    }
}
