/*
 * Receives the load result of a rewarded ad and later shows it. onAdLoaded stores the ad and
 * notifies the listener, and onAdFailedToLoad hands the error to the error handler. showRewardedAd
 * attaches the two callbacks built in the constructor before passing the activity. The listener
 * and error handler are shared with those callbacks, so load and show events reach the same
 * listener.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.app.Activity;

import s1.k_2;

import u8.n_2;

public final class AdMobRewardedAdController extends j2.d_2 {
    private final AdMobEarnedRewardCallback adMobEarnedRewardCallback;
    private final AdMobRewardedAdCallback adMobRewardedAdCallback;
    private final AdMobRewardedErrorHandler adMobRewardedErrorHandler;
    private final MediatedRewardedAdapterListener mediatedRewardedAdapterListener;
    /**
     * Set only by onAdLoaded and never cleared here, so isLoaded stays true even after the ad has
     * been shown.
     */
    private j2.c_2 rewardedAd;

    public AdMobRewardedAdController(AdMobRewardedErrorHandler adMobRewardedErrorHandler,
            MediatedRewardedAdapterListener mediatedRewardedAdapterListener) {
        n_2.h(adMobRewardedErrorHandler, "adMobRewardedErrorHandler");
        n_2.h(mediatedRewardedAdapterListener, "mediatedRewardedAdapterListener");
        this.adMobRewardedErrorHandler = adMobRewardedErrorHandler;
        this.mediatedRewardedAdapterListener = mediatedRewardedAdapterListener;
        this.adMobRewardedAdCallback = new AdMobRewardedAdCallback(adMobRewardedErrorHandler,
                mediatedRewardedAdapterListener);
        this.adMobEarnedRewardCallback = new AdMobEarnedRewardCallback(mediatedRewardedAdapterListener);
    }

    public final boolean isLoaded() {
        return this.rewardedAd != null;
    }

    @Override
    public void onAdFailedToLoad(k_2 loadAdError) {
        n_2.h(loadAdError, "loadAdError");
        this.adMobRewardedErrorHandler.handleOnAdFailedToLoad(loadAdError, this.mediatedRewardedAdapterListener);
    }

    @Override
    public void onAdLoaded(j2.c_2 rewardedAd) {
        n_2.h(rewardedAd, "rewardedAd");
        this.rewardedAd = rewardedAd;
        this.mediatedRewardedAdapterListener.onRewardedAdLoaded();
    }

    public final void showRewardedAd(Activity activity) {
        n_2.h(activity, "activity");
        j2.c_2 rewardedAd = this.rewardedAd;
        // Before a successful load this call does nothing, and the listener hears nothing.
        if (rewardedAd != null) {
            // Attaching the full-screen callback before d runs means any event fired during d
            // already has a receiver.
            rewardedAd.c(this.adMobRewardedAdCallback);
            rewardedAd.d(activity, this.adMobEarnedRewardCallback);
        }
    }
}
