/*
 * Pairs a presenter and a view for two course lists. The Presenter's two requests take the same
 * three string filters: start time, course type and show type. The View, which the Presenter is
 * typed to through IPresenter, has a loading hook, a success callback for each result bean and a
 * no-argument failure for each.
 */
package com.garrora.publish.business.main.contact;

import com.garrora.publish.business.main.bean.BookAlreadyRewakeCourseResultBean;
import com.garrora.publish.business.main.bean.BookMyActiveInterestListBean;
import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;

public interface BookAlreadyRewakeContract {

    interface Presenter extends IPresenter<BookAlreadyRewakeContract.View> {

        void getAlreadyRewakeCourse(String startTime, String courseType, String showType);

        void getActiveInterestRewakeCourse(String startTime, String courseType, String showType);
    }

    interface View extends IView {

        void showLoadingView();

        void serverAlreadyRewakeCourseDataSuccess(BookAlreadyRewakeCourseResultBean bookAlreadyRewakeCourseResultBean);

        void serverAlreadyRewakeCourseFailure();

        /**
         * This failure is shared by both requests and is the only one that carries a code and a
         * message, both as strings.
         */
        void serverHttpFailure(String code, String message);

        void serverMyActiveInterestListDataSuccess(BookMyActiveInterestListBean bookMyActiveInterestListBean);

        void serverMyActiveInterestListFailure();
    }
}
