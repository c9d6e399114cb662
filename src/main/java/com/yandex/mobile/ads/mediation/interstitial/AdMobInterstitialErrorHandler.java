/*
 * Turns interstitial failures into the mediation listener's failed-to-load call. Failures that
 * carry a numeric code, whether a general AdError or a LoadAdError, pass through one private
 * overload that maps the code with the converter. Failures described only by text go through the
 * converter's request-error conversion instead.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import com.yandex.mobile.ads.mediation.base.AdMobAdapterErrorConverter;

import s1.AdError;
import s1.LoadAdError;

public final class AdMobInterstitialErrorHandler {

    /**
     * Created once per handler, and every overload reports through it, so code mapping stays in
     * one place.
     */
    private final AdMobAdapterErrorConverter adMobAdapterErrorConverter = new AdMobAdapterErrorConverter();

    public final void handleOnAdFailedToLoad(AdError adError, MediatedInterstitialAdapter.MediatedInterstitialAdapterListener mediatedInterstitialAdapterListener) {
        handleOnAdFailedToLoad(adError.getCode(), mediatedInterstitialAdapterListener);
    }

    /**
     * Both public error-object overloads end here, so a change to how codes are reported applies
     * to load and show failures alike.
     */
    private final void handleOnAdFailedToLoad(int errorCode, MediatedInterstitialAdapter.MediatedInterstitialAdapterListener mediatedInterstitialAdapterListener) {
        mediatedInterstitialAdapterListener.onInterstitialFailedToLoad(this.adMobAdapterErrorConverter.convertAdMobErrorCode(errorCode));
    }

    public final void handleOnAdFailedToLoad(LoadAdError loadAdError, MediatedInterstitialAdapter.MediatedInterstitialAdapterListener mediatedInterstitialAdapterListener) {
        handleOnAdFailedToLoad(loadAdError.getCode(), mediatedInterstitialAdapterListener);
    }

    /**
     * Used when there is only a message and no SDK error object; the result comes from
     * convertToRequestError rather than from a code lookup.
     */
    public final void handleOnAdFailedToLoad(String errorDescription, MediatedInterstitialAdapter.MediatedInterstitialAdapterListener mediatedInterstitialAdapterListener) {
        mediatedInterstitialAdapterListener.onInterstitialFailedToLoad(this.adMobAdapterErrorConverter.convertToRequestError(errorDescription));
    }
}
