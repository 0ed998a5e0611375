/*
 * Gives the capture feature a single static entry point; start passes the caller's activity and
 * request code straight to XesCaptureActivity.start.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.capture;

import android.app.Activity;

import com.evrirex.parentsmeeting.modules.happyexplore.capture.ui.XesCaptureActivity;

/**
 * @description 启动入口
 */
public class CaptureEnter {


    /**
     * @param activity
     * @param requestCode 接收结果
     */
    public static void start(Activity activity, int requestCode) {
        XesCaptureActivity.start(activity, requestCode);
    }

}
