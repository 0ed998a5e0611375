/*
 * Declares the view and presenter pair for choosing an alternative course plan. The presenter
 * first loads the plans for a level and student course, then checks whether the checked plan may
 * be switched to. Each step has its own success and failure callback on the view.
 */
package com.evrirex.parentsmeeting.modules.studycenter.contract;

import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCoursePlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ConfirmCourseDialogEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;

import java.util.List;

public interface CourseChangePlanAdjustFragmentContract {
    interface View {
        /**
         * The list success also returns the dialog data and the stuCouId the request was made
         * with, so the view can use them for the next step.
         */
        void onGetAlternativePlanListSuccess(List<StudyChapterTaskEntity> studyChapterTaskEntityList, ConfirmCourseDialogEntity confirmCourseDialogEntity, String stuCouId);

        /**
         * The int is an error type, as opposed to the message-only failure of the second check.
         */
        void onGetAlternativePlanListFailure(int errorType, String errorMsg);

        void onGetIsPlanCouldChangeSuccess(AdjustCoursePlanEntity adjustCoursePlanEntity);

        void onGetIsPlanCouldChangeFailure(String errorMsg);

    }

    interface Presenter {

        void getAlternativePlanList(CourseInfoHttpManager courseInfoHttpManager, String choiceLevel, String stuCouId);

        void isSelectedPlanCouldChange(CourseInfoHttpManager courseInfoHttpManager, String checkedId, String stuCouId, String info);
    }
}
