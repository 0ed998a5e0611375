package com.evrirex.lib.imageprocessor.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 拍照页面的主线程 Handler：转发对焦、拍照和识别结果给页面
 */
public class CaptureActivityHandler extends Handler {
    /** 开始对焦 */
    public static final int MSG_AUTO_FOCUS = 101;
    /** 对焦结束，arg1 为 1 表示对上焦 */
    public static final int MSG_FOCUS_FINISHED = 102;
    /** 照片已保存，obj 为路径 */
    public static final int MSG_PICTURE_SAVED = 103;
    /** 拍照失败 */
    public static final int MSG_PICTURE_FAILED = 104;
    /** 识别结果，obj 为文字 */
    public static final int MSG_DECODE_SUCCEEDED = 105;

    private final ICaptureImplCallBack mCallBack;

    public CaptureActivityHandler(ICaptureImplCallBack callBack) {
        super(Looper.getMainLooper());
        mCallBack = callBack;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTO_FOCUS:
                CameraManager manager = CameraManager.get();
                if (manager != null && !manager.mIsFocusing) {
                    mCallBack.beginFocusViewAnimation();
                    manager.requestAutoFocus();
                }
                break;
            case MSG_FOCUS_FINISHED:
                mCallBack.showFocusViewStatus(msg.arg1 == 1);
                break;
            case MSG_PICTURE_SAVED:
                mCallBack.showShuttonBtn();
                mCallBack.cropCameraBitmap((String) msg.obj);
                break;
            case MSG_PICTURE_FAILED:
                mCallBack.showShuttonBtn();
                break;
            case MSG_DECODE_SUCCEEDED:
                mCallBack.handleDecode((String) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * 页面退出时调用：停止预览并丢掉还没处理的消息
     */
    public void quitSynchronously() {
        CameraManager manager = CameraManager.get();
        if (manager != null) {
            manager.stopPreview();
        }
        removeCallbacksAndMessages(null);
    }
}
