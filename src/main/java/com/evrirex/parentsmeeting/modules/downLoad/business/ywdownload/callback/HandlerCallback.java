package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback;

import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler.IHandler;

/**
 * Reports the state of one node of the handler chain.
 */
public interface HandlerCallback {
    void callback(IHandler handler, YwDownloadMsg msg);
}
