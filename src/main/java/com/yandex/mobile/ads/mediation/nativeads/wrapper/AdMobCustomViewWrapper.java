/*
 * Wraps an ad view that is not a FrameLayout without changing its place in the layout. The view is
 * taken out of its parent and added to an e_2 view tagged ADMOB_VIEW_ID. That e_2 view goes inside
 * an AdMobWrapperView tagged WRAPPING_FRAME_ID, and the frame takes the ad view's old index and
 * layout params. Unwrapping finds the frame by checking both ids two parents up, then reverses the
 * move. Both directions do nothing when the ad view has no ViewGroup parent.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser;

import g2.e_2;

public final class AdMobCustomViewWrapper implements AdMobViewWrapper<View> {

    private FrameLayout createWrappingView(final Context context) {
        AdMobWrapperView frameLayout = new AdMobWrapperView(context);
        frameLayout.setId(WRAPPING_FRAME_ID);
        return frameLayout;
    }

    private ViewGroup getParent(final View view) {
        ViewParent viewParent = view.getParent();
        // A detached view or a parent that is not a ViewGroup gives null, which callers treat as
        // nothing to wrap or unwrap.
        return (viewParent instanceof ViewGroup) ? (ViewGroup)viewParent : null;
    }

    private ViewGroup getWrappingFrame(final View view) {
        View parent = getParent(view);
        // Matches only the chain ad view, then a parent with ADMOB_VIEW_ID, then a grandparent
        // with WRAPPING_FRAME_ID; any other nesting gives null, so unwrapping a view that was
        // never wrapped does nothing.
        if (parent != null && ADMOB_VIEW_ID == parent.getId()
                && (parent = getParent(parent)) != null && WRAPPING_FRAME_ID == parent.getId()) {
            return  (ViewGroup)parent;
        }
        return null;
    }

    private void removeAdMobView(final ViewGroup wrappingFrame, final View adView) {
        View admobView = wrappingFrame.findViewById(ADMOB_VIEW_ID);
        if (admobView instanceof e_2) {
            e_2 adMobView = (e_2) admobView;
            // The ad view is detached from the e_2 view first because unwrapAdView re-adds it to
            // the outer parent, and addView throws for a view that still has a parent.
            adMobView.removeView(adView);
            wrappingFrame.removeView(admobView);
            adMobView.a();
        }
    }

    @Override
    public void unwrapAdView(final View adView) {
        ViewGroup wrappingFrame = getWrappingFrame(adView);
        if (wrappingFrame != null) {
            ViewGroup adViewParent = getParent(wrappingFrame);
            if (adViewParent != null) {
                // Index and params are read before any removal so the ad view goes back to the
                // same slot with the params the frame took over when wrapping.
                int childIndex = adViewParent.indexOfChild(wrappingFrame);
                ViewGroup.LayoutParams layoutParams = wrappingFrame.getLayoutParams();
                removeAdMobView(wrappingFrame, adView);
                adViewParent.removeView(wrappingFrame);
                adViewParent.addView(adView, childIndex, layoutParams);
            }
        }
    }

    @Override
    public void wrapAdView(final View adView, final e_2 adMobView, final AdMobMediationDataParser mediationDataParser) {
        ViewGroup adViewParent = getParent(adView);
        if (adViewParent != null) {
            Context context = adView.getContext();
            int childIndex = adViewParent.indexOfChild(adView);
            ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
            // Removal must come before adding the view to adMobView, since a view can have only
            // one parent.
            adViewParent.removeView(adView);
            adMobView.setId(ADMOB_VIEW_ID);
            adMobView.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            FrameLayout wrappedView = createWrappingView(context);
            wrappedView.addView(adMobView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adViewParent.addView(wrappedView, childIndex, layoutParams);
        }
    }
}
