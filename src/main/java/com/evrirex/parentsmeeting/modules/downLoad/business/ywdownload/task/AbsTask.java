/*
 * Base for download tasks that delegate all work to a HandlerQueue which subclasses create in
 * start. Until that queue exists, cancel does nothing and getDownloadState reports INIT.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.task;

import com.evrirex.common.business.UserBll;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.HandlerQueue;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback.TaskCallback;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;

public abstract class AbsTask implements IDownloadTask {

    protected TaskCallback mCallback;
    /**
     * Stays null until a subclass's start assigns it, so both methods below check for null before
     * using it.
     */
    protected HandlerQueue mHandlerQueue;
    protected VideoSection mSection;

    public AbsTask(VideoSection section, TaskCallback callback) {
        this.mSection = section;
        this.mCallback = callback;
    }

    @Override
    public void cancel() {
        if (mHandlerQueue != null) {
            mHandlerQueue.cancel();
        }
    }

    @Override
    public YwDownloadMsg.DownloadState getDownloadState() {
        if (mHandlerQueue != null) {
            return mHandlerQueue.getDownloadState();
        }
        return YwDownloadMsg.DownloadState.INIT;
    }

    @Override
    public String getDownloadId() {
        // Example: course 12, section 34 and student 56 give "12_34_56". The student part is read
        // from the current user info on each call.
        return mSection.getvCourseID() + "_" + mSection.getvSectionID() + "_" + UserBll.getInstance().getMyUserInfoEntity().getStuId();
    }
}
