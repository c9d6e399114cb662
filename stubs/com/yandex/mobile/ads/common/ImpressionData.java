/*
 * Stand-in for the Yandex Mobile Ads SDK's ImpressionData: what is known of a shown ad.
 */
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
