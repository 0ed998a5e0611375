package com.garrora.service.web.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import com.garrora.service.web.engine.tool.WebLog;
import com.garrora.service.web.x5.compat.X5BridgeWebView;

/**
 * Screenshot of what a web view shows. A width or height of 0 (or more than the view has) takes
 * the view's own; the cut starts at the top left. Null when the view has no size yet or memory
 * runs out.
 */
public class ScreenShotUtils {

    public static Bitmap webViewConvert(WebView webView, int cutWidth, int cutHeight) {
        return viewConvert(webView, cutWidth, cutHeight);
    }

    public static Bitmap webViewConvertByX5(X5BridgeWebView webView, int cutWidth, int cutHeight) {
        return viewConvert(webView, cutWidth, cutHeight);
    }

    private static Bitmap viewConvert(View view, int cutWidth, int cutHeight) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        int width = cutWidth > 0 && cutWidth < view.getWidth() ? cutWidth : view.getWidth();
        int height = cutHeight > 0 && cutHeight < view.getHeight() ? cutHeight : view.getHeight();
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.translate(-view.getScrollX(), -view.getScrollY());
            view.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            WebLog.e("ScreenShotUtils", "snap failed:" + e);
            return null;
        }
    }
}
