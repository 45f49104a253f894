/* Stand-in for the ad library: no ad network is reached. A reward video is a plain full-screen
 * dialog with the text "广告" and two buttons, "看完广告" (watched to the end: reward, then closed
 * as rewarded) and "关闭" (closed early, no reward). A splash ad is a plain view with "广告" and a
 * button "跳过" that asks to go on. The server, ad configuration and flag arguments choose among
 * real ad networks and are not used here. */
package com.bfy.adlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    public static void showRewardVideoAd(Activity activity, boolean isReward, String adServer, String adJson,
                                         RewardVideoAdCallBack callBack) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        LinearLayout layout = adView(activity);
        Button watched = new Button(activity);
        watched.setText("看完广告");
        watched.setOnClickListener(v -> {
            callBack.onGetReward(true, 1, "", 0, "");
            dialog.dismiss();
            callBack.onCloseRewardVideo(true);
        });
        layout.addView(watched);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            callBack.onCloseRewardVideo(false);
        });
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.show();
        callBack.onShowRewardVideo(true);
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson,
                                    boolean showTip, String splashType, SplashAdCallBack callBack) {
        LinearLayout layout = adView(activity);
        Button skip = new Button(activity);
        skip.setText("跳过");
        skip.setOnClickListener(v -> callBack.skipNextPager());
        layout.addView(skip);
        container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        callBack.OnShow(true);
    }

    /** A centred column holding the text "广告". */
    private static LinearLayout adView(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(activity);
        text.setText("广告");
        layout.addView(text);
        return layout;
    }
}
