/*
 * Handles a tap on the qkb effect row: an unlocked effect gets the row highlighted and effect 8
 * selected, while a locked one starts the unlock flow.
 */
package com.zalretec.metronome;

import android.view.View;

import app.util.AppUtils;
import app.util.PrefsHelper;

/**
 * 第8个音效的选择监听器
 */
public class ApplyEffect8Listener implements View.OnClickListener {
    public final EffectSelectionHandler handler;

    public ApplyEffect8Listener(EffectSelectionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        AppUtils.playButtonSound(handler.activity);
        // Missing keys read as false, so the effect is unlocked only for pro users, with ads off,
        // or once watchAdSound8 is stored true.
        if (PrefsHelper.getBoolean("isPro", false) || !AppUtils.isAdEnabled() || PrefsHelper.getBoolean("watchAdSound8", false)) {
            MainActivity.clearEffectSelection(handler.activity);
            handler.activity.qkbItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
            handler.activity.qkbIcon.setImageResource(R.mipmap.icon_effect_qkb_s);
            handler.activity.qkbText.setTextColor(handler.activity.getResources().getColor(R.color.date_yellow));
            handler.activity.qkbCheck.setImageResource(R.mipmap.icon_right_s);
            MainActivity.selectEffect(handler.activity, 8);
        } else {
            MainActivity.showUnlockDialog(handler.activity, 8);
            // The unlock call receives the handler's picker type and the row's current label text.
            MainActivity.unlockEffect(handler.activity, handler.type, handler.activity.qkbText.getText().toString());
        }
    }
}
