/*
 * Converts a reward item into a MediatedReward holding its amount and type, or returns null when
 * the item or its type is null.
 */
package com.yandex.mobile.ads.mediation.rewarded;

public final class AdMobRewardProvider {
    public final MediatedReward getMediatedReward(j2.b_2 rewardItem) {
        if ((rewardItem != null ? rewardItem.getType() : null) == null) {
            return null;
        }
        return new MediatedReward(rewardItem.getAmount(), rewardItem.getType());
    }
}
