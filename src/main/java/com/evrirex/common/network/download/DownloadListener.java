package com.evrirex.common.network.download;

/**
 * 文件下载回调，均在主线程回调
 */
public interface DownloadListener {
    /**
     * 开始下载
     */
    void onStart(String url);

    /**
     * 下载进度：已下载字节数、文件总字节数
     */
    void onProgressChange(long currentLength, long fileLength);

    /**
     * 下载成功（已通过 md5 校验）：文件所在目录、文件名
     */
    void onSuccess(String folderPath, String fileName);

    /**
     * 下载失败，错误码见 {@link DownLoader} 的 ERROR_ 常量
     */
    void onFail(int errorCode);

    /**
     * 下载结束（成功或失败之后都会回调）
     */
    void onFinish();
}
