package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPlanEntity;
import com.evrirex.ui.dataload.DataLoadEntity;

import okhttp3.Call;

public interface OratorPlanContract {

    /**
     * Each request has one success and one failure callback, and a failure passes only a message
     * string.
     */
    interface View {
        void onGetPlanDataSuccess(OrationPlanEntity data);

        void onGetPlanDataFailure(String errorMsg);

        void onRequestAiCorrectingSuccess(String data);

        void onRequestAiCorrectingFailure(String msg);

        void onDownloadVideoSuccess(String localPath);

        void onDownloadVideoFailure();

        void onDownloadProgress(int percent);

        void onDeleteVideoSuccess(String result);

        void onDeleteVideoFailure(String msg);
    }

    interface Presenter {
        void requestPlanData(String stuId, String planId, String taskId, String couId, String stuCouId,
                             DataLoadEntity dataLoadEntity, boolean showLoading);

        void requestAiCorrecting(String planId, String sutId);

        Call downloadVideo(String remotePath, String localPath);

        void deleteVideo(String sutId, String planId, String id, String courseId);

        void getVideoDetail(String courseId, String planId, String id, String stuId, int isMe);
    }
}
