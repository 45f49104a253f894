package app.util;

import android.app.AlertDialog;
import android.content.Context;

import app.core.common.dialog.LoadingDialog;

public class DialogUtils {
    /**
     * Explains why a permission is asked for before the system asks. Type 1 is the camera, which
     * the flash needs; it is the only type the app asks about.
     */
    public static void showPermissionDialog(Context context, int type, ActionCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("开启闪光灯需要使用相机权限，请在接下来的弹窗中允许")
                .setPositiveButton("去开启", (dialog, which) -> callback.onConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onCancel())
                .show();
    }

    public static LoadingDialog createLoadingDialog(Context context, String message) {
        return new LoadingDialog(context, message);
    }
}
