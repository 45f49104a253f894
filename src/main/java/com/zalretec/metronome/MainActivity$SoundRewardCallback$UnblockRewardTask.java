/*
 * Posted one second after a reward video that did not come from a sound click closes. It hides the
 * click-blocking overlay and clears the pending-reward flag.
 */
package com.zalretec.metronome;

import android.view.View;

public class MainActivity$SoundRewardCallback$UnblockRewardTask implements Runnable {
    public final MainActivity$SoundRewardCallback this$1;

    public MainActivity$SoundRewardCallback$UnblockRewardTask(MainActivity$SoundRewardCallback callback) {
        this.this$1 = callback;
    }

    @Override
    public void run() {
        this.this$1.this$0.ban_click.setVisibility(View.INVISIBLE);
        MainActivity.setRewardPending(this.this$1.this$0, false);
    }
}
