/*
 * Covers how MainActivity reacts to start-up and outside events: the splash hand-off, a one-time
 * prompt to open notification settings, stopping classic playback on screen off or the home key
 * unless "backstage_play" is on, and pausing for phone calls. Playback is always started on the
 * classic page that classicPlayButton opens, and it is read back through gdFragment.isPlaying and
 * the play button's icon. Broadcasts go through the application and call states through the shadow
 * TelephonyManager held by callStateMonitor, each followed by idle so receivers and listeners run.
 */
package com.zalretec.metronome;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.zalretec.metronome.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;

import app.util.PrefsHelper;

import static com.zalretec.metronome.AppTestSupport.click;
import static com.zalretec.metronome.AppTestSupport.idle;
import static com.zalretec.metronome.AppTestSupport.startMain;
import static com.zalretec.metronome.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupAndBackgroundTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashSkipsToMainWhichLoadsThenOffersNotificationSettingsOnce() {
        // Notifications are disabled, so MainActivity has a reason to offer the settings prompt.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(withText(splash.getWindow().getDecorView(), "广告"));
        click(withText(splash.getWindow().getDecorView(), "跳过"));
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).create();
        MainActivity main = controller.get();
        View screen = main.getWindow().getDecorView();
        assertNotNull(withText(screen, "加载中..."));
        assertNull(withText(screen, "去开启"));

        controller.start().postCreate(null).resume().visible();
        idle(100);
        assertNull(withText(screen, "加载中..."));
        click(withText(screen, "去开启"));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        // Going to the settings stores FirstSetNotificationDate, and this is what keeps the prompt
        // off on the later startMain.
        assertNotEquals(0L, PrefsHelper.getLong("FirstSetNotificationDate", 0L));
        assertNull(withText(screen, "去开启"));

        // Once the person has gone to the settings, later starts do not ask again.
        assertNull(withText(startMain().getWindow().getDecorView(), "去开启"));
    }

    @Test
    public void screenOffAndHomeKeyStopClassicPlayUnlessBackstagePlayIsOn() {
        MainActivity main = startMain();
        ImageView play = classicPlayButton(main);
        click(play);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(100);
        assertFalse(main.gdFragment.isPlaying());
        assertEquals(R.mipmap.icon_home_play, shadowOf(play.getDrawable()).getCreatedFromResId());

        click(play);
        // Closing system dialogs with reason recentapps leaves playback running; only the reason
        // homekey stops it.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        idle(100);
        assertTrue(main.gdFragment.isPlaying());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle(100);
        assertFalse(main.gdFragment.isPlaying());

        click(main.rbt_main_cycle);
        idle(700);
        // sb_rect on the settings page turns backstage_play on, after which neither broadcast
        // stops playback, even after 1 s.
        click(main.settingFragment.sb_rect);
        assertTrue(PrefsHelper.getBoolean("backstage_play", false));
        play = classicPlayButton(main);
        click(play);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle(1000);
        assertTrue(main.gdFragment.isPlaying());
        assertEquals(R.mipmap.icon_home_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void callPausesPlayAndTheEndOfTheCallResumesItWithoutUsingAFreePlay() {
        MainActivity main = startMain();
        ImageView play = classicPlayButton(main);
        PrefsHelper.putInt("playCount", 2);
        click(play); // the last of the 3 free plays
        // The pause and resume around a call must not count as new plays, so playCount stays at 3
        // throughout.
        assertEquals(3, PrefsHelper.getInt("playCount", 0));
        ShadowTelephonyManager phone = shadowOf(main.callStateMonitor.telephonyManager);

        // Incoming call: ringing pauses, answering keeps it paused, hanging up resumes.
        callState(phone, TelephonyManager.CALL_STATE_RINGING);
        assertFalse(main.gdFragment.isPlaying());
        assertEquals(R.mipmap.icon_home_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        callState(phone, TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(main.gdFragment.isPlaying());
        callState(phone, TelephonyManager.CALL_STATE_IDLE);
        assertTrue(main.gdFragment.isPlaying());
        assertEquals(3, PrefsHelper.getInt("playCount", 0));

        // Off-hook without ringing (a call made) pauses as well.
        callState(phone, TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(main.gdFragment.isPlaying());
        callState(phone, TelephonyManager.CALL_STATE_IDLE);
        assertTrue(main.gdFragment.isPlaying());
        assertEquals(3, PrefsHelper.getInt("playCount", 0));

        // A call that comes while stopped leaves it stopped.
        click(play);
        callState(phone, TelephonyManager.CALL_STATE_RINGING);
        callState(phone, TelephonyManager.CALL_STATE_IDLE);
        assertFalse(main.gdFragment.isPlaying());
    }

    private static void callState(ShadowTelephonyManager phone, int state) {
        // The shadow passes the new state to the registered call listener; idle then runs any work
        // it posted.
        phone.setCallState(state);
        idle(100);
    }

    private static ImageView classicPlayButton(MainActivity main) {
        click(main.rbt_main_classic);
        idle(700);
        // Switches to the classic page and returns its play button, which is named
        // iv_profession_play there too.
        return main.gdFragment.classicFragment.iv_profession_play;
    }
}
