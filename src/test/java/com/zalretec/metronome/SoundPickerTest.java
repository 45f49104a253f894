/*
 * Exercises the sound pickers of MainActivity and SettingActivity under Robolectric: which row is
 * highlighted, which lock tags show, what saving writes to the "professionMusic" and
 * "classicMusic" preferences, and how a locked sound is unlocked by a reward video. Each test sets
 * preferences through PrefsHelper, opens a picker by clicking, then runs the looper with idle so
 * posted work and dialogs settle. RAWS and PREVIEWS pair each row's preview button with the sound
 * it should play. The helpers at the end read background and image resource ids back from
 * Robolectric shadows. The video's outcome is fed in through answerAd, and an unlock shows up as a
 * "watchAdSound" flag suffixed with the row index, e.g. row 4 gives watchAdSound4.
 */
package com.zalretec.metronome;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.zalretec.metronome.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.PrefsHelper;

import static com.zalretec.metronome.AppTestSupport.answerAd;
import static com.zalretec.metronome.AppTestSupport.click;
import static com.zalretec.metronome.AppTestSupport.idle;
import static com.zalretec.metronome.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sound pickers of MainActivity and SettingActivity, and unlocking a sound by reward video. */
@RunWith(RobolectricTestRunner.class)
public class SoundPickerTest {
    /** Row order 0..10 as SettingActivity.initView loads the sounds for its preview buttons. */
    static final int[] RAWS = {R.raw.one_zero_three, R.raw.two_zero_three, R.raw.db3, R.raw.kit_stress, R.raw.piano3,
            R.raw.marbarin_stress, R.raw.xylophone_stress_one, R.raw.bass3, R.raw.qkb3, R.raw.zkb3, R.raw.vocal_1};
    /**
     * Preview button ids in the same row order as RAWS, so PREVIEWS[row] should play RAWS[row];
     * for example, row 3 pairs iv_default_drum with kit_stress and row 4 pairs iv_default_jazz
     * with piano3.
     */
    static final int[] PREVIEWS = {R.id.iv_default_one, R.id.iv_default_two, R.id.iv_default_piano, R.id.iv_default_drum,
            R.id.iv_default_jazz, R.id.iv_default_mabarin, R.id.iv_default_xylophone, R.id.iv_default_bass,
            R.id.iv_default_qkb, R.id.iv_default_zkb, R.id.iv_default_people};
    /**
     * Background resource id of the chosen row; every other row is expected to show
     * bg_setting_tab.
     */
    static final int SELECTED = R.mipmap.bg_effect_item_selected;

    @Test
    public void professionalPageOpensPickerWithSavedSoundAndLockTags() {
        // Index 10 is the vocal row, and watchAdSound3 marks row 3 (drum) as already unlocked, so
        // the drum tag is hidden while the piano and vocal tags stay visible.
        PrefsHelper.putInt("professionMusic", 10);
        PrefsHelper.putBoolean("watchAdSound3", true);
        MainActivity main = startMain();
        click(main.zyFragment.cl_effect);
        assertTrue(main.peopleItem.isShown());
        // The saved index 10 drives both the selected background and the check icon of the vocal
        // row, while the first row falls back to the plain tab background.
        assertEquals(SELECTED, bg(main.peopleItem));
        assertEquals(R.mipmap.icon_right_s, image(main.peopleCheck));
        assertEquals(R.mipmap.bg_setting_tab, bg(main.defaultOneItem));
        assertEquals(View.GONE, main.drumProTag.getVisibility());
        assertEquals(View.VISIBLE, main.pianoProTag.getVisibility());
        assertEquals(View.VISIBLE, main.peopleProTag.getVisibility());
    }

    @Test
    public void lockTagsGoWhenProOrAdsOffAndClassicTypeHidesVocalAndSavesClassicMusic() {
        MainActivity main = startMain();
        // isPro is set after startMain, so the tags must be worked out each time the picker opens
        // rather than once at start-up.
        PrefsHelper.putBoolean("isPro", true);
        click(main.zyFragment.cl_effect);
        for (TextView tag : tags(main)) assertEquals(View.GONE, tag.getVisibility());
        closePicker(main);

        PrefsHelper.putBoolean("isPro", false);
        // Turning ads off hides the tags just as pro does; this flag goes through PreferenceUtil,
        // not PrefsHelper.
        PreferenceUtil.put("isShowAd", false);
        PrefsHelper.putInt("classicMusic", 2);
        // Type 0 (the classic sound) has no control on MainActivity's pages; its rules are checked here directly.
        main.showEffectDialog(0);
        idle(500);
        for (TextView tag : tags(main)) assertEquals(View.GONE, tag.getVisibility());
        // For type 0 the vocal row is hidden, and the saved classic index 2 highlights the piano
        // row.
        assertEquals(View.GONE, main.peopleItem.getVisibility());
        assertEquals(SELECTED, bg(main.pianoItem));
        click(main.drumItem);
        click(main.findViewById(R.id.iv_sound_save));
        // Saving the drum row stores index 3 under classicMusic only; professionMusic keeps its
        // default of 0.
        assertEquals(3, PrefsHelper.getInt("classicMusic", -1));
        assertEquals(0, PrefsHelper.getInt("professionMusic", 0));
    }

    @Test
    public void eachPreviewButtonPlaysItsRowsSoundOnceInBothPickers() {
        MainActivity main = startMain();
        click(main.zyFragment.cl_effect);
        // MainActivity's picker is checked over all 11 rows, SettingActivity's over the first 10
        // only, because its vocal row is hidden.
        assertPreviews(main, main.soundPool, 11);
        SettingActivity setting = openSettingActivity(main);
        click(setting.settingFragment.rl_setting_sound);
        assertPreviews(setting, setting.soundPool, 10);
    }

    @Test
    public void pickingAFreeSoundAndSavingSetsTheProfessionalSound() {
        MainActivity main = startMain();
        PrefsHelper.putBoolean("isPro", true);
        click(main.zyFragment.cl_effect);
        List<MediaPlayer> buttonSounds = new ArrayList<>();
        // Collects every MediaPlayer created from here on; these are the click sounds of the rows,
        // separate from the SoundPool previews that assertPreviews checks.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> buttonSounds.add(player));
        click(main.qkbItem);
        assertEquals(SELECTED, bg(main.qkbItem));
        assertEquals(R.mipmap.bg_setting_tab, bg(main.defaultOneItem));
        click(main.peopleItem);
        assertEquals(R.mipmap.bg_setting_tab, bg(main.qkbItem));
        assertEquals(SELECTED, bg(main.peopleItem));
        // Gives the click sounds time to finish, so each player can be seen released in the END
        // state.
        idle(200);
        assertFalse(buttonSounds.isEmpty());
        for (MediaPlayer player : buttonSounds) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());  // released once played
        }
        click(main.findViewById(R.id.iv_sound_save));
        idle(500);
        // Saving closes the picker; after idle the row views are no longer attached to a window.
        assertFalse(main.peopleItem.isAttachedToWindow());
        assertEquals(10, PrefsHelper.getInt("professionMusic", 0));
        // The vocal sound exists only for the professional page; the classic sound keeps a name.
        assertEquals(0, PrefsHelper.getInt("classicMusic", 0));

        // Starting the professional metronome after the save shows that it ticks with vocal_1 and
        // not the default one_zero_three.
        click(main.zyFragment.iv_profession_play);
        idle(2000);
        assertTrue(shadowOf(main.zyFragment.soundPool).wasResourcePlayed(R.raw.vocal_1));
        assertFalse(shadowOf(main.zyFragment.soundPool).wasResourcePlayed(R.raw.one_zero_three));
    }

    @Test
    public void lockedSoundOnMainAuditionsAndUnlocksByAWatchedVideoWhileTheMetronomeIsSilent() throws Exception {
        MainActivity main = startMain();
        // The metronome is started first, so the test can check later that it is silent while the
        // video runs and resumes afterwards.
        click(main.zyFragment.iv_profession_play);
        click(main.zyFragment.cl_effect);
        click(main.jazzItem);
        // Clicking a locked row records its index (4) but keeps the old highlight and opens the
        // unlock dialog instead of selecting it.
        assertEquals(4, MainActivity.getSoundIndex(main));
        assertEquals(R.mipmap.bg_setting_tab, bg(main.jazzItem));
        assertTrue(main.soundDialog.isShow());
        assertEquals("解锁音效-中琴音", text(main.soundDialog.getView(R.id.tv_prompt_title)));

        ImageView audition = main.soundDialog.getView(R.id.iv_audition);
        // The audition runs on its own play thread, so the counts here depend on real time
        // (Thread.sleep) rather than on the looper.
        shadowOf(main.soundPool).clearPlayed();
        click(audition);
        Thread.sleep(1200);
        click(audition);
        Thread.sleep(100);
        int played = shadowOf(main.soundPool).getResourcePlaybacks(R.raw.piano3).size();
        // A second click after about 1.2 s stops the looping audition; the range of 2 to 4 plays
        // allows for thread timing.
        assertTrue(played >= 2 && played <= 4);
        assertEquals(R.mipmap.audition_play, image(audition));
        Thread.sleep(700);
        // A further 700 ms adds no plays, which proves the second click really ended the loop.
        assertEquals(played, shadowOf(main.soundPool).getResourcePlaybacks(R.raw.piano3).size());
        shadowOf(main.soundPool).clearPlayed();
        click(audition);
        // An uninterrupted audition is left to run: the loop waits at most 70 × 100 ms = 7 s while
        // isPlaying or isPlayThreadRunning stays set, pumping the looper each turn.
        for (int i = 0; i < 70 && (main.isPlaying || main.isPlayThreadRunning); i++) {
            Thread.sleep(100);
            idle(10);
        }
        // Left alone, an audition plays the sound exactly 10 times, then its button returns to the
        // play icon.
        assertEquals(10, shadowOf(main.soundPool).getResourcePlaybacks(R.raw.piano3).size());
        assertEquals(R.mipmap.audition_play, image(audition));

        // btn_prompt starts the reward video: after 1.6 s the video dialog shows and the unlock
        // dialog is closed.
        click(main.soundDialog.getView(R.id.btn_prompt));
        idle(1600);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.soundDialog.isShow());
        shadowOf(main.zyFragment.soundPool).clearPlayed();
        idle(2100);
        // During 2.1 s of video the metronome plays neither sound of its default pair.
        assertFalse(ticked(main, R.raw.one_zero_one, R.raw.one_zero_three));
        // answerAd(true) reports a finished video, which stores watchAdSound4, drops the tag and
        // selects the row.
        answerAd(true);
        assertTrue(PrefsHelper.getBoolean("watchAdSound4", false));
        assertEquals(View.GONE, main.jazzProTag.getVisibility());
        assertEquals(SELECTED, bg(main.jazzItem));
        assertEquals(View.VISIBLE, main.showAdOverTipsLayout.getVisibility());
        assertEquals("解锁新音效-中琴音", text(main.tipsText));
        // About 2 s later the unlock tip is INVISIBLE rather than GONE, and the metronome now
        // ticks with the piano pair.
        idle(2100);
        assertEquals(View.INVISIBLE, main.showAdOverTipsLayout.getVisibility());
        assertTrue(ticked(main, R.raw.piano1, R.raw.piano3));
    }

    @Test
    public void settingsPickerHighlightsSavesAndUnlocksByAWatchedVideo() {
        // classicMusic 0 selects the first row; watchAdSound3 unlocks row 3 (drum), while row 4
        // (jazz) stays locked.
        PrefsHelper.putInt("classicMusic", 0);
        PrefsHelper.putBoolean("watchAdSound3", true);
        MainActivity main = startMain();
        SettingActivity setting = openSettingActivity(main);
        click(setting.settingFragment.rl_setting_sound);
        assertEquals(SELECTED, bg(setting.defaultOneLayout));
        assertEquals(View.GONE, setting.peopleLayout.getVisibility());
        assertEquals(View.GONE, setting.drumPro.getVisibility());
        assertEquals(View.VISIBLE, setting.jazzPro.getVisibility());
        click(setting.drumLayout);
        assertEquals(SELECTED, bg(setting.drumLayout));
        assertEquals(R.mipmap.bg_setting_tab, bg(setting.defaultOneLayout));
        click(setting.findViewById(R.id.iv_sound_save));
        assertEquals(3, PrefsHelper.getInt("classicMusic", 0));
        // Saving also updates the sound name shown on settingFragment and closes the picker.
        assertEquals("架子鼓", text(setting.settingFragment.tv_sound_name));
        assertFalse(setting.effectDialog.isShow());

        idle(600);
        click(setting.settingFragment.rl_setting_sound);
        // On the settings side, a locked row goes straight to the video; no prompt button is
        // clicked.
        click(setting.jazzLayout);
        idle(1600);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // cancelSound is true while the video is pending and is cleared once it is answered,
        // whether the video was finished or not.
        assertTrue(PrefsHelper.getBoolean("cancelSound", false));
        answerAd(true);
        assertFalse(PrefsHelper.getBoolean("cancelSound", true));
        assertTrue(PrefsHelper.getBoolean("watchAdSound4", false));
        // A finished video here unlocks row 4 and also saves it as classicMusic, without the save
        // button.
        assertEquals(4, PrefsHelper.getInt("classicMusic", 0));
        assertEquals("中琴音", text(setting.settingFragment.tv_sound_name));
        assertEquals(View.VISIBLE, setting.cl_show_ad_over_tips.getVisibility());
        assertEquals("解锁新音效-中琴音", text(setting.tv_tips));
        idle(2200);
        assertEquals(View.INVISIBLE, setting.cl_show_ad_over_tips.getVisibility());
    }

    @Test
    public void earlyCloseGivesNothingAndNoNetworkSaysSo() {
        MainActivity main = startMain();
        click(main.zyFragment.cl_effect);
        click(main.bassItem);
        click(main.soundDialog.getView(R.id.btn_prompt));
        idle(1600);
        // answerAd(false) means the video was closed early: a toast, no watchAdSound7, the bass
        // tag still shown, the professional sound unchanged and no tip.
        answerAd(false);
        assertEquals("未看完，不能获得奖励！", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefsHelper.getBoolean("watchAdSound7", false));
        assertFalse(PrefsHelper.getBoolean("cancelSound", true));
        assertEquals(View.VISIBLE, main.bassProTag.getVisibility());
        assertEquals(0, PrefsHelper.getInt("professionMusic", 0));
        assertFalse(main.showAdOverTipsLayout.isShown());

        SettingActivity setting = openSettingActivity(main);
        click(setting.settingFragment.rl_setting_sound);
        click(setting.mabarinLayout);
        idle(1600);
        assertTrue(PrefsHelper.getBoolean("cancelSound", false));
        answerAd(false);
        assertEquals("未看完，不能获得奖励！", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefsHelper.getBoolean("cancelSound", true));
        assertFalse(PrefsHelper.getBoolean("watchAdSound5", false));
        assertEquals(0, PrefsHelper.getInt("classicMusic", 0));
        assertEquals(View.INVISIBLE, setting.cl_show_ad_over_tips.getVisibility());

        // The static AppUtils.connectivityManager is nulled here and again in finally, so the
        // field does not carry a manager across this network change or into later tests.
        AppUtils.connectivityManager = null;
        try {
            shadowOf((ConnectivityManager) setting.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            click(setting.settingFragment.rl_setting_sound);
            // Clearing earlier dialogs lets assertNull prove that no video dialog opened for row 9
            // without a network.
            ShadowDialog.reset();
            click(setting.zkbLayout);
            idle(1600);
            assertEquals("当前网络不可用，请连接网络", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
            assertFalse(PrefsHelper.getBoolean("watchAdSound9", false));
        } finally {
            AppUtils.connectivityManager = null;
        }
    }

    /**
     * For each of the first rows rows, clears the pool's record, clicks that row's preview and
     * checks all 11 sounds; e.g. row 4 expects piano3 once and every other sound zero times.
     */
    private static void assertPreviews(Activity activity, SoundPool pool, int rows) {
        for (int row = 0; row < rows; row++) {
            shadowOf(pool).clearPlayed();
            click(activity.findViewById(PREVIEWS[row]));
            for (int res : RAWS) {
                assertEquals("row " + row, res == RAWS[row] ? 1 : 0, shadowOf(pool).getResourcePlaybacks(res).size());
            }
        }
    }

    /** The professional metronome played one of the two sounds of a pair. */
    private static boolean ticked(MainActivity main, int normal, int stress) {
        // normal and stress are the two sounds of one pair, such as piano1 and piano3; either one
        // counts as a tick.
        return shadowOf(main.zyFragment.soundPool).wasResourcePlayed(normal) || shadowOf(main.zyFragment.soundPool).wasResourcePlayed(stress);
    }

    private static SettingActivity openSettingActivity(MainActivity main) {
        click(main.iv_set);
        // Builds SettingActivity from the intent that the settings click started; idle then lets
        // its start-up posts run.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle(600);
        return setting;
    }

    private static void closePicker(MainActivity main) {
        click(main.findViewById(R.id.iv_sound_close));
        // Lets the picker finish closing before the test reopens it in another way.
        idle(800);
    }

    private static TextView[] tags(MainActivity m) {
        // The ten lock tags; the first row has none, so defaultOneItem is not among them.
        return new TextView[]{m.defaultTwoProTag, m.pianoProTag, m.drumProTag, m.jazzProTag, m.mabarinProTag, m.xylophoneProTag,
                m.bassProTag, m.qkbProTag, m.zkbProTag, m.peopleProTag};
    }

    private static int bg(View view) {
        // Returns the resource id the background was inflated from, so it can be compared with
        // mipmap ids such as SELECTED.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
