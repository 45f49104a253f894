/* Stand-in for the app's config/update/share SDK: ad and review state come from the configuration
 * (BFYConfig); pages, sharing, rating and updating open ordinary intents; nothing is downloaded. */
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethod {

    /** Parameter "isShowAd": whether ads are shown. */
    public static boolean isShowAdState() {
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("isShowAd", "false"));
    }

    /** Parameter "isAudit": whether the app is in store review. */
    public static boolean isReviewState() {
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("isAudit", "false"));
    }

    /** Opens the page's address, the parameter named as the UrlType (e.g. "UrlTypePrivacy"). */
    public static void openUrl(BFYBaseActivity activity, Enum.UrlType urlType) {
        String url = BFYConfig.getOtherParamsForKey(urlType.name(), "https://www.example.com/");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Offers the app's name and its store address to the apps that can send text. */
    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager())
                + " market://details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** Opens the app's page in the store. */
    public static void score(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    /** Nothing can be downloaded here: the update is offered on the app's store page. */
    public static void updateApk(Activity activity) {
        score(activity);
    }

    /** The version of the SDK's line among the given Gradle dependency lines, or "" without one. */
    public static String getRelyVersion(String[] dependencies) {
        for (String line : dependencies) {
            if (line.contains("BafenyiSdk") && line.indexOf('\'') < line.lastIndexOf('\'')) {
                String coordinate = line.substring(line.indexOf('\'') + 1, line.lastIndexOf('\''));
                return coordinate.substring(coordinate.lastIndexOf(':') + 1);
            }
        }
        return "";
    }

    /**
     * Answers ShowUpdateTypeNormal when the parameter "update_version" is newer than the app's
     * version name, else ShowUpdateTypeNone. The local configuration answers the same however the
     * check was started (auto, byUser).
     */
    public static void getUpdateType(boolean auto, boolean byUser, BFYRequestListener.GetUpdateTypeResult listener) {
        String current = "";
        try {
            current = BFYConfig.context.getPackageManager().getPackageInfo(BFYConfig.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        boolean newer = isNewer(BFYConfig.getOtherParamsForKey("update_version", ""), current == null ? "" : current);
        listener.onResult(newer ? Enum.ShowUpdateType.ShowUpdateTypeNormal : Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    /** Compares dotted version names number by number, e.g. "1.10" is newer than "1.9". */
    private static boolean isNewer(String latest, String current) {
        String[] a = latest.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? number(a[i]) : 0;
            long y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static long number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
