/*
 * Stand-in for the Yandex Mobile Ads SDK's AdRequest: an ad request with no targeting.
 */
package com.yandex.mobile.ads.common;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
