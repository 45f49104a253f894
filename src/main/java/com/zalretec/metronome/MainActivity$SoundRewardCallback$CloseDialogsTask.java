/*
 * Runs on the UI thread once a sound reward video is shown. It cancels the timer, dismisses
 * whichever of the video, error and sound dialogs are showing, and resets the ad state.
 */
package com.zalretec.metronome;

public class MainActivity$SoundRewardCallback$CloseDialogsTask implements Runnable {
    public final MainActivity$SoundRewardCallback this$1;

    public MainActivity$SoundRewardCallback$CloseDialogsTask(MainActivity$SoundRewardCallback callback) {
        this.this$1 = callback;
    }

    @Override
    public void run() {
        MainActivity.getTimer(this.this$1.this$0).cancel();
        // A dialog is dismissed only if it exists and is showing, so any missing one is skipped.
        if (MainActivity.getVideoDialog(this.this$1.this$0) != null && MainActivity.getVideoDialog(this.this$1.this$0).isShow()) {
            MainActivity.getVideoDialog(this.this$1.this$0).dismiss();
        }
        if (MainActivity.getErrorDialog(this.this$1.this$0) != null && MainActivity.getErrorDialog(this.this$1.this$0).isShow()) {
            MainActivity.getErrorDialog(this.this$1.this$0).dismiss();
        }
        if (MainActivity.getSoundDialog(this.this$1.this$0) != null && MainActivity.getSoundDialog(this.this$1.this$0).isShow()) {
            MainActivity.getSoundDialog(this.this$1.this$0).dismiss();
        }
        MainActivity.resetAdState(this.this$1.this$0);
        // Only the sound-click path tells the classic and professional pages that the video was shown.
        if (this.this$1.val$isSoundClick) {
            MainActivity.getClassicPage(this.this$1.this$0).onRewardVideoShown();
            this.this$1.this$0.zyFragment.onRewardVideoShown();
        }
    }
}
