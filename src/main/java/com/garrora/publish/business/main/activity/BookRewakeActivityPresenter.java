/*
 * A presenter that sends two requests through MainAPI and passes each outcome to the bound view.
 * Both methods build the service, apply BaseChTranformer, tie the subscription to this presenter
 * through RxLife, and subscribe with a BookCallback. On failure, the handler reads the exception:
 * a null exception or an HTTP error reaches serverHttpFailure, and any other error goes to a
 * request-specific failure method with its message. When isHasShowToken is true, no failure method
 * is called. The two requests differ only in endpoint, result bean and view methods.
 */
package com.garrora.publish.business.main.activity;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.bean.BookMyReawakeResultWhetherSignBean;
import com.garrora.publish.business.main.bean.BookMyRewakeResultBean;
import com.garrora.publish.business.main.contact.BookRewakeContract;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

/**
 * Functions: 不再唤醒界面的：P层
 */
public class BookRewakeActivityPresenter extends BasePresenter<BookRewakeContract.View> implements BookRewakeContract.Presenter {

    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG=getClass().getSimpleName();

    public BookRewakeActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 不再唤醒界面服务器数据的请求
     */
    @Override
    public void getBookMyReWakeResult(String code_sn,String code_pwd,String sign_order_id,int user_has_sign) {
        // The four arguments are passed to getBookMyReawakeResult in the same order they arrive.
        Api.service(MainAPI.class)
                .getBookMyReawakeResult(code_sn,code_pwd,sign_order_id,user_has_sign)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<BookMyRewakeResultBean>() {
                    @Override
                    public void onSuccess(BookMyRewakeResultBean bookMyRewakeResultBean) {
                        // Skips delivery when no view is attached.
                        if (mView != null){
                            mView.serverBookMyReWakeResultDataSuccess(bookMyRewakeResultBean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        // The ternary keeps the log line from dereferencing a null exception; the
                        // message then ends in "null".
                        BookLogger.e(TAG,"接口获取失败了"+(e != null ? e.getMessage() : null));
                        if (e != null){
                            // When the exception reports isHasShowToken, the view gets no failure
                            // call at all.
                            if (!e.isHasShowToken()){
                                // HTTP errors get the fixed network message plus the exception's
                                // own code; other errors pass only their message.
                                if (e.isHttpError()){
                                    mView.serverHttpFailure("由于网络原因，卡密未激活，请重试",e.getCode());
                                }else {
                                    mView.serverBookMyReWakeResultDataFailure(e.getMessage());
                                }
                            }
                        }else {
                            // A null exception is reported like a network failure, with code 1010
                            // sent as the string "1010".
                            mView.serverHttpFailure("由于网络原因，卡密未激活，请重试",String.valueOf(1010));
                        }
                        // The base handler runs last, after whichever view call was made, in every
                        // branch.
                        super.onBookFailure(e);
                    }
                });
    }

    /**
     * 是否签到的接口的数据的请求
     */
    @Override
    public void getBookMyReWakeResultWhetherSign(String user_id, String sign_order_id) {
        // The same pipeline as above, but it asks whether the user has signed, using only the user
        // id and order id.
        Api.service(MainAPI.class)
                .getBookMyReawakeResultWhetherSign(user_id,sign_order_id)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<BookMyReawakeResultWhetherSignBean>() {
                    @Override
                    public void onSuccess(BookMyReawakeResultWhetherSignBean bookMyReawakeResultWhetherSignBean) {
                        if (mView != null){
                            mView.serverBookMyReWakeResultSignDataSuccess(bookMyReawakeResultWhetherSignBean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        BookLogger.e(TAG,"接口获取失败了"+(e != null ? e.getMessage() : null));
                        if (e != null){
                            if (!e.isHasShowToken()){
                                if (e.isHttpError()){
                                    mView.serverHttpFailure("由于网络原因，卡密未激活，请重试",e.getCode());
                                }else {
                                    // Non-HTTP failures go to the sign-specific method, while HTTP
                                    // failures share serverHttpFailure with the first request.
                                    mView.serverBookMyReWakeResultSignDataFailure(e.getMessage());
                                }
                            }
                        }else {
                            mView.serverHttpFailure("由于网络原因，卡密未激活，请重试",String.valueOf(1010));
                        }
                        super.onBookFailure(e);
                    }
                });
    }
}
