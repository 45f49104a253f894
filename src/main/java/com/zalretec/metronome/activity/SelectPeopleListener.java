/*
 * Click handler for the people row, index 10, which EffectDialogBinder hides when effectIndex is
 * 0. After the button sound, the row is selected directly when the user is pro, ads are off, or
 * watchAdSound10 is stored, matching the peoplePro test. Otherwise the ad unlock flow starts.
 */
package com.zalretec.metronome.activity;

import android.view.View;

import com.zalretec.metronome.R;

import app.util.AppUtils;
import app.util.PrefsHelper;

public class SelectPeopleListener implements View.OnClickListener {
    private final EffectDialogBinder binder;

    public SelectPeopleListener(EffectDialogBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
                                AppUtils.playButtonSound(binder.activity);
                                if (PrefsHelper.getBoolean("isPro", false)
                                    || !AppUtils.isAdEnabled()
                                    || PrefsHelper.getBoolean("watchAdSound10", false)) {

                                    // All rows are reset first so that only this one stays
                                    // highlighted; currentEffect 10 is what the save button
                                    // stores.
                                    binder.activity.clearEffectSelection();
                                    binder.activity.peopleLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                                    binder.activity.peopleIcon.setImageResource(R.mipmap.icon_effect_people_s);
                                    binder.activity.peopleText.setTextColor(binder.activity.getResources().getColor(R.color.date_yellow));
                                    binder.activity.peopleCheck.setImageResource(R.mipmap.icon_right_s);
                                    binder.activity.currentEffect = 10;

                                } else {
                                    // This is set before the ad flow because a rewarded close
                                    // builds watchAdSound10 from it and shows effectNames[10],
                                    // "人声".
                                    binder.activity.selectedEffect = 10;
                                    binder.activity.unlockEffectAfterAd(binder.effectIndex,binder.activity.peopleText.getText().toString());
                                }

    }
}
