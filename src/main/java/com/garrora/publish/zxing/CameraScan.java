package com.garrora.publish.zxing;

import com.garrora.publish.zxing.analyze.Analyzer;
import com.google.zxing.Result;

/**
 * 相机扫码：打开相机预览，按设置分析画面，识别出结果时提示并回调。
 */
public abstract class CameraScan {

    public interface OnScanResultCallback {
        /**
         * @return true 表示结果已处理
         */
        boolean onScanResultCallback(Result result);
    }

    public abstract CameraScan setPlayBeep(boolean playBeep);

    public abstract CameraScan setVibrate(boolean vibrate);

    public abstract CameraScan setNeedAutoZoom(boolean needAutoZoom);

    public abstract CameraScan setNeedTouchZoom(boolean needTouchZoom);

    public abstract CameraScan setAnalyzer(Analyzer analyzer);

    public abstract CameraScan setAnalyzeImage(boolean analyze);

    public abstract CameraScan setOnScanResultCallback(OnScanResultCallback callback);

    public abstract void startCamera();

    public abstract void release();
}
