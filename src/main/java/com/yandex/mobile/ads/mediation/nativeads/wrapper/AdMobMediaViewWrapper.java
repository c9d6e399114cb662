/*
 * Places a b_2 view inside a MediaView through an AdMobMediaViewContainer sized to an aspect ratio
 * taken from the c_2 ad. Unwrapping removes only that container, found by
 * ADMOB_MEDIA_VIEW_CONTAINER_ID, which takes the b_2 view with it.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.mediation.nativeads.wrapper.container.AdMobMediaAspectRatioProvider;
import com.yandex.mobile.ads.mediation.nativeads.wrapper.container.AdMobMediaViewContainer;
import com.yandex.mobile.ads.nativeads.MediaView;

import g2.b_2;
import g2.c_2;

/**
 * This class handle wrapping of google MediaView into yandex native view.
 */
public final class AdMobMediaViewWrapper {
    /**
     * Has no fields of its own, so one instance serves every ad this wrapper handles.
     */
    private final AdMobMediaAspectRatioProvider mediaContainerAspectRatioProvider = new AdMobMediaAspectRatioProvider();

    public void unwrapAdMobMediaView(final MediaView yandexMediaView) {
        final View mediaViewContainer = yandexMediaView.findViewById(AdMobViewWrapper.ADMOB_MEDIA_VIEW_CONTAINER_ID);
        // A MediaView that was never wrapped has no container, so unwrapping does nothing.
        if (mediaViewContainer != null) {
            yandexMediaView.removeView(mediaViewContainer);
        }
    }

    public void wrapAdMobMediaView(c_2 nativeAd, final b_2 adMobMediaView, final MediaView yandexMediaView) {
        Context context = yandexMediaView.getContext();
        float aspectRatio = mediaContainerAspectRatioProvider.getAspectRatio(nativeAd);
        AdMobMediaViewContainer mediaViewContainer = new AdMobMediaViewContainer(context, aspectRatio);
        // This id is what unwrapAdMobMediaView searches for. The same layout params object fills
        // both the container in the MediaView and the b_2 view in the container.
        mediaViewContainer.setId(AdMobViewWrapper.ADMOB_MEDIA_VIEW_CONTAINER_ID);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        yandexMediaView.addView(mediaViewContainer, layoutParams);
        mediaViewContainer.addView(adMobMediaView, layoutParams);
    }
}
