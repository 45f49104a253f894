/* Stand-in for the ad library's splash ad callbacks. */
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnShow(boolean isShow);

    void skipNextPager();

    void OnError(boolean isError, String errorMsg, int errorCode);

    void OnClick();
}
