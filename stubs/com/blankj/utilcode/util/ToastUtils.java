/* Stand-in for the utility library's ToastUtils: d(text) shows a short Toast, with the application
 * Context given to g.c.a.a.v.init. */
package com.blankj.utilcode.util;

import android.widget.Toast;

import g.c.a.a.v;

public class ToastUtils {

    public static void d(CharSequence text) {
        Toast.makeText(v.context, text, Toast.LENGTH_SHORT).show();
    }
}
