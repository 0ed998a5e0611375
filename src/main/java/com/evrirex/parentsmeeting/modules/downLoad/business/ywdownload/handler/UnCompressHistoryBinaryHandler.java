/*
 * Unpacks the section's history binary message file when the repo holds a URL for it, then reports
 * progress in bytes and moves on. When there is no URL the unpacking is skipped, but progress is
 * still reported at the step's lower bound.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler;

import android.text.TextUtils;

import com.evrirex.common.util.CourseResourceUtil;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DataRepo;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DownloadLogReporter;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback.HandlerCallback;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;

public class UnCompressHistoryBinaryHandler extends AbsHandler {

    public UnCompressHistoryBinaryHandler(VideoSection sectionEntity, DataRepo dataRepo, int minProgress, int maxProgress, IHandler next) {
        super(sectionEntity, dataRepo, minProgress, maxProgress, next);
    }

    @Override
    public boolean start(HandlerCallback callback) {
        // In the skip case progress stays at mMinProgress, converted to bytes. For example,
        // mMinProgress 40 and totalLength 5000 report 40 * 5000 / 100 = 2000. The product is
        // computed as a long because totalLength is a long.
        if (TextUtils.isEmpty(mDataRepo.historyBinaryMessageResourceUrl)) {
            long totalLength = mDataRepo.totalLength;
            callback.callback(this, new YwDownloadMsg(mMinProgress, mMinProgress * totalLength / 100, totalLength, YwDownloadMsg.DownloadState.RUNNING));
            next(callback);
            return true;
        }
        DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, " 开始解压涂鸦历史文件 ");
        CourseResourceUtil.uncompressHisBinaryMsg(mSection.getvSectionID());
        long totalLength = mDataRepo.totalLength;
        // After unpacking, the byte count uses mMaxProgress instead. shouldCallbackRunning can
        // suppress this report, but next always runs.
        if (shouldCallbackRunning(mMaxProgress)) {
            callback.callback(this, new YwDownloadMsg(mMaxProgress, mMaxProgress * totalLength / 100, totalLength, YwDownloadMsg.DownloadState.RUNNING));
        }
        next(callback);
        return true;
    }
}
