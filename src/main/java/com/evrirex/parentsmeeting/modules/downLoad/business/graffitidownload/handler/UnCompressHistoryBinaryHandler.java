/*
 * Last step of the download chain: it unpacks the downloaded history file for the plan when a url
 * was resolved. Both paths report RUNNING to the callback and then call next(). Because the
 * builder gives this handler a null successor, nothing follows it.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.handler;

import android.text.TextUtils;

import com.evrirex.common.util.CourseResourceUtil;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.bean.GraffitiRequestBean;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.bean.GraffitiResultBean;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core.CallBack;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core.GraffitiLog;

public class UnCompressHistoryBinaryHandler extends AbsHandler {

    public UnCompressHistoryBinaryHandler(GraffitiRequestBean graffitiRequestBean, IHandler handler) {
        super(graffitiRequestBean, handler);
    }

    @Override public boolean start(final CallBack callBack) {

        // An empty url means earlier steps produced nothing to unpack, so extraction is skipped
        // but the same RUNNING report is still sent.
        if (TextUtils.isEmpty(mGraffitiRequestBean.url)) {

            callBack.callback(this, new GraffitiResultBean(GraffitiResultBean.DownloadState.RUNNING));
            next(callBack);
            return true;
        }
        GraffitiLog.w(" 开始解压涂鸦历史文件 ");
        // Extraction is keyed by planId alone; the url itself is not used here.
        CourseResourceUtil.uncompressGraffiti(mGraffitiRequestBean.planId);

        callBack.callback(this, new GraffitiResultBean(GraffitiResultBean.DownloadState.RUNNING));

        next(callBack);
        return true;
    }

    /**
     * 是否是最后一个handler
     */
    @Override public boolean isLast() {
        // This is true because HandlerQueueBuilder builds this handler with a null next handler.
        return true;
    }
}
