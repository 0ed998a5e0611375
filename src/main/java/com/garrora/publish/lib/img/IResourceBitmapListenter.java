package com.garrora.publish.lib.img;

import android.graphics.Bitmap;

/**
 * 图片加载为 Bitmap 的回调
 */
public interface IResourceBitmapListenter {
    void onResourceBitmapSuccess(Bitmap resource);

    /**
     * @param resource 失败时占位图的 Bitmap，可能为 null
     */
    void onResourceBitmapFail(Bitmap resource);
}
