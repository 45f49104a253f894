package com.zalretec.metronome;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Steps the tests share: start the app's main screen, let time pass, tap, and answer the ad stand-in. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** MainActivity as the launcher's skip starts it, with its pages attached. */
    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        return activity;
    }

    /**
     * Lets the main looper's clock move on in steps of 10 ms, as frames come, running what falls due on time (one long
     * step would jump to the end of a running animation and run the ticks due meanwhile late).
     */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 10) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, ms - t)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and lets the tap's work run (ButterKnife drops a second tap until then). */
    public static void click(View view) {
        view.performClick();
        idle(50);
    }

    /** Watches the showing reward video to its end ("看完广告") or closes it early ("关闭"). */
    public static void answerAd(boolean watchToEnd) {
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad == null || !ad.isShowing()) throw new AssertionError("no ad is showing");
        click(withText(ad.getWindow().getDecorView(), watchToEnd ? "看完广告" : "关闭"));
        idle(1100);
    }

    /** The view under root whose text is the given one. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
