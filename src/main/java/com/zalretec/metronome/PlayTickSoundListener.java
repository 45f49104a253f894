/*
 * Previews the tick sound once per tap, leaving the selected effect unchanged.
 */
package com.zalretec.metronome;

import android.view.View;

/**
 * 听着内置音效监听器
 */
public class PlayTickSoundListener implements View.OnClickListener {
    public final EffectSelectionHandler handler;

    public PlayTickSoundListener(EffectSelectionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // Full volume on both channels, priority 0, no loop, normal speed.
        MainActivity.getSoundPool(handler.activity).play(MainActivity.getTickSoundId(handler.activity), 1, 1, 0, 0, 1);
    }
}
