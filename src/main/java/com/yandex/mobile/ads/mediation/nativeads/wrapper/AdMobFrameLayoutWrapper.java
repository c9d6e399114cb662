/*
 * Wraps a FrameLayout ad view by adding the e_2 view as an extra child, tagged ADMOB_VIEW_ID,
 * filling the frame, with gravity from mediationDataParser.parseAdChoicesGravity(). Unwrapping
 * finds that child by id, removes it and calls its a().
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser;

import g2.e_2;

public final class AdMobFrameLayoutWrapper implements AdMobViewWrapper<FrameLayout> {

    private FrameLayout.LayoutParams configureLayoutParams(final AdMobMediationDataParser mediationDataParser) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = mediationDataParser.parseAdChoicesGravity();
        return  layoutParams;
    }

    @Override
    public void unwrapAdView(final FrameLayout adView) {
        // If no e_2 carries ADMOB_VIEW_ID, nothing is removed and a() is not called.
        View adMobView = adView.findViewById(ADMOB_VIEW_ID);
        if (adMobView instanceof e_2) {
            adView.removeView(adMobView);
            ((e_2) adMobView).a();
        }
    }

    @Override
    public void wrapAdView(final FrameLayout adView, final e_2 adMobView, final AdMobMediationDataParser mediationDataParser) {
        adMobView.setId(ADMOB_VIEW_ID);
        adView.addView(adMobView, configureLayoutParams(mediationDataParser));
    }
}
