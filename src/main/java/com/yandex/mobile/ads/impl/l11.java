/*
 * Starts caching for the URLs of a video ad while holding a lock. If the ad's flag from
 * videoAd.b().G() is true and d.a returns URLs, it calls c.b(h3.VIDEO_CACHING) and passes each URL
 * to the i11 field with one shared countdown. The countdown's last callback calls
 * c.a(h3.VIDEO_CACHING) and the listener's d(). Otherwise the listener's d() is called at once.
 * The no-argument a() calls the i11 field's a() under the same lock.
 */
package com.yandex.mobile.ads.impl;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

class l11 {

    // Notifies the listener once every pending URL has reported back.
    private static class b implements vw1 {
        /**
         * Number of callbacks still pending. It starts at the URL count.
         */
        private final AtomicInteger a;
        private final i3 b;
        private final a_2 c;

        public b(i3 reporter, int count,
                a_2 completionListener) {
            a = new AtomicInteger(count);
            this.b = reporter;
            this.c = completionListener;
        }

        @Override
        public void a() {
            // Only the call that brings the count to zero fires, so 3 URLs finish on the third
            // call.
            if (a.decrementAndGet() == 0) {
                b.a(h3.VIDEO_CACHING);
                ((r01.b) c).d();
            }
        }
    }

    interface a_2 {
    }

    private final i11 b;
    private final Object a = new Object();
    private final i3 c;
    private final y11 d;

    l11(Context context, i3 reporter) {
        this.b = new i11(context);
        this.c = reporter;
        this.d = new y11();
    }

    void a(yx0 videoAd, a_2 completionListener) {
        synchronized (a) {
            boolean isVideoCachingEnabled = videoAd.b().G();
            ez0 metadata = videoAd.c();
            Set<String> urls = d.a(metadata);
            HashSet<String> urlSet;
            // Because of short-circuiting, the URL set is cast and its size read only when caching
            // is enabled.
            if (isVideoCachingEnabled && (urlSet = (HashSet<String>) urls).size() != 0) {
                b countdown = new b(c,
                        urlSet.size(), completionListener);
                // Called before any URL is handed off, so a countdown that finishes at once still
                // reports its end after this start.
                c.b(h3.VIDEO_CACHING);
                for (String url : urlSet) {
                    b.a(url, countdown);
                }
            } else {
                ((r01.b) completionListener).d();
            }
        }
    }

    void a() {
        synchronized (a) {
            b.a();
        }
    }
}
