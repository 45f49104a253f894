/*
 * Listener for the qkb row's preview button: it plays qkbSoundId once through the activity's
 * SoundPool at full volume, normal rate, with no loop.
 */
package com.zalretec.metronome.activity;

import android.view.View;

public class PlayQkbPreview implements View.OnClickListener {
    private final EffectDialogBinder binder;

    public PlayQkbPreview(EffectDialogBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        binder.activity.soundPool.play(binder.activity.qkbSoundId, 1f, 1f, 0, 0, 1f);

    }
}
