/*
 * Relays AdMob AdView callbacks to a MediatedBannerAdapterListener. Each callback copies the
 * listener field into a local and checks it for null, so after invalidate every callback does
 * nothing. Load failures have their code converted to an AdRequestError first. A load is reported
 * together with the stored AdView, only while both the view and the listener are still set.
 * Opening is reported as leaving the application, and closing is ignored.
 */
package com.yandex.mobile.ads.mediation.banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.base.AdMobAdapterErrorConverter;

import s1.k_2;

import u8.n_2;

public final class AdMobAdViewListener extends s1.c_2 {

    private final AdMobAdapterErrorConverter adMobAdapterErrorConverter;

    @Nullable
    private MediatedBannerAdapter.MediatedBannerAdapterListener mediatedBannerAdapterListener;

    @Nullable
    private AdView adView;

    public AdMobAdViewListener(
            @Nullable final AdView adView,
            @NonNull final AdMobAdapterErrorConverter adMobAdapterErrorConverter,
            @Nullable final MediatedBannerAdapter.MediatedBannerAdapterListener mediatedBannerAdapterListener
    ) {
        n_2.h(adMobAdapterErrorConverter, "adMobAdapterErrorConverter");
        this.adView = adView;
        this.adMobAdapterErrorConverter = adMobAdapterErrorConverter;
        this.mediatedBannerAdapterListener = mediatedBannerAdapterListener;
    }

    /**
     * Drops both references so later AdMob callbacks become no-ops and this listener no longer
     * holds the view or the adapter listener.
     */
    public final void invalidate() {
        this.mediatedBannerAdapterListener = null;
        this.adView = null;
    }

    @Override
    public void onAdClicked() {
        // The local copy means the null check and the call see the same reference even if
        // invalidate clears the field in between.
        MediatedBannerAdapter.MediatedBannerAdapterListener mediatedBannerAdapterListener =
                this.mediatedBannerAdapterListener;
        if (mediatedBannerAdapterListener != null) {
            mediatedBannerAdapterListener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(@NonNull k_2 loadAdError) {
        n_2.h(loadAdError, "loadAdError");
        int errorCode = loadAdError.a();
        // The conversion runs even when no listener is set. Codes 0 to 3 map to fixed errors, and
        // any other code becomes an internal error.
        AdRequestError error = this.adMobAdapterErrorConverter.convertAdMobErrorCode(errorCode);
        MediatedBannerAdapter.MediatedBannerAdapterListener mediatedBannerAdapterListener =
                this.mediatedBannerAdapterListener;
        if (mediatedBannerAdapterListener != null) {
            mediatedBannerAdapterListener.onAdFailedToLoad(error);
        }
    }

    @Override
    public void onAdImpression() {
        MediatedBannerAdapter.MediatedBannerAdapterListener mediatedBannerAdapterListener =
                this.mediatedBannerAdapterListener;
        if (mediatedBannerAdapterListener != null) {
            mediatedBannerAdapterListener.onAdImpression();
        }
    }

    @Override
    public void onAdLoaded() {
        AdView adView = this.adView;
        if (adView != null) {
            MediatedBannerAdapter.MediatedBannerAdapterListener mediatedBannerAdapterListener =
                    this.mediatedBannerAdapterListener;
            if (mediatedBannerAdapterListener != null) {
                mediatedBannerAdapterListener.onAdLoaded(adView);
            }
        }
    }

    @Override
    public void onAdOpened() {
        MediatedBannerAdapter.MediatedBannerAdapterListener mediatedBannerAdapterListener =
                this.mediatedBannerAdapterListener;
        if (mediatedBannerAdapterListener != null) {
            // Opening the ad is reported to the adapter listener as onAdLeftApplication.
            mediatedBannerAdapterListener.onAdLeftApplication();
        }
    }
}
