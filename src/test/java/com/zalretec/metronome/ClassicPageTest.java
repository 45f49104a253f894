/*
 * Robolectric tests of the classic metronome page. Each test seeds preferences, then calls
 * openClassic, then drives the page with taps, seek-bar drags, permission answers and reward-video
 * answers, moving the main looper's clock with idle(). It checks views, PrefsHelper values, the
 * service's SoundPool playbacks, the vibrator and torch callbacks. The helpers read main, gd and
 * ct, so openClassic must run before them. Anything the page hands to worker threads is awaited
 * with settle.
 */
package com.zalretec.metronome;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioPlaybackConfiguration;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.zalretec.metronome.fragment.ClassicTraditionalFragment;
import com.zalretec.metronome.fragment.GdFragment;
import com.zalretec.metronome.fragment.HighlightTask;
import com.zalretec.metronome.service.MetronomeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.PrefsHelper;

import static com.zalretec.metronome.AppTestSupport.answerAd;
import static com.zalretec.metronome.AppTestSupport.click;
import static com.zalretec.metronome.AppTestSupport.idle;
import static com.zalretec.metronome.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The classic page (MainActivity page 1: GdFragment with ClassicTraditionalFragment and MetronomeService). The page's
 * package is instrumented so that its System.currentTimeMillis() (tap tempo) follows the clock that idle() moves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zalretec.metronome.fragment")
public class ClassicPageTest {
    /**
     * Application under test; it is used to grant permissions and to reach the camera and vibrator
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by openClassic; null until then.
     */
    private MainActivity main;
    private GdFragment gd;
    private ClassicTraditionalFragment ct;

    /**
     * Switches MainActivity to the classic tab and waits 700 ms of looper time before reading gd
     * and ct, so that the tab switch's queued work has run.
     */
    private void openClassic() {
        main = startMain();
        click(main.rbt_main_classic);
        idle(700);
        gd = main.gdFragment;
        ct = gd.classicFragment;
    }

    /** Lets the page's worker threads (pendulum highlight, torch pulse) finish and post back. */
    private static void settle() throws InterruptedException {
        // Sleeps in real time, about 500 ms in all, so that worker threads can run. idle(0) skips
        // idle's stepping loop and only runs what is already due, so the looper clock stays still
        // while their posts are handled.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            idle(0);
        }
    }

    /**
     * Icons are compared by the resource id that their drawable was built from.
     */
    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Calls the listener's start and stop around setProgress, as a finger drag would, so that the
     * page's release handling runs too.
     */
    private static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        l.onStopTrackingTouch(bar);
        idle(50);
    }

    /** Taps TAP n times, one every `every` ms. */
    private void taps(int n, long every) {
        // click already idles 50 ms, so waiting every - 50 makes taps land every ms apart on the
        // clock. For example, every = 500 gives 450 + 50.
        for (int i = 0; i < n; i++) {
            if (i > 0) idle(every - 50);
            click(gd.iv_tap);
        }
    }

    private void play() {
        click(ct.iv_profession_play);
    }

    /**
     * The shadow records each playback by raw resource id.
     */
    private ShadowSoundPool sounds() {
        return shadowOf(gd.metronomeService.soundPool);
    }

    /**
     * String.valueOf turns a missing toast into the text "null", so a comparison fails instead of
     * throwing.
     */
    private String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * classicMusic 1 selects two_zero_one. At the default 60 bpm, ticks fall at 0 and 1000 ms,
     * which gives 2 playbacks, and the swing animation lasts one beat (1000 ms).
     */
    @Test
    public void playTicksTheChosenSoundCountsTimeAndSwingsThenStops() {
        PrefsHelper.putInt("classicMusic", 1);
        openClassic();
        play();
        assertTrue(gd.metronomeService.isPlaying());
        assertEquals("00:01", main.tv_click_tips.getText().toString());
        assertEquals(R.mipmap.icon_home_pause, image(ct.iv_profession_play));
        idle(1000);
        assertEquals("00:02", main.tv_click_tips.getText().toString());
        assertEquals(2, sounds().getResourcePlaybacks(R.raw.two_zero_one).size());
        assertEquals(1000, ct.csl_seekbar.getAnimation().getDuration());

        // A second tap stops playback. The clear-then-wait steps check that no tick follows the
        // stop.
        play();
        sounds().clearPlayed();
        idle(2000);
        assertFalse(gd.metronomeService.isPlaying());
        assertEquals("00:00", main.tv_click_tips.getText().toString());
        assertFalse(sounds().wasResourcePlayed(R.raw.two_zero_one));
        assertEquals(R.mipmap.icon_home_play, image(ct.iv_profession_play));
    }

    /**
     * Builds the service without an activity. mState is private in SoundPool, so reflection reads
     * it.
     */
    @Test
    public void theServiceFreesItsSoundsWhenDestroyed() {
        ServiceController<MetronomeService> service = Robolectric.buildService(MetronomeService.class).create();
        SoundPool pool = service.get().soundPool;
        service.destroy();
        assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, (int) ReflectionHelpers.getField(pool, "mState"));
    }

    /**
     * Progress maps to tempo as 250 − progress. Here 130 gives 120 bpm, and the interval is 60000
     * / 120 = 500 ms. 2000 ms after the first second therefore holds 4 ticks of the default
     * one_zero_one sound.
     */
    @Test
    public void seekBarShowsTempoAndTheServiceTakesItOnRelease() {
        openClassic();
        drag(ct.seekbar, 130);
        assertEquals("120", ct.tv_bpm.getText().toString());
        assertEquals("Animato", ct.tv_profession_prestissimo.getText().toString());
        assertEquals(130, ct.seek_bar.getProgress());
        assertEquals(120, PrefsHelper.getInt("degree", 0));
        assertEquals(500L, PrefsHelper.getLong("interval", 0L));
        play();
        idle(1000);
        sounds().clearPlayed();
        idle(2000);
        assertEquals(4, sounds().getResourcePlaybacks(R.raw.one_zero_one).size());
        assertEquals(500, ct.csl_seekbar.getAnimation().getDuration());
    }

    /**
     * The label starts at 1 and cycles 2, 3, 4, 6, 1. The pattern marks only the last beat. After
     * one more tap (2 beats), the first second plays beat 1 as one_zero_one and the accented beat
     * 2 as one_zero_three.
     */
    @Test
    public void beatsCycleOnTheLabelAndTheServiceAccentsTheLastBeat() throws Exception {
        openClassic();
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            click(gd.cl_beats);
            seen.append(gd.tv_classic_beats.getText()).append(gd.metronomeService.pattern).append(' ');
        }
        assertEquals("2[false, true] 3[false, false, true] 4[false, false, false, true] "
                + "6[false, false, false, false, false, true] 1[false] ", seen.toString());
        click(gd.cl_beats);
        play();
        idle(1000);
        assertEquals(1, sounds().getResourcePlaybacks(R.raw.one_zero_one).size());
        assertEquals(1, sounds().getResourcePlaybacks(R.raw.one_zero_three).size());
        settle();
        assertEquals(R.mipmap.bg_traditional_highlight, image(ct.iv_classic_traditional));
        // The task's fragment was never attached, so this run must return without throwing.
        new HighlightTask(new ClassicTraditionalFragment(), true).run();  // a step after its fragment left is skipped
    }

    /**
     * A saved beats value of 4 restores both the label and the service pattern. While playing,
     * non-pro beat taps and tap tempo show the refusal toast and leave the values unchanged. With
     * isPro, 4 moves to 6, and four taps 500 ms apart give 120 bpm while playback continues.
     */
    @Test
    public void savedBeatsComeBackAndBeatsOrTapsChangeWhilePlayingOnlyForPro() {
        PrefsHelper.putInt("beats", 4);
        openClassic();
        assertEquals("4", gd.tv_classic_beats.getText().toString());
        assertEquals(4, gd.metronomeService.pattern.size());
        play();
        assertEquals(View.VISIBLE, ct.cl_click_pause.getVisibility());
        click(gd.cl_beats);
        assertEquals("播放中不能修改，请先暂停", toast());
        assertEquals("4", gd.tv_classic_beats.getText().toString());
        // Clears the earlier toast, so the next check proves that tapping raised a new one.
        ShadowToast.reset();
        taps(4, 500);
        assertEquals("播放中不能修改，请先暂停", toast());
        assertEquals("60", ct.tv_bpm.getText().toString());

        PrefsHelper.putBoolean("isPro", true);
        click(gd.cl_beats);
        assertEquals("6", gd.tv_classic_beats.getText().toString());
        taps(4, 500);
        assertEquals("120", ct.tv_bpm.getText().toString());
        assertEquals(500, gd.metronomeService.interval);
        assertTrue(gd.metronomeService.isPlaying());
    }

    /**
     * Three taps are not enough: the hint stays and the tempo keeps 60. The fourth tap comes 450 +
     * 50 = 500 ms after the third and sets 120 bpm, so both bars sit at 250 − 120 = 130 and the
     * service interval is 500 ms.
     */
    @Test
    public void fourTapsSetTheTempoFromTheirSpacing() {
        openClassic();
        taps(3, 500);
        assertEquals(View.VISIBLE, ct.tv_tap_tips.getVisibility());
        assertEquals("60", ct.tv_bpm.getText().toString());
        idle(450);
        click(gd.iv_tap);
        assertEquals(View.INVISIBLE, ct.tv_tap_tips.getVisibility());
        assertEquals("120", ct.tv_bpm.getText().toString());
        assertEquals("Animato", ct.tv_profession_prestissimo.getText().toString());
        assertEquals(130, ct.seekbar.getProgress());
        assertEquals(130, ct.seek_bar.getProgress());
        assertEquals(120, PrefsHelper.getInt("degree", 0));
        assertEquals(500, gd.metronomeService.interval);
    }

    /**
     * Taps 100 ms apart would mean 600 bpm, which is clamped to 250 (progress 0). Taps 2450 ms
     * apart would mean about 24 bpm, which is clamped to 30 (progress 220). After a 2600 ms pause,
     * three new taps only show the hint again, and the saved 30 stays.
     */
    @Test
    public void tapTempoIsClampedTo30And250AndStartsOverAfterTwoAndAHalfSeconds() {
        openClassic();
        taps(4, 100);
        assertEquals("250", ct.tv_bpm.getText().toString());
        assertEquals(0, ct.seekbar.getProgress());
        taps(4, 2450);
        assertEquals("30", ct.tv_bpm.getText().toString());
        assertEquals(220, ct.seekbar.getProgress());
        idle(2600);
        taps(3, 1000);
        assertEquals(View.VISIBLE, ct.tv_tap_tips.getVisibility());
        assertEquals(30, PrefsHelper.getInt("degree", 0));
    }

    /**
     * Adds back camera "0" with a flash unit, so the page finds a torch to drive.
     */
    private CameraManager cameraWithTorch() {
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", back);
        return cameras;
    }

    /**
     * Grants in the shadow before the result is delivered, so a later permission check agrees with
     * the answer.
     */
    private void answerCamera(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle(50);
    }

    /**
     * The list is synchronized because the torch pulse runs off the main thread. With 2 beats, the
     * accented beat at 1000 ms switches the torch on and then off.
     */
    @Test
    public void flashAsksForTheCameraThenTogglesAndPulsesTheTorchOnAccents() throws Exception {
        CameraManager cameras = cameraWithTorch();
        List<Boolean> torch = Collections.synchronizedList(new ArrayList<>());
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                torch.add(enabled);
            }
        }, null);
        openClassic();
        click(gd.iv_flash);
        answerCamera(true);
        assertTrue(PrefsHelper.getBoolean("classicFlash", false));
        assertEquals(R.mipmap.icon_flash_on, image(gd.iv_flash));

        click(gd.cl_beats);
        play();
        idle(1000);
        settle();
        assertEquals("[true, false]", torch.toString());

        // Tapping flash again switches it off without asking for the camera again.
        click(gd.iv_flash);
        assertFalse(PrefsHelper.getBoolean("classicFlash", true));
        assertEquals(R.mipmap.icon_flash_off, image(gd.iv_flash));
    }

    /**
     * No camera is added here. A refusal shows the toast. Once the permission is granted, the
     * missing torch gives the same toast, and the flag stays false both times.
     */
    @Test
    public void flashStaysOffWhenTheCameraIsRefusedOrHasNoTorch() {
        openClassic();
        click(gd.iv_flash);
        answerCamera(false);
        assertEquals("需要相机权限才能开启闪光灯", toast());
        assertFalse(PrefsHelper.getBoolean("classicFlash", false));
        ShadowToast.reset();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(gd.iv_flash);
        assertEquals("需要相机权限才能开启闪光灯", toast());
        assertFalse(PrefsHelper.getBoolean("classicFlash", false));
        assertEquals(R.mipmap.icon_flash_off, image(gd.iv_flash));
    }

    /**
     * The settings switch sets shock. With 2 beats, the unaccented first beat does not vibrate.
     * The accent at 1000 ms vibrates for 400 ms.
     */
    @Test
    public void vibrationSetOnTheSettingsPageShakesAccentedBeats() {
        openClassic();
        click(main.settingFragment.cl_set_sound_shook);
        assertTrue(PrefsHelper.getBoolean("shock", false));
        click(gd.cl_beats);
        ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
        play();
        assertFalse(vibrator.isVibrating());
        idle(1000);
        assertTrue(vibrator.isVibrating());
        assertEquals(400, vibrator.getMilliseconds());
    }

    /** Taps play on the used-up page and asks for the video in the dialog that comes up. */
    private void askForVideo() {
        play();
        assertFalse(gd.metronomeService.isPlaying());
        assertTrue(main.errorDialog.isShow());
        click(main.errorDialog.getView(R.id.btn_prompt));
        idle(1600);
    }

    /**
     * Three play/stop pairs use up the free plays: the count reaches 3 and the toast shows 0 left.
     * A fully watched video resets the count to 0 and announces 10 plays.
     */
    @Test
    public void freePlaysRunOutAndAWatchedVideoGivesThemBack() {
        openClassic();
        for (int i = 0; i < 3; i++) {
            play();
            play();
        }
        assertEquals("剩余免费播放次数：0", toast());
        assertEquals(3, PrefsHelper.getInt("playCount", 0));
        askForVideo();
        answerAd(true);
        assertEquals(0, PrefsHelper.getInt("playCount", -1));
        assertEquals("获得免费播放次数，剩余免费播放次数：10", main.tv_tips.getText().toString());
        play();
        assertTrue(gd.metronomeService.isPlaying());
    }

    @Test
    public void aVideoClosedEarlyGivesNoPlays() {
        PrefsHelper.putInt("playCount", 3);
        openClassic();
        askForVideo();
        answerAd(false);
        assertEquals("未看完，不能获得奖励！", toast());
        assertEquals(3, PrefsHelper.getInt("playCount", 0));
        play();
        assertFalse(gd.metronomeService.isPlaying());
    }

    @Test
    public void playsAreLimitedToTenAfterAVideoAndNotCountedForProOrWithoutAds() {
        PrefsHelper.putBoolean("getAd", true);
        PrefsHelper.putInt("playCount", 9);
        openClassic();
        play();
        play();
        assertEquals(10, PrefsHelper.getInt("playCount", 0));
        askForVideo();

        PrefsHelper.putBoolean("isPro", true);
        play();
        assertTrue(gd.metronomeService.isPlaying());
        play();
        PrefsHelper.putBoolean("isPro", false);
        PreferenceUtil.put("isShowAd", "false");
        play();
        assertTrue(gd.metronomeService.isPlaying());
        assertEquals(10, PrefsHelper.getInt("playCount", 0));
    }
}
