/*
 * Previews the woodblock sound once per tap, leaving the selected effect unchanged.
 */
package com.zalretec.metronome;

import android.view.View;

public class PlayWoodblockSoundListener implements View.OnClickListener {

    public final EffectSelectionHandler handler;

    public PlayWoodblockSoundListener(EffectSelectionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // Full volume on both channels, priority 0, no loop, normal speed.
        MainActivity.getSoundPool(handler.activity).play(MainActivity.getWoodblockSoundId(handler.activity), 1, 1, 0, 0, 1);
    }
}
