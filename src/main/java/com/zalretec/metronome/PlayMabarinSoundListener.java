/*
 * On each tap, fetches the shared SoundPool and the loaded mabarin sound id from MainActivity
 * through the handler's activity, then plays it once at full volume on both channels, with no loop
 * and at normal rate.
 */
package com.zalretec.metronome;

import android.view.View;

/**
 * Previews the mabarin sound through the shared SoundPool when tapped.
 */
public class PlayMabarinSoundListener implements View.OnClickListener {
    public final EffectSelectionHandler handler;

    public PlayMabarinSoundListener(EffectSelectionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        MainActivity.getSoundPool(this.handler.activity).play(MainActivity.getMabarinSoundId(this.handler.activity), 1.0f, 1.0f, 0, 0, 1.0f);
    }
}
