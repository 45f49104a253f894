package com.zalretec.metronome;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Toggles audition of the selected sound in the dialog layer: the first tap starts playback and
 * the second stops it.
 */
public class MainActivity$AuditionClickListener implements LayerManager.OnLayerClickListener {
    public final MainActivity this$0;
    public final List val$list;

    public MainActivity$AuditionClickListener(MainActivity mainActivity, List list) {
        this.this$0 = mainActivity;
        this.val$list = list;
    }

    @Override
    public void onClick(AnyLayer anyLayer, View view) {
        ImageView imageView = (ImageView) anyLayer.getView(R.id.iv_audition);
        if (!this.this$0.isPlaying) {
            this.this$0.isPlaying = true;
            // No new thread is started while one is still running; that thread sees isPlaying set
            // again and keeps going.
            if (!this.this$0.isPlayThreadRunning) {
                new Thread(new MainActivity$AuditionClickListener$PlaybackLoop(this, imageView)).start();
            }
            imageView.setImageResource(R.mipmap.audition_puase);
            return;
        }
        // Stopping resets the counter and pauses the current stream; the loop thread exits on its
        // next check of isPlaying.
        this.this$0.playCounter = 0;
        imageView.setImageResource(R.mipmap.audition_play);
        this.this$0.isPlaying = false;
        MainActivity.getSoundPool(this.this$0).pause(this.this$0.streamId);
    }
}
