/*
 * Shows a splash ad through the BFY ad library using remotely fetched settings.
 */
package app.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class SplashAdHelper {
    public static void showSplash(Activity activity, ViewGroup container,boolean showTip,
                                  SplashSkipListener listener) {
        // Does nothing for a finishing activity, so the listener is never called in that case.
        if(activity.isFinishing()){
            return;
        }
        // Passes the remote adJson and splashAd parameters; splashAd defaults to "one" when
        // absent.
        BFYAdMethod.showSplashAd(activity, container, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), showTip, BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
            @Override
            public void OnShow(boolean isShow) {

            }

            @Override
            public void skipNextPager() {
                // The only event forwarded; show, error and click events are ignored, so the
                // listener must be non-null by the time this fires.
                listener.skipNextPager();
            }

            @Override
            public void OnError(boolean isError, String errorMsg, int errorCode) {

            }

            @Override
            public void OnClick() {

            }
        });
    }
}
