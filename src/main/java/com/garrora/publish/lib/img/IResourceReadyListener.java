package com.garrora.publish.lib.img;

import android.graphics.drawable.Drawable;

/**
 * 图片加载结果回调（Drawable）
 */
public interface IResourceReadyListener {
    void readySuccess(Drawable resource);

    /**
     * @param errorDrawable 失败时的占位图，可能为 null
     */
    void readyFailed(Drawable errorDrawable);
}
