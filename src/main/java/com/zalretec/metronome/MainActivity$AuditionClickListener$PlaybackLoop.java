package com.zalretec.metronome;

import android.util.Log;
import android.widget.ImageView;

/**
 * Background loop that plays the chosen sound for audition, stopping early when isPlaying turns
 * false.
 */
public class MainActivity$AuditionClickListener$PlaybackLoop implements Runnable {
    public final MainActivity$AuditionClickListener this$1;
    public final ImageView val$iv_audition;

    public MainActivity$AuditionClickListener$PlaybackLoop(MainActivity$AuditionClickListener listener, ImageView imageView) {
        this.this$1 = listener;
        this.val$iv_audition = imageView;
    }

    @Override // java.lang.Runnable
    public void run() {
        Log.e("sdawdsd", "saubfvasv");
        // Restarting from zero gives each new audition the full ten plays.
        this.this$1.this$0.playCounter = 0;
        // Plays the selected sound up to ten times, half a second apart, while audition stays on
        while (this.this$1.this$0.playCounter < 10) {
            // A tap that clears isPlaying ends the loop before the next play, and the running flag
            // is cleared so a later tap can start a new thread.
            if (!this.this$1.this$0.isPlaying) {
                this.this$1.this$0.isPlayThreadRunning = false;
                return;
            }
            this.this$1.this$0.isPlayThreadRunning = true;
            // The sound id comes from the list at the current sound index, played at full volume,
            // no loop and normal rate.
            this.this$1.this$0.streamId = MainActivity.getSoundPool(this.this$1.this$0).play(((Integer) this.this$1.val$list.get(MainActivity.getSoundIndex(this.this$1.this$0))).intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
            // The tenth play (counter 9) ends the loop at once without sleeping; the icon reset
            // goes to the UI thread.
            if (this.this$1.this$0.playCounter == 9) {
                this.this$1.this$0.runOnUiThread(new MainActivity$AuditionClickListener$PlaybackLoop$ResetIcon(this));
                this.this$1.this$0.isPlayThreadRunning = false;
                this.this$1.this$0.playCounter = 0;
                return;
            }
            try {
                // Plays are about 500 ms apart, so ten plays span roughly 4.5 seconds.
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                // An interrupt does not stop the loop; it goes on to the next play.
                e.printStackTrace();
            }
            this.this$1.this$0.playCounter++;
        }
    }
}
