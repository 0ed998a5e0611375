/*
 * Contract whose presenter has one request, getStudyTrack(sid, bid). Its view receives the track
 * list bean, a failure with no details, an HTTP failure with code and message, or a loading call.
 */
package com.garrora.publish.course.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.course.bean.StudyTrackListBean;

public interface StudyTrackContract {
    interface  View extends IView{
        void serverStudyTrackListDataSuccess(StudyTrackListBean studyTrackListBean);
        void serverStudyTrackListFailure();
        void serverHttpFailure(String code, String errorMessage);
        void showLoadingView();
    }

    interface Presenter extends IPresenter<View> {
        void getStudyTrack(String sid, String bid);
    }
}
