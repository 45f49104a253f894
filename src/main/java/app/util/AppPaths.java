/*
 * Computes storage locations once, when the class loads, from the device's external storage.
 */
package app.util;

import android.os.Environment;

import java.io.File;

public class AppPaths {
    /**
     * Built from the external storage root at class load, without checking whether storage is
     * mounted.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "expresscarpooling";
    public final static String SDCARD_DIR;

    static {

        String NET_CACHE_STORE = ROOT_DIR + File.separator + "net_cache";
        String IMAGE_URL_STORE = ROOT_DIR + File.separator + "image";
        String SERVICE_STORE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + "service";

        String FILE_STORE_DIR_APK = ROOT_DIR + File.separator + "update"
                + File.separator + "apk";

        String sdStatus = Environment.getExternalStorageState();
        // SDCARD_DIR falls back to the fixed "/mnt/sdcard" path when external storage is not
        // mounted, so it is never left unset.
        if (sdStatus.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            SDCARD_DIR = "/mnt/sdcard";
        }
        String BASE_PICTURE_PATH = SDCARD_DIR + "/Pictures/";

    }


    public static boolean ready = false;


    public static String WECHAT_PAY_PACKAGE = "com.fisd6.rdq.jmnqa.weixinpay";


}
