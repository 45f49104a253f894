/*
 * Listener for the zkb row's preview button: it plays zkbSoundId once through the activity's
 * SoundPool at full volume, normal rate, with no loop.
 */
package com.zalretec.metronome.activity;

import android.view.View;

// 设置"重快板"item的点击事件监听
public class PlayZkbPreview implements View.OnClickListener {
    private final EffectDialogBinder binder;

    public PlayZkbPreview(EffectDialogBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        binder.activity.soundPool.play(binder.activity.zkbSoundId, 1f, 1f, 0, 0, 1f);

    }
}
