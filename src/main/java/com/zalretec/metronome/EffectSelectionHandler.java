package com.zalretec.metronome;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppUtils;
import app.util.PrefsHelper;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Binds the sound-effect picker layer: stores its views on the activity, marks the saved selection
 * and sets the lock tags and click handlers. type 0 reads and shows the "classicMusic" choice;
 * type 1 uses "professionMusic".
 */
public class EffectSelectionHandler implements LayerManager.IDataBinder {
    public final MainActivity activity;
    public final int type;

    public EffectSelectionHandler(MainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void bind(AnyLayer layer) {
        // These views are stored on the activity rather than kept here, because the selection
        // listeners reach them through the activity. Each bind replaces the references from any
        // earlier layer, so activity code always touches the most recently shown layer.
        this.activity.showAdOverTipsLayout = (ConstraintLayout) layer.getView(R.id.cl_show_ad_over_tips_al);
        this.activity.tipsLayout = (LinearLayout) layer.getView(R.id.ll_tips_al);
        this.activity.tipsIcon = (ImageView) layer.getView(R.id.iv_tips_al);
        this.activity.tipsText = (TextView) layer.getView(R.id.tv_tips_al);

        // All four per-item groups below (item, icon, text, check) must be assigned before the
        // switch and before the listeners are attached, since both read them through the activity.
        this.activity.defaultOneItem = (ConstraintLayout) layer.getView(R.id.cls_default_one);
        this.activity.defaultTwoItem = (ConstraintLayout) layer.getView(R.id.cls_default_two);
        this.activity.pianoItem = (ConstraintLayout) layer.getView(R.id.cls_default_piano);
        this.activity.drumItem = (ConstraintLayout) layer.getView(R.id.cls_default_drum);
        this.activity.jazzItem = (ConstraintLayout) layer.getView(R.id.cls_default_jazz);
        this.activity.mabarinItem = (ConstraintLayout) layer.getView(R.id.cls_default_mabarin);
        this.activity.xylophoneItem = (ConstraintLayout) layer.getView(R.id.cls_default_xylophone);
        this.activity.bassItem = (ConstraintLayout) layer.getView(R.id.cls_default_bass);
        this.activity.qkbItem = (ConstraintLayout) layer.getView(R.id.cls_default_qkb);
        this.activity.zkbItem = (ConstraintLayout) layer.getView(R.id.cls_default_zkb);
        this.activity.peopleItem = (ConstraintLayout) layer.getView(R.id.cls_default_people);

        this.activity.defaultOneIcon = (ImageView) layer.getView(R.id.iv_sound_default);
        this.activity.defaultTwoIcon = (ImageView) layer.getView(R.id.iv_sound_default_tow);
        this.activity.pianoIcon = (ImageView) layer.getView(R.id.iv_sound_piano);
        this.activity.drumIcon = (ImageView) layer.getView(R.id.iv_sound_drum);
        this.activity.jazzIcon = (ImageView) layer.getView(R.id.iv_sound_jazz);
        this.activity.mabarinIcon = (ImageView) layer.getView(R.id.iv_sound_mabarin);
        this.activity.xylophoneIcon = (ImageView) layer.getView(R.id.iv_sound_xylophone);
        this.activity.bassIcon = (ImageView) layer.getView(R.id.iv_sound_bass);
        this.activity.qkbIcon = (ImageView) layer.getView(R.id.iv_sound_qkb);
        this.activity.zkbIcon = (ImageView) layer.getView(R.id.iv_sound_zkb);
        this.activity.peopleIcon = (ImageView) layer.getView(R.id.iv_sound_people);

        this.activity.defaultOneText = (TextView) layer.getView(R.id.tv_default_one);
        this.activity.defaultTwoText = (TextView) layer.getView(R.id.tv_default_two);
        this.activity.pianoText = (TextView) layer.getView(R.id.tv_default_piano);
        this.activity.drumText = (TextView) layer.getView(R.id.tv_sound_drum);
        this.activity.jazzText = (TextView) layer.getView(R.id.tv_sound_jazz);
        this.activity.mabarinText = (TextView) layer.getView(R.id.tv_sound_mabarin);
        this.activity.xylophoneText = (TextView) layer.getView(R.id.tv_sound_xylophone);
        this.activity.bassText = (TextView) layer.getView(R.id.tv_sound_bass);
        this.activity.qkbText = (TextView) layer.getView(R.id.tv_sound_qkb);
        this.activity.zkbText = (TextView) layer.getView(R.id.tv_sound_zkb);
        this.activity.peopleText = (TextView) layer.getView(R.id.tv_sound_people);
        this.activity.defaultOneCheck = (ImageView) layer.getView(R.id.iv_default_one_right);
        this.activity.defaultTwoCheck = (ImageView) layer.getView(R.id.iv_default_two_right);
        this.activity.pianoCheck = (ImageView) layer.getView(R.id.iv_right_piano);
        this.activity.drumCheck = (ImageView) layer.getView(R.id.iv_right_drum);
        this.activity.jazzCheck = (ImageView) layer.getView(R.id.iv_right_jazz);
        this.activity.mabarinCheck = (ImageView) layer.getView(R.id.iv_right_mabarin);
        this.activity.xylophoneCheck = (ImageView) layer.getView(R.id.iv_right_xylophone);
        this.activity.bassCheck = (ImageView) layer.getView(R.id.iv_right_bass);
        this.activity.qkbCheck = (ImageView) layer.getView(R.id.iv_right_qkb);
        this.activity.zkbCheck = (ImageView) layer.getView(R.id.iv_right_zkb);
        this.activity.peopleCheck = (ImageView) layer.getView(R.id.iv_right_people);

        // The first default item has no pro tag, so it is never locked.
        this.activity.pianoProTag = (TextView) layer.getView(R.id.tv_piano_pro);
        this.activity.defaultTwoProTag = (TextView) layer.getView(R.id.tv_two_pro);
        this.activity.drumProTag = (TextView) layer.getView(R.id.tv_drum_pro);
        this.activity.jazzProTag = (TextView) layer.getView(R.id.tv_jazz_pro);
        this.activity.mabarinProTag = (TextView) layer.getView(R.id.tv_mabarin_pro);
        this.activity.xylophoneProTag = (TextView) layer.getView(R.id.tv_xylophone_pro);
        this.activity.bassProTag = (TextView) layer.getView(R.id.tv_bass_pro);
        this.activity.qkbProTag = (TextView) layer.getView(R.id.tv_qkb_pro);
        this.activity.zkbProTag = (TextView) layer.getView(R.id.tv_zkb_pro);
        this.activity.peopleProTag = (TextView) layer.getView(R.id.tv_people_pro);

        // This is the save button; its listener is attached last and is given the layer itself.
        ImageView imageView = (ImageView) layer.getView(R.id.iv_sound_save);
        // Preview buttons, one per item. Each gets its own listener below, chosen by view rather
        // than by list order, so keep each view/listener pairing together when editing.
        ImageView imageView2 = (ImageView) layer.getView(R.id.iv_default_one);
        ImageView imageView3 = (ImageView) layer.getView(R.id.iv_default_two);
        ImageView imageView4 = (ImageView) layer.getView(R.id.iv_default_drum);
        ImageView imageView5 = (ImageView) layer.getView(R.id.iv_default_mabarin);
        ImageView imageView6 = (ImageView) layer.getView(R.id.iv_default_xylophone);
        ImageView imageView7 = (ImageView) layer.getView(R.id.iv_default_piano);
        ImageView imageView8 = (ImageView) layer.getView(R.id.iv_default_jazz);
        ImageView imageView9 = (ImageView) layer.getView(R.id.iv_default_bass);
        ImageView imageView10 = (ImageView) layer.getView(R.id.iv_default_qkb);
        ImageView imageView11 = (ImageView) layer.getView(R.id.iv_default_zkb);
        ImageView imageView12 = (ImageView) layer.getView(R.id.iv_default_people);
        // Each preview icon is prepared by the activity before its click listener is attached.
        MainActivity.initEffectIcon(this.activity, imageView2);
        MainActivity.initEffectIcon(this.activity, imageView3);
        MainActivity.initEffectIcon(this.activity, imageView4);
        MainActivity.initEffectIcon(this.activity, imageView5);
        MainActivity.initEffectIcon(this.activity, imageView6);
        MainActivity.initEffectIcon(this.activity, imageView7);
        MainActivity.initEffectIcon(this.activity, imageView8);
        MainActivity.initEffectIcon(this.activity, imageView9);
        MainActivity.initEffectIcon(this.activity, imageView10);
        MainActivity.initEffectIcon(this.activity, imageView11);
        MainActivity.initEffectIcon(this.activity, imageView12);
        // Type 0 removes the last item (index 10) and its preview button. setVisibility(8) is
        // View.GONE, so the rows close up rather than leaving a blank. A stored "classicMusic" of
        // 10 would still highlight and select that item in the switch below, even though it is
        // hidden.
        if (this.type == 0) {
            imageView12.setVisibility(8);
            this.activity.peopleItem.setVisibility(8);
        }
        imageView12.setOnClickListener(new PlayTickSoundListener(this));
        imageView10.setOnClickListener(new PlayBeatSoundListener(this));
        imageView11.setOnClickListener(new PlayAccentSoundListener(this));
        imageView7.setOnClickListener(new PlayClapSoundListener(this));
        imageView8.setOnClickListener(new PlayRimSoundListener(this));
        imageView9.setOnClickListener(new PlayCowbellSoundListener(this));
        imageView2.setOnClickListener(new PlayWoodblockSoundListener(this));
        imageView3.setOnClickListener(new PlayHihatSoundListener(this));
        imageView4.setOnClickListener(new PlayShakerSoundListener(this));
        imageView5.setOnClickListener(new EffectSelectionHandler$ClickSoundPreview(this));
        imageView6.setOnClickListener(new EffectSelectionHandler$EffectSoundPreview(this));
        // Only types 0 and 1 highlight anything. Any other type leaves every item unmarked and
        // never calls selectEffect.
        switch (this.type) {
            case 0:
                // A stored index outside 0..10 matches no case, so nothing is highlighted or
                // selected. The default of 0 covers a missing preference.
                switch (PrefsHelper.getPref("classicMusic", 0)) {
                    case 0:
                        // Selected look, repeated for each case: highlighted icon variant, yellow
                        // label, check mark and selected background. selectEffect then applies
                        // that index, so what is shown and what is active agree when the layer
                        // opens.
                        this.activity.defaultOneIcon.setImageResource(R.mipmap.icon_effect_default_s);
                        this.activity.defaultOneText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.defaultOneCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.defaultOneItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 0);
                        break;
                    case 1:
                        this.activity.defaultTwoIcon.setImageResource(R.mipmap.icon_effect_default_s2);
                        this.activity.defaultTwoText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.defaultTwoCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.defaultTwoItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 1);
                        break;
                    case 2:
                        this.activity.pianoIcon.setImageResource(R.mipmap.icon_effect_piano_s);
                        this.activity.pianoText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.pianoCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.pianoItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 2);
                        break;
                    case 3:
                        this.activity.drumIcon.setImageResource(R.mipmap.icon_effect_drum_kit_s);
                        this.activity.drumText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.drumCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.drumItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 3);
                        break;
                    case 4:
                        this.activity.jazzIcon.setImageResource(R.mipmap.icon_effect_jazz_drum_s);
                        this.activity.jazzText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.jazzCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.jazzItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 4);
                        break;
                    case 5:
                        this.activity.mabarinIcon.setImageResource(R.mipmap.icon_effect_mabarin_s);
                        this.activity.mabarinText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.mabarinCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.mabarinItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 5);
                        break;
                    case 6:
                        this.activity.xylophoneIcon.setImageResource(R.mipmap.icon_effect_xylophone_s);
                        this.activity.xylophoneText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.xylophoneCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.xylophoneItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 6);
                        break;
                    case 7:
                        this.activity.bassIcon.setImageResource(R.mipmap.icon_effect_bass_s);
                        this.activity.bassText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.bassCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.bassItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 7);
                        break;
                    case 8:
                        this.activity.qkbIcon.setImageResource(R.mipmap.icon_effect_qkb_s);
                        this.activity.qkbText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.qkbCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.qkbItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 8);
                        break;
                    case 9:
                        this.activity.zkbIcon.setImageResource(R.mipmap.icon_effect_zkb_s);
                        this.activity.zkbText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.zkbCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.zkbItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 9);
                        break;
                    case 10:
                        this.activity.peopleIcon.setImageResource(R.mipmap.icon_effect_people_s);
                        this.activity.peopleText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.peopleCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.peopleItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 10);
                        break;
                }
                break;
            case 1:
                // Same mapping as the type 0 branch, but read from "professionMusic". Here index
                // 10 is a visible item.
                switch (PrefsHelper.getPref("professionMusic", 0)) {
                    case 0:
                        this.activity.defaultOneIcon.setImageResource(R.mipmap.icon_effect_default_s);
                        this.activity.defaultOneText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.defaultOneCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.defaultOneItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 0);
                        break;
                    case 1:
                        this.activity.defaultTwoIcon.setImageResource(R.mipmap.icon_effect_default_s2);
                        this.activity.defaultTwoText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.defaultTwoCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.defaultTwoItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 1);
                        break;
                    case 2:
                        this.activity.pianoIcon.setImageResource(R.mipmap.icon_effect_piano_s);
                        this.activity.pianoText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.pianoCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.pianoItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 2);
                        break;
                    case 3:
                        this.activity.drumIcon.setImageResource(R.mipmap.icon_effect_drum_kit_s);
                        this.activity.drumText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.drumCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.drumItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 3);
                        break;
                    case 4:
                        this.activity.jazzIcon.setImageResource(R.mipmap.icon_effect_jazz_drum_s);
                        this.activity.jazzText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.jazzCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.jazzItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 4);
                        break;
                    case 5:
                        this.activity.mabarinIcon.setImageResource(R.mipmap.icon_effect_mabarin_s);
                        this.activity.mabarinText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.mabarinCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.mabarinItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 5);
                        break;
                    case 6:
                        this.activity.xylophoneIcon.setImageResource(R.mipmap.icon_effect_xylophone_s);
                        this.activity.xylophoneText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.xylophoneCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.xylophoneItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 6);
                        break;
                    case 7:
                        this.activity.bassIcon.setImageResource(R.mipmap.icon_effect_bass_s);
                        this.activity.bassText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.bassCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.bassItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 7);
                        break;
                    case 8:
                        this.activity.qkbIcon.setImageResource(R.mipmap.icon_effect_qkb_s);
                        this.activity.qkbText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.qkbCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.qkbItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 8);
                        break;
                    case 9:
                        this.activity.zkbIcon.setImageResource(R.mipmap.icon_effect_zkb_s);
                        this.activity.zkbText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.zkbCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.zkbItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 9);
                        break;
                    case 10:
                        this.activity.peopleIcon.setImageResource(R.mipmap.icon_effect_people_s);
                        this.activity.peopleText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.peopleCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.peopleItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        MainActivity.selectEffect(this.activity, 10);
                        break;
                }
                break;
        }

        // Lock tags are hidden in three situations: the user is pro, ads are disabled, or the ad
        // for that item has been watched. They stay visible only when ads are enabled and the item
        // is not yet unlocked. The first default item has no tag at all and is always available.
        if (PrefsHelper.getPref("isPro", false)) {
            // Pro users see no lock tags on any item.
            this.activity.defaultTwoProTag.setVisibility(8);
            this.activity.pianoProTag.setVisibility(8);
            this.activity.drumProTag.setVisibility(8);
            this.activity.jazzProTag.setVisibility(8);
            this.activity.mabarinProTag.setVisibility(8);
            this.activity.xylophoneProTag.setVisibility(8);
            this.activity.bassProTag.setVisibility(8);
            this.activity.qkbProTag.setVisibility(8);
            this.activity.zkbProTag.setVisibility(8);
            this.activity.peopleProTag.setVisibility(8);
        } else if (AppUtils.isAdEnabled()) {
            // watchAdSound1..10 map in order to the items at indices 1..10, from the second
            // default through people. Renumbering the items means renumbering these keys too.
            if (PrefsHelper.getPref("watchAdSound1", false)) {
                this.activity.defaultTwoProTag.setVisibility(8);
            }
            if (PrefsHelper.getPref("watchAdSound2", false)) {
                this.activity.pianoProTag.setVisibility(8);
            }
            if (PrefsHelper.getPref("watchAdSound3", false)) {
                this.activity.drumProTag.setVisibility(8);
            }
            if (PrefsHelper.getPref("watchAdSound4", false)) {
                this.activity.jazzProTag.setVisibility(8);
            }
            if (PrefsHelper.getPref("watchAdSound5", false)) {
                this.activity.mabarinProTag.setVisibility(8);
            }
            if (PrefsHelper.getPref("watchAdSound6", false)) {
                this.activity.xylophoneProTag.setVisibility(8);
            }
            if (PrefsHelper.getPref("watchAdSound7", false)) {
                this.activity.bassProTag.setVisibility(8);
            }
            if (PrefsHelper.getPref("watchAdSound8", false)) {
                this.activity.qkbProTag.setVisibility(8);
            }
            if (PrefsHelper.getPref("watchAdSound9", false)) {
                this.activity.zkbProTag.setVisibility(8);
            }
            if (PrefsHelper.getPref("watchAdSound10", false)) {
                this.activity.peopleProTag.setVisibility(8);
            }
        } else {
            // When ads are disabled, no item can be unlocked by watching, so every tag is hidden
            // and every item is shown as available.
            this.activity.defaultTwoProTag.setVisibility(8);
            this.activity.pianoProTag.setVisibility(8);
            this.activity.drumProTag.setVisibility(8);
            this.activity.jazzProTag.setVisibility(8);
            this.activity.mabarinProTag.setVisibility(8);
            this.activity.xylophoneProTag.setVisibility(8);
            this.activity.bassProTag.setVisibility(8);
            this.activity.qkbProTag.setVisibility(8);
            this.activity.zkbProTag.setVisibility(8);
            this.activity.peopleProTag.setVisibility(8);
        }
        // Selection listeners are attached only after the initial highlight and the tags are set,
        // so a tap always starts from the state shown.
        this.activity.defaultOneItem.setOnClickListener(new EffectSelectionHandler$DefaultEffectClick(this));
        this.activity.defaultTwoItem.setOnClickListener(new EffectSelectionHandler$SecondDefaultEffectClick(this));
        this.activity.pianoItem.setOnClickListener(new EffectSelectionHandler$PianoEffectClick(this));
        this.activity.drumItem.setOnClickListener(new EffectSelectionHandler$DrumKitEffectClick(this));
        this.activity.jazzItem.setOnClickListener(new EffectSelectionHandler$JazzDrumEffectClick(this));
        this.activity.mabarinItem.setOnClickListener(new EffectSelectionHandler$MabarinEffectClick(this));
        this.activity.xylophoneItem.setOnClickListener(new EffectSelectionHandler$XylophoneEffectClick(this));
        this.activity.bassItem.setOnClickListener(new EffectSelectionHandler$BassEffectClick(this));
        // Indices 8–10 use differently named listeners, but they are attached the same way as the
        // others; each is bound to this handler.
        this.activity.qkbItem.setOnClickListener(new ApplyEffect8Listener(this));
        this.activity.zkbItem.setOnClickListener(new ApplyEffect9Listener(this));
        this.activity.peopleItem.setOnClickListener(new ApplyEffect10Listener(this));
        // The save listener is given the layer as well as this handler.
        imageView.setOnClickListener(new SaveClassicMusicListener(this, layer));
    }
}
