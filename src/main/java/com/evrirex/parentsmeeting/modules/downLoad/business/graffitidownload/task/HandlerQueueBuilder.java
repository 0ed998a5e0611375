/*
 * Wires the download chain back to front, so each handler is constructed with its successor
 * already built. The chain order is post url request, then resource download, then decompression,
 * then null. All three handlers share one GraffitiRequestBean, which is how the url set by the
 * first step reaches the later ones.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.task;

import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.bean.GraffitiRequestBean;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.handler.DownloadHisBinaryMsgResourceHandler;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.handler.IHandler;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.handler.PostHisBinaryMsgHandler;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.handler.UnCompressHistoryBinaryHandler;

/**
 * @Description 链式handler 创建者
 */
public class HandlerQueueBuilder {
    public static HandlerQueue buildQueue(GraffitiRequestBean graffitiRequestBean) {
        // The tail is built first because it is the only handler with no successor.
        IHandler unCompressHandler = new UnCompressHistoryBinaryHandler(graffitiRequestBean, null);
        IHandler downloadResourceHandler = new DownloadHisBinaryMsgResourceHandler(graffitiRequestBean, unCompressHandler);
        IHandler postHisBinaryMsgHandler = new PostHisBinaryMsgHandler(graffitiRequestBean, downloadResourceHandler);
        return new HandlerQueue(postHisBinaryMsgHandler);
    }
}
