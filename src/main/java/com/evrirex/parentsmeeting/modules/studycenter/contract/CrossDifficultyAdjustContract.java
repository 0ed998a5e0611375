/*
 * Declares the view and presenter pair for picking a target course across difficulty levels. Both
 * requests go through CourseHttpManager with their parameters in a string map. Only the course
 * list request also takes a PageDataLoadEntity.
 */
package com.evrirex.parentsmeeting.modules.studycenter.contract;

import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustAimCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StuAdressEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.ui.dataload.PageDataLoadEntity;

import java.util.Map;

public interface CrossDifficultyAdjustContract {
    interface View {
        void getChangeCourseListSuccess(AdjustAimCourseEntity adjustAimCourseEntity);

        /**
         * The list failure carries a code; the address failure carries only a message.
         */
        void getChangeCourseListFailure(int code, String errorMsg);

        void getStuAddressAndCourseInfoSuccess(StuAdressEntity stuAdressEntity);

        void getStuAddressAndCourseInfoFailure(String errorMsg);
    }

    interface Presenter {
        void getChangeCourseList(CourseHttpManager courseHttpManager, Map<String, String> stringStringMap, PageDataLoadEntity pageDataLoadEntity);

        void getStuAddressAndCourseInfo(CourseHttpManager courseHttpManager, Map<String, String> stringStringMap);
    }


}
