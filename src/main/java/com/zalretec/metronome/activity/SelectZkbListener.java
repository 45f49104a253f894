/*
 * Click handler for the zkb row, index 9. After the button sound, the row is selected directly
 * when the user is pro, ads are off, or watchAdSound9 is stored, matching the test that hides
 * zkbPro. Otherwise the ad unlock flow starts and the current selection is kept.
 */
package com.zalretec.metronome.activity;

import android.view.View;

import com.zalretec.metronome.R;

import app.util.AppUtils;
import app.util.PrefsHelper;

public class SelectZkbListener implements View.OnClickListener {
    private final EffectDialogBinder binder;

    public SelectZkbListener(EffectDialogBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
                            AppUtils.playButtonSound(binder.activity);

                            if (PrefsHelper.getBoolean("isPro", false)
                                    || !AppUtils.isAdEnabled()
                                    || PrefsHelper.getBoolean("watchAdSound9", false)) {

                                // All rows are cleared first so that only this one stays
                                // highlighted; currentEffect 9 is what the save button writes.
                                binder.activity.clearEffectSelection();
                                binder.activity.zkbLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                                binder.activity.zkbIcon.setImageResource(R.mipmap.icon_effect_zkb_s);
                                binder.activity.zkbText.setTextColor(binder.activity.getResources().getColor(R.color.date_yellow));
                                binder.activity.zkbCheck.setImageResource(R.mipmap.icon_right_s);
                                binder.activity.currentEffect = 9;

                            } else {
                                // This is set before the ad flow because a rewarded close builds
                                // watchAdSound9 from it and shows effectNames[9], "重快板".
                                binder.activity.selectedEffect = 9;
                                binder.activity.unlockEffectAfterAd(binder.effectIndex,binder.activity.zkbText.getText().toString());
                            }

    }
}
