/*
 * Sets out the clock-in submission: the presenter's commitNote sends capture parameters with a
 * file URL, and the view gets a message on success, or a message plus an error code on failure.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.contract;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.CaptureParams;

/**
 * 打卡提交
 */
public interface ClockStudyContract {

    interface IView {

        void onCommitSuccess(String msg);

        void onCommitFailed(String msg, int errorCode);
    }

    interface IPresenter {

        /**
         * 提交笔记，可选
         *
         * @param captureParams
         * @param fileUrl
         */
        void commitNote(CaptureParams captureParams, String fileUrl);
    }
}
