package com.evrirex.lib.imageprocessor.camera;

/**
 * 拍照页面接收相机结果的回调，由 CaptureActivityHandler 在主线程调用
 */
public interface ICaptureImplCallBack {

    /** 识别出的文字结果 */
    void handleDecode(String result);

    /** 照片已保存到 savePath，交给页面裁剪 */
    void cropCameraBitmap(String savePath);

    /** 拍照结束，恢复拍照按钮 */
    void showShuttonBtn();

    /** 对焦结束，isSuccess 为是否对上焦 */
    void showFocusViewStatus(boolean isSuccess);

    /** 开始对焦 */
    void beginFocusViewAnimation();
}
