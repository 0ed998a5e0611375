/*
 * First step of the section download chain. After the base class check passes, it logs the start,
 * records the current thread on the shared repo, reports START at the minimum progress and passes
 * control on.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler;

import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DataRepo;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DownloadLogReporter;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback.HandlerCallback;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;

public class StartHandler extends AbsHandler {

    public StartHandler(VideoSection sectionEntity, DataRepo dataRepo, int minProgress, int maxProgress, IHandler next) {
        super(sectionEntity, dataRepo, minProgress, maxProgress, next);
    }

    @Override
    public boolean start(HandlerCallback callback) {
        // If the base check fails, nothing is reported here and the chain does not continue.
        if (!super.start(callback)) {
            return false;
        }
        DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, " 开始下载优网场次回放资源及视频 ");
        mDataRepo.mStartThread = Thread.currentThread();
        callback.callback(this, new YwDownloadMsg(mMinProgress, YwDownloadMsg.DownloadState.START));
        next(callback);
        return true;
    }
}
