/*
 * Handles reward-video events for unlocking a sound. A close with the reward flag true marks the
 * sound unlocked, stores the watchAdSound flag for the current index that the effect click
 * listeners read, and logs analytics; any other close shows a toast saying no reward is given.
 * While ads are enabled, the classic page and zyFragment are told of the close, and one of three
 * tasks, chosen by the sound-click flag and the index, removes the click-blocking overlay a second
 * later.
 */
package com.zalretec.metronome;

import android.os.Handler;
import android.view.View;

import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.umeng.analytics.MobclickAgent;

import app.util.AppUtils;
import app.util.PrefsHelper;

import java.util.HashMap;

public class MainActivity$SoundRewardCallback implements RewardVideoAdCallBack {
    public final MainActivity this$0;
    /**
     * True when started from a sound click. It selects the show events, the page notifications in
     * CloseDialogsTask and which unblock task runs.
     */
    public final boolean val$isSoundClick;

    public MainActivity$SoundRewardCallback(MainActivity mainActivity, boolean z) {
        this.this$0 = mainActivity;
        this.val$isSoundClick = z;
    }

    @Override
    public void onCloseRewardVideo(boolean isClickToClose) {
        if (isClickToClose) {
            MainActivity.setSoundUnlocked(this.this$0, true);
            // The key is the prefix plus the index, so index 3 writes watchAdSound3, which the
            // drum kit click checks.
            PrefsHelper.put("watchAdSound" + MainActivity.getSoundIndex(this.this$0), true);
            AppUtils.ignore(this.this$0, "new_sound_4");
            // Vocal sounds get the extra new_child_5 mark and the ad15 event; all others log ad12.
            if (MainActivity.isVocalSound(this.this$0)) {
                AppUtils.ignore(this.this$0, "new_child_5");
                this.this$0.youMAnalyze("015_.2.0.0_ad15");
            } else {
                this.this$0.youMAnalyze("012_.2.0.0_ad12");
            }
        } else {
            AppUtils.showToast(this.this$0, "未看完，不能获得奖励！");
        }
        if (MainActivity.isAdEnabled(this.this$0)) {
            MainActivity.getClassicPage(this.this$0).onRewardVideoClosed();
            this.this$0.zyFragment.onRewardVideoClosed();
            if (this.val$isSoundClick) {
                this.this$0.ban_click.setVisibility(View.VISIBLE);
                // Index 10 with clickSoundInto unset is the one case that stores professionMusic
                // as 10 and finishes with true. Index 10 after clickSoundInto is true instead
                // finishes with false.
                if (MainActivity.getSoundIndex(this.this$0) != 10 || PrefsHelper.get("clickSoundInto", false)) {
                    new Handler().postDelayed(new MainActivity$SoundRewardCallback$UnblockWithoutBanTask(this), 1000L);
                } else {
                    PrefsHelper.put("professionMusic", 10);
                    new Handler().postDelayed(new MainActivity$SoundRewardCallback$UnblockWithBanTask(this), 1000L);
                }
            } else {
                new Handler().postDelayed(new MainActivity$SoundRewardCallback$UnblockRewardTask(this), 1000L);
            }
        }
    }

    @Override
    public void onErrorRewardVideo(boolean isShowLog, String adName, int code, boolean isShowToast) {
        if (!isShowLog) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(adName.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(code));
        MobclickAgent.onEvent(this.this$0, "ad_error", hashMap);
    }

    @Override
    public void onGetReward(boolean success, int rewardAmount, String rewardName, int serverVerify, String message) {
    }

    @Override
    public void onShowRewardVideo(boolean isShow) {
        if (this.val$isSoundClick) {
            AppUtils.ignore(this.this$0, "new_sound_3");
            if (MainActivity.isVocalSound(this.this$0)) {
                AppUtils.ignore(this.this$0, "new_child_4");
                this.this$0.youMAnalyze("014_.2.0.0_ad14");
            } else {
                this.this$0.youMAnalyze("011_.2.0.0_ad11");
            }
        }
        // Dialog cleanup is sent to the UI thread for every shown video, whatever the sound-click
        // flag.
        this.this$0.runOnUiThread(new MainActivity$SoundRewardCallback$CloseDialogsTask(this));
    }
}
