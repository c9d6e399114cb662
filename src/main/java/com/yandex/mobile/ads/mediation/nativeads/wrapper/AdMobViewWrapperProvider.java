package com.yandex.mobile.ads.mediation.nativeads.wrapper;

import android.view.View;
import android.widget.FrameLayout;

/**
 * This class provide instances of implementations of {@link AdMobViewWrapper}
 * depending on the type of the ad view
 */
public final class AdMobViewWrapperProvider {

    /**
     * Returns a new wrapper on each call. Any non-FrameLayout view, other ViewGroups included,
     * gets the re-parenting wrapper.
     */
    public AdMobViewWrapper<? extends View> getAdMobWrapper(final View adView) {
        if (adView instanceof FrameLayout) {
            //A FrameLayout native container hosts the AdMob view directly
            return new AdMobFrameLayoutWrapper();
        }
        return new AdMobCustomViewWrapper();
    }
}
