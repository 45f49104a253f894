/*
 * Listener for the second row's preview button: it plays twoZeroThreeSoundId once through the
 * activity's SoundPool at full volume, normal rate, with no loop.
 */
package com.zalretec.metronome.activity;

import android.view.View;

// 设置"轻琴音"点击事件
public class PlayTwoZeroThreePreview implements View.OnClickListener {
    private final EffectDialogBinder binder;

    public PlayTwoZeroThreePreview(EffectDialogBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {


        binder.activity.soundPool.play(binder.activity.twoZeroThreeSoundId, 1f, 1f, 0, 0, 1f);
    }
}
