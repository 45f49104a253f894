/*
 * Handles a tap on the second default effect, id 1. Unlike the first default, this item is gated
 * and can require the unlock flow.
 */
package com.zalretec.metronome;

import android.view.View;

import app.util.AppUtils;
import app.util.PrefsHelper;

public class EffectSelectionHandler$SecondDefaultEffectClick implements View.OnClickListener {
    public final EffectSelectionHandler this$1;

    public EffectSelectionHandler$SecondDefaultEffectClick(EffectSelectionHandler effectSelectionHandler) {
        this.this$1 = effectSelectionHandler;
    }

    @Override
    public void onClick(View view) {
        AppUtils.playButtonSound(this.this$1.activity);
        // Gate is isPro, ads disabled, or watchAdSound1. With ads on and no pro, for example, only
        // a stored watchAdSound1 of true lets the tap through.
        if (PrefsHelper.get("isPro", false) || !AppUtils.isAdEnabled() || PrefsHelper.get("watchAdSound1", false)) {
            MainActivity.clearEffectSelection(this.this$1.activity);
            this.this$1.activity.defaultTwoItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
            // Uses its own selected icon, distinct from the first default's.
            this.this$1.activity.defaultTwoIcon.setImageResource(R.mipmap.icon_effect_default_s2);
            this.this$1.activity.defaultTwoText.setTextColor(this.this$1.activity.getResources().getColor(R.color.date_yellow));
            this.this$1.activity.defaultTwoCheck.setImageResource(R.mipmap.icon_right_s);
            MainActivity.selectEffect(this.this$1.activity, 1);
            return;
        }
        // Locked path: open the dialog for id 1, then call unlockEffect with the type and this
        // item's label.
        MainActivity.showUnlockDialog(this.this$1.activity, 1);
        MainActivity.unlockEffect(this.this$1.activity, this.this$1.type, this.this$1.activity.defaultTwoText.getText().toString());
    }
}
