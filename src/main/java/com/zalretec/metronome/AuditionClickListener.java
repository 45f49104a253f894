/*
 * Plays the selected sound as an audition from a button in an AnyLayer dialog. A click either
 * starts playback, setting MainActivity's isPlaying and starting a PlaybackLoop thread, or stops
 * it and pauses the current stream. The loop and listener share state only through MainActivity's
 * fields: isPlaying, isPlayThreadRunning, playCounter and streamId. After its tenth play, the loop
 * posts ResetIcon to the UI thread to restore the play icon.
 */
package com.zalretec.metronome;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class AuditionClickListener implements LayerManager.OnLayerClickListener {
    public final MainActivity activity;
    public final List<Integer> soundIds;

    public AuditionClickListener(MainActivity mainActivity, List<Integer> soundIds) {
        this.activity = mainActivity;
        this.soundIds = soundIds;
    }

    @Override
    public void onClick(AnyLayer anyLayer, View view) {
        ImageView imageView = anyLayer.getView(R.id.iv_audition);
        if (!this.activity.isPlaying) {
            this.activity.isPlaying = true;
            // A loop still marked running sees isPlaying go true again at its next check and keeps
            // playing, so a second thread is not started.
            if (!this.activity.isPlayThreadRunning) {
                new Thread(new PlaybackLoop(this, imageView)).start();
            }
            imageView.setImageResource(R.mipmap.audition_puase);
            return;
        }
        this.activity.playCounter = 0;
        imageView.setImageResource(R.mipmap.audition_play);
        this.activity.isPlaying = false;
        // streamId holds the stream from the last play call, so only that sound is paused; the
        // loop itself stops when it next reads isPlaying.
        MainActivity.getSoundPool(this.activity).pause(this.activity.streamId);
    }

    public static class PlaybackLoop implements Runnable {
        public final AuditionClickListener listener;
        public final ImageView auditionIcon;

        public PlaybackLoop(AuditionClickListener listener, ImageView imageView) {
            this.listener = listener;
            this.auditionIcon = imageView;
        }

        @Override
        public void run() {
            Log.e("sdawdsd", "saubfvasv");
            this.listener.activity.playCounter = 0;
            // Plays the selected sound up to ten times, half a second apart, while audition stays on
            while (this.listener.activity.playCounter < 10) {
                if (!this.listener.activity.isPlaying) {
                    this.listener.activity.isPlayThreadRunning = false;
                    return;
                }
                this.listener.activity.isPlayThreadRunning = true;
                // The sound is looked up through the activity's current index on every pass, so
                // changing the selection mid-loop changes what plays.
                this.listener.activity.streamId = MainActivity.getSoundPool(this.listener.activity).play(this.listener.soundIds.get(MainActivity.getSoundIndex(this.listener.activity)), 1.0f, 1.0f, 0, 0, 1.0f);
                // Plays happen at 0, 500, …, 4500 ms; the tenth one (counter 9) returns right away
                // instead of sleeping first.
                if (this.listener.activity.playCounter == 9) {
                    // The icon must be changed on the UI thread, so the reset is posted there.
                    this.listener.activity.runOnUiThread(new ResetIcon(this));
                    this.listener.activity.isPlayThreadRunning = false;
                    this.listener.activity.playCounter = 0;
                    return;
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.listener.activity.playCounter++;
            }
        }

        public static class ResetIcon implements Runnable {
            public final PlaybackLoop loop;

            public ResetIcon(PlaybackLoop playbackLoop) {
                this.loop = playbackLoop;
            }

            @Override
            public void run() {
                this.loop.auditionIcon.setImageResource(R.mipmap.audition_play);
                this.loop.listener.activity.isPlaying = false;
                MainActivity.getSoundPool(this.loop.listener.activity).pause(this.loop.listener.activity.streamId);
            }
        }
    }
}
