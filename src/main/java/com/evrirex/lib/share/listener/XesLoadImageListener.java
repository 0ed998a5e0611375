package com.evrirex.lib.share.listener;

import android.graphics.drawable.Drawable;

/**
 * 分享图片的加载结果
 */
public interface XesLoadImageListener {
    void onSuccess(Drawable drawable);

    void onFailed(int loadImageType);
}
