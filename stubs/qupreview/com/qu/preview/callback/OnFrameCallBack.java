// Stand-in for the Aliyun short-video recorder (com.qu.preview) callback of the same name (not served by Maven Central).
package com.qu.preview.callback;

import android.hardware.Camera;

import java.util.List;

/** Camera preview callbacks: each frame, the choice of preview size, and a failed open. */
public interface OnFrameCallBack {
    void onFrameBack(byte[] bytes, int size, int rotation, Camera.CameraInfo cameraInfo);

    Camera.Size onChoosePreviewSize(List<Camera.Size> supportList, Camera.Size preferSize);

    void openFailed();
}
