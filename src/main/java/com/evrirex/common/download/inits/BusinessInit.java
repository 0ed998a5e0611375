package com.evrirex.common.download.inits;

import android.content.Context;

import com.evrirex.common.download.business.DownloadFiler;

/**
 * 业务文件下载（DownloadService 收到的 businesslist 等请求）的准备：下载服务启动时确保
 * 本进程的下载目录已建立，之后的 BusinessTask 按 DownloadFiler 的路径读写。
 */
public class BusinessInit extends DownloadInit {

    public BusinessInit(Context context) {
        super(context);
    }

    @Override
    public void intialize() {
        DownloadFiler.intialize(context);
    }

    @Override
    public void onRelease() {
        // 目录在服务结束后仍保留，无需释放
    }
}
