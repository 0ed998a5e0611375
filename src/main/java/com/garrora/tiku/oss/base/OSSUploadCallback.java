package com.garrora.tiku.oss.base;

/**
 *description: 上传文件回调
 */
public interface OSSUploadCallback {
    /**
     * Receives the object key (directory + name), not a full URL, on the main thread.
     */
    void onUploadFileSuccess(String fileName);

    /**
     * @param errCode      错误码，见 OSSStatus
     * @param errorMessage 错误详情
     * @param showMsg      展示给用户的提示
     */
    void onUploadFileFailed(int errCode, String errorMessage, String showMsg);
}
