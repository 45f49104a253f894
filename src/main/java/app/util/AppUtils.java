/*
 * Static helpers for the app: time formatting, package info, notification settings, network state,
 * a button sound, and gating for ads and pro features. Gating flows from isAdEnabled, which needs
 * the library to report neither review state nor ads turned off. isProUser, isPlayLimited and
 * canChangeWhilePlaying all derive from it, and the stored isPro flag matters only while ads are
 * enabled. checkUpdate fetches remote parameters through the BFY request library.
 * isNetworkConnected shares a cached ConnectivityManager across calls.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.zalretec.metronome.R;

import java.io.IOException;

public class AppUtils {
    /**
     * Filled on the first isNetworkConnected call with a non-null context, then reused for all
     * later calls.
     */
    public static ConnectivityManager connectivityManager;

    public static String notificationDateKey = "FirstSetNotificationDate";

    /**
     * Takes seconds and gives minutes and seconds, each padded to two digits. For example, 125
     * gives 2 and 5, so "02:05". Minutes are not capped, so 6000 gives "100:00".
     */
    public static String formatDuration(int duration) {
        int second = duration % 60;
        int minute = duration / 60;
        return String.format("%02d:%02d", minute, second);
    }

    public static String getProductId() {
        return "piano_metronome_pro_pro";
    }


    /**
     * Returns "" when the package manager can't find this package.
     */
    public static String getVersionName(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    public static void saveNotificationDate(long date) {
        PrefsHelper.putLong(notificationDateKey, date);
    }


    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    public static void ignore(Context context, String reviewCommentsId) {

    }


    /**
     * Opens a settings screen with request code 0. On API 21+ it targets the app's notification
     * settings and passes the package name and uid under both the platform extra keys and the
     * app_package/app_uid keys.
     */
    public static void openNotificationSettings(FragmentActivity activity) {
        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        String name = activity.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", name);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                intent.putExtra("app_package", name);
                intent.putExtra("app_uid", uid);
                activity.startActivityForResult(intent, 0);
            } else {
                Intent intent = null;
                // Below API 21, only API 19 gets the application details intent; older versions
                // open the general settings screen.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:com.v7q.zd7.aa4"));
                } else {
                    intent = new Intent(Settings.ACTION_SETTINGS);
                }
                activity.startActivityForResult(intent, 0);
            }
        } catch (Exception e) {
            // Any exception while building or starting the intent, such as no activity matching
            // it, falls back to the general settings screen.
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        }
    }


    public static String getAppName() {
        return "节拍器Pro版";
    }


    /**
     * Requests a server timestamp, then fetches parameters with it. On failure it fetches with
     * local epoch seconds, so the callback is reached on both paths with getParams' own result.
     */
    public static void checkUpdate(UpdateCallback callback) {
        // Captured before the requests: true when update_version is empty at call time. In that
        // case isAudit is stored false after getParams reports, whether or not it succeeded.
        boolean verifying = BFYConfig.getOtherParamsForKey("update_version", "").equals("");
        BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
            @Override
            public void onResult(boolean isSuccess, String timestamp) {
                if (isSuccess) {
                    BFYRequest.getParams(timestamp, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            Log.e("asfafa0", "asd= "+BFYConfig.getOtherParamsForKey("isNeedAmend",""));
                            callback.onResult(isSuccess);
                            if (verifying) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                } else {
                    // Local time in whole seconds; for example, 12,345,678 ms becomes "12345".
                    BFYRequest.getParams(String.valueOf(System.currentTimeMillis() / 1000), BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            callback.onResult(isSuccess);
                            if (verifying) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                }
            }
        });
    }

    public static String getAdJson() {
        return BFYConfig.getOtherParamsForKey("adJson", "");
    }

    public interface UpdateCallback {
        void onResult(boolean isSuccess);
    }


    public static boolean isNetworkConnected(Context context) {
        // A null context yields false without touching the cached manager.
        if (context == null) {
            return false;
        }

        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        // No active network counts as not connected.
        return info != null ? info.isConnected() : false;

    }

    public static void playButtonSound(Context context) {
        // A new player is made each call and is released when the sound has played.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(R.raw.button);
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // Closed once setDataSource has the descriptor; prepare is synchronous, so start can
            // follow directly.
            fileDescriptor.close();
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // Releases the player when loading fails, since the completion listener that would
            // release it never fires.
            mediaPlayer.release();
            e.printStackTrace();
        }
    }

    public static String getAdConfig() { //静态配置 返回即有 不做赋值判断
        return "{\"gdt_id\":\"YOUR_GDT_APP_ID\",\"gdt_splash_id\":\"\",\"gdt_video_id\":\"\"," +
                "\"gdt_banner_id\":\"\",\"gdt_insert_id\":\"\",\"gdt_native_id\":\"\"," +
                "\"tt_id\":\"YOUR_TT_APP_ID\",\"tt_splash_id\":\"\",\"tt_video_id\":\"\"," +
                "\"tt_banner_id\":\"\",\"tt_insert_id\":\"\",\"tt_native_id\":\"\"}";
    }

    public static boolean isAdEnabled() {
        return !BFYMethod.isReviewState() && BFYMethod.isShowAdState();
    }

    public static boolean isProAvailable() {
        // Same test as isAdEnabled, so the two always return the same value.
        return !BFYMethod.isReviewState() && BFYMethod.isShowAdState();
    }

    public static boolean isProUser() {
        // With ads disabled, every user counts as pro. With ads enabled, the stored isPro flag
        // decides, defaulting to false.
        if (!isAdEnabled()) {
            return true;
        }
        return PrefsHelper.getBoolean("isPro", false);
    }

    /**
     * Free plays are counted and capped only where ads are on; without ads everyone plays freely.
     */
    public static boolean isPlayLimited() {
        // Limits apply exactly when isProUser falls through to the stored isPro flag.
        return isAdEnabled();
    }

    /**
     * Beats and tap tempo may change during playback only for pro users.
     */
    public static boolean canChangeWhilePlaying() {
        return isProUser();
    }


}
