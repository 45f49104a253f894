/*
 * Click handler for the drum row, index 3. After the button sound, the row is selected directly
 * when the user is pro, ads are off, or watchAdSound3 is stored, which is the same test that hides
 * drumPro. Otherwise the ad unlock flow starts and the current selection is left alone.
 */
package com.zalretec.metronome.activity;

import android.view.View;

import com.zalretec.metronome.R;

import app.util.AppUtils;
import app.util.PrefsHelper;

public class SelectDrumListener implements View.OnClickListener {
    private final EffectDialogBinder binder;

    public SelectDrumListener(EffectDialogBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
                            AppUtils.playButtonSound(binder.activity);
                            if (PrefsHelper.getBoolean("isPro", false)
                                    || !AppUtils.isAdEnabled()
                                    || PrefsHelper.getBoolean("watchAdSound3", false)) {

                                // Reset all rows first so that only the drum row ends up
                                // highlighted; currentEffect 3 is what the save button writes.
                                binder.activity.clearEffectSelection();
                                binder.activity.drumLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                                binder.activity.drumIcon.setImageResource(R.mipmap.icon_effect_drum_kit_s);
                                binder.activity.drumText.setTextColor(binder.activity.getResources().getColor(R.color.date_yellow));
                                binder.activity.drumCheck.setImageResource(R.mipmap.icon_right_s);
                                binder.activity.currentEffect = 3;

                            } else {
                                // This is set before unlockEffectAfterAd because after a rewarded
                                // close it becomes the key watchAdSound3 and the effectNames index
                                // 3, "架子鼓".
                                binder.activity.selectedEffect = 3;
                                binder.activity.unlockEffectAfterAd(binder.effectIndex,binder.activity.drumText.getText().toString());
                            }

    }
}
