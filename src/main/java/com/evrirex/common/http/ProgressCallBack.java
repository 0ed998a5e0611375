package com.evrirex.common.http;

/**
 * <p/>
 * 回调事件(运行在主线程)
 */
public abstract class ProgressCallBack {
    /**
     *
     * @param memory 已上传或者下载的内存
     * @param total 总内存
     * @param isDone 判断是否完成
     */
    public abstract void onProgressing(long memory, long total, boolean isDone);

    public void onDownloadSuccess() {
    }

    public void onDownloadFailed(int errStatus, String msg) {
    }
}
