/*
 * Converts a loaded native ad into the mediation layer's asset set in a single pass of
 * createMediatedNativeAdAssets. Text fields are copied directly, and derived ones are delegated to
 * private helpers. The domain falls back to a secondary value, and the rating is turned into a
 * string unless it equals the invalid sentinel. Icon and image are kept only when a drawable and a
 * non-empty URI both exist, and media is produced only for video content. The class has no
 * instance fields, so one instance can convert any number of ads.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.List;

import g2.NativeAd;

import h8.ListUtils;

import s1.MediaContent;

import u8.DefaultConstructorMarker;

/**
 * Builds the mediated asset set from a loaded NativeAd. Text fields, rating, icon, image and media
 * stay null when absent.
 */
public final class AdMobMediatedAdAssetsCreator {
    public static final Companion Companion = new Companion(null);

    /**
     * Sentinel meaning no rating: a reported 0.0 is dropped rather than passed on as a zero
     * rating.
     */
    private static final double INVALID_RATING = 0.0d;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The primary domain wins whenever it is non-null, even if it is empty. Only a null primary
     * falls back, and the result is null when both are null.
     */
    private final String getDomain(NativeAd nativeAd) {
        String domain = nativeAd.getDomain();
        String fallbackDomain = nativeAd.getFallbackDomain();
        return domain == null ? fallbackDomain : domain;
    }

    private final MediatedNativeAdMedia getMedia(NativeAd nativeAd) {
        MediatedNativeAdMedia mediatedNativeAdMedia;
        MediaContent mediaContent = nativeAd.getMediaContent();
        // The short-circuit keeps getAspectRatio from being called on a null content, and any
        // content without video yields null media.
        boolean hasVideoContent = mediaContent != null ? mediaContent.hasVideoContent() : false;
        if (hasVideoContent) {
            float aspectRatio = mediaContent.getAspectRatio();
            // The builder receives only the aspect ratio, so no other media property is carried
            // over.
            MediatedNativeAdMedia.Builder builder = new MediatedNativeAdMedia.Builder(aspectRatio);
            mediatedNativeAdMedia = builder.build();
        } else {
            mediatedNativeAdMedia = null;
        }
        return mediatedNativeAdMedia;
    }

    private final String getStarRating(NativeAd nativeAd) {
        String str;
        Double rating = nativeAd.getRating();
        // The sentinel is boxed and compared with Double.equals, so 4.5 becomes "4.5" while 0.0
        // becomes null. Double.equals compares bit patterns, so -0.0 does not match and comes back
        // as "-0.0".
        if (rating != null && !rating.equals(INVALID_RATING)) {
            str = rating.toString();
        } else {
            str = null;
        }
        return str;
    }

    // An image is only reported when it has both a drawable and a non-empty URI
    private final MediatedNativeAdImage getNativeAdImage(NativeAd.Image image) {
        Uri imageUri = image.getUri();
        String uri = null;
        if (imageUri != null) {
            uri = imageUri.toString();
        }
        Drawable drawable = image.getDrawable();
        if (drawable == null || uri == null || uri.length() == 0) {
            return null;
        }
        MediatedNativeAdImage.Builder builder = new MediatedNativeAdImage.Builder(uri);
        // Dimensions come from the drawable's intrinsic size, which Android reports as -1 when the
        // drawable has none, so width and height can be negative.
        builder.setWidth(drawable.getIntrinsicWidth());
        builder.setHeight(drawable.getIntrinsicHeight());
        builder.setDrawable(drawable);
        return builder.build();
    }

    private final MediatedNativeAdImage getImage(List<? extends NativeAd.Image> list) {
        MediatedNativeAdImage mediatedNativeAdImage;
        NativeAd.Image image;
        if (list != null) {
            // Only the first image in the list is considered; any further images are ignored.
            image = (NativeAd.Image) ListUtils.first(list);
        } else {
            image = null;
        }
        if (image != null) {
            mediatedNativeAdImage = getNativeAdImage(image);
        } else {
            mediatedNativeAdImage = null;
        }
        return mediatedNativeAdImage;
    }

    private final MediatedNativeAdImage getIcon(NativeAd.Image image) {
        MediatedNativeAdImage mediatedNativeAdImage;
        if (image != null) {
            mediatedNativeAdImage = getNativeAdImage(image);
        } else {
            mediatedNativeAdImage = null;
        }
        return mediatedNativeAdImage;
    }

    /**
     * Every setter may receive null, so the built assets can lack any field. The rating set here
     * is what AdMobAdLoadedListener reads to choose between app install and content callbacks.
     */
    public final MediatedNativeAdAssets createMediatedNativeAdAssets(NativeAd nativeAd) {
        MediatedNativeAdAssets.Builder builder = new MediatedNativeAdAssets.Builder();
        builder.setBody(nativeAd.getBody());
        builder.setCallToAction(nativeAd.getCallToAction());
        builder.setDomain(getDomain(nativeAd));
        builder.setIcon(getIcon(nativeAd.getIcon()));
        builder.setImage(getImage(nativeAd.getImages()));
        builder.setMedia(getMedia(nativeAd));
        builder.setPrice(nativeAd.getPrice());
        builder.setRating(getStarRating(nativeAd));
        builder.setTitle(nativeAd.getTitle());
        MediatedNativeAdAssets build = builder.build();
        return build;
    }
}
