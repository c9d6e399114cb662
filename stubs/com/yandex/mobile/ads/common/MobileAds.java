/*
 * Stand-in for the Yandex Mobile Ads SDK's MobileAds (the SDK is not served by a registry here).
 * Initialisation has nothing to set up, so it reports completion on the main thread.
 */
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public static void initialize(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
    }
}
