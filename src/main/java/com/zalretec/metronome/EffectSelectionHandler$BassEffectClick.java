/*
 * Handles a tap on the bass effect. After the button sound it either marks the item selected and
 * picks effect 7, or starts the unlock flow while the effect is locked.
 */
package com.zalretec.metronome;

import android.view.View;

import app.util.AppUtils;
import app.util.PrefsHelper;

public class EffectSelectionHandler$BassEffectClick implements View.OnClickListener {
    /**
     * Outer handler; its activity owns the bass views, and its type is passed to unlockEffect.
     */
    public final EffectSelectionHandler this$1;

    public EffectSelectionHandler$BassEffectClick(EffectSelectionHandler effectSelectionHandler) {
        this.this$1 = effectSelectionHandler;
    }

    @Override
    public void onClick(View view) {
        AppUtils.playButtonSound(this.this$1.activity);
        // The effect is unlocked if the isPro preference is set, ads are off, or watchAdSound7 was
        // stored by a finished rewarded video for sound index 7.
        if (PrefsHelper.get("isPro", false) || !AppUtils.isAdEnabled() || PrefsHelper.get("watchAdSound7", false)) {
            MainActivity.clearEffectSelection(this.this$1.activity);
            this.this$1.activity.bassItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
            this.this$1.activity.bassIcon.setImageResource(R.mipmap.icon_effect_bass_s);
            this.this$1.activity.bassText.setTextColor(this.this$1.activity.getResources().getColor(R.color.date_yellow));
            this.this$1.activity.bassCheck.setImageResource(R.mipmap.icon_right_s);
            MainActivity.selectEffect(this.this$1.activity, 7);
            return;
        }
        // Still locked: open the unlock dialog for id 7, then hand the outer handler's type and
        // the bass label to unlockEffect.
        MainActivity.showUnlockDialog(this.this$1.activity, 7);
        MainActivity.unlockEffect(this.this$1.activity, this.this$1.type, this.this$1.activity.bassText.getText().toString());
    }
}
