// Stand-in for Google Mobile Ads (an ad service that can't be had here): the reward of a watched video.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
