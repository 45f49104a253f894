/*
 * Click handler for the piano row, index 2. After the button sound, the row is selected directly
 * when the user is pro, ads are off, or watchAdSound2 is stored, matching the test that hides
 * pianoPro. Otherwise the ad unlock flow starts and the selection stays unchanged.
 */
package com.zalretec.metronome.activity;

import android.view.View;

import com.zalretec.metronome.R;

import app.util.AppUtils;
import app.util.PrefsHelper;

public class SelectPianoListener implements View.OnClickListener {
    private final EffectDialogBinder binder;

    public SelectPianoListener(EffectDialogBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
                            AppUtils.playButtonSound(binder.activity);

                            if (PrefsHelper.getBoolean("isPro", false)
                                    || !AppUtils.isAdEnabled()
                                    || PrefsHelper.getBoolean("watchAdSound2", false)) {

                                // All rows are cleared first so that only this one is highlighted;
                                // currentEffect 2 is what the save button writes out.
                                binder.activity.clearEffectSelection();
                                binder.activity.pianoLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                                binder.activity.pianoIcon.setImageResource(R.mipmap.icon_effect_piano_s);
                                binder.activity.pianoText.setTextColor(binder.activity.getResources().getColor(R.color.date_yellow));
                                binder.activity.pianoCheck.setImageResource(R.mipmap.icon_right_s);
                                binder.activity.currentEffect = 2;

                            } else {
                                // This is set before unlockEffectAfterAd because after a rewarded
                                // close it becomes watchAdSound2 and the effectNames index 2,
                                // "电报音".
                                binder.activity.selectedEffect = 2;
                                binder.activity.unlockEffectAfterAd(binder.effectIndex,binder.activity.pianoText.getText().toString());

                            }

    }
}
