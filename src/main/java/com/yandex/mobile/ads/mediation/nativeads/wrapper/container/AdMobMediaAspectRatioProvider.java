/*
 * Chooses the width-to-height ratio for the media container. When nativeAd.h() is non-null and its
 * b() is true, the ratio comes from its a(). Otherwise it comes from the intrinsic size of the
 * image that m_2.L picks from g(). If the result is null or n_2.b(ratio, 0f) holds, the ratio
 * falls back to 16:9.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper.container;

import android.graphics.drawable.Drawable;

import g2.c_2;

import h8.m_2;

import java.util.List;

import s1.l_2;

import u8.n_2;

public final class AdMobMediaAspectRatioProvider {

    private static final float DEFAULT_ASPECT_RATIO = 16f / 9;

    private Float getDrawableAspectRatio(final Drawable drawable) {
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size reports -1, and any side that is not positive gives
        // null; a 1200 by 600 image gives 2.0.
        return drawableWidth > 0 && drawableHeight > 0 ? drawableWidth / (float)drawableHeight : null;
    }

    private Float getFirstImageAspectRatio(final c_2 unifiedNativeAd) {
        List<c_2.b_2> images = unifiedNativeAd.g();
        c_2.b_2 firstImage = m_2.L(images);
        if (firstImage == null) {
            return null;
        }
        Drawable imageDrawable = firstImage.a();
        return imageDrawable != null ? getDrawableAspectRatio(imageDrawable) : null;
    }

    public float getAspectRatio(c_2 nativeAd) {
        boolean hasMedia = false;
        l_2 mediaContent = nativeAd.h();
        if (mediaContent != null) {
            hasMedia = mediaContent.b();
        }
        // hasMedia can only be true when mediaContent is non-null, so the a() call cannot run on
        // null.
        Float aspectRatio = hasMedia ? mediaContent.a() : getFirstImageAspectRatio(nativeAd);
        return aspectRatio == null || n_2.b(aspectRatio, 0f) ? DEFAULT_ASPECT_RATIO : aspectRatio;
    }
}
