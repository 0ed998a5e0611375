/*
 * Last step of the chain: if the base start accepts the callback, it logs the end of the flow and
 * reports this handler's maximum progress, with the shared total length as both the done and the
 * total bytes, then calls next.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler;

import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DataRepo;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DownloadLogReporter;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback.HandlerCallback;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;

public class FinishHandler extends AbsHandler {

    public FinishHandler(VideoSection sectionEntity, DataRepo dataRepo, int minProgress, int maxProgress, IHandler next) {
        super(sectionEntity, dataRepo,  minProgress, maxProgress, next);
    }

    @Override
    public boolean start(HandlerCallback callback) {
        // When the base start refuses, nothing is logged or reported.
        if (!super.start(callback)) {
            return false;
        }
        DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID," 下载流程结束! ");
        callback.callback(this, new YwDownloadMsg(mMaxProgress, mDataRepo.totalLength, mDataRepo.totalLength, YwDownloadMsg.DownloadState.RUNNING));
        next(callback);
        return true;
    }

    @Override
    public boolean isLast() {
        return true;
    }
}
