/*
 * Handles a tap on the zkb effect row: an unlocked effect gets the row highlighted and effect 9
 * selected, while a locked one starts the unlock flow.
 */
package com.zalretec.metronome;

import android.view.View;

import app.util.AppUtils;
import app.util.PrefsHelper;

/**
 * 第9个音效的选择监听器
 */
public class ApplyEffect9Listener implements View.OnClickListener {
    public final EffectSelectionHandler handler;

    public ApplyEffect9Listener(EffectSelectionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        AppUtils.playButtonSound(handler.activity);
        // Missing keys read as false, so the effect is unlocked only for pro users, with ads off,
        // or once watchAdSound9 is stored true.
        if (PrefsHelper.getBoolean("isPro", false) || !AppUtils.isAdEnabled() || PrefsHelper.getBoolean("watchAdSound9", false)) {
            // Clearing comes first, so the four view changes below are the last ones applied.
            MainActivity.clearEffectSelection(handler.activity);
            handler.activity.zkbItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
            handler.activity.zkbIcon.setImageResource(R.mipmap.icon_effect_zkb_s);
            handler.activity.zkbText.setTextColor(handler.activity.getResources().getColor(R.color.date_yellow));
            handler.activity.zkbCheck.setImageResource(R.mipmap.icon_right_s);
            MainActivity.selectEffect(handler.activity, 9);
        } else {
            MainActivity.showUnlockDialog(handler.activity, 9);
            MainActivity.unlockEffect(handler.activity, handler.type, handler.activity.zkbText.getText().toString());
        }
    }
}
