/*
 * Picks a banner size from mediation extras. The server width and height win only when all four
 * values (server and local width and height) are present and the local size is at least the server
 * size in both dimensions. Otherwise the local size is used. The chosen pair becomes an s1.g_2
 * only if both values exist and fit the screen as AdMobScreenSizeProvider measures it; otherwise
 * the result is null.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser;
import com.yandex.mobile.ads.mediation.base.AdMobScreenSizeProvider;

import u8.n_2;

public final class AdMobAdSizeConfigurator {

    private final AdMobScreenSizeProvider adMobScreenSizeProvider = new AdMobScreenSizeProvider();

    private final s1.g_2 configureAdSize(
            @NonNull final Context context,
            @Nullable final Integer width,
            @Nullable final Integer height
    ) {
        // A missing width or height, or a size larger than the screen, gives null rather than a
        // fallback size.
        return (width != null && height != null && isAdInScreenBounds(context, width, height))
                ? new s1.g_2(width, height)
                : null;
    }

    private final boolean isAdInScreenBounds(final Context context, int width, int height) {
        int screenWidth = adMobScreenSizeProvider.getScreenWidth(context);
        int screenHeight = adMobScreenSizeProvider.getScreenHeight(context);
        // Equal values pass, so a banner exactly as wide as the screen is accepted. For a 360x640
        // screen, 360x50 passes and 361x50 fails.
        return width <= screenWidth && height <= screenHeight;
    }

    private final boolean shouldUseServerAdSize(
            @Nullable Integer serverAdWidth,
            @Nullable Integer serverAdHeight,
            @Nullable Integer localAdWidth,
            @Nullable Integer localAdHeight
    ) {
        // The null checks come first so the later comparisons never unbox a null Integer. For
        // example, server 300x250 with local 320x50 fails on height (50 < 250), so the local size
        // is used.
        return (serverAdWidth != null
                && serverAdHeight != null
                && localAdWidth != null
                && localAdHeight != null)
                && localAdWidth >= serverAdWidth
                && localAdHeight >= serverAdHeight;
    }

    @Nullable
    public final s1.g_2 calculateAdSize(
            @NonNull Context context,
            @NonNull AdMobMediationDataParser mediationDataParser
    ) {
        n_2.h(context, "context");
        n_2.h(mediationDataParser, "mediationDataParser");
        Integer serverAdWidth = mediationDataParser.parseServerAdWidth();
        Integer serverAdHeight = mediationDataParser.parseServerAdHeight();
        Integer localAdWidth = mediationDataParser.parseLocalAdWidth();
        Integer localAdHeight = mediationDataParser.parseLocalAdHeight();
        boolean useServerAdSize = shouldUseServerAdSize(
                serverAdWidth,
                serverAdHeight,
                localAdWidth,
                localAdHeight
        );
        // With server 300x50 and local 320x100, local is at least server in both dimensions, so
        // 300x50 is tried against the screen. A server size that does not fit gives null; it does
        // not fall back to the local one.
        return useServerAdSize
                ? configureAdSize(context, serverAdWidth, serverAdHeight)
                : configureAdSize(context, localAdWidth, localAdHeight);
    }
}
