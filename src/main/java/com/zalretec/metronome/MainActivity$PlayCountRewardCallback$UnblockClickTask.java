/*
 * Posted one second after a play-count reward video closes while ads are enabled. It hides the
 * click-blocking overlay and, for ad position 5, applies the ad reward.
 */
package com.zalretec.metronome;

import android.view.View;

public class MainActivity$PlayCountRewardCallback$UnblockClickTask implements Runnable {
    public final MainActivity$PlayCountRewardCallback this$1;

    public MainActivity$PlayCountRewardCallback$UnblockClickTask(MainActivity$PlayCountRewardCallback callback) {
        this.this$1 = callback;
    }

    @Override
    public void run() {
        if (this.this$1.this$0.ban_click != null) {
            this.this$1.this$0.ban_click.setVisibility(View.INVISIBLE);
        }
        if (this.this$1.val$adPosition == 5) {
            MainActivity.handleAdReward(this.this$1.this$0);
        }
    }
}
