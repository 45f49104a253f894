package com.zalretec.metronome;

/**
 * Runs one second after the video closes: it hides the click blocker and sets the ban flag to
 * true.
 */
public class MainActivity$SoundRewardCallback$UnblockWithBanTask implements Runnable {
    public final MainActivity$SoundRewardCallback this$1;

    public MainActivity$SoundRewardCallback$UnblockWithBanTask(MainActivity$SoundRewardCallback callback) {
        this.this$1 = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.this$1.this$0.ban_click.setVisibility(4);
        MainActivity.setBanVisible(this.this$1.this$0, true);
    }
}
