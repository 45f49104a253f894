/*
 * Click handler for the mabarin row, index 5. After the button sound, the row is selected directly
 * when the user is pro, ads are off, or watchAdSound5 is stored, matching the test that hides
 * mabarinPro. Otherwise the ad unlock flow starts instead of selecting.
 */
package com.zalretec.metronome.activity;

import android.view.View;

import com.zalretec.metronome.R;

import app.util.AppUtils;
import app.util.PrefsHelper;

public class SelectMabarinListener implements View.OnClickListener {
    private final EffectDialogBinder binder;

    public SelectMabarinListener(EffectDialogBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
                            AppUtils.playButtonSound(binder.activity);
                            if (PrefsHelper.getBoolean("isPro", false)
                                    || !AppUtils.isAdEnabled()
                                    || PrefsHelper.getBoolean("watchAdSound5", false)) {

                                // clearEffectSelection runs first so that only this row is
                                // highlighted; currentEffect 5 is the value the save button
                                // stores.
                                binder.activity.clearEffectSelection();
                                binder.activity.mabarinLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                                binder.activity.mabarinIcon.setImageResource(R.mipmap.icon_effect_mabarin_s);
                                binder.activity.mabarinText.setTextColor(binder.activity.getResources().getColor(R.color.date_yellow));
                                binder.activity.mabarinCheck.setImageResource(R.mipmap.icon_right_s);
                                binder.activity.currentEffect = 5;

                            } else {
                                // This is set before the ad flow because after a rewarded close it
                                // forms watchAdSound5 and indexes effectNames[5], "马林巴琴", for the
                                // unlock banner.
                                binder.activity.selectedEffect = 5;
                                binder.activity.unlockEffectAfterAd(binder.effectIndex,binder.activity.mabarinText.getText().toString());
                            }

    }
}
