/*
 * Rewrites a pair of measure specs so the open side follows the fixed side through the aspect
 * ratio. If width is EXACTLY and height is AT_MOST or UNSPECIFIED, height comes from width.
 * Otherwise, if height is EXACTLY and width is open, width comes from height. In any other case,
 * such as both sides EXACTLY or both open, both specs pass through unchanged. Every result is
 * written into one reused MeasureSpecHolder.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper.container;

import android.view.View;

public final class AdMobProportionalMeasureSpecProvider {

    private final AdMobAspectRatioSizeProvider aspectRatioSizeProvider;
    /**
     * One holder is reused for every call, so each call overwrites the values a caller got from
     * the previous call.
     */
    private final MeasureSpecHolder measureSpecHolder = new MeasureSpecHolder();

    public AdMobProportionalMeasureSpecProvider(final float aspectRatio) {
        this.aspectRatioSizeProvider = new AdMobAspectRatioSizeProvider(aspectRatio);
    }

    private boolean isUnknownSizeMeasureMode(final int measureMode) {
        return measureMode == View.MeasureSpec.AT_MOST || measureMode == View.MeasureSpec.UNSPECIFIED;
    }

    private int normalizeSize(final int size, final int sizeLimit, final int measureMode) {
        // AT_MOST caps the derived size at the parent's limit; UNSPECIFIED keeps the derived size,
        // since its size carries no limit.
        return measureMode == View.MeasureSpec.AT_MOST ? Math.min(sizeLimit, size) : size;
    }

    private int calculateMeasureSpec(final int size, final int sizeLimit, final int measureMode) {
        // The mode is always EXACTLY, so FrameLayout measuring uses the derived size as it is.
        return View.MeasureSpec.makeMeasureSpec(normalizeSize(size, sizeLimit, measureMode),
                View.MeasureSpec.EXACTLY);
    }

    public MeasureSpecHolder provideMeasureSpec(final int widthMeasureSpec, final int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        int widthMeasureSpecResult = widthMeasureSpec;
        int heightMeasureSpecResult = heightMeasureSpec;
        // Example: width EXACTLY 1600, height AT_MOST 800, ratio 16:9. The derived height is 900,
        // capped to 800, giving height EXACTLY 800 with width left at 1600, so the ratio is not
        // kept once the cap applies.
        if (widthMode == View.MeasureSpec.EXACTLY && isUnknownSizeMeasureMode(heightMode)) {
            int calculatedHeight = aspectRatioSizeProvider.getHeight(width);
            heightMeasureSpecResult = calculateMeasureSpec(calculatedHeight, height, heightMode);
        } else if (heightMode == View.MeasureSpec.EXACTLY && isUnknownSizeMeasureMode(widthMode)) {
            int calculatedWidth = aspectRatioSizeProvider.getWidth(height);
            widthMeasureSpecResult = calculateMeasureSpec(calculatedWidth, width, widthMode);
        }

        measureSpecHolder.setWidthMeasureSpec(widthMeasureSpecResult);
        measureSpecHolder.setHeightMeasureSpec(heightMeasureSpecResult);
        return measureSpecHolder;
    }

    /**
     * A mutable pair of measure specs that provideMeasureSpec fills and returns.
     */
    public static final class MeasureSpecHolder {
        private int widthMeasureSpec;
        private int heightMeasureSpec;

        public int getWidthMeasureSpec() {
            return widthMeasureSpec;
        }

        public void setWidthMeasureSpec(final int widthMeasureSpec) {
            this.widthMeasureSpec = widthMeasureSpec;
        }

        public int getHeightMeasureSpec() {
            return heightMeasureSpec;
        }

        public void setHeightMeasureSpec(final int heightMeasureSpec) {
            this.heightMeasureSpec = heightMeasureSpec;
        }
    }
}
