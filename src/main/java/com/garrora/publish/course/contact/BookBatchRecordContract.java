/*
 * Contract whose presenter has one request, getBatchRecord(sid, bid). Its view receives the record
 * bean, a failure with no details, an HTTP failure with code and message, or a loading-state call.
 */
package com.garrora.publish.course.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.course.bean.BookBatchRecordBean;

public interface BookBatchRecordContract {
    interface View extends IView {
        void serverBatchRecordListDataSuccess(BookBatchRecordBean bookBatchRecordBean);

        void serverBatchRecordListDataFailure();

        void serverHttpFailure(String code, String errorMessage);

        void showLoadingView();
    }

    interface Presenter extends IPresenter<View> {
        void getBatchRecord(String sid, String bid);
    }
}
