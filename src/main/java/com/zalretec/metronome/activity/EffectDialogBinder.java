/*
 * Fills the sound-effect picker dialog each time it opens. Every row's container, icon, label,
 * check mark, pro badge and preview button is looked up in the layer and stored in public fields
 * of SettingActivity, so the listener classes and clearEffectSelection can restyle them later
 * through binder.activity. effectIndex decides which stored preference marks the starting row and
 * whether the last row is shown. Preview buttons get press feedback and a listener that plays one
 * preloaded sample. Row clicks go to the Select*Listener classes, which either highlight a row at
 * once or start the ad unlock flow, and the save button stores currentEffect and closes the
 * dialog.
 */
package com.zalretec.metronome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalretec.metronome.R;

import app.util.AppUtils;
import app.util.PrefsHelper;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Data binder for effect dialog
 * 将点击事件处理逻辑封装到专用的绑定器类中
 */
public class EffectDialogBinder implements LayerManager.IDataBinder {
    /**
     * Activity whose view fields this binder fills. The listener classes reach soundPool,
     * currentEffect, selectedEffect and the ad-unlock methods through this reference.
     */
    public final SettingActivity activity;
    /**
     * The switch below handles 0 and 1. With 0 the people row is hidden and the choice is restored
     * from classicMusic; with 1 it comes from professionMusic. Any other value restores nothing.
     * Locked-row listeners pass this value on to unlockEffectAfterAd.
     */
    public final int effectIndex;

    /**
     * showEffectDialog creates a fresh binder on every call, passing its clickType as effectIndex.
     */
    public EffectDialogBinder(SettingActivity activity, int effectIndex) {
        this.activity = activity;
        this.effectIndex = effectIndex;
    }

    /**
     * Runs as the data binder given to bindData in showEffectDialog. The order matters: views are
     * stored first, then the saved row is restored, then badges are set, and listeners are
     * attached last. Any listener that fires therefore finds every activity field already pointing
     * at this dialog's views.
     */
    @Override
    public void bind(AnyLayer layer) {
        // 将弹窗引用存储到外部的tipsLayer字段
        activity.effectDialog = layer;
        // 获取视图引用
        ConstraintLayout defaultOneInfo = layer.getView(R.id.cls_default_one);
        ConstraintLayout defaultTwoInfo = layer.getView(R.id.cls_default_two);
        ConstraintLayout pianoInfo = layer.getView(R.id.cls_default_piano);
        ConstraintLayout drumInfo = layer.getView(R.id.cls_default_drum);
        ConstraintLayout jazzInfo = layer.getView(R.id.cls_default_jazz);
        ConstraintLayout mabarinInfo = layer.getView(R.id.cls_default_mabarin);
        ConstraintLayout xylophoneInfo = layer.getView(R.id.cls_default_xylophone);
        ConstraintLayout bassInfo = layer.getView(R.id.cls_default_bass);
        ConstraintLayout qkbInfo = layer.getView(R.id.cls_default_qkb);
        ConstraintLayout zkbInfo = layer.getView(R.id.cls_default_zkb);
        ConstraintLayout peopleInfo = layer.getView(R.id.cls_default_people);
        
        // 保存info视图引用到外部
        activity.defaultOneLayout = defaultOneInfo;
        // Each opening overwrites these activity fields with the new dialog's views, so
        // clearEffectSelection and the listeners always act on the dialog bound most recently.
        activity.defaultTwoLayout = defaultTwoInfo;
        activity.pianoLayout = pianoInfo;
        activity.drumLayout = drumInfo;
        activity.jazzLayout = jazzInfo;
        activity.mabarinLayout = mabarinInfo;
        activity.xylophoneLayout = xylophoneInfo;
        activity.bassLayout = bassInfo;
        activity.qkbLayout = qkbInfo;
        activity.zkbLayout = zkbInfo;
        activity.peopleLayout = peopleInfo;

        // 获取音效图标的ImageView引用
        ImageView defaultOneIcon = layer.getView(R.id.iv_sound_default);
        // The *_s images set further down are the highlighted forms of these icons;
        // clearEffectSelection puts the plain forms back.
        ImageView defaultTwoIcon = layer.getView(R.id.iv_sound_default_tow);
        ImageView pianoIcon = layer.getView(R.id.iv_sound_piano);
        ImageView drumIcon = layer.getView(R.id.iv_sound_drum);
        ImageView jazzIcon = layer.getView(R.id.iv_sound_jazz);
        ImageView mabarinIcon = layer.getView(R.id.iv_sound_mabarin);
        ImageView xylophoneIcon = layer.getView(R.id.iv_sound_xylophone);
        ImageView bassIcon = layer.getView(R.id.iv_sound_bass);
        ImageView qkbIcon = layer.getView(R.id.iv_sound_qkb);
        ImageView zkbIcon = layer.getView(R.id.iv_sound_zkb);
        ImageView peopleIcon = layer.getView(R.id.iv_sound_people);
        
        // 保存音效图标引用到外部
        activity.defaultOneIcon = defaultOneIcon;
        activity.defaultTwoIcon = defaultTwoIcon;
        activity.pianoIcon = pianoIcon;
        activity.drumIcon = drumIcon;
        activity.jazzIcon = jazzIcon;
        activity.mabarinIcon = mabarinIcon;
        activity.xylophoneIcon = xylophoneIcon;
        activity.bassIcon = bassIcon;
        activity.qkbIcon = qkbIcon;
        activity.zkbIcon = zkbIcon;
        activity.peopleIcon = peopleIcon;

        // 获取文本显示的TextView引用
        TextView defaultOneText = layer.getView(R.id.tv_default_one);
        // Labels turn date_yellow when their row is selected and go back to text_color in
        // clearEffectSelection. The locked-row listeners also read a label's text as the title
        // they pass to unlockEffectAfterAd.
        TextView defaultTwoText = layer.getView(R.id.tv_default_two);
        TextView pianoText = layer.getView(R.id.tv_default_piano);
        TextView drumText = layer.getView(R.id.tv_sound_drum);
        TextView jazzText = layer.getView(R.id.tv_sound_jazz);
        TextView mabarinText = layer.getView(R.id.tv_sound_mabarin);
        TextView xylophoneText = layer.getView(R.id.tv_sound_xylophone);
        TextView bassText = layer.getView(R.id.tv_sound_bass);
        TextView qkbText = layer.getView(R.id.tv_sound_qkb);
        TextView zkbText = layer.getView(R.id.tv_sound_zkb);
        TextView peopleText = layer.getView(R.id.tv_sound_people);
        
        // 保存文本显示的TextView引用到外部
        activity.defaultOneText = defaultOneText;
        activity.defaultTwoText = defaultTwoText;
        activity.pianoText = pianoText;
        activity.drumText = drumText;
        activity.jazzText = jazzText;
        activity.mabarinText = mabarinText;
        activity.xylophoneText = xylophoneText;
        activity.bassText = bassText;
        activity.qkbText = qkbText;
        activity.zkbText = zkbText;
        activity.peopleText = peopleText;
        
        // 获取选择勾的视图引用
        ImageView defaultOneCheck = layer.getView(R.id.iv_default_one_right);
        // The selected row's check shows icon_right_s and every other row shows icon_right.
        ImageView defaultTwoCheck = layer.getView(R.id.iv_default_two_right);
        ImageView pianoCheck = layer.getView(R.id.iv_right_piano);
        ImageView drumCheck = layer.getView(R.id.iv_right_drum);
        ImageView jazzCheck = layer.getView(R.id.iv_right_jazz);
        ImageView mabarinCheck = layer.getView(R.id.iv_right_mabarin);
        ImageView xylophoneCheck = layer.getView(R.id.iv_right_xylophone);
        ImageView bassCheck = layer.getView(R.id.iv_right_bass);
        ImageView qkbCheck = layer.getView(R.id.iv_right_qkb);
        ImageView zkbCheck = layer.getView(R.id.iv_right_zkb);
        ImageView peopleCheck = layer.getView(R.id.iv_right_people);
        
        // 保存选择勾视图引用到外部
        activity.defaultOneCheck = defaultOneCheck;
        activity.defaultTwoCheck = defaultTwoCheck;
        activity.pianoCheck = pianoCheck;
        activity.drumCheck = drumCheck;
        activity.jazzCheck = jazzCheck;
        activity.mabarinCheck = mabarinCheck;
        activity.xylophoneCheck = xylophoneCheck;
        activity.bassCheck = bassCheck;
        activity.qkbCheck = qkbCheck;
        activity.zkbCheck = zkbCheck;
        activity.peopleCheck = peopleCheck;
        
        // 获取pro标签的TextView引用
        activity.pianoPro = layer.getView(R.id.tv_piano_pro);
        // No badge is looked up for the first row, which SelectDefaultOneListener selects without
        // any unlock test. Each badge pairs with one key: twoPro watchAdSound1, pianoPro 2,
        // drumPro 3, jazzPro 4, mabarinPro 5, xylophonePro 6, bassPro 7, qkbPro 8, zkbPro 9,
        // peoplePro 10.
        activity.twoPro = layer.getView(R.id.tv_two_pro);
        activity.drumPro = layer.getView(R.id.tv_drum_pro);
        activity.jazzPro = layer.getView(R.id.tv_jazz_pro);
        activity.mabarinPro = layer.getView(R.id.tv_mabarin_pro);
        activity.xylophonePro = layer.getView(R.id.tv_xylophone_pro);
        activity.bassPro = layer.getView(R.id.tv_bass_pro);
        activity.qkbPro = layer.getView(R.id.tv_qkb_pro);
        activity.zkbPro = layer.getView(R.id.tv_zkb_pro);
        activity.peoplePro = layer.getView(R.id.tv_people_pro);
        
        // 获取保存按钮和试听按钮
        ImageView saveButton = layer.getView(R.id.iv_sound_save);
        // Preview buttons have their own click listeners. Those listeners only play a sample and
        // never touch currentEffect, so previewing does not change the choice.
        ImageView defaultOnePlay = layer.getView(R.id.iv_default_one);
        ImageView defaultTwoPlay = layer.getView(R.id.iv_default_two);
        ImageView drumPlay = layer.getView(R.id.iv_default_drum);
        ImageView mabarinPlay = layer.getView(R.id.iv_default_mabarin);
        ImageView xylophonePlay = layer.getView(R.id.iv_default_xylophone);
        ImageView pianoPlay = layer.getView(R.id.iv_default_piano);
        ImageView jazzPlay = layer.getView(R.id.iv_default_jazz);
        ImageView bassPlay = layer.getView(R.id.iv_default_bass);
        ImageView qkbPlay = layer.getView(R.id.iv_default_qkb);
        ImageView zkbPlay = layer.getView(R.id.iv_default_zkb);
        ImageView peoplePlay = layer.getView(R.id.iv_default_people);
        
               // addPressFeedback returns false from its touch listener, so the click listeners
               // attached below still receive the tap.
               activity.addPressFeedback(defaultOnePlay);
               activity.addPressFeedback(defaultTwoPlay);
               activity.addPressFeedback(drumPlay);
               activity.addPressFeedback(mabarinPlay);
               activity.addPressFeedback(xylophonePlay);
               activity.addPressFeedback(pianoPlay);
               activity.addPressFeedback(jazzPlay);
               activity.addPressFeedback(bassPlay);
               activity.addPressFeedback(qkbPlay);
               activity.addPressFeedback(zkbPlay);
               activity.addPressFeedback(peoplePlay);


        // For effectIndex 0 the people row and its preview button are hidden, leaving ten rows.
        // For effectIndex 1 all eleven rows stay visible.
        if (effectIndex == 0) {
            peoplePlay.setVisibility(View.GONE);
            activity.peopleLayout.setVisibility(View.GONE);
        }


        // 设置试听按钮的点击事件
        peoplePlay.setOnClickListener(new PlayVocalPreview(this));
        qkbPlay.setOnClickListener(new PlayQkbPreview(this));
        zkbPlay.setOnClickListener(new PlayZkbPreview(this));
        pianoPlay.setOnClickListener(new PlayDb3Preview(this));
        jazzPlay.setOnClickListener(new PlayPianoPreview(this));
        bassPlay.setOnClickListener(new PlayBassPreview(this));
        defaultOnePlay.setOnClickListener(new PlayOneZeroThreePreview(this));
        defaultTwoPlay.setOnClickListener(new PlayTwoZeroThreePreview(this));
        drumPlay.setOnClickListener(new PlayKitStressPreview(this));
        mabarinPlay.setOnClickListener(new PlayMarbarinPreview(this));
        xylophonePlay.setOnClickListener(new PlayXylophonePreview(this));
        
        // 根据音效库的不同，选中已保存的音效

        switch (effectIndex) {
            case 0:
                // 0 is passed as the default, so when nothing has been stored the first row is the
                // one highlighted.
                int classicEffect = PrefsHelper.getInt("classicMusic", 0); // 获取存储的选中特效值
                // 这里根据存储的值选中对应的特效
                if (classicEffect == 0) {
                    // 选中第一个特效
                    activity.defaultOneLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.defaultOneIcon.setImageResource(R.mipmap.icon_effect_default_s);
                    activity.defaultOneText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.defaultOneCheck.setImageResource(R.mipmap.icon_right_s);
                    // currentEffect mirrors the highlighted row; SaveEffectListener writes it out
                    // when the save button is pressed.
                    activity.currentEffect = 0;
                } else if (classicEffect == 1) {
                    // 选中第二个特效
                    activity.defaultTwoLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.defaultTwoIcon.setImageResource(R.mipmap.icon_effect_default_s2);
                    activity.defaultTwoText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.defaultTwoCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 1;
                } else if (classicEffect == 2) {
                    // 选中第三个特效
                    activity.pianoLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.pianoIcon.setImageResource(R.mipmap.icon_effect_piano_s);
                    activity.pianoText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.pianoCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 2;
                } else if (classicEffect == 3) {
                    // 选中第四个特效
                    activity.drumLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.drumIcon.setImageResource(R.mipmap.icon_effect_drum_kit_s);
                    activity.drumText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.drumCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 3;
                } else if (classicEffect == 4) {
                    // 选中第五个特效
                    activity.jazzLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.jazzIcon.setImageResource(R.mipmap.icon_effect_jazz_drum_s);
                    activity.jazzText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.jazzCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 4;
                } else if (classicEffect == 5) {
                    // 选中第六个特效
                    activity.mabarinLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.mabarinIcon.setImageResource(R.mipmap.icon_effect_mabarin_s);
                    activity.mabarinText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.mabarinCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 5;
                } else if (classicEffect == 6) {
                    // 选中第七个特效
                    activity.xylophoneLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.xylophoneIcon.setImageResource(R.mipmap.icon_effect_xylophone_s);
                    activity.xylophoneText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.xylophoneCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 6;
                } else if (classicEffect == 7) {
                    // 选中第八个特效
                    activity.bassLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.bassIcon.setImageResource(R.mipmap.icon_effect_bass_s);
                    activity.bassText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.bassCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 7;
                } else if (classicEffect == 8) {
                    // 选中第九个特效
                    activity.qkbLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.qkbIcon.setImageResource(R.mipmap.icon_effect_qkb_s);
                    activity.qkbText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.qkbCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 8;
                } else if (classicEffect == 9) {
                    // 选中第十个特效
                    activity.zkbLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.zkbIcon.setImageResource(R.mipmap.icon_effect_zkb_s);
                    activity.zkbText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.zkbCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 9;
                } else if (classicEffect == 10) {
                    // 选中第十一个特效
                    activity.peopleLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.peopleIcon.setImageResource(R.mipmap.icon_effect_people_s);
                    activity.peopleText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.peopleCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 10;
                }
                break;
            case 1:
                // Uses the same index-to-row mapping as case 0, but reads from professionMusic.
                int professionEffect = PrefsHelper.getInt("professionMusic", 0); // 获取存储的选中特效值
                // 这里根据存储的值选中对应的特效
                if (professionEffect == 0) {
                    // 选中第一个特效
                    activity.defaultOneLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.defaultOneIcon.setImageResource(R.mipmap.icon_effect_default_s);
                    activity.defaultOneText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.defaultOneCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 0;
                } else if (professionEffect == 1) {
                    // 选中第二个特效
                    activity.defaultTwoLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.defaultTwoIcon.setImageResource(R.mipmap.icon_effect_default_s2);
                    activity.defaultTwoText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.defaultTwoCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 1;
                } else if (professionEffect == 2) {
                    // 选中第三个特效
                    activity.pianoLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.pianoIcon.setImageResource(R.mipmap.icon_effect_piano_s);
                    activity.pianoText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.pianoCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 2;
                } else if (professionEffect == 3) {
                    // 选中第四个特效
                    activity.drumLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.drumIcon.setImageResource(R.mipmap.icon_effect_drum_kit_s);
                    activity.drumText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.drumCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 3;
                } else if (professionEffect == 4) {
                    // 选中第五个特效
                    activity.jazzLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.jazzIcon.setImageResource(R.mipmap.icon_effect_jazz_drum_s);
                    activity.jazzText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.jazzCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 4;
                } else if (professionEffect == 5) {
                    // 选中第六个特效
                    activity.mabarinLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.mabarinIcon.setImageResource(R.mipmap.icon_effect_mabarin_s);
                    activity.mabarinText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.mabarinCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 5;
                } else if (professionEffect == 6) {
                    // 选中第七个特效
                    activity.xylophoneLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.xylophoneIcon.setImageResource(R.mipmap.icon_effect_xylophone_s);
                    activity.xylophoneText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.xylophoneCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 6;
                } else if (professionEffect == 7) {
                    // 选中第八个特效
                    activity.bassLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.bassIcon.setImageResource(R.mipmap.icon_effect_bass_s);
                    activity.bassText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.bassCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 7;
                } else if (professionEffect == 8) {
                    // 选中第九个特效
                    activity.qkbLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.qkbIcon.setImageResource(R.mipmap.icon_effect_qkb_s);
                    activity.qkbText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.qkbCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 8;
                } else if (professionEffect == 9) {
                    // 选中第十个特效
                    activity.zkbLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.zkbIcon.setImageResource(R.mipmap.icon_effect_zkb_s);
                    activity.zkbText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.zkbCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 9;
                } else if (professionEffect == 10) {
                    // 选中第十一个特效
                    activity.peopleLayout.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                    activity.peopleIcon.setImageResource(R.mipmap.icon_effect_people_s);
                    activity.peopleText.setTextColor(activity.getResources().getColor(R.color.date_yellow));
                    activity.peopleCheck.setImageResource(R.mipmap.icon_right_s);
                    activity.currentEffect = 10;
                }
                break;
        }

        // 已付费或未开启广告时，所有音效都不显示pro；否则看过广告解锁的音效不显示pro
        if (PrefsHelper.getBoolean("isPro", false) || !AppUtils.isAdEnabled()) {
            // This is the same test each locked Select*Listener makes before selecting, so a
            // hidden badge always means a click on that row selects it without an ad.
            activity.twoPro.setVisibility(View.GONE);
            activity.pianoPro.setVisibility(View.GONE);
            activity.drumPro.setVisibility(View.GONE);
            activity.jazzPro.setVisibility(View.GONE);
            activity.mabarinPro.setVisibility(View.GONE);
            activity.xylophonePro.setVisibility(View.GONE);
            activity.bassPro.setVisibility(View.GONE);
            activity.qkbPro.setVisibility(View.GONE);
            activity.zkbPro.setVisibility(View.GONE);
            activity.peoplePro.setVisibility(View.GONE);
        } else {
            // Example: a rewarded ad watched for the bass row makes onCloseRewardVideo store
            // watchAdSound7 as true, and the next bind hides bassPro.
            if (PrefsHelper.getBoolean("watchAdSound1", false)) {
                activity.twoPro.setVisibility(View.GONE);
            }
            if (PrefsHelper.getBoolean("watchAdSound2", false)) {
                activity.pianoPro.setVisibility(View.GONE);
            }
            if (PrefsHelper.getBoolean("watchAdSound3", false)) {
                activity.drumPro.setVisibility(View.GONE);
            }
            if (PrefsHelper.getBoolean("watchAdSound4", false)) {
                activity.jazzPro.setVisibility(View.GONE);
            }
            if (PrefsHelper.getBoolean("watchAdSound5", false)) {
                activity.mabarinPro.setVisibility(View.GONE);
            }
            if (PrefsHelper.getBoolean("watchAdSound6", false)) {
                activity.xylophonePro.setVisibility(View.GONE);
            }
            if (PrefsHelper.getBoolean("watchAdSound7", false)) {
                activity.bassPro.setVisibility(View.GONE);
            }
            if (PrefsHelper.getBoolean("watchAdSound8", false)) {
                activity.qkbPro.setVisibility(View.GONE);
            }
            if (PrefsHelper.getBoolean("watchAdSound9", false)) {
                activity.zkbPro.setVisibility(View.GONE);
            }
            if (PrefsHelper.getBoolean("watchAdSound10", false)) {
                activity.peoplePro.setVisibility(View.GONE);
            }
        }

        // Each row listener shares this binder so it can reach activity and effectIndex. The save
        // button, attached next, receives the layer so it can dismiss this dialog.
        activity.defaultOneLayout.setOnClickListener(new SelectDefaultOneListener(this));
        activity.defaultTwoLayout.setOnClickListener(new SelectDefaultTwoListener(this));
        activity.pianoLayout.setOnClickListener(new SelectPianoListener(this));
        activity.drumLayout.setOnClickListener(new SelectDrumListener(this));
        activity.jazzLayout.setOnClickListener(new SelectJazzListener(this));
        activity.mabarinLayout.setOnClickListener(new SelectMabarinListener(this));
        activity.xylophoneLayout.setOnClickListener(new SelectXylophoneListener(this));
        activity.bassLayout.setOnClickListener(new SelectBassListener(this));
        activity.qkbLayout.setOnClickListener(new SelectQkbListener(this));
        activity.zkbLayout.setOnClickListener(new SelectZkbListener(this));
        activity.peopleLayout.setOnClickListener(new SelectPeopleListener(this));

        // 设置保存按钮事件
        saveButton.setOnClickListener(new SaveEffectListener(this, layer));
    }
}
