/*
 * Reports the screen width and height in density-independent units. It takes the pixel counts from
 * the display metrics, divides them by the display density, and passes the result through
 * w8.a_2.c.
 */
package com.yandex.mobile.ads.mediation.base;

import android.content.Context;

import androidx.annotation.NonNull;

import u8.n_2;

public final class AdMobScreenSizeProvider {

    private final int getScreenHeightInPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private final int getScreenWidthInPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private final int pixelsToDips(Context context, int pixels) {
        float density = context.getResources().getDisplayMetrics().density;
        // For example, 1080 px at density 3.0 gives 360.0 before the w8.a_2.c call.
        return w8.a_2.c(pixels / density);
    }

    public final int getScreenHeight(@NonNull Context context) {
        n_2.h(context, "context");
        return pixelsToDips(context, getScreenHeightInPixels(context));
    }

    public final int getScreenWidth(@NonNull Context context) {
        n_2.h(context, "context");
        return pixelsToDips(context, getScreenWidthInPixels(context));
    }
}
