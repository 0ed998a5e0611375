/*
 * Sends the account log-off request with the given reason id and a fixed second argument, and
 * reports the outcome to the view as a LogOffModel. Success builds a model with code 0 and message
 * success. Failure copies the code and message from the BookException. Both paths check mView for
 * null first, and the subscription is bound to the presenter's lifecycle through RxLife.
 */
package com.garrora.publish.business.main.activity.site;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.contact.BookSiteThirdContract;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.LogOffModel;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.network.Api;

public class BookSiteThirdActivityPresenter extends BasePresenter<BookSiteThirdContract.View> implements BookSiteThirdContract.Presenter {

    public BookSiteThirdActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void logOff(int reason_id) {
            Api.service(MainAPI.class).getLogOffResult(reason_id,"602201")
                    .compose(new BaseChTranformer<Object>())
                    .as(RxLife.as(this))
                    .subscribe(new BookCallback<Object>() {
                        @Override
                        public void onSuccess(Object s) {
                            if(null != mView) {
                                LogOffModel model = new LogOffModel("0", "success");
                                mView.logOffSucc(model);
                            }
                        }

                        @Override
                        public void onBookFailure(BookException bookException) {
                            // The base BookCallback handling runs before the view is told about
                            // the failure.
                            super.onBookFailure(bookException);
                            if(null != mView) {
                                LogOffModel model = new LogOffModel(bookException.getCode(), bookException.getMessage());
                                mView.logOffFail(model);
                            }
                        }
                    });
    }
}
