/*
 * Declares the view and presenter pair for the shipping address step of a cross-difficulty change.
 * One request is sent with a parameter map and a page load entity, and the result entity or an
 * error message comes back.
 */
package com.evrirex.parentsmeeting.modules.studycenter.contract;

import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.ui.dataload.PageDataLoadEntity;

import java.util.Map;

public interface CrossDifficultyShippingAddressFragmentContract {

    interface View {
        void getAdjustCourseSuccessResult(AdjustCourseResultEntity adjustCourseResultEntity);

        void getAdjustCourseFailResult(String errorMsg);
    }

    interface Presenter {
        void requestAdjustCourse(CourseHttpManager courseHttpManager, Map<String, String> paramMap, PageDataLoadEntity pageDataLoadEntity);
    }

}
