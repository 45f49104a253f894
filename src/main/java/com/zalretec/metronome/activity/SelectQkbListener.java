/*
 * Click handler for the qkb row, index 8. After the button sound, the row is selected directly
 * when the user is pro, ads are off, or watchAdSound8 is stored, matching the test that hides
 * qkbPro. Otherwise the ad unlock flow starts instead of selecting.
 */
package com.zalretec.metronome.activity;

import android.view.View;

import com.zalretec.metronome.R;

import app.util.AppUtils;
import app.util.PrefsHelper;

public class SelectQkbListener implements View.OnClickListener {
    private final EffectDialogBinder binder;

    public SelectQkbListener(EffectDialogBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
                            AppUtils.playButtonSound(binder.activity);
                            if (PrefsHelper.getBoolean("isPro", false)
                                    || !AppUtils.isAdEnabled()
                                    || PrefsHelper.getBoolean("watchAdSound8", false)) {

                                // All rows are reset first so that only this one stays
                                // highlighted; currentEffect 8 is what the save button stores.
                                binder.activity.clearEffectSelection();
                                binder.activity.qkbLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                                binder.activity.qkbIcon.setImageResource(R.mipmap.icon_effect_qkb_s);
                                binder.activity.qkbText.setTextColor(binder.activity.getResources().getColor(R.color.date_yellow));
                                binder.activity.qkbCheck.setImageResource(R.mipmap.icon_right_s);
                                binder.activity.currentEffect = 8;

                            } else {
                                // This is recorded before the ad flow because a rewarded close
                                // turns it into watchAdSound8 and shows effectNames[8], "轻快板".
                                binder.activity.selectedEffect = 8;
                                binder.activity.unlockEffectAfterAd(binder.effectIndex,binder.activity.qkbText.getText().toString());
                            }

    }
}
