/* Stand-in for the billing library: there is no payment service here, so a purchase and a restore
 * always end unpaid, reported through the callback's onFail; onSuccess is never called. */
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.widget.Toast;

public class PayUtil {

    public static void pay(Activity activity, String price, PayListener.GetPayResult listener) {
        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
        listener.onFail();
    }

    public static void restorePay(Activity activity, PayListener.GetPayResult listener) {
        Toast.makeText(activity, "没有可恢复的购买", Toast.LENGTH_SHORT).show();
        listener.onFail();
    }
}
