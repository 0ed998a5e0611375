/*
 * Pairs the presenter and view contracts for the web screen: the presenter starts sale-pay and
 * log-off requests, and the view receives their success or failure results plus loading, content,
 * error, task and share display calls.
 */
package com.garrora.publish.common.web;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.common.bean.LogOffModel;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.web.bean.SalePayModel;

public interface BookDsWebViewContract {


    interface Presenter extends IPresenter<View> {

        /**
         * Takes the payment method code and the payment record number that the request sends.
         */
        void salePay(int pay_method,String pay_record_no);

        void logOff(int reason_id);

    }

    interface View extends IView {

        void showTaskInfo(TaskInfoBean taskInfoBean);

        void showShareInfo(ShareBean shareBean);

        void showErrorView();

        void showContentView();

        void showLoadingView();

        void serverOnFailure(BookException bookException);

        void serverOnSuccess();

        void salePaySuccess(SalePayModel salePayModel);

        void salePayFail(String msg);

        void logOffSucc(LogOffModel data);

        void logOffFail(LogOffModel data);
    }
}
