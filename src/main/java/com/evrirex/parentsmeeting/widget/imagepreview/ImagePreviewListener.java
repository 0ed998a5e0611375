package com.evrirex.parentsmeeting.widget.imagepreview;

/**
 * 看大图页里点图片（关闭大图）的回调。
 */
public interface ImagePreviewListener {
    void onFinishClick();
}
