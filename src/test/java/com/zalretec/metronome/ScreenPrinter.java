/*
 * Runs the app under Robolectric as a scripted screen viewer: start reads system properties, opens
 * the named activity, replays the comma-separated steps and lets time pass with settle after each
 * one. Opened activities are kept on a stack whose top is the screen the steps act on; settle
 * pushes an in-app activity the top started and pops finished ones, always keeping the first. find
 * and print walk only the visible part of the top activity's view tree, falling back to the latest
 * showing dialog. draw lays the window out at 720 by 1280 pixels and renders it both for the
 * frames and for the saved PNG.
 */
package com.zalretec.metronome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the README's start command. Starts an activity under Robolectric, performs the steps given in
 * -Dsteps (click:ID, tap:TEXT, seek:ID=PROGRESS, wait:MS, back; comma-separated), then prints the visible screen as text and saves
 * a screenshot to -Dshot (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenPrinter {
    /**
     * ArrayDeque's push and peek both work at the head, so peek always gives the activity opened
     * last.
     */
    private final Deque<Activity> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "MainActivity");
        open(new Intent().setClassName("com.zalretec.metronome", resolve(name)));
        String steps = System.getProperty("steps", "");
        // With no steps the property is "", which splits into one empty string that the isEmpty
        // check skips.
        for (String step : steps.split(",")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("> " + step);
            // A limit of 2 keeps any further colons inside the argument; "back" takes no argument
            // and never reads parts[1].
            String[] parts = step.split(":", 2);
            switch (parts[0]) {
                case "click": find(parts[1]).performClick(); break;
                case "tap": {
                    // The text is looked for on the activity first; the dialog is searched only
                    // when nothing there shows it.
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    View view = AppTestSupport.withText(stack.peek().getWindow().getDecorView(), parts[1]);
                    if (view == null && dialog != null && dialog.isShowing()) {
                        view = AppTestSupport.withText(dialog.getWindow().getDecorView(), parts[1]);
                    }
                    if (view == null) throw new IllegalArgumentException("no view shows " + parts[1]);
                    view.performClick();
                    break;
                }
                case "seek": {
                    String[] kv = parts[1].split("=");
                    SeekBar bar = (SeekBar) find(kv[0]);
                    SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
                    // The tracking callbacks wrap setProgress as a drag would, so listeners that
                    // act when the drag ends see the new value.
                    l.onStartTrackingTouch(bar);
                    bar.setProgress(Integer.parseInt(kv[1]));
                    l.onStopTrackingTouch(bar);
                    break;
                }
                case "wait": AppTestSupport.idle(Long.parseLong(parts[1])); break;
                case "back": stack.peek().onBackPressed(); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
        }
        Activity top = stack.peek();
        Bitmap bitmap = draw(top);
        String shot = System.getProperty("shot", "target/screen.png");
        // Creates the folders of the path, such as target, before the file is written.
        new File(shot).getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + top.getClass().getName());
        print(top.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        System.out.println("screenshot: " + shot);
    }

    /**
     * A name with a dot is taken as a full class name; otherwise the base package is tried and
     * then its activity subpackage, e.g. AboutActivity fails the first lookup and resolves to
     * com.zalretec.metronome.activity.AboutActivity.
     */
    private static String resolve(String name) {
        if (name.contains(".")) return name;
        for (String pkg : new String[]{"com.zalretec.metronome.", "com.zalretec.metronome.activity."}) {
            try {
                return Class.forName(pkg + name).getName();
            } catch (ClassNotFoundException ignored) {
            }
        }
        throw new IllegalArgumentException("no activity " + name);
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws a ClassCastException when the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup().get());
        settle();
    }

    /** Runs what is due for 0.64 s, drawing frames as a display would, follows an activity the screen started. */
    private void settle() throws ClassNotFoundException {
        // 40 frames of 16 ms let 640 ms pass, with the window redrawn after each.
        for (int frame = 0; frame < 40; frame++) {
            AppTestSupport.idle(16);
            draw(stack.peek());
        }
        // getNextStartedActivity takes the intent off the shadow's queue; only in-app components
        // are followed, so intents with no component, such as a chooser or a web link, stay
        // unopened, and open's own settle follows a chain of starts.
        Intent next = shadowOf(stack.peek()).getNextStartedActivity();
        if (next != null && next.getComponent() != null
                && next.getComponent().getClassName().startsWith("com.zalretec.metronome")) {
            open(next);
        }
        while (stack.size() > 1 && stack.peek().isFinishing()) stack.pop();
    }

    private static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the configured 360 by 640 dp at xhdpi's two pixels per dp.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The on-screen view with that id (pages that a ViewPager keeps off screen share ids). */
    private View find(String idName) {
        Activity top = stack.peek();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        View view = find(top.getWindow().getDecorView(), id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) view = find(dialog.getWindow().getDecorView(), id);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on screen");
        return view;
    }

    private static View find(View view, int id) {
        // Hidden or off-screen views cut off their whole subtree, so the off-screen pages of a
        // ViewPager, which share ids, are never matched.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, so of two overlapping matches the one drawn
            // on top wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Some ids, such as ones set at runtime, have no resource entry, and
            // getResourceEntryName throws for them; the line is then printed without an id.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ImageView) line.append(resource(" image=", ((ImageView) view).getDrawable()));
        line.append(resource(" bg=", view.getBackground()));
        if (view instanceof Checkable) line.append(" checked=").append(((Checkable) view).isChecked());
        if (view instanceof SeekBar) line.append(" progress=").append(((SeekBar) view).getProgress());
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String resource(String label, Drawable drawable) {
        if (drawable == null) return "";
        int id = shadowOf(drawable).getCreatedFromResId();
        // A drawable not loaded from a resource gives no positive id and adds nothing to the line.
        if (id <= 0) return "";
        return label + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }
}
