/*
 * Declares the view and presenter pair for confirming a plan change. A single request takes
 * student, level and old class ids, and it reports back through a success callback with the result
 * entity or a failure callback with a message.
 */
package com.evrirex.parentsmeeting.modules.studycenter.contract;

import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;

public interface CourseChangePlanConfirmFragmentContract {
    interface View {
        void onRequestChangeCoursePlanSuccess(AdjustCourseResultEntity adjustCourseResultEntity);

        void onRequestChangeCoursePlanFailure(String errorMsg);

    }

    interface Presenter {
        void requestChangeCoursePlan(CourseInfoHttpManager courseInfoHttpManager, String stuId, String choiceLevel, String oldClassId);
    }
}
