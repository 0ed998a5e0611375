// Stand-in for the X5 web engine (Tencent TBS): IX5WebChromeClient, holder of the custom view callback.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
