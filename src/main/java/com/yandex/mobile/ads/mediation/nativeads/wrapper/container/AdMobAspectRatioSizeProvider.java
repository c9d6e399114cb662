/*
 * Converts one side of a box into the other for a fixed width-to-height ratio, passing each result
 * through a_2.c.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper.container;

import w8.a_2;

public final class AdMobAspectRatioSizeProvider {

    private static final float DEFAULT_ASPECT_RATIO = 16f / 9;
    private final float aspectRatio;

    public AdMobAspectRatioSizeProvider(final float aspectRatio) {
        // Zero is replaced with 16:9 because dividing by it in getHeight would give an infinite
        // height.
        this.aspectRatio = aspectRatio == 0 ? DEFAULT_ASPECT_RATIO : aspectRatio;
    }

    public int getHeight(final int width) {
        // Example: a width of 1600 at 16:9 gives 900 before a_2.c.
        return a_2.c((float)width / aspectRatio);
    }

    public int getWidth(final int height) {
        return a_2.c((float)height * aspectRatio);
    }
}
