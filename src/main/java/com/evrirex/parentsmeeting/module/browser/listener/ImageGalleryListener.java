package com.evrirex.parentsmeeting.module.browser.listener;

/**
 * 看大图页里点图片（关闭大图）的回调。
 */
public interface ImageGalleryListener {
    void onFinishClick();
}
