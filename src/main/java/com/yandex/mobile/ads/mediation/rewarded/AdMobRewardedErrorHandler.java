/*
 * Turns load or show failures into mediation request errors and reports each one to the given
 * listener through onRewardedAdFailedToLoad. The two public overloads taking error objects read
 * their a() value and pass it to the overload matching its type. A String goes through
 * convertToRequestError and an int through convertAdMobErrorCode.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import com.yandex.mobile.ads.mediation.base.AdMobAdapterErrorConverter;

import s1.k_2;

import u8.n_2;

public final class AdMobRewardedErrorHandler {
    private final AdMobAdapterErrorConverter adMobAdapterErrorConverter = new AdMobAdapterErrorConverter();

    /**
     * Reached only from the error-object overloads below, which have already run n_2.h on the
     * listener, so this overload adds nothing of its own beyond the conversion.
     */
    private final void handleOnAdFailedToLoad(int errorCode, MediatedRewardedAdapterListener listener) {
        listener.onRewardedAdFailedToLoad(this.adMobAdapterErrorConverter.convertAdMobErrorCode(errorCode));
    }

    public final void handleOnAdFailedToLoad(String errorMessage,
            MediatedRewardedAdapterListener mediatedRewardedAdapterListener) {
        n_2.h(mediatedRewardedAdapterListener, "mediatedRewardedAdapterListener");
        mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
                this.adMobAdapterErrorConverter.convertToRequestError(errorMessage));
    }

    public final void handleOnAdFailedToLoad(s1.a_2 adError,
            MediatedRewardedAdapterListener mediatedRewardedAdapterListener) {
        n_2.h(adError, "adError");
        n_2.h(mediatedRewardedAdapterListener, "mediatedRewardedAdapterListener");
        handleOnAdFailedToLoad(adError.a(), mediatedRewardedAdapterListener);
    }

    public final void handleOnAdFailedToLoad(k_2 loadAdError,
            MediatedRewardedAdapterListener mediatedRewardedAdapterListener) {
        n_2.h(loadAdError, "loadAdError");
        n_2.h(mediatedRewardedAdapterListener, "mediatedRewardedAdapterListener");
        handleOnAdFailedToLoad(loadAdError.a(), mediatedRewardedAdapterListener);
    }
}
