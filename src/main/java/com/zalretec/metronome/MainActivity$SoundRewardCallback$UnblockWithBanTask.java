/*
 * Posted one second after a sound-click reward closes for sound index 10 while clickSoundInto is
 * unset. It hides the overlay and finishes the unlock with true.
 */
package com.zalretec.metronome;

import android.view.View;

public class MainActivity$SoundRewardCallback$UnblockWithBanTask implements Runnable {
    public final MainActivity$SoundRewardCallback this$1;

    public MainActivity$SoundRewardCallback$UnblockWithBanTask(MainActivity$SoundRewardCallback callback) {
        this.this$1 = callback;
    }

    @Override
    public void run() {
        this.this$1.this$0.ban_click.setVisibility(View.INVISIBLE);
        MainActivity.finishSoundUnlock(this.this$1.this$0, true);
    }
}
