/*
 * Save button of the effect dialog. It writes activity.currentEffect under classicMusic, has
 * settingFragment refresh its sound name, and then dismisses the layer handed in by
 * EffectDialogBinder. Storing comes before the refresh so that updateSoundName can see the new
 * value.
 */
package com.zalretec.metronome.activity;

import android.view.View;

import app.util.PrefsHelper;

import per.goweii.anylayer.AnyLayer;

public class SaveEffectListener implements View.OnClickListener {
    private final EffectDialogBinder binder;
    private final AnyLayer layer;

    public SaveEffectListener(EffectDialogBinder binder, AnyLayer layer) {
        this.binder = binder;
        this.layer = layer;
    }

    @Override
    public void onClick(View v) {
            // 保存选择

            PrefsHelper.putInt("classicMusic", binder.activity.currentEffect);

            // 更新SettingFragment中的音效显示
            binder.activity.settingFragment.updateSoundName();

            // 关闭弹窗
            layer.dismiss();
   
    }
}
