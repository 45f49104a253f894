/*
 * Drives the professional metronome page that MainActivity shows, under Robolectric, and checks
 * its views, the stored preferences, the HistoryInfo rows LitePal keeps and what the shadow
 * SoundPool records as played. Each test starts the activity with startMain, then acts through
 * click, idle and the private helpers, reading state straight from ZyFragment's public fields.
 * turn imitates a finger circling the dial by sending a touch sequence around its centre, and
 * toneView reaches the tone icon inside one beat's row of ll_profession_beat. Tests that tap tones
 * as a paid user put isPro first; without it a tone tap opens the pro page instead.
 */
package com.zalretec.metronome;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalretec.metronome.bean.HistoryInfo;
import com.zalretec.metronome.fragment.ZyFragment;
import com.zalretec.metronome.wighet.RotationImageView;

import app.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import static com.zalretec.metronome.AppTestSupport.click;
import static com.zalretec.metronome.AppTestSupport.idle;
import static com.zalretec.metronome.AppTestSupport.startMain;
import static com.zalretec.metronome.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The professional page (MainActivity's page 0, ZyFragment). */
@RunWith(RobolectricTestRunner.class)
public class ProfessionalPageTest {

    @Test
    public void turningTheDialSetsTheTempoFrom30To250() {
        ZyFragment zy = startMain().zyFragment;
        // 1980 degrees span the 220 steps from 30 to 250, so each beat per minute takes 9 degrees;
        // 184 degrees is 20.4 steps, 20 whole ones, giving 30 + 20 = 50 and a progress of 20 / 220
        // of 100, about 9.09.
        turn(zy.rotationview, 184);
        assertEquals("50", zy.tv_profession_bpm.getText().toString());
        assertEquals("50", zy.tv_horizontal_bpm.getText().toString());
        assertEquals("Lento", zy.tv_profession_prestissimo.getText().toString());
        assertEquals(20 * 100 / 220f, zy.processview.getProgress(), 0.01f);
        // The tempo is stored as the bpm itself, 50, not as the angle.
        assertEquals(50, PrefsHelper.getInt("professionDegree", 0));

        turn(zy.rotationview, 1795.5); // to 1979.5 degrees, taken as the end, 1980
        turn(zy.rotationview, 100); // past the end: held there
        // At the end the tempo is 30 + 1980 / 9 = 250 and the progress ring is full.
        assertEquals("250", zy.tv_profession_bpm.getText().toString());
        assertEquals("Prestissimo", zy.tv_profession_prestissimo.getText().toString());
        assertEquals(100f, zy.processview.getProgress(), 0.01f);
        assertEquals(250, PrefsHelper.getInt("professionDegree", 0));

        turn(zy.rotationview, -1979.5); // to 0.5 degrees, taken as 0
        // Turning on past the start holds the tempo at the floor of 30, just as the end held it at
        // 250.
        turn(zy.rotationview, -100);
        assertEquals("30", zy.tv_horizontal_bpm.getText().toString());
        assertEquals(30, PrefsHelper.getInt("professionDegree", 0));
    }

    @Test
    public void beatsPickerSetsBeatsPerBarWithOneToneViewEach() {
        MainActivity main = startMain();
        ZyFragment zy = main.zyFragment;
        // A fresh page lays out four beat views, one per beat of the default bar.
        assertEquals(4, zy.ll_profession_beat.getChildCount());
        click(zy.cl_beats);
        RecyclerView beats = main.findViewById(R.id.rv_beats);
        // The picker lists 16 choices; adapter position 2 is the third, so picking it sets 3
        // beats, and the bar row is rebuilt with 3 views.
        assertEquals(16, beats.getAdapter().getItemCount());
        click(beats.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_item_record));
        assertEquals("3", zy.tv_profession_beats.getText().toString());
        assertEquals("3", zy.tv_beats_top.getText().toString());
        assertEquals(3, zy.ll_profession_beat.getChildCount());
        assertEquals(3, PrefsHelper.getInt("professionBeats", 0));
    }

    @Test
    public void notePickerSetsNoteValueAndItsIcon() {
        MainActivity main = startMain();
        ZyFragment zy = main.zyFragment;
        click(zy.cl_note);
        // Choosing the eighth-note button sets the label to 1/8 and stores 8 under noteNum.
        click(main.findViewById(R.id.tv_note_num_8));
        assertEquals("1/8", zy.tv_note.getText().toString());
        assertEquals(8, PrefsHelper.getInt("noteNum", 0));
        GridView notes = main.findViewById(R.id.gv_notes);
        // The grid creates its child views only when laid out, so time must pass before getChildAt
        // can return one.
        idle(100);
        assertEquals(15, notes.getAdapter().getCount());
        // Child 2 is the third pattern: it is stored as index 2, while the icon names count from
        // 1, hence icon_note_8_3.
        click(notes.getChildAt(2));
        assertEquals(2, PrefsHelper.getInt("professionNote", 0));
        assertEquals(R.mipmap.icon_note_8_3, shadowOf(zy.iv_note_top.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingToneCyclesItAndItIsKeptAfterRestart() {
        PrefsHelper.putBoolean("isPro", true);
        ZyFragment zy = startMain().zyFragment;
        // Beat 2 starts at tone 2, so five taps run 3, 4, then wrap to 1, 2 and end on 3.
        int[] expected = {3, 4, 1, 2, 3};
        for (int tone : expected) {
            click(toneView(zy, 1));
            // Each beat has its own HistoryInfo row, and row 1 belongs to beat 2.
            assertEquals(tone, DataSupport.findAll(HistoryInfo.class).get(1).getTone());
            // toneIcons is indexed from 0, so tone t shows toneIcons[t - 1].
            assertEquals(ZyFragment.toneIcons[tone - 1], shadowOf(toneView(zy, 1).getDrawable()).getCreatedFromResId());
        }
        // Beat 1 starts at tone 1; one tap on its row and one on its number take it to 3, which
        // the restarted page shows below.
        click(zy.ll_profession_beat.getChildAt(0)); // the beat's other views cycle it too
        click(zy.ll_profession_beat.getChildAt(0).findViewById(R.id.tv_beat_num));

        // Starting the page again makes it read the tones back from storage rather than from the
        // old fragment.
        zy = startMain().zyFragment;
        assertEquals(R.mipmap.icon_tone_3, shadowOf(toneView(zy, 0).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_tone_3, shadowOf(toneView(zy, 1).getDrawable()).getCreatedFromResId());
        // Still four rows, one per beat of the four-beat bar: starting the page again added none.
        assertEquals(4, DataSupport.findAll(HistoryInfo.class).size());
    }

    @Test
    public void toneNeedsProForUnpaidUserAndLandscapeTurnsBackFirst() {
        MainActivity main = startMain();
        // As an unpaid user, tapping a tone opens the pro page and leaves beat 2's stored tone at
        // 2.
        click(toneView(main.zyFragment, 1));
        assertNotNull(main.findViewById(R.id.ll_pro_bottom));
        assertEquals(2, DataSupport.findAll(HistoryInfo.class).get(1).getTone());
        click(main.findViewById(R.id.iv_pro_back));
        // Lets the pro page's closing finish before the next tap.
        idle(1000);

        click(main.zyFragment.iv_profession_change);
        // In landscape the tone tap first turns the screen back to portrait and clears
        // isLandscape; the pro page shows only after the turn, so it is absent at once and present
        // 500 ms later.
        click(toneView(main.zyFragment, 1));
        assertFalse(PrefsHelper.getBoolean("isLandscape", true));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertNull(main.findViewById(R.id.ll_pro_bottom));
        idle(500);
        assertNotNull(main.findViewById(R.id.ll_pro_bottom));
    }

    @Test
    public void playTicksAtTempoThroughTheBarByToneAndStops() {
        PrefsHelper.putInt("professionDegree", 120);
        ZyFragment zy = startMain().zyFragment;
        ShadowSoundPool pool = shadowOf(zy.soundPool);
        click(zy.iv_profession_play);
        assertEquals(R.mipmap.icon_home_pause, shadowOf(zy.iv_profession_play.getDrawable()).getCreatedFromResId());
        // At 120 bpm a beat falls every 500 ms, so 1900 ms stops short of a fifth beat.
        idle(1900); // 120 bpm: four beats in 2 s, the first one accented
        assertEquals(1, pool.getResourcePlaybacks(R.raw.one_zero_three).size());
        assertEquals(3, pool.getResourcePlaybacks(R.raw.one_zero_one).size());
        click(zy.iv_profession_play);
        assertEquals(R.mipmap.icon_home_play, shadowOf(zy.iv_profession_play.getDrawable()).getCreatedFromResId());
        // Forgets the playbacks so far, so the check below sees only what the 2 s after pausing
        // would play.
        pool.clearPlayed();
        idle(2000);
        assertFalse(pool.wasResourcePlayed(R.raw.one_zero_one) || pool.wasResourcePlayed(R.raw.one_zero_three));
    }

    @Test
    public void eachBeatIsSplitByTheNoteAndSoftOrSilentByItsTone() {
        PrefsHelper.putInt("professionDegree", 60);
        PrefsHelper.putInt("professionBeats", 2);
        // With note index 1 each beat of 1000 ms (60 bpm) is split into two clicks 500 ms apart.
        PrefsHelper.putInt("professionNote", 1); // the second rhythm: two clicks a beat
        PrefsHelper.putBoolean("isPro", true);
        ZyFragment zy = startMain().zyFragment;
        click(toneView(zy, 0));
        click(toneView(zy, 0));
        // Beat 1 starts at tone 1, so three taps reach 4; beat 2 starts at 2, so one tap reaches
        // 3.
        click(toneView(zy, 0)); // beat 1: tone 4, silent
        click(toneView(zy, 1)); // beat 2: tone 3, soft
        ShadowSoundPool pool = shadowOf(zy.soundPool);
        click(zy.iv_profession_play);
        idle(900);
        // Beat 1 is silent at tone 4, so its two clicks in the first second play nothing.
        assertTrue(pool.getResourcePlaybacks(R.raw.one_zero_one).isEmpty());
        idle(1000);
        // By 1900 ms both of beat 2's clicks have played, softly at tone 3.
        assertEquals(2, pool.getResourcePlaybacks(R.raw.one_zero_one).size());
        // Tone 3 plays at a left volume of 0.4.
        assertEquals(0.4f, pool.getResourcePlaybacks(R.raw.one_zero_one).get(0).leftVolume, 0.001f);
        // The accented sound never plays, since the bar's first beat, the accented one, is silent.
        assertFalse(pool.wasResourcePlayed(R.raw.one_zero_three));
    }

    @Test
    public void freePlaysAreCountedAndChangesRefusedWhilePlaying() {
        MainActivity main = startMain();
        ZyFragment zy = main.zyFragment;
        // An unpaid user starts with three free plays.
        assertEquals("剩余3次", zy.tv_times.getText().toString());
        click(zy.iv_get_times);
        assertNotNull(withText(main.getWindow().getDecorView(), "获取免费播放次数"));
        click(zy.iv_profession_play);
        // Starting a play uses one free play, and a pause overlay (cl_click_pause) shows while
        // playing.
        assertEquals("剩余2次", zy.tv_times.getText().toString());
        assertEquals(View.VISIBLE, zy.cl_click_pause.getVisibility());
        click(zy.cl_beats);
        // While playing, the beats picker is refused with a toast and never opens.
        assertNull(main.findViewById(R.id.rv_beats));
        assertEquals("播放中不能修改，请先暂停", ShadowToast.getTextOfLatestToast());
        click(zy.iv_profession_play);

        // Three plays used, as many as the first counter offered, so the next play is refused and
        // the used-up dialog shows.
        PrefsHelper.putInt("playCount", 3);
        click(zy.iv_profession_play);
        assertFalse(zy.playing);
        assertNotNull(withText(main.getWindow().getDecorView(), "免费播放次数已用完"));
    }

    @Test
    public void landscapeButtonTurnsTheScreenAndIsRemembered() {
        MainActivity main = startMain();
        click(main.zyFragment.iv_profession_change);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        // The choice is stored, so the next startMain comes up in landscape.
        assertTrue(PrefsHelper.getBoolean("isLandscape", false));
        // Landscape swaps the top bar: the horizontal one shows and the portrait one goes.
        assertEquals(View.VISIBLE, main.zyFragment.ll_horizontal_top.getVisibility());
        assertEquals(View.GONE, main.zyFragment.ll_profession_top.getVisibility());

        main = startMain();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        click(main.zyFragment.iv_profession_change);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertFalse(PrefsHelper.getBoolean("isLandscape", true));
        // The top bar's screen button turns the page the same way.
        click(main.iv_screen_change);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        assertEquals(View.VISIBLE, main.zyFragment.ll_horizontal_top.getVisibility());
    }

    @Test
    public void flashAndVibrationFollowTheirSwitchesOnAccents() {
        MainActivity main = startMain();
        ZyFragment zy = main.zyFragment;
        click(zy.tv_light_tip);
        // Without permission the first tap asks for the camera.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With permission but no camera offering a torch, the tap shows the same toast as a
        // missing permission and leaves the flag off.
        click(zy.tv_light_tip); // no camera with a torch
        assertEquals("需要相机权限才能开启闪光灯", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefsHelper.getBoolean("professionFlash", false));
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadowBack = Shadow.extract(back);
        // A back camera reporting flash available is what the page needs to turn the flash on.
        shadowBack.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowBack.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf((CameraManager) main.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        click(zy.tv_light_tip);
        assertTrue(PrefsHelper.getBoolean("professionFlash", false));
        // A switch that is on turns its label to the colour 0xffC19A5E.
        assertEquals(0xffC19A5E, zy.tv_light_tip.getCurrentTextColor());

        click(zy.tv_shook_tip);
        assertTrue(PrefsHelper.getBoolean("shock", false));
        assertEquals(0xffC19A5E, zy.tv_shook_tip.getCurrentTextColor());
        click(zy.iv_profession_play);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        // With vibration on, starting play makes the vibrator run for 400 ms.
        assertEquals(400L, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void soundButtonOpensThePickerWhoseChoiceThePagePlays() {
        PrefsHelper.putBoolean("isPro", true);
        MainActivity main = startMain();
        ZyFragment zy = main.zyFragment;
        click(zy.tv_sound_tip);
        assertEquals(View.VISIBLE, main.peopleItem.getVisibility()); // the vocal row: type 1
        click(main.peopleItem);
        click(main.findViewById(R.id.iv_sound_save));
        // Saving the vocal row stores 10 as the page's sound, and playing then uses vocal_1.
        assertEquals(10, PrefsHelper.getInt("professionMusic", 0));
        click(zy.iv_profession_play);
        assertTrue(shadowOf(zy.soundPool).wasResourcePlayed(R.raw.vocal_1));
    }

    /** Drags the dial by the given degrees (clockwise when positive) and lets go. */
    private static void turn(RotationImageView dial, double degrees) {
        // The touch circle's radius is half the smaller half-size, so every point stays inside the
        // dial at a quarter of its smaller side from the centre.
        float cx = dial.getWidth() / 2f, cy = dial.getHeight() / 2f, r = Math.min(cx, cy) / 2;
        // The dial takes its centre when drawn, and the ring beside it settles in its first frames:
        // draw it and run a few frames, as a display would have before a finger comes.
        dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)));
        // Each invalidate with 20 ms of idle gives one more frame, three in all.
        for (int i = 0; i < 3; i++) {
            dial.invalidate();
            idle(20);
        }
        // Splits the turn into moves of at most 20 degrees, e.g. 184 degrees into 10 moves of
        // 18.4, so successive touches differ only by a small angle.
        int steps = (int) Math.ceil(Math.abs(degrees) / 20);
        // One down time serves every event, since they form a single gesture.
        long t = SystemClock.uptimeMillis();
        // The finger goes down 7 degrees round from the centre's right; every later point adds the
        // turn so far to those 7.
        dial.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, cx, cy, r, 7));
        for (int i = 1; i <= steps; i++) {
            dial.dispatchTouchEvent(event(t, MotionEvent.ACTION_MOVE, cx, cy, r, 7 + degrees * i / steps));
        }
        // The release lands on the same point as the last move, so it adds no turn of its own.
        dial.dispatchTouchEvent(event(t, MotionEvent.ACTION_UP, cx, cy, r, 7 + degrees));
        // Lets the work that follows the release, such as saving the tempo, run.
        idle(50);
    }

    /**
     * Places the touch on the circle at that angle; since screen y grows downward, a larger angle
     * moves clockwise.
     */
    private static MotionEvent event(long t, int action, float cx, float cy, float r, double angle) {
        return MotionEvent.obtain(t, t, action, cx + r * (float) Math.cos(Math.toRadians(angle)),
                cy + r * (float) Math.sin(Math.toRadians(angle)), 0);
    }

    private static ImageView toneView(ZyFragment zy, int beat) {
        // beat counts from 0, so 1 is the bar's second beat.
        return zy.ll_profession_beat.getChildAt(beat).findViewById(R.id.iv_beat_tone);
    }
}
