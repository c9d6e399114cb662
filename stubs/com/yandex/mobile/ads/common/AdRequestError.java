/*
 * Stand-in for the Yandex Mobile Ads SDK's AdRequestError: the reason an ad failed to load.
 */
package com.yandex.mobile.ads.common;

public class AdRequestError {
}
