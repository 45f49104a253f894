/*
 * Listener for the people row's preview button: it plays vocalSoundId once through the activity's
 * SoundPool at full volume, normal rate, with no loop.
 */
package com.zalretec.metronome.activity;

import android.view.View;

public class PlayVocalPreview implements View.OnClickListener {
    private final EffectDialogBinder binder;

    public PlayVocalPreview(EffectDialogBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        binder.activity.soundPool.play(binder.activity.vocalSoundId, 1f, 1f, 0, 0, 1f);
    }
}
