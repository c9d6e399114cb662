/*
 * Stand-in for the Google Mobile Ads SDK's LoadAdError: the reason an ad failed to load.
 */
package com.google.android.gms.ads;

public class LoadAdError {
}
