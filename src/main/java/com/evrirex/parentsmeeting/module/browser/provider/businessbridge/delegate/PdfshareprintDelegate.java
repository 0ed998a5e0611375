package com.evrirex.parentsmeeting.module.browser.provider.businessbridge.delegate;

import com.garrora.evrirex.hybrid.jsbridge.TalJsNativeParam;
import com.evrirex.common.download.task.PdfDownloadTask;

/**
 * Bridge entry points for PDF pages. Each call receives the page's parameters as TalJsNativeParam.
 */
public interface PdfshareprintDelegate {
    void reciveH5Bury(TalJsNativeParam data);

    void downloadFile(TalJsNativeParam data, PdfDownloadTask.DownloadCompleteCallBack callBack);

    void shareFile(TalJsNativeParam data);

    void printFile(TalJsNativeParam data);

    void onDestroy();
}
