package com.zalretec.metronome;

import android.view.View;

/**
 * Previews the effect sound through the shared SoundPool when tapped.
 */
public class EffectSelectionHandler$EffectSoundPreview implements View.OnClickListener {
    public final EffectSelectionHandler this$1;

    public EffectSelectionHandler$EffectSoundPreview(EffectSelectionHandler effectSelectionHandler) {
        this.this$1 = effectSelectionHandler;
    }

    @Override
    public void onClick(View view) {
        MainActivity.getSoundPool(this.this$1.activity).play(MainActivity.getEffectSoundRes(this.this$1.activity), 1.0f, 1.0f, 0, 0, 1.0f);
    }
}
