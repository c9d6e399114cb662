/*
 * Stand-in for the Yandex Mobile Ads SDK's BannerAdView (the SDK is not served by a registry here).
 * It draws nothing and reaches no network: every load reports that no ad was served.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public class BannerAdView extends View {
    private BannerAdEventListener listener;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        // Fails at once; unit id and size are ignored here.
        if (listener != null) listener.onAdFailedToLoad(new AdRequestError());
    }
}
