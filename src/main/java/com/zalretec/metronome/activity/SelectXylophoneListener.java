/*
 * Click handler for the xylophone row, index 6. After the button sound, the row is selected
 * directly when the user is pro, ads are off, or watchAdSound6 is stored, matching the test that
 * hides xylophonePro. Otherwise the ad unlock flow starts and nothing changes in the list yet.
 */
package com.zalretec.metronome.activity;

import android.view.View;

import com.zalretec.metronome.R;

import app.util.AppUtils;
import app.util.PrefsHelper;

public class SelectXylophoneListener implements View.OnClickListener {
    private final EffectDialogBinder binder;

    public SelectXylophoneListener(EffectDialogBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
                            AppUtils.playButtonSound(binder.activity);
                            if (PrefsHelper.getBoolean("isPro", false)
                                    || !AppUtils.isAdEnabled()
                                    || PrefsHelper.getBoolean("watchAdSound6", false)) {

                                // clearEffectSelection runs first so that only this row is
                                // highlighted; currentEffect 6 is the value saved by the save
                                // button.
                                binder.activity.clearEffectSelection();
                                binder.activity.xylophoneLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                                binder.activity.xylophoneIcon.setImageResource(R.mipmap.icon_effect_xylophone_s);
                                binder.activity.xylophoneText.setTextColor(binder.activity.getResources().getColor(R.color.date_yellow));
                                binder.activity.xylophoneCheck.setImageResource(R.mipmap.icon_right_s);
                                binder.activity.currentEffect = 6;
 
                            } else {
                                // This is set before unlockEffectAfterAd because after a rewarded
                                // close it forms the key watchAdSound6 and indexes effectNames[6],
                                // "木琴".
                                binder.activity.selectedEffect = 6;
                                binder.activity.unlockEffectAfterAd(binder.effectIndex,binder.activity.xylophoneText.getText().toString());
                            }
    }
}
