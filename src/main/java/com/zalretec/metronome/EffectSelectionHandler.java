/*
 * Binds the views of an effect-picker layer to fields of MainActivity, marks the stored effect as
 * selected, decides which pro tags stay visible, and attaches click listeners to every preview
 * button, every row and the save button. All of it runs in bind, which receives the AnyLayer whose
 * views are looked up by id. Every view reference is written into the shared activity fields
 * first, because the highlight step and the tag step read the views back through those fields. The
 * type field decides which stored preference is read ("classicMusic" for 0, "professionMusic" for
 * 1) and whether the last row is shown.
 */
package com.zalretec.metronome;

import android.view.View;
import android.widget.ImageView;

import app.util.AppUtils;
import app.util.PrefsHelper;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Implements LayerManager.IDataBinder so it can be handed to an AnyLayer; the only state it keeps
 * is the activity and the picker type, both fixed at construction and read by bind.
 */
public class EffectSelectionHandler implements LayerManager.IDataBinder {
    /**
     * Activity whose view fields are overwritten on each bind; it is public and final, and every
     * listener built below receives this handler, which gives each of them a path to this same
     * activity.
     */
    public final MainActivity activity;
    /**
     * Picker mode: 0 reads "classicMusic" and hides the index 10 row, 1 reads "professionMusic"
     * and keeps all 11 rows; any other value matches neither case, so no row is highlighted and
     * selectEffect is not called.
     */
    public final int type;

    /**
     * Only stores the two references; no view lookup or preference read happens until bind runs,
     * so the activity fields keep their previous values until then.
     */
    public EffectSelectionHandler(MainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * Runs once per call with the given layer; getView looks up a child by id. The order is fixed:
     * capture views, prepare preview buttons, hide the type-0 row, attach preview listeners,
     * highlight the stored choice, hide pro tags, then attach row and save listeners. The
     * highlight and tag steps dereference the activity fields, so the capture block must come
     * before them.
     */
    @Override
    public void bind(AnyLayer layer) {
        // Tip-area views (an ad tips container and a tips row with its icon and text) are stored
        // on the activity; bind itself never touches them again after this.
        this.activity.showAdOverTipsLayout = layer.getView(R.id.cl_show_ad_over_tips_al);
        this.activity.tipsLayout = layer.getView(R.id.ll_tips_al);
        this.activity.tipsIcon = layer.getView(R.id.iv_tips_al);
        this.activity.tipsText = layer.getView(R.id.tv_tips_al);

        // One row container per effect, in the index order the selection switch uses: defaultOne
        // 0, defaultTwo 1, piano 2, drum 3, jazz 4, mabarin 5, xylophone 6, bass 7, qkb 8, zkb 9,
        // people 10. A row gets the selected background only when its index equals the stored
        // preference.
        this.activity.defaultOneItem = layer.getView(R.id.cls_default_one);
        this.activity.defaultTwoItem = layer.getView(R.id.cls_default_two);
        this.activity.pianoItem = layer.getView(R.id.cls_default_piano);
        this.activity.drumItem = layer.getView(R.id.cls_default_drum);
        this.activity.jazzItem = layer.getView(R.id.cls_default_jazz);
        this.activity.mabarinItem = layer.getView(R.id.cls_default_mabarin);
        this.activity.xylophoneItem = layer.getView(R.id.cls_default_xylophone);
        this.activity.bassItem = layer.getView(R.id.cls_default_bass);
        this.activity.qkbItem = layer.getView(R.id.cls_default_qkb);
        this.activity.zkbItem = layer.getView(R.id.cls_default_zkb);
        this.activity.peopleItem = layer.getView(R.id.cls_default_people);

        // Per-row effect icons; the selected row swaps its icon to the "_s" variant of its mipmap,
        // with defaultTwo using icon_effect_default_s2 rather than a plain "_s" name, so a new row
        // needs both images.
        this.activity.defaultOneIcon = layer.getView(R.id.iv_sound_default);
        this.activity.defaultTwoIcon = layer.getView(R.id.iv_sound_default_tow);
        this.activity.pianoIcon = layer.getView(R.id.iv_sound_piano);
        this.activity.drumIcon = layer.getView(R.id.iv_sound_drum);
        this.activity.jazzIcon = layer.getView(R.id.iv_sound_jazz);
        this.activity.mabarinIcon = layer.getView(R.id.iv_sound_mabarin);
        this.activity.xylophoneIcon = layer.getView(R.id.iv_sound_xylophone);
        this.activity.bassIcon = layer.getView(R.id.iv_sound_bass);
        this.activity.qkbIcon = layer.getView(R.id.iv_sound_qkb);
        this.activity.zkbIcon = layer.getView(R.id.iv_sound_zkb);
        this.activity.peopleIcon = layer.getView(R.id.iv_sound_people);

        // Per-row labels; only the selected label is recoloured, to the date_yellow colour, and
        // nothing here resets the other labels, so they keep the colour from the layout.
        this.activity.defaultOneText = layer.getView(R.id.tv_default_one);
        this.activity.defaultTwoText = layer.getView(R.id.tv_default_two);
        this.activity.pianoText = layer.getView(R.id.tv_default_piano);
        this.activity.drumText = layer.getView(R.id.tv_sound_drum);
        this.activity.jazzText = layer.getView(R.id.tv_sound_jazz);
        this.activity.mabarinText = layer.getView(R.id.tv_sound_mabarin);
        this.activity.xylophoneText = layer.getView(R.id.tv_sound_xylophone);
        this.activity.bassText = layer.getView(R.id.tv_sound_bass);
        this.activity.qkbText = layer.getView(R.id.tv_sound_qkb);
        this.activity.zkbText = layer.getView(R.id.tv_sound_zkb);
        this.activity.peopleText = layer.getView(R.id.tv_sound_people);
        // Per-row check marks; the selected one is set to icon_right_s while the rest keep
        // whatever the layout gives them.
        this.activity.defaultOneCheck = layer.getView(R.id.iv_default_one_right);
        this.activity.defaultTwoCheck = layer.getView(R.id.iv_default_two_right);
        this.activity.pianoCheck = layer.getView(R.id.iv_right_piano);
        this.activity.drumCheck = layer.getView(R.id.iv_right_drum);
        this.activity.jazzCheck = layer.getView(R.id.iv_right_jazz);
        this.activity.mabarinCheck = layer.getView(R.id.iv_right_mabarin);
        this.activity.xylophoneCheck = layer.getView(R.id.iv_right_xylophone);
        this.activity.bassCheck = layer.getView(R.id.iv_right_bass);
        this.activity.qkbCheck = layer.getView(R.id.iv_right_qkb);
        this.activity.zkbCheck = layer.getView(R.id.iv_right_zkb);
        this.activity.peopleCheck = layer.getView(R.id.iv_right_people);

        // Pro tags exist for indices 1 to 10 only; the first row (index 0) has no tag, so the pro
        // and ad checks below never affect it.
        this.activity.pianoProTag = layer.getView(R.id.tv_piano_pro);
        this.activity.defaultTwoProTag = layer.getView(R.id.tv_two_pro);
        this.activity.drumProTag = layer.getView(R.id.tv_drum_pro);
        this.activity.jazzProTag = layer.getView(R.id.tv_jazz_pro);
        this.activity.mabarinProTag = layer.getView(R.id.tv_mabarin_pro);
        this.activity.xylophoneProTag = layer.getView(R.id.tv_xylophone_pro);
        this.activity.bassProTag = layer.getView(R.id.tv_bass_pro);
        this.activity.qkbProTag = layer.getView(R.id.tv_qkb_pro);
        this.activity.zkbProTag = layer.getView(R.id.tv_zkb_pro);
        this.activity.peopleProTag = layer.getView(R.id.tv_people_pro);

        // The save button and one preview button per row are kept as locals, not stored on the
        // activity, so after bind returns only the listeners attached to them refer to them.
        ImageView saveButton = layer.getView(R.id.iv_sound_save);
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
        // Each preview button goes through MainActivity.initEffectIcon with the activity before
        // any listener is attached; all 11 are prepared, including the people button that type 0
        // hides right after.
        MainActivity.initEffectIcon(this.activity, defaultOnePlay);
        MainActivity.initEffectIcon(this.activity, defaultTwoPlay);
        MainActivity.initEffectIcon(this.activity, drumPlay);
        MainActivity.initEffectIcon(this.activity, mabarinPlay);
        MainActivity.initEffectIcon(this.activity, xylophonePlay);
        MainActivity.initEffectIcon(this.activity, pianoPlay);
        MainActivity.initEffectIcon(this.activity, jazzPlay);
        MainActivity.initEffectIcon(this.activity, bassPlay);
        MainActivity.initEffectIcon(this.activity, qkbPlay);
        MainActivity.initEffectIcon(this.activity, zkbPlay);
        MainActivity.initEffectIcon(this.activity, peoplePlay);
        // Type 0 removes the last item (index 10) and its preview button. View.GONE closes the
        // rows up rather than leaving a blank. A stored "classicMusic" of
        // 10 would still highlight and select that item in the switch below, even though it is
        // hidden.
        if (this.type == 0) {
            peoplePlay.setVisibility(View.GONE);
            this.activity.peopleItem.setVisibility(View.GONE);
        }
        // Each preview button gets its own listener instance built from this handler. In type 0
        // the people button still receives one, but a view set to GONE receives no touches, so
        // that listener never fires there. Pair listeners with rows by the button variable they
        // are set on.
        peoplePlay.setOnClickListener(new PlayTickSoundListener(this));
        qkbPlay.setOnClickListener(new PlayBeatSoundListener(this));
        zkbPlay.setOnClickListener(new PlayAccentSoundListener(this));
        pianoPlay.setOnClickListener(new PlayClapSoundListener(this));
        jazzPlay.setOnClickListener(new PlayRimSoundListener(this));
        bassPlay.setOnClickListener(new PlayCowbellSoundListener(this));
        defaultOnePlay.setOnClickListener(new PlayWoodblockSoundListener(this));
        defaultTwoPlay.setOnClickListener(new PlayHihatSoundListener(this));
        drumPlay.setOnClickListener(new PlayShakerSoundListener(this));
        mabarinPlay.setOnClickListener(new PlayMabarinSoundListener(this));
        xylophonePlay.setOnClickListener(new PlayXylophoneSoundListener(this));
        // Restores the highlight for the saved choice. The inner switches for type 0 and type 1
        // differ only in the preference key, so a change to any case's resources or index has to
        // be made in both. Example: type 1 with "professionMusic" stored as 4 sets the jazz icon,
        // text colour, check mark and background, then calls selectEffect(activity, 4).
        switch (this.type) {
            case 0:
                // A missing key reads as 0, so the first row is highlighted on a first opening. A
                // stored value outside 0 to 10 matches no case, leaving every row unhighlighted
                // and skipping selectEffect.
                switch (PrefsHelper.getPref("classicMusic", 0)) {
                    case 0:
                        // Four changes make a row look selected: icon, text colour, check mark and
                        // background. Only the matching row is changed.
                        this.activity.defaultOneIcon.setImageResource(R.mipmap.icon_effect_default_s);
                        this.activity.defaultOneText.setTextColor(this.activity.getResources().getColor(R.color.date_yellow));
                        this.activity.defaultOneCheck.setImageResource(R.mipmap.icon_right_s);
                        this.activity.defaultOneItem.setBackgroundResource(R.mipmap.bg_effect_item_selected);
                        // Passes the same index as the case label, so the activity is told the
                        // same effect that the preference holds and the highlight shows.
                        MainActivity.selectEffect(this.activity, 0);
                        break;
                    case 1:
                        // defaultTwo's selected icon is the s2 image, unlike the plain "_s" naming
                        // of the other rows.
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
            // Professional mode keeps the index 10 row visible, so each of the 11 cases here
            // corresponds to a row the user can see.
            case 1:
                // A separate key from "classicMusic", so each mode keeps its own choice; both fall
                // back to 0 when unset.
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

        // Three-way gate on the pro tags. The value 8 is View.GONE, the constant used above, so a
        // hidden tag also gives up its layout space. A pro user and a build with ads disabled both
        // end with all ten tags hidden; only with ads enabled does each tag depend on its own
        // flag.
        if (PrefsHelper.getPref("isPro", false)) {
            // Tags start visible from the layout and are only ever hidden here; nothing in bind
            // makes a tag visible again.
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
            // Ad flags are numbered by row index: watchAdSoundN hides the tag of row N, so
            // watchAdSound1 clears defaultTwo (index 1) and watchAdSound10 clears people (index
            // 10). Each check stands alone; a missing flag reads false and that tag stays visible.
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
            // Checked in type 0 too, where the people row itself is hidden, so this flag only
            // changes what the user sees in type 1.
            if (PrefsHelper.getPref("watchAdSound10", false)) {
                this.activity.peopleProTag.setVisibility(8);
            }
        } else {
            // The same ten calls as the pro branch: when AppUtils.isAdEnabled returns false, no
            // tag is shown for any row.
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
        // Row listeners are attached last, after the highlight and tags are settled; each is a new
        // instance built from this handler, and setting one again on a later bind replaces any
        // earlier listener on the same view.
        this.activity.defaultOneItem.setOnClickListener(new EffectSelectionHandler$DefaultEffectClick(this));
        this.activity.defaultTwoItem.setOnClickListener(new EffectSelectionHandler$SecondDefaultEffectClick(this));
        this.activity.pianoItem.setOnClickListener(new EffectSelectionHandler$PianoEffectClick(this));
        this.activity.drumItem.setOnClickListener(new EffectSelectionHandler$DrumKitEffectClick(this));
        this.activity.jazzItem.setOnClickListener(new EffectSelectionHandler$JazzDrumEffectClick(this));
        this.activity.mabarinItem.setOnClickListener(new EffectSelectionHandler$MabarinEffectClick(this));
        this.activity.xylophoneItem.setOnClickListener(new EffectSelectionHandler$XylophoneEffectClick(this));
        this.activity.bassItem.setOnClickListener(new EffectSelectionHandler$BassEffectClick(this));
        // Rows 8 to 10 follow the same pattern with their own listener classes; the people row
        // gets one even in type 0, where it is hidden and cannot be tapped.
        this.activity.qkbItem.setOnClickListener(new ApplyEffect8Listener(this));
        this.activity.zkbItem.setOnClickListener(new ApplyEffect9Listener(this));
        this.activity.peopleItem.setOnClickListener(new ApplyEffect10Listener(this));
        // The save listener is the only one given this layer in addition to the handler.
        saveButton.setOnClickListener(new SaveClassicMusicListener(this, layer));
    }
}
