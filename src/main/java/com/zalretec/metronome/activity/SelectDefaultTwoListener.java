/*
 * Click handler for row 1, whose lock key is watchAdSound1. When the user is pro, ads are off or
 * that key is stored, the row is restyled and currentEffect becomes 1. Otherwise 1 is recorded in
 * selectedEffect and SettingActivity's ad flow starts with the dialog's effectIndex and a label's
 * text as the title.
 */
package com.zalretec.metronome.activity;

import android.view.View;

import com.zalretec.metronome.R;

import app.util.AppUtils;
import app.util.PrefsHelper;

// 默认二，通过看广告解锁；如果有Pro，直接解锁，点击选中； 看过广告选中，没看过广告弹出提示顶部的弹窗，然后等待1.5s左右，弹出广告
public class SelectDefaultTwoListener implements View.OnClickListener {
    private final EffectDialogBinder binder;

    public SelectDefaultTwoListener(EffectDialogBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
                            AppUtils.playButtonSound(binder.activity);
                            // 检查是否满足解锁条件
                            if (PrefsHelper.getBoolean("isPro", false)
                                || !AppUtils.isAdEnabled()
                                || PrefsHelper.getBoolean("watchAdSound1", false)) {

                                binder.activity.clearEffectSelection();
                                binder.activity.defaultTwoLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                                binder.activity.defaultTwoIcon.setImageResource(R.mipmap.icon_effect_default_s2);
                                binder.activity.defaultTwoText.setTextColor(binder.activity.getResources().getColor(R.color.date_yellow));
                                binder.activity.defaultTwoCheck.setImageResource(R.mipmap.icon_right_s);
                                binder.activity.currentEffect = 1;

                            } else {
                                // This must be set before the ad flow starts. A rewarded close
                                // stores watchAdSound1 from it, and showUnlockedEffectTips saves 1
                                // as classicMusic and shows effectNames[1].
                                binder.activity.selectedEffect = 1;

                                binder.activity.unlockEffectAfterAd( binder.effectIndex,binder.activity.pianoText.getText().toString());

                            }

    }
}
