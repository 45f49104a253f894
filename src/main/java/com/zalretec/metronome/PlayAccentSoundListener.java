/*
 * Previews the accent sound once per tap, leaving the selected effect unchanged.
 */
package com.zalretec.metronome;

import android.view.View;

/**
 * 试听音效的监听器
 */
public class PlayAccentSoundListener implements View.OnClickListener {

    public final EffectSelectionHandler handler;

    public PlayAccentSoundListener(EffectSelectionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // Full volume on both channels, priority 0, no loop, normal speed.
        MainActivity.getSoundPool(handler.activity).play(MainActivity.getAccentSoundId(handler.activity), 1, 1, 0, 0, 1);
    }
}
