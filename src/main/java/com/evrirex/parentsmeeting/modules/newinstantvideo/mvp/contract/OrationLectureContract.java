package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTopic;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationVideos;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

public interface OrationLectureContract {

    /**
     * A lecture page: its topic and its video list (a refresh replaces the list, a later page is
     * appended). A failure passes only a message string.
     */
    interface View {
        void onGetTopicSuccess(OrationTopic orationTopic);

        void onGetTopicFailure(String message);

        void onRefreshVideoSuccess(OrationVideos oratorVideos);

        void onRefreshVideoFailure(String message);

        void onGetVideoSuccess(List<Object> orationVideos);

        void onGetVideoFailure(String message);
    }

    interface Presenter {
        void getLectureVideo(String courseId, String stuCouId, String stuId, String planId, int currentPage,
                             DataLoadEntity dataLoadEntity);

        void getLectureTopic(String courseId, String taskId, DataLoadEntity dataLoadEntity);
    }
}
