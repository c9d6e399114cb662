/*
 * Stand-in for the Google Mobile Ads SDK's AdView (the SDK is not served by a registry here).
 * It draws nothing and reaches no network: every load reports that no ad was served.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Fails at once inside loadAd, unlike the SDK's later callback.
        if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError());
    }
}
