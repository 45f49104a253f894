/* Stand-in for the banner library's Banner view: a plain FrameLayout, as the app only places it in
 * a layout and hides it. */
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
