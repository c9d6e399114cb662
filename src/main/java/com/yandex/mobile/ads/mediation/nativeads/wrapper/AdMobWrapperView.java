/*
 * A FrameLayout used as the outer frame by AdMobCustomViewWrapper. On each layout pass where its
 * bounds changed, it copies the visibility of its first child's first child onto its first child.
 * Here the first child is the e_2 view, and the grandchild is the wrapped ad view when that was
 * the e_2 view's first child.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class AdMobWrapperView extends FrameLayout {
    public AdMobWrapperView(final Context context) {
        super(context);
    }

    /**
     * Keeps the visibility of the wrapping AdMob view in sync with the wrapped view,
     * treating INVISIBLE as VISIBLE.
     */
    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        // Runs only when the bounds changed, so a visibility change with no size change is not
        // copied until the next layout pass that changes bounds.
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            final View wrappedView = getChildAt(0);
            if (wrappedView != null && wrappedView instanceof ViewGroup) {
                ViewGroup yandexRenderedView = (ViewGroup) wrappedView;
                final View disclaimerView = yandexRenderedView.getChildAt(0);
                if (disclaimerView != null) {
                    int disclaimerVisibility = disclaimerView.getVisibility();
                    // Example: a grandchild that is INVISIBLE makes the child VISIBLE; GONE makes
                    // it GONE; VISIBLE stays VISIBLE.
                    if (disclaimerVisibility == View.INVISIBLE) {
                        yandexRenderedView.setVisibility(View.VISIBLE);
                    } else {
                        yandexRenderedView.setVisibility(disclaimerVisibility);
                    }
                }
            }
        }
    }
}
