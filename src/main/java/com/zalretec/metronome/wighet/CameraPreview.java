/*
 * Shows a live camera preview on this SurfaceView: the surface callbacks start the preview when
 * the surface appears, restart it when it changes, and release the camera when it goes away. The
 * caller must fill the public camera, cameraId, activity and previewCallback fields before the
 * surface exists, because startCameraPreview reads all of them. Each start binds the surface and
 * frame callback, rotates the image to match the display, picks the supported preview size whose
 * shape best fits the screen, turns the torch on and begins the preview.
 */
package com.zalretec.metronome.wighet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * Description:   相机资源类，负责相机的开启关闭处理，相机surface view页面绘制
 *
 */
@SuppressLint("ViewConstructor")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";

    public Camera camera;
    public SurfaceHolder holder;
    public int cameraId;
    public Activity activity;
    public Camera.PreviewCallback previewCallback;

    /**
     * Returns an exact match for the screen size if the camera supports one, otherwise the size
     * with the nearest width-to-height ratio. Ties keep the earlier size, and an empty list gives
     * null. In portrait the screen's width and height are swapped before comparing. Example: a
     * 1080 by 2340 portrait screen targets 2340 by 1080, a ratio of about 2.17; with no exact
     * match, 2280 by 1080 (2.11) beats 1920 by 1080 (1.78).
     */
    public final Camera.Size findClosestSize(boolean portrait, int width, int height, List<Camera.Size> sizeList) {
        int targetWidth = portrait ? height : width;
        int targetHeight = portrait ? width : height;
        for (Camera.Size size : sizeList) {
            if (size.width == targetWidth && size.height == targetHeight) {
                return size;
            }
        }
        //非16:9的手机需要自定义size
        float ratio = (float) targetWidth / targetHeight;
        //屏幕的宽高比
        float minRatio = Float.MAX_VALUE;
        Camera.Size closest = null;
        for (Camera.Size size : sizeList) {
            float sizeRatio = ((float) size.width / size.height);
            float ratioDistance = Math.abs(ratio - sizeRatio);
            if (ratioDistance < minRatio) {
                minRatio = ratioDistance;
                closest = size;
            }
        }
        return closest;
    }

    public final void startCameraPreview(SurfaceHolder holder) {
        try {
            //设置使用的Surface
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(previewCallback);
            //设置相机拍摄口朝向
            setCameraDisplayOrientation(activity, cameraId, camera);

            Camera.Size previewSize = getCameraSize();

            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            camera.setParameters(parameters);

            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void setCameraDisplayOrientation(Activity activity, int cameraId, android.hardware.Camera camera) {
        int degrees = 0;
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        // Front cameras mirror the image, so their sum is turned the other way. A front sensor at
        // 270 with rotation 0 gives 270 and then 90, while a back sensor at 90 with the display at
        // 90 gives (90 - 90 + 360) % 360 = 0.
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * Clears the frame callback before stopping and releasing, then nulls the field so a second
     * call does nothing; synchronized keeps two releases from running at once.
     */
    public synchronized void releaseCamera() {
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Gives null when no camera is open, which addCameraPreview in CircleCameraLayout treats as a
     * failed start.
     */
    public Camera.Size getCameraSize() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            return findClosestSize(true, dm.widthPixels, dm.heightPixels, parameters.getSupportedPreviewSizes());
        }
        return null;
    }

    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        Log.i(TAG, "surfaceChanged: ");
        // Stops the running preview before restarting it so the new size and orientation are
        // applied; an exception from stopping is only printed.
        if (holder.getSurface() == null) {
            return;
        }
        try {
            camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        startCameraPreview(holder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.i(TAG, "surfaceCreated: ");
        startCameraPreview(surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.i(TAG, "surfaceDestroyed: ");
        releaseCamera();
    }

    protected CameraPreview() {
        super(null);
    }
}
