/*
 * Declares the view and presenter pair for the adjustable course list. The presenter has one call
 * to load the list and one call to check a chosen chapter. Each call has its own success and
 * failure callbacks, and both successes carry an AdjustCourseEntity.
 */
package com.evrirex.parentsmeeting.modules.studycenter.contract;

import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;

public interface AdjustCourseListFragmentContract {
    interface View {

        void getAdjustCourseDataSuccess(AdjustCourseEntity adjustCourseEntity);

        /**
         * Only this failure also carries a numeric code; checkSaveStuCourseFailure has the message
         * alone.
         */
        void getAdjustCourseDataFailure(int code, String errorMsg);

        void checkSaveStuCourseSuccess(AdjustCourseEntity adjustCourseEntity);

        void checkSaveStuCourseFailure(String errorMsg);

    }

    interface Presenter {

        void getAdjustCourseData(CourseInfoHttpManager courseInfoHttpManager, String readStatus, String choiceLevel, String info);

        void checkSaveChangeStuCourse(CourseInfoHttpManager courseInfoHttpManager, String stuCouId, String courseChapterId, String readStatus);
    }
}
