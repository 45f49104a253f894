/* Stand-in for the ad library's reward video callbacks. onCloseRewardVideo's argument is true when
 * the video was watched to the end (the reward is earned), false when it was closed early. */
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onGetReward(boolean success, int rewardAmount, String rewardName, int serverVerify, String message);

    void onCloseRewardVideo(boolean isRewarded);

    void onErrorRewardVideo(boolean isShowLog, String adName, int code, boolean isShowToast);

    void onShowRewardVideo(boolean isShow);
}
