/*
 * Listener for the first row's preview button: it plays oneZeroThreeSoundId once through the
 * activity's SoundPool at full volume, normal rate, with no loop.
 */
package com.zalretec.metronome.activity;

import android.view.View;

// 设置"牛铃音"item的点击事件监听
public class PlayOneZeroThreePreview implements View.OnClickListener {
    private final EffectDialogBinder binder;

    public PlayOneZeroThreePreview(EffectDialogBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {


        binder.activity.soundPool.play(binder.activity.oneZeroThreeSoundId, 1f, 1f, 0, 0, 1f);
    }
}
