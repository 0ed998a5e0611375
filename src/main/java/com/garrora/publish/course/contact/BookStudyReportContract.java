/*
 * Contract whose presenter has one request, getStudyReport(sid, bid). Its view receives the report
 * bean, a failure with no details, an HTTP failure with code and message, or a loading-state call.
 */
package com.garrora.publish.course.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.course.bean.BookStudyReportBean;

public interface BookStudyReportContract {
    interface View extends IView {
        void serverStudyReportListDataSuccess(BookStudyReportBean bookStudyReportBean);

        void serverStudyReportListDataFailure();

        void serverHttpFailure(String code, String errorMessage);

        void showLoading();
    }

    interface Presenter extends IPresenter<View> {
        void getStudyReport(String sid, String bid);

    }
}
