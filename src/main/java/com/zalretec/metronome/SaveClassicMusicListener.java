package com.zalretec.metronome;

import android.view.View;

import app.util.PrefsHelper;

import per.goweii.anylayer.AnyLayer;

/**
 * 存储内置音乐的监听器
 */
public class SaveClassicMusicListener implements View.OnClickListener {

    public final EffectSelectionHandler handler;
    public final AnyLayer layer;

    public SaveClassicMusicListener(EffectSelectionHandler handler, AnyLayer layer) {
        this.handler = handler;
        this.layer = layer;
    }

    @Override
    public void onClick(View v) {
        // The chosen index is stored under the picker type's key ("professionMusic" for type 1)
        // before the reset, so the fragment's reset can see the new value.
        PrefsHelper.put(handler.type == 1 ? "professionMusic" : "classicMusic", MainActivity.getCurrentEffect(handler.activity));
        handler.activity.zyFragment.reset();
        // The layer closes only after the save and reset have both run.
        layer.dismiss();
    }
}
