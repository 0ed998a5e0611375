/*
 * Binds a data-loading presenter to a View with loading, error and content states.
 * updateDataAndView receives the whole BookGradeInfoBean. uploadInterestTags sends back that
 * bean's nested InterestTagsUploadListBean. commitGradeData sends a grade code and an area as
 * plain strings.
 */
package com.garrora.publish.business.main.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.common.bean.BookGradeInfoBean;

/*******************************************************************************
 * func:      完善信息契约
 ******************************************************************************/
public interface PerfectMessageContract {

    interface Presenter extends IPresenter<View> {
        void requestData();

        void uploadInterestTags(BookGradeInfoBean.InterestTagsUploadListBean bean);

        void commitGradeData(String student_grade_code, String area);
    }

    interface View extends IView {
        public void showLoading();
        public void showErrorView();
        public void showContentView();
        public void updateDataAndView(BookGradeInfoBean gradeInfoBean);
    }
}
