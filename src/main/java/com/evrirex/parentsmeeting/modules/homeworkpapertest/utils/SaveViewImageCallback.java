package com.evrirex.parentsmeeting.modules.homeworkpapertest.utils;

/**
 * 把 View 存成图片的结果回调
 */
public interface SaveViewImageCallback {
    void onSuccess(String path);

    void onFailure(Exception e);
}
