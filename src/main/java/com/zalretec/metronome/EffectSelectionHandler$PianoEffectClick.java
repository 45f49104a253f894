/*
 * Handles a tap on the piano effect, id 2. It selects the effect when unlocked and otherwise
 * starts the unlock flow with the piano label.
 */
package com.zalretec.metronome;

import android.view.View;

import app.util.AppUtils;
import app.util.PrefsHelper;

public class EffectSelectionHandler$PianoEffectClick implements View.OnClickListener {
    /**
     * Outer handler; supplies the activity with the piano views and the type used when unlocking.
     */
    public final EffectSelectionHandler this$1;

    public EffectSelectionHandler$PianoEffectClick(EffectSelectionHandler effectSelectionHandler) {
        this.this$1 = effectSelectionHandler;
    }

    @Override
    public void onClick(View view) {
        AppUtils.playButtonSound(this.this$1.activity);
        // Selectable when isPro holds, ads are off, or watchAdSound2 was stored after sound index
        // 2's rewarded video.
        if (PrefsHelper.get("isPro", false) || !AppUtils.isAdEnabled() || PrefsHelper.get("watchAdSound2", false)) {
            // All effect items are reset before the piano one is styled, so its selected look is
            // applied last.
            MainActivity.clearEffectSelection(this.this$1.activity);
            this.this$1.activity.pianoItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
            this.this$1.activity.pianoIcon.setImageResource(R.mipmap.icon_effect_piano_s);
            this.this$1.activity.pianoText.setTextColor(this.this$1.activity.getResources().getColor(R.color.date_yellow));
            this.this$1.activity.pianoCheck.setImageResource(R.mipmap.icon_right_s);
            MainActivity.selectEffect(this.this$1.activity, 2);
            return;
        }
        MainActivity.showUnlockDialog(this.this$1.activity, 2);
        MainActivity.unlockEffect(this.this$1.activity, this.this$1.type, this.this$1.activity.pianoText.getText().toString());
    }
}
