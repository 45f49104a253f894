/*
 * Click handler for the jazz row, index 4. After the button sound, the row is selected directly
 * when the user is pro, ads are off, or watchAdSound4 is stored, which is the same test that hides
 * jazzPro. Otherwise the ad unlock flow starts and nothing is selected yet.
 */
package com.zalretec.metronome.activity;

import android.view.View;

import com.zalretec.metronome.R;

import app.util.AppUtils;
import app.util.PrefsHelper;

public class SelectJazzListener implements View.OnClickListener {
    private final EffectDialogBinder binder;

    public SelectJazzListener(EffectDialogBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
                            AppUtils.playButtonSound(binder.activity);
                            if (PrefsHelper.getBoolean("isPro", false)
                                    || !AppUtils.isAdEnabled()
                                    || PrefsHelper.getBoolean("watchAdSound4", false)) {

                                // All rows are cleared first so that only this one stays
                                // highlighted; currentEffect 4 is saved if the user presses save.
                                binder.activity.clearEffectSelection();
                                binder.activity.jazzLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                                binder.activity.jazzIcon.setImageResource(R.mipmap.icon_effect_jazz_drum_s);
                                binder.activity.jazzText.setTextColor(binder.activity.getResources().getColor(R.color.date_yellow));
                                binder.activity.jazzCheck.setImageResource(R.mipmap.icon_right_s);
                                binder.activity.currentEffect = 4;

                            } else {
                                // This is recorded before the ad flow because a rewarded close
                                // turns it into watchAdSound4 and shows effectNames[4], "中琴音".
                                binder.activity.selectedEffect = 4;
                                binder.activity.unlockEffectAfterAd(binder.effectIndex,binder.activity.jazzText.getText().toString());
                            }

    }
}
