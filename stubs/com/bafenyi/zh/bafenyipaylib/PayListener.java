/* Stand-in for the billing library's callbacks. */
package com.bafenyi.zh.bafenyipaylib;

public class PayListener {

    public interface GetPayResult {
        void onSuccess();

        /** Called when nothing was paid or restored; the app's callers need not handle it. */
        default void onFail() {
        }
    }
}
