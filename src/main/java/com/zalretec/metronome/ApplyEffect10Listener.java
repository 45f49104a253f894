/*
 * Handles a tap on the people effect row: an unlocked effect gets the row highlighted and effect
 * 10 selected, while a locked one starts the unlock flow.
 */
package com.zalretec.metronome;

import android.view.View;

import app.util.AppUtils;
import app.util.PrefsHelper;

/**
 * 人声音效应用监听器
 */
public class ApplyEffect10Listener implements View.OnClickListener {

    public final EffectSelectionHandler handler;

    public ApplyEffect10Listener(EffectSelectionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        AppUtils.playButtonSound(handler.activity);
        // Missing keys read as false, so the effect is unlocked only for pro users, with ads off,
        // or once watchAdSound10 is stored true.
        if (PrefsHelper.getBoolean("isPro", false) || !AppUtils.isAdEnabled() || PrefsHelper.getBoolean("watchAdSound10", false)) {
            // Clearing comes first, so the four view changes below are the last ones applied.
            MainActivity.clearEffectSelection(handler.activity);
            handler.activity.peopleItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
            handler.activity.peopleIcon.setImageResource(R.mipmap.icon_effect_people_s);
            handler.activity.peopleText.setTextColor(handler.activity.getResources().getColor(R.color.date_yellow));
            handler.activity.peopleCheck.setImageResource(R.mipmap.icon_right_s);
            MainActivity.selectEffect(handler.activity, 10);
        } else {
            MainActivity.showUnlockDialog(handler.activity, 10);
            MainActivity.unlockEffect(handler.activity, handler.type, handler.activity.peopleText.getText().toString());
        }
    }
}
