/*
 * A FrameLayout that holds a fixed aspect ratio: it rewrites its measure specs through
 * AdMobProportionalMeasureSpecProvider before the normal FrameLayout measuring.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper.container;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;

@SuppressLint("ViewConstructor")
public final class AdMobMediaViewContainer extends FrameLayout {

    private final AdMobProportionalMeasureSpecProvider proportionalMeasureSpecProvider;

    /**
     * aspectRatio is width over height; a value of 0 becomes 16:9 inside
     * AdMobAspectRatioSizeProvider.
     */
    public AdMobMediaViewContainer(final Context context, final float aspectRatio) {
        super(context);

        proportionalMeasureSpecProvider =
                new AdMobProportionalMeasureSpecProvider(aspectRatio);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        AdMobProportionalMeasureSpecProvider.MeasureSpecHolder measureSpecHolder =
                proportionalMeasureSpecProvider.provideMeasureSpec(widthMeasureSpec, heightMeasureSpec);
        // The provider returns the same holder on every call, so its values are read at once,
        // before any later measure pass overwrites them.
        super.onMeasure(measureSpecHolder.getWidthMeasureSpec(), measureSpecHolder.getHeightMeasureSpec());
    }
}
