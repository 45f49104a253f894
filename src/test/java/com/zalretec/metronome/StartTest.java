/*
 * Starts the app from its launcher intent, whichever activity that resolves to, presses the skip
 * label on that screen and checks that it starts MainActivity and finishes itself. MainActivity is
 * then built from the started intent, and its three-page viewpager is moved with the two radio
 * buttons, with idle giving each page change time to settle.
 */
package com.zalretec.metronome;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zalretec.metronome.AppTestSupport.click;
import static com.zalretec.metronome.AppTestSupport.idle;
import static com.zalretec.metronome.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherGoesOnToMainActivityWhichShowsItsPages() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is read from the launch intent, so the test follows the manifest instead of
        // naming the first screen.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        idle(100);
        click(withText(splash.getWindow().getDecorView(), "跳过"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(100);
        assertEquals(3, main.viewpager.getAdapter().getCount());
        click(main.rbt_main_classic);
        idle(700);
        assertEquals(1, main.viewpager.getCurrentItem());
        // Page 1 resumes gdFragment together with its nested classicFragment; on page 2,
        // settingFragment is resumed and zyFragment is still resumed too.
        assertTrue(main.gdFragment.isResumed() && main.gdFragment.classicFragment.isResumed());
        click(main.rbt_main_cycle);
        idle(700);
        assertEquals(2, main.viewpager.getCurrentItem());
        assertTrue(main.settingFragment.isResumed() && main.zyFragment.isResumed());
    }
}
