/*
 * Declares the view and presenter pair for confirming a course change. The presenter sends one
 * request built from student, subject and plan strings, and the view gets either the result entity
 * or a failure message.
 */
package com.evrirex.parentsmeeting.modules.studycenter.contract;

import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;

/**
 * @描述: 换课确认页面契约类
 */

public interface AdjustCourseConfirmFragmentContract {
    interface View {
        void requestAdjustCourseSuccess(AdjustCourseResultEntity adjustCourseResultEntity);

        void requestAdjustCourseFailure(String msg);
    }

    interface Presenter {
        /**
         * The HTTP manager is passed in on each call rather than set up front.
         */
        void requestAdjustCourse(CourseInfoHttpManager courseInfoHttpManager, String stuId, String eduSubjectID, String confirmAdjustChangeCoursePlan);
    }
}
