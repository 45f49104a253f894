/*
 * Checks the settings page both as MainActivity's tab and inside SettingActivity, together with
 * the pro offer and the about, contact and notice screens. State is set and read through the two
 * preference stores, PrefsHelper and PreferenceUtil, while outcomes are read from started intents,
 * toasts, dialogs and view visibility. The pages drop a repeated tap by wall-clock time, so tap
 * and pause really sleep, while idle only moves Robolectric's clock. opened takes the next started
 * intent off the activity's queue, so each call sees a new one; layer reads what AnyLayer shows as
 * the last child of the content view.
 */
package com.zalretec.metronome;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.zalretec.metronome.activity.AboutActivity;
import com.zalretec.metronome.activity.AboutNoticeActivity;
import com.zalretec.metronome.activity.ContactUsActivity;
import com.zalretec.metronome.activity.SettingActivity;
import com.zalretec.metronome.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsHelper;

import static com.zalretec.metronome.AppTestSupport.click;
import static com.zalretec.metronome.AppTestSupport.idle;
import static com.zalretec.metronome.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndAboutTest {
    /**
     * The same toast text that the professional page shows for the flash switch.
     */
    private static final String NO_CAMERA = "需要相机权限才能开启闪光灯";

    /** A tap on the settings page, which drops a tap within 500 ms (wall clock) of the last one. */
    private static void tap(View view) {
        // 510 ms is just past the 500 ms window, so the tap is never dropped as a repeat.
        pause(510);
        click(view);
    }

    /** Lets wall-clock time pass: the pages time taps with System.currentTimeMillis. */
    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static SettingFragment settingsOf(MainActivity main) {
        // The rbt_main_cycle button switches MainActivity to the settings page; the idle lets the
        // switch finish before its fragment is read.
        click(main.rbt_main_cycle);
        idle(700);
        return main.settingFragment;
    }

    private static SettingActivity startSettings() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle(100);
        return activity;
    }

    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle(100);
        return activity;
    }

    /** The layer shown last: AnyLayer lays it over the activity's content. */
    private static View layer(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An explicit intent gives its class name, a chooser gives its action, and any other gives
        // its data URI; a call with nothing started throws on the null intent.
        return intent.getComponent() != null ? intent.getComponent().getClassName()
                : intent.getAction().equals(Intent.ACTION_CHOOSER) ? intent.getAction() : intent.getDataString();
    }

    @Test
    public void settingsPageInMainActivityStoresTogglesAndOpensItsPages() {
        PrefsHelper.putInt("classicMusic", 3);
        MainActivity main = startMain();
        SettingFragment page = settingsOf(main);
        // Stored classic sound 3 is shown by name; inside MainActivity the page hides its close
        // button.
        assertEquals("架子鼓", page.tv_sound_name.getText().toString());
        assertEquals(View.INVISIBLE, page.iv_close.getVisibility());

        click(page.sb_rect);
        assertTrue(page.sb_rect.isChecked() && PrefsHelper.getBoolean("backstage_play", false));
        tap(page.cl_set_sound_shook);
        assertTrue(PrefsHelper.getBoolean("shock", false));
        assertEquals("ON", page.tv_tips_shook.getText().toString());
        tap(page.cl_set_sound_shook);
        assertFalse(PrefsHelper.getBoolean("shock", true));
        assertEquals("OFF", page.tv_tips_shook.getText().toString());

        tap(page.rl_setting_share);
        // Share opens a chooser, rating opens the store page for this package, and feedback opens
        // a web link.
        assertEquals(Intent.ACTION_CHOOSER, opened(main));
        tap(page.rl_setting_score);
        assertEquals("market://details?id=" + main.getPackageName(), opened(main));
        tap(page.rl_setting_feedback);
        assertEquals("https://www.example.com/feedback", opened(main));
        // A second tap within 500 ms is dropped.
        tap(page.rl_setting_about);
        // This click lands within 500 ms of the tap before it, so only one AboutActivity start is
        // queued and the next read finds none.
        click(page.rl_setting_about);
        assertEquals(AboutActivity.class.getName(), opened(main));
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(main.findViewById(R.id.rl_setting_knowledge));
        View knowledge = layer(main);
        // The knowledge row shows a layer holding sv_bpm; its back button removes it after 500 ms.
        assertNotNull(knowledge.findViewById(R.id.sv_bpm));
        click(knowledge.findViewById(R.id.iv_about_back));
        idle(500);
        assertNull(main.findViewById(R.id.sv_bpm));
    }

    @Test
    public void settingActivityShowsStoredStateAndItsCloseFinishesIt() {
        PrefsHelper.putBoolean("backstage_play", true);
        PrefsHelper.putBoolean("shock", true);
        SettingActivity settings = startSettings();
        SettingFragment page = settings.settingFragment;
        // Flags stored as true show as checked and ON; with no sound stored the page names its
        // default one.
        assertTrue(page.sb_rect.isChecked());
        assertEquals("ON", page.tv_tips_shook.getText().toString());
        assertEquals("牛铃音", page.tv_sound_name.getText().toString());

        click(page.sb_rect);
        assertFalse(PrefsHelper.getBoolean("backstage_play", true));
        // Inside SettingActivity the close button shows, and tapping it finishes the activity.
        assertEquals(View.VISIBLE, page.iv_close.getVisibility());
        tap(page.iv_close);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void flashAsksForTheCameraOnceThenTogglesBothFlags() {
        // The controller is kept so the activity can be taken down at the end.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        idle(100);
        SettingFragment page = settings.settingFragment;
        tap(page.cl_set_sound_light);
        // On a first request, with hasCameraQuest unset, the tap shows an explanation before
        // asking; its positive button sends the request.
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(explanation.isShowing());
        explanation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric records the request but answers nothing, so the result is delivered by hand
        // after granting.
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle(100);
        // Granting turns the flash on for both pages at once.
        assertTrue(PrefsHelper.getBoolean("professionFlash", false) && PrefsHelper.getBoolean("classicFlash", false));
        assertEquals("ON", page.tv_tips.getText().toString());

        tap(page.cl_set_sound_light);
        // With the permission held, a second tap shows no new dialog and turns both flags off.
        assertSame(explanation, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(PrefsHelper.getBoolean("professionFlash", true) || PrefsHelper.getBoolean("classicFlash", true));
        assertEquals("OFF", page.tv_tips.getText().toString());

        Camera camera = page.camera;
        controller.pause().stop().destroy();                            // leaving the screen frees the camera
        // Taking the activity down releases the camera the page opened.
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void withoutCameraPermissionFlashIsShownOffAndALaterTapOnlyExplains() {
        // The camera was asked for before but never granted; the stored ON flags are not trusted,
        // and both show and end OFF.
        PrefsHelper.putBoolean("hasCameraQuest", true);
        PrefsHelper.putBoolean("professionFlash", true);
        PrefsHelper.putBoolean("classicFlash", true);
        SettingActivity settings = startSettings();
        SettingFragment page = settings.settingFragment;
        assertEquals("OFF", page.tv_tips.getText().toString());
        tap(page.cl_set_sound_light);
        assertEquals(NO_CAMERA, ShadowToast.getTextOfLatestToast());
        // The tap only toasts: no dialog and no new request.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(settings).getLastRequestedPermission());
        assertFalse(PrefsHelper.getBoolean("professionFlash", true) || PrefsHelper.getBoolean("classicFlash", true));
    }

    @Test
    public void closedMoreAppBannerStaysHidden() {
        SettingFragment page = startSettings().settingFragment;
        assertEquals(View.VISIBLE, page.banner_more.getVisibility());
        tap(page.iv_more_app_close);
        // Closing the banner is stored, so MainActivity's page later hides the banner, its close
        // button and its ad image.
        assertEquals(View.GONE, page.banner_more.getVisibility());

        page = settingsOf(startMain());
        assertEquals(View.GONE, page.banner_more.getVisibility());
        assertEquals(View.GONE, page.iv_more_app_close.getVisibility());
        assertEquals(View.GONE, page.iv_more_app_ad.getVisibility());
    }

    @Test
    public void proEntryInMainActivityOpensTheProPageAndStaysUnpaid() {
        MainActivity main = startMain();
        SettingFragment page = settingsOf(main);
        assertEquals(View.VISIBLE, page.rl_setting_pro.getVisibility());
        tap(page.rl_setting_pro);
        View pro = layer(main);
        // With no price configured the pro page offers 29.9 against an original 56.
        assertEquals("29.9", text(pro, R.id.tv_price));
        assertEquals("56", text(pro, R.id.tv_original_price));

        click(pro.findViewById(R.id.ll_pro_bottom));
        // Payment fails here with a toast, and restore leaves isPro false, so the entry stays
        // visible.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        click(pro.findViewById(R.id.tv_pro_restore));
        assertFalse(PrefsHelper.getBoolean("isPro", false));
        click(pro.findViewById(R.id.tv_terms_of_use));
        assertEquals("https://www.example.com/agreement", opened(main));
        click(pro.findViewById(R.id.tv_privacy));
        assertEquals("https://www.example.com/privacy", opened(main));
        assertEquals(View.VISIBLE, page.rl_setting_pro.getVisibility());
    }

    @Test
    public void proDialogInSettingActivityShowsTheConfiguredPriceAndStaysUnpaid() {
        // Prices stored in PreferenceUtil replace the defaults on the pro page.
        PreferenceUtil.put("money", "19.9");
        PreferenceUtil.put("original_price", "39");
        SettingActivity settings = startSettings();
        tap(settings.settingFragment.rl_setting_pro);
        View pro = layer(settings);
        assertEquals("19.9", text(pro, R.id.tv_price));
        assertEquals("39", text(pro, R.id.tv_original_price));
        click(pro.findViewById(R.id.ll_pro_bottom));
        click(pro.findViewById(R.id.tv_pro_restore));
        assertFalse(PrefsHelper.getBoolean("isPro", false));
        assertFalse(settings.isFinishing());
        click(pro.findViewById(R.id.tv_terms_of_use));
        assertEquals("https://www.example.com/agreement", opened(settings));
    }

    @Test
    public void proEntryIsHiddenForProUsersAndWherePaidIsNotOffered() {
        PrefsHelper.putBoolean("isPro", true);
        // The pro entry hides both for a paid user and when isShowAd is "false".
        assertEquals(View.GONE, settingsOf(startMain()).rl_setting_pro.getVisibility());
        PrefsHelper.putBoolean("isPro", false);
        PreferenceUtil.put("isShowAd", "false");
        assertEquals(View.GONE, startSettings().settingFragment.rl_setting_pro.getVisibility());
    }

    @Test
    public void aboutVersionShowsAfterSixRapidTapsAndASlowTapStartsAgain() {
        AboutActivity about = start(AboutActivity.class);
        assertTrue(about.tv_about_version.getText().toString().startsWith("Version "));
        assertEquals(View.INVISIBLE, about.tv_about_version.getVisibility());
        // The 450 ms pause after the fifth tap ends the first run at five, so taps six to ten make
        // a second run of five; the eleventh is its sixth and shows the version.
        for (int i = 0; i < 10; i++) {
            if (i == 5) pause(450);
            click(about.cl_about);
        }
        assertEquals(View.INVISIBLE, about.tv_about_version.getVisibility());
        click(about.cl_about);
        assertEquals(View.VISIBLE, about.tv_about_version.getVisibility());
    }

    @Test
    public void policyBadgeShowsUntilThePrivacyPageIsOpenedForTheCurrentPolicy() {
        AboutActivity about = start(AboutActivity.class);
        assertEquals(View.VISIBLE, about.iv_policy_tips.getVisibility());
        // Opening the privacy page clears the badge and opens the privacy link.
        click(about.tv_privacy);
        assertEquals(View.INVISIBLE, about.iv_policy_tips.getVisibility());
        assertEquals("https://www.example.com/privacy", opened(about));

        // The cleared badge stays cleared on both pages until PrivacyPolicy is set to "2", which
        // brings it back on both.
        assertEquals(View.INVISIBLE, start(AboutActivity.class).iv_policy_tips.getVisibility());
        assertEquals(View.INVISIBLE, startSettings().settingFragment.iv_policy_tips.getVisibility());
        PreferenceUtil.put("PrivacyPolicy", "2");
        assertEquals(View.VISIBLE, start(AboutActivity.class).iv_policy_tips.getVisibility());
        assertEquals(View.VISIBLE, startSettings().settingFragment.iv_policy_tips.getVisibility());
    }

    @Test
    public void updateCheckSaysLatestVersionUnlessTheConfigurationHasANewerOne() {
        AboutActivity about = start(AboutActivity.class);
        click(about.rl_about_update);
        // The utility library's toast shows its text in a view of its own.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(about.getString(R.string.lastest_version), toast.getText().toString());
        assertNull(shadowOf(about).getNextStartedActivity());

        PreferenceUtil.put("update_version", "999.0");
        // Waits past the 500 ms window so the second tap is not dropped.
        pause(510);
        click(about.rl_about_update);
        // A configured version of 999.0 is newer, so the tap opens the store page instead of the
        // toast.
        assertEquals("market://details?id=" + about.getPackageName(), opened(about));
    }

    @Test
    public void contactAndNoticeOpenOncePerTapAndGoBack() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity about = controller.get();
        click(about.rl_setting_score);
        click(about.rl_setting_score);
        // Two quick clicks open the contact page only once.
        assertEquals(ContactUsActivity.class.getName(), opened(about));
        assertNull(shadowOf(about).getNextStartedActivity());

        // The about screen is paused and resumed between the two pairs of clicks, as when it comes
        // back after another activity.
        controller.pause().resume();
        click(about.rl_about_notice);
        click(about.rl_about_notice);
        assertEquals(AboutNoticeActivity.class.getName(), opened(about));
        assertNull(shadowOf(about).getNextStartedActivity());

        for (Class<? extends Activity> type : java.util.Arrays.asList(ContactUsActivity.class, AboutNoticeActivity.class)) {
            Activity screen = start(type);
            // Each child screen's back button finishes it, and the about screen's own back button
            // finishes it too.
            click(screen.findViewById(R.id.iv_back));
            assertTrue(screen.isFinishing());
        }
        click(about.findViewById(R.id.iv_about_back));
        assertTrue(about.isFinishing());
    }
}
