/*
 * Runs on the UI thread when a play-count reward video starts showing. It stops playback, resets
 * the play UI and the playing state, cancels the timer, dismisses the tips and error dialogs if
 * they are up, and resets the ad state.
 */
package com.zalretec.metronome;

public class MainActivity$PlayCountRewardCallback$CloseDialogsTask implements Runnable {
    public final MainActivity$PlayCountRewardCallback this$1;

    public MainActivity$PlayCountRewardCallback$CloseDialogsTask(MainActivity$PlayCountRewardCallback callback) {
        this.this$1 = callback;
    }

    @Override
    public void run() {
        this.this$1.this$0.stopPlayback();
        this.this$1.this$0.resetPlayUi();
        MainActivity.setPlayingState(this.this$1.this$0, 0);
        MainActivity.getTimer(this.this$1.this$0).cancel();
        // Each dialog is checked for null and visibility before dismiss, so a dialog that was
        // never created is skipped.
        if (MainActivity.getTipsDialog(this.this$1.this$0) != null && MainActivity.getTipsDialog(this.this$1.this$0).isShow()) {
            MainActivity.getTipsDialog(this.this$1.this$0).dismiss();
        }
        if (MainActivity.getErrorDialog(this.this$1.this$0) != null && MainActivity.getErrorDialog(this.this$1.this$0).isShow()) {
            MainActivity.getErrorDialog(this.this$1.this$0).dismiss();
        }
        MainActivity.resetAdState(this.this$1.this$0);
    }
}
