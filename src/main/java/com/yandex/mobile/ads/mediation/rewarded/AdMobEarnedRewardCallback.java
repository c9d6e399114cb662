/*
 * Forwards a reward earned during a rewarded ad to the mediation listener: onUserEarnedReward
 * converts the incoming item with the AdMobRewardProvider created in the constructor and passes
 * the result straight to onRewarded, which can be null when the item carries no type.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import s1.n_2;

public final class AdMobEarnedRewardCallback implements n_2 {
    private final AdMobRewardProvider adMobRewardProvider;
    private final MediatedRewardedAdapterListener mediatedRewardedAdapterListener;

    public AdMobEarnedRewardCallback(MediatedRewardedAdapterListener mediatedRewardedAdapterListener) {
        u8.n_2.h(mediatedRewardedAdapterListener, "mediatedRewardedAdapterListener");
        this.mediatedRewardedAdapterListener = mediatedRewardedAdapterListener;
        this.adMobRewardProvider = new AdMobRewardProvider();
    }

    @Override // s1.n_2
    public void onUserEarnedReward(j2.b_2 rewardItem) {
        u8.n_2.h(rewardItem, "rewardItem");
        this.mediatedRewardedAdapterListener.onRewarded(this.adMobRewardProvider.getMediatedReward(rewardItem));
    }
}
