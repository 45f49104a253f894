/*
 * Handles a tap on the first default effect, which has no unlock check. It plays the button sound,
 * clears the selection, styles this item as selected and picks effect 0.
 */
package com.zalretec.metronome;

import android.view.View;

import app.util.AppUtils;

public class EffectSelectionHandler$DefaultEffectClick implements View.OnClickListener {
    public final EffectSelectionHandler this$1;

    public EffectSelectionHandler$DefaultEffectClick(EffectSelectionHandler effectSelectionHandler) {
        this.this$1 = effectSelectionHandler;
    }

    @Override
    public void onClick(View view) {
        AppUtils.playButtonSound(this.this$1.activity);
        // Clearing comes first so that this item's selected styling is the last one applied.
        MainActivity.clearEffectSelection(this.this$1.activity);
        this.this$1.activity.defaultOneItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
        this.this$1.activity.defaultOneIcon.setImageResource(R.mipmap.icon_effect_default_s);
        this.this$1.activity.defaultOneText.setTextColor(this.this$1.activity.getResources().getColor(R.color.date_yellow));
        this.this$1.activity.defaultOneCheck.setImageResource(R.mipmap.icon_right_s);
        MainActivity.selectEffect(this.this$1.activity, 0);
    }
}
