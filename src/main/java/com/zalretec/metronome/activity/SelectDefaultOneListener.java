/*
 * Handler for the first row, which has no lock. It plays the button sound, resets every row, then
 * highlights this row and sets currentEffect to 0 for SaveEffectListener to store.
 */
package com.zalretec.metronome.activity;

import android.view.View;

import com.zalretec.metronome.R;

import app.util.AppUtils;

// 默认一选中时，默认显示
public class SelectDefaultOneListener implements View.OnClickListener {
    private final EffectDialogBinder binder;

    public SelectDefaultOneListener(EffectDialogBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        AppUtils.playButtonSound(binder.activity);
        // Clearing before restyling keeps exactly one row highlighted.
        binder.activity.clearEffectSelection();
        binder.activity.defaultOneLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
        binder.activity.defaultOneIcon.setImageResource(R.mipmap.icon_effect_default_s);
        binder.activity.defaultOneText.setTextColor(binder.activity.getResources().getColor(R.color.date_yellow));
        binder.activity.defaultOneCheck.setImageResource(R.mipmap.icon_right_s);
        binder.activity.currentEffect = 0;
    }
}
