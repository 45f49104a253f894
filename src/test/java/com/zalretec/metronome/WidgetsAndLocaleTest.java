/*
 * Tests app helpers and custom views on their own, with native graphics so that drawing produces
 * real pixels. It checks LocaleUtils for wrapped and app-wide locales, SuperCircleView's rendering
 * from its attributes, RotationImageView's image matrix after a turn, and MyViewPager's drag
 * gating. Views are measured, laid out and drawn into bitmaps by hand, and the circle checks
 * sample fixed points around the centre (100, 100) of a 200 by 200 view.
 */
package com.zalretec.metronome;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zalretec.metronome.wighet.MyViewPager;
import com.zalretec.metronome.wighet.RotationImageView;
import com.zalretec.metronome.wighet.SuperCircleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

import app.util.LocaleUtils;

import static com.zalretec.metronome.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsAndLocaleTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static Locale locale(Context context) {
        // Reads the primary locale of the context's configuration.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void localeUtilsGiveTheAskedLanguageAndTheDefaultForNone() {
        assertEquals(Locale.ENGLISH, locale(LocaleUtils.wrapContext(app, "en")));
        assertEquals(Locale.TRADITIONAL_CHINESE, locale(LocaleUtils.wrapContext(app, "zh_TW")));
        // An empty language gives the default locale, and setAppLocale with null likewise returns
        // the application to the default.
        assertEquals(Locale.getDefault(), locale(LocaleUtils.wrapContext(app, "")));
        // setAppLocale changes the application's own configuration, as read back from app itself.
        LocaleUtils.setAppLocale(app, "fr");
        assertEquals(Locale.FRENCH, locale(app));
        LocaleUtils.setAppLocale(app, null);
        assertEquals(Locale.getDefault(), locale(app));
    }

    @Test
    public void superCircleViewDrawsFillRingSegmentsAndSelectionFromItsAttrs() {
        // The attributes are given as raw strings: radius 50 and strokeWidth 20 put the ring
        // between 50 and 70 pixels from the centre.
        SuperCircleView view = new SuperCircleView(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fillColor, "#0000ff")
                .addAttribute(R.attr.showSelect, "true")
                .addAttribute(R.attr.selectedColor, "#00ff00")
                .addAttribute(R.attr.radius, "50")
                .addAttribute(R.attr.selectedCount, "1")
                .addAttribute(R.attr.normalColor, "#ffff00")
                .addAttribute(R.attr.strokeWidth, "20")
                .addAttribute(R.attr.segmentSweep, "10")
                .addAttribute(R.attr.segmentCount, "4")
                .build());
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        assertEquals(Color.BLUE, bitmap.getPixel(100, 100));            // fill, radius 50
        // (100, 145) is 45 pixels below the centre, still inside the fill of radius 50.
        assertEquals(Color.BLUE, bitmap.getPixel(100, 145));
        assertEquals(Color.YELLOW, ring(bitmap, 225));                   // ring 50..70, no segment
        assertEquals(Color.YELLOW, ring(bitmap, 135));
        assertEquals(Color.GREEN, ring(bitmap, 275));                    // 4 segments of 10 degrees, 80 apart
        assertEquals(Color.GREEN, ring(bitmap, 95));
        int selected = ring(bitmap, 330);                                // 1 selected: gradient from the top
        // The selected segment is full red with no blue, but not pure yellow, so a gradient
        // colours it.
        assertEquals(0xff, Color.red(selected));
        assertEquals(0, Color.blue(selected));
        assertNotEquals(Color.YELLOW, selected);
        // (100, 20) is 80 pixels from the centre, beyond the ring's outer edge at 70.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(100, 20));      // outside the ring

        // After the count changes, the view is drawn into a fresh bitmap so no old pixels remain.
        view.setSelectCount(3);                                          // 3 segments, 120 apart
        bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        assertEquals(Color.GREEN, ring(bitmap, 155));
        assertEquals(Color.YELLOW, ring(bitmap, 95));
    }

    /**
     * Samples at radius 60, midway through the ring; y grows downward, so 270 degrees is straight
     * up: cos 270 = 0 and sin 270 = -1 give the pixel (100, 40).
     */
    private static int ring(Bitmap bitmap, double degrees) {
        double a = Math.toRadians(degrees);
        return bitmap.getPixel((int) Math.round(100 + 60 * Math.cos(a)), (int) Math.round(100 + 60 * Math.sin(a)));
    }

    @Test
    public void rotationImageViewMadeInCodeTurnsADegreeSetBeforeItsFirstDrawAboutItsCentre() {
        RotationImageView view = new RotationImageView(app);
        view.setImageDrawable(new BitmapDrawable(app.getResources(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        // The degree is set after layout but before the first draw, which is when the view applies
        // it.
        view.setCurDegree(90);
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        float[] corner = {0, 0};
        view.getImageMatrix().mapPoints(corner);
        // A 90 degree turn about the centre (50, 50) takes the corner offset (-50, -50) to (50,
        // -50), i.e. the point (100, 0).
        assertEquals(100, corner[0], 0.01);                              // top left turns to top right
        assertEquals(0, corner[1], 0.01);
    }

    @Test
    public void myViewPagerTurnsThePageOnADragOnlyWhenScrollable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyViewPager pager = new MyViewPager(activity);
        // A minimal adapter of three plain views, so the pager has a next page to move to.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // A 400 pixel wide pager, so the drag from x 350 to x 50 covers most of a page.
        activity.setContentView(pager, new ViewGroup.LayoutParams(400, 400));
        idle(100);

        // Before setScrollable(true), the same drag leaves the pager on page 0.
        drag(pager);
        assertEquals(0, pager.getCurrentItem());
        pager.setScrollable(true);
        drag(pager);
        assertEquals(1, pager.getCurrentItem());
    }

    private static void drag(View view) {
        long down = SystemClock.uptimeMillis();
        // One down, four moves and one up at y 200, 20 ms apart: 300 pixels leftward in 100 ms,
        // fast and far enough to turn the page when dragging is allowed.
        float[] xs = {350, 330, 280, 200, 120, 50};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 20, action, xs[i], 200, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Lets the settle scroll finish before the current item is read.
        idle(1000);
    }
}
