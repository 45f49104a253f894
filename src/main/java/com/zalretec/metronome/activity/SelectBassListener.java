/*
 * Click handler for the bass row, index 7. After the button sound, the row is selected at once
 * when the user is pro, ads are off, or watchAdSound7 is stored; that same test hides bassPro in
 * EffectDialogBinder. Otherwise the selection stays as it is and the ad unlock flow starts.
 */
package com.zalretec.metronome.activity;

import android.view.View;

import com.zalretec.metronome.R;

import app.util.AppUtils;
import app.util.PrefsHelper;

public class SelectBassListener implements View.OnClickListener {
    private final EffectDialogBinder binder;

    public SelectBassListener(EffectDialogBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
                            AppUtils.playButtonSound(binder.activity);
                            if (PrefsHelper.getBoolean("isPro", false)
                                    || !AppUtils.isAdEnabled()
                                    || PrefsHelper.getBoolean("watchAdSound7", false)) {

                                // Clearing every row first keeps exactly one row highlighted;
                                // currentEffect 7 is what the save button stores.
                                binder.activity.clearEffectSelection();
                                binder.activity.bassLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                                binder.activity.bassIcon.setImageResource(R.mipmap.icon_effect_bass_s);
                                binder.activity.bassText.setTextColor(binder.activity.getResources().getColor(R.color.date_yellow));
                                binder.activity.bassCheck.setImageResource(R.mipmap.icon_right_s);
                                binder.activity.currentEffect = 7;

                            } else {
                                // This is set before unlockEffectAfterAd because a rewarded close
                                // builds watchAdSound7 from it and shows effectNames[7], "啄木鸟".
                                binder.activity.selectedEffect = 7;
                                binder.activity.unlockEffectAfterAd(binder.effectIndex,binder.activity.bassText.getText().toString());
                            }

    }
}
