/*
 * Two requests go from the Presenter to the View. The first is a paged query taking course type,
 * show type, a page number passed as a String, and an int action. The second is keyed by an id and
 * an autoId. The View answers each request with its own success bean or a failure carrying a
 * message, and also has a loading hook and a shared code-and-message HTTP failure.
 */
package com.garrora.publish.business.main.contact;

import com.garrora.publish.business.main.bean.BookMyReawakeResultWhetherSignBean;
import com.garrora.publish.business.main.bean.BookMyRewakeResultBean;
import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;

public interface BookRewakeContract {

    interface Presenter extends IPresenter<BookRewakeContract.View> {

        /**
         * Unlike the other arguments, action is an int.
         */
        void getBookMyReWakeResult(String courseType, String showType, String pageNo, int action);

        void getBookMyReWakeResultWhetherSign(String id, String autoId);
    }

    interface View extends IView {

        void showLoadingView();

        void serverBookMyReWakeResultDataSuccess(BookMyRewakeResultBean bookMyRewakeResultBean);

        void serverBookMyReWakeResultDataFailure(String msg);

        void serverBookMyReWakeResultSignDataSuccess(BookMyReawakeResultWhetherSignBean bookMyReawakeResultWhetherSignBean);

        void serverBookMyReWakeResultSignDataFailure(String msg);

        void serverHttpFailure(String code, String message);
    }


}
