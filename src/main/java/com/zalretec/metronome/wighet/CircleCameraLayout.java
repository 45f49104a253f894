/*
 * Places a CameraPreview inside this RelativeLayout, centred and wrapped so its size follows the
 * camera's preview ratio. Nothing is added while the constructors run, because the preview field
 * is still null then. A caller sets the preview with setCameraPreview and then calls
 * refreshCameraPreview to build the view tree.
 */
package com.zalretec.metronome.wighet;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Description:   相机页面布局，处理预览图像在绘制页面上展示的大小，负责将相机页面布局添加到绘制页面。
 *
 */
public class CircleCameraLayout extends RelativeLayout {

    public Context context;
    public CameraPreview cameraPreview;

    public CircleCameraLayout(Context context) {
        super(context);
        init(context, null, -1, -1);
    }

    public CircleCameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1, -1);
    }

    public CircleCameraLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, -1);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        refreshCameraPreview();

    }

    /**
     * 刷新CameraPreview，方便自定义预览视图的分辨率
     */
    public void refreshCameraPreview() {
        if (cameraPreview != null) {
            addCameraPreview();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void addCameraPreview() {
        try {
            // Builds a wrapper, then a frame holding the preview and sized from the preview ratio,
            // and adds both to this layout; a null size means no camera is open, and only a toast
            // is shown.
            RelativeLayout wrapper = new RelativeLayout(context);
            LayoutParams wrapperParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            wrapperParams.addRule(CENTER_IN_PARENT, TRUE);
            wrapper.setBackgroundColor(Color.TRANSPARENT);

            // Lets the frame draw past the wrapper's bounds, which the negative margins below rely
            // on.
            wrapper.setClipChildren(false);

            FrameLayout cameraView = new FrameLayout(context);
            Camera.Size previewSize = cameraPreview.getCameraSize();
            if (previewSize == null) {
                Toast.makeText(context, "相机开启失败，请去设置->应用->权限中检查相机权限是否开启", Toast.LENGTH_LONG).show();
            } else {
                int containerHeight = 2;
                // The height keeps the preview's width-to-height ratio against a width of
                // containerHeight: for a 1280 by 720 preview, 1280 / 720 * 2 is about 3.56, cast
                // down to 3.
                int previewHeight = (int) ((float) previewSize.width / previewSize.height * containerHeight);
                LayoutParams previewParams = new LayoutParams(containerHeight, previewHeight);
                previewParams.addRule(CENTER_IN_PARENT, TRUE);
                cameraView.setLayoutParams(previewParams);

                cameraView.addView(cameraPreview);
                // Half the extra height, applied as negative top and bottom margins so the taller
                // frame stays centred on the wrapper; with heights 3 and 2 this is (3 - 2) / 2 = 0
                // in integer division.
                int offset = (previewHeight - containerHeight) / 2 - 0;
                wrapperParams.setMargins(0, -offset, 0, -offset);
                wrapper.setLayoutParams(wrapperParams);
                wrapper.addView(cameraView);

                this.addView(wrapper);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCameraPreview(CameraPreview cameraPreview) {
        this.cameraPreview = cameraPreview;
    }
}
