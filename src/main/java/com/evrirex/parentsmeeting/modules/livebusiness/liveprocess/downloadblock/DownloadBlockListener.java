package com.evrirex.parentsmeeting.modules.livebusiness.liveprocess.downloadblock;

/**
 * 进直播间前的资源下载结束时通知，阻塞的进入流程据此继续。
 */
public interface DownloadBlockListener {

    void downloadFinish();
}
