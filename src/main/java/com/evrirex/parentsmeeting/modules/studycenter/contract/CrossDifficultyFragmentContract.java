/*
 * Declares the view and presenter pair for the cross-difficulty course screen. The presenter loads
 * the student's changeable courses for a module tag and asks which change types one student course
 * allows. Each request has its own success and failure callbacks.
 */
package com.evrirex.parentsmeeting.modules.studycenter.contract;

import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseOptionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CrossDifficultyCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.ui.dataload.PageDataLoadEntity;

public interface CrossDifficultyFragmentContract {

    interface View {
        void getStuChangeCourseListSuccess(CrossDifficultyCourseEntity crossDifficultyCourseEntity);

        void getStuChangeCourseListFailure(int code, String errorMsg);

        void getChangeCourseTypeSuccess(AdjustCourseOptionEntity adjustCourseOptionEntity);

        void getChangeCourseTypeFailure(String errorMsg);
    }

    interface Presenter {

        /**
         * moduleTag is an int, unlike the string ids used elsewhere, and the page load entity goes
         * only with this list request.
         */
        void getStuChangeCourseList(CourseHttpManager courseHttpManager, int moduleTag, PageDataLoadEntity pageDataLoadEntity);

        void getChangeCourseType(CourseHttpManager courseHttpManager, String stuCouId);
    }
}
