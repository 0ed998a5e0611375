package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationScore;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationVideoInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorVideoLike;

import okhttp3.Call;

public interface OratorVideoPlayContract {

    /**
     * Each request has one success and one failure callback, and a failure passes only a message
     * string (the thumb count reports success only).
     */
    interface View {
        void onDownloadVideoSuccess(String localPath);

        void onDownloadVideoFailure();

        void onDownloadProgress(int percent);

        void onDeleteVideoSuccess(String result);

        void onDeleteVideoFailure(String result);

        void onGiveThumbSuccess(String data);

        void onGiveThumbFailure(String msg);

        void onMarkVideoSuccess(String data);

        void onMarkVideoFailure(String msg);

        void onGetMarkSuccess(OrationScore data);

        void onGetMarkFailure(String msg);

        void onInformSuccess(String data);

        void onInformFailure(String data);

        void onGetThumbNumSuccess(OratorVideoLike videoLike);

        void onGetVideoDetailSuccess(OrationVideoInfo videoInfo);

        void onGetVideoDetailFailure(String msg);
    }

    interface Presenter {
        Call downloadVideo(String remotePath, String localPath);

        void deleteVideo(String sutId, String planId, String id, String courseId);

        void giveThumb(String thumbStuId, String videoStuId, String videoId, String planId, String courseId);

        void markVideo(String planId, String sutId);

        void videoMark(String stuId, int isMe, String courseId, String planId);

        void inform(String videoStuId, String planId, String id, String tipOffString);

        void getThumbNum(String courseId, String planId, String id, String stuId);

        void getVideoDetail(String courseId, String planId, String id, String stuId, int isMe);
    }
}
