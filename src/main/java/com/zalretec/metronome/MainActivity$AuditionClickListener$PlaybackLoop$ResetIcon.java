package com.zalretec.metronome;

/**
 * Runs on the UI thread after the tenth audition play, returning the icon and playback flag to
 * their idle state.
 */
public class MainActivity$AuditionClickListener$PlaybackLoop$ResetIcon implements Runnable {
    public final MainActivity$AuditionClickListener$PlaybackLoop this$2;

    public MainActivity$AuditionClickListener$PlaybackLoop$ResetIcon(MainActivity$AuditionClickListener$PlaybackLoop playbackLoop) {
        this.this$2 = playbackLoop;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The icon change must happen here because the playback loop runs off the UI thread.
        this.this$2.val$iv_audition.setImageResource(R.mipmap.audition_play);
        this.this$2.this$1.this$0.isPlaying = false;
        // Pauses the last stream started by the loop, identified by the stored stream id.
        MainActivity.getSoundPool(this.this$2.this$1.this$0).pause(this.this$2.this$1.this$0.streamId);
    }
}
