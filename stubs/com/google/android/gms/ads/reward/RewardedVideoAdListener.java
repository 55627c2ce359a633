// Stand-in for Google Mobile Ads (an ad service that can't be had here): the listener of a rewarded video, under the names
// the app implements.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void A_();

    void onRewardedVideoAdLoaded();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void x_();

    void y_();

    void z_();

    void e();
}
