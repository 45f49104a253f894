/*
 * Receives reward-video events for an ad shown at a given position. Showing the video stops
 * playback and closes dialogs on the UI thread. Closing it with the reward flag true unlocks sound
 * and, at position 5, lowers the stored play count. While ads are enabled, closing also raises
 * ban_click for one second until UnblockClickTask hides it.
 */
package com.zalretec.metronome;

import android.os.Handler;
import android.view.View;

import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.umeng.analytics.MobclickAgent;

import app.util.AppUtils;
import app.util.PrefsHelper;

import java.util.HashMap;

public class MainActivity$PlayCountRewardCallback implements RewardVideoAdCallBack {
    public final MainActivity this$0;
    /**
     * Ad position; only 5 triggers the play-count change, the position-5 analytics events and the
     * deferred handleAdReward.
     */
    public final int val$adPosition;

    public MainActivity$PlayCountRewardCallback(MainActivity mainActivity, int i) {
        this.this$0 = mainActivity;
        this.val$adPosition = i;
    }

    @Override
    public void onCloseRewardVideo(boolean isClickToClose) {
        MainActivity.setAdLoading(this.this$0, false);
        if (isClickToClose) {
            MainActivity.setSoundUnlocked(this.this$0, true);
            if (this.val$adPosition == 5) {
                // Group C is checked before group B, so an activity matching both reports the ad9
                // event; ad3 is the fallback.
                if (MainActivity.isAnalyticsGroupC(this.this$0)) {
                    this.this$0.youMAnalyze("009_.2.0.0_ad9");
                } else if (MainActivity.isAnalyticsGroupB(this.this$0)) {
                    this.this$0.youMAnalyze("006_.2.0.0_ad6");
                } else {
                    this.this$0.youMAnalyze("003_.2.0.0_ad3");
                }
                int num = MainActivity.takePlayCount(this.this$0, true);
                // Subtracts the taken count from the stored playCount, which defaults to 10. With
                // nothing stored and 3 taken, 7 is written.
                PrefsHelper.put("playCount", PrefsHelper.get("playCount", 10) - num);
                PrefsHelper.put("needShowTimesErrorDialog", true);
            }
        } else {
            AppUtils.showToast(this.this$0, "未看完，不能获得奖励！");
        }
        if (MainActivity.isAdEnabled(this.this$0)) {
            // Counts closes under home_pro; a stored 4 becomes 5.
            PrefsHelper.put("home_pro", PrefsHelper.get("home_pro", 0) + 1);
            this.this$0.ban_click.setVisibility(View.VISIBLE);
            // Keeps ban_click visible for 1000 ms, until UnblockClickTask hides it.
            new Handler().postDelayed(new MainActivity$PlayCountRewardCallback$UnblockClickTask(this), 1000L);
        }
    }

    @Override
    public void onErrorRewardVideo(boolean isShowLog, String adName, int code, boolean isShowToast) {
        if (!isShowLog) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        // The map gets one entry: its key depends on whether adName equals "tt", and its value is
        // the error code as text, so code 5 gives "5".
        hashMap.put(adName.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(code));
        MobclickAgent.onEvent(this.this$0, "ad_error", hashMap);
    }

    @Override
    public void onGetReward(boolean success, int rewardAmount, String rewardName, int serverVerify, String message) {
    }

    @Override
    public void onShowRewardVideo(boolean isShow) {
        // runOnUiThread runs the teardown at once if already on the UI thread and posts it there
        // otherwise.
        this.this$0.runOnUiThread(new MainActivity$PlayCountRewardCallback$CloseDialogsTask(this));
        if (this.val$adPosition == 5) {
            if (MainActivity.isAnalyticsGroupC(this.this$0)) {
                this.this$0.youMAnalyze("008_.2.0.0_ad8");
            } else if (MainActivity.isAnalyticsGroupB(this.this$0)) {
                this.this$0.youMAnalyze("005_.2.0.0_ad5");
            } else {
                this.this$0.youMAnalyze("002_.2.0.0_ad2");
            }
        }
    }
}
