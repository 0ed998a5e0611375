/*
 * Sends the scan request for an uploaded image through MainAPI and reports the outcome to the
 * attached view. The call goes through BaseChTranformer and is bound to the owner's lifecycle with
 * RxLife. A successful but null response is reported as a failure with an empty message.
 */
package com.garrora.publish.business.main.activity;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.bean.BookRewakeCode;
import com.garrora.publish.business.main.contact.BookRewakeCameraContract;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

public class BookRewakeCameraActivityPresenter extends BasePresenter<BookRewakeCameraContract.View>
        implements BookRewakeCameraContract.Presenter {

    private final String TAG = getClass().getSimpleName();

    public BookRewakeCameraActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void getScanRewakeCode(String image, String image_url, String img_time) {
        // RxLife.as(this) ties the subscription to the LifecycleOwner passed to the constructor,
        // so a response that comes after the owner ends is not delivered.
        Api.service(MainAPI.class).getScanRewakeCode(image, image_url, img_time).compose(new BaseChTranformer<>()).as(RxLife.as(this))
                .subscribe(new BookCallback<BookRewakeCode>() {
                    @Override
                    public void onSuccess(BookRewakeCode bookRewakeCode) {
                        if (bookRewakeCode != null) {
                            BookLogger.e(TAG, "bookRewakeCode" + bookRewakeCode.toString());
                            if (mView != null) {
                                mView.serverDataSuccess(bookRewakeCode);
                            }
                        } else {
                            // A null body goes down the failure path, so the view shows its error
                            // state even though the request itself succeeded.
                            if (mView != null) {
                                mView.serverDataFailure("");
                            }
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        // The base BookCallback handling runs first, and then the exception's
                        // string form is passed to the view if one is still attached.
                        super.onBookFailure(e);
                        if (mView != null) {
                            mView.serverDataFailure(e.toString());
                        }
                    }
                });
    }
}
