package com.evrirex.component.cloud.listener;

import com.evrirex.component.cloud.entity.XesCloudResult;

/**
 * 云上传结果回调
 */
public interface XesStsUploadListener {
    /**
     * 上传进度，percent 0~100
     */
    void onProgress(XesCloudResult result, int percent);

    void onSuccess(XesCloudResult result);

    void onError(XesCloudResult result);
}
