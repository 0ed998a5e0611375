package com.evrirex.lib.debugtools.interfaces;

import android.content.Context;

/**
 * 调试工具的网页入口：由宿主打开输入的地址
 */
public interface DebugToolsWebDoorCallback {
    void overrideUrlLoading(Context context, String url);
}
