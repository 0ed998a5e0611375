// Stand-in for the X5 web engine (Tencent TBS): IX5WebViewExtension, what a web view has only when the X5 core is loaded. This stand-in never
// loads that core, so WebView.getX5WebViewExtension() answers null and nothing implements this.
package com.tencent.smtt.export.external.extension.interfaces;

import android.graphics.Bitmap;

public interface IX5WebViewExtension {
    void cancelLongPress();

    void setWebViewClientExtension(IX5WebViewClientExtension extension);

    void snapshotVisible(Bitmap bitmap, boolean a, boolean b, boolean c, boolean d, float scaleX, float scaleY,
                         Runnable done);
}
