/*
 * Declares the view and presenter pair for the plan change list. The presenter loads the task list
 * for a student course and separately asks whether the student's plan may change at a level. The
 * view has a success and a failure callback for each request.
 */
package com.evrirex.parentsmeeting.modules.studycenter.contract;

import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseStatusEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;

import java.util.List;

public interface CourseChangePlanListFragmentContract {
    interface View {
       /**
        * The count text arrives as a StringBuilder rather than a String, so the receiver can
        * append to it.
        */
       void onGetChangePlanListSuccess(List<StudyChapterTaskEntity> tasks, StringBuilder countDescription);

       void onGetChangePlanListFailure(int errorType, String errorMsg);

       void onGetIsChangeStuPlanSuccess(AdjustCourseStatusEntity adjustCourseStatusEntity);

       void onGetIsChangeStuPlanFailure(String errorMsg);

    }

    interface Presenter {
        void getCourseChangePlanList(CourseInfoHttpManager courseInfoHttpManager, String stuCouId);

        void isChangeStuPlan(CourseInfoHttpManager courseInfoHttpManager, String stuId, String choiceLevel);
    }
}
