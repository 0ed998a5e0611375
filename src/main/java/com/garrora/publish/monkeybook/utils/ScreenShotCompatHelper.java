/*
 * Takes a window screenshot through ScreenShotAsync with a centered 16:9 crop and forwards the
 * result to its own callback type, doing nothing when that callback is null; resizeRect is passed
 * on as the fallback's recordRect.
 */
package com.garrora.publish.monkeybook.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.Window;

/**
 * 一个兼容各种技术的截图
 */
public class ScreenShotCompatHelper {

    public interface ScreenShotCompatCallback{
        void onSuccess(Bitmap b);
        void onFail(String info);
    }

    public static void screenShot(Window window, Rect resizeRect, final ScreenShotCompatCallback callback) {
        ScreenShotAsync.pixelCopy1280x720CompatCallback(window, resizeRect, new ScreenShotAsync.ScreenShotAsyncCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if(callback != null) callback.onSuccess(bitmap);
            }

            @Override
            public void onFail(String info) {
                if(callback != null) callback.onFail(info);
            }
        });
    }
}
