package app.util;

import android.content.res.Resources;

/**
 * dp to pixels with the screen's density.
 */
public class SizeUtil {
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
