/*
 * Runs the web screen's network requests and routes their results. salePay and logOff each build a
 * CommonApi call, pass it through BaseChTranformer, bind it to this presenter with RxLife, and
 * report success or failure to the attached view. getVoiceConfig reports to no view and only
 * stores the returned scenes as JSON in BookShareDataManager or logs.
 */
package com.garrora.publish.common.web;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.api.CommonApi;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.CommonScenesBean;
import com.garrora.publish.common.bean.LogOffModel;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.web.bean.SalePayModel;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;

public class DsWebViewPresenter extends BasePresenter<BookDsWebViewContract.View> implements BookDsWebViewContract.Presenter {

    private static final String TAG = "DsWebViewPresenter";

    public DsWebViewPresenter(LifecycleOwner owner) {
        super(owner);
    }


    @Override
    public void salePay(int pay_method, String pay_record_no) {
        // The argument order differs from this method's: the record number goes first, the
        // constant 2 second and the payment method third.
        Api.service(CommonApi.class)
                .salePay(pay_record_no, 2,pay_method)
                .compose(new BaseChTranformer<SalePayModel>())
                .as(RxLife.as(DsWebViewPresenter.this))
                .subscribe(new BookCallback<SalePayModel>() {
                    @Override
                    public void onSuccess(SalePayModel data) {
                        // Each callback checks mView for null before reporting, so a result that
                        // arrives with no view attached is dropped.
                        if (mView != null) {
                            mView.salePaySuccess(data);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        // The base callback's failure handling runs first; then the view gets the
                        // exception's code string as its failure argument.
                        super.onBookFailure(bookException);
                        if (mView != null) {
                            mView.salePayFail(bookException.getCode());
                        }
                    }
                });
    }

    @Override
    public void logOff(int reason_id) {
        // Sends the reason id with a fixed second argument; the response is typed Object and its
        // data is never read.
        Api.service(CommonApi.class)
                .getLogOffResult(reason_id, "602201")
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(DsWebViewPresenter.this))
                .subscribe(new BookCallback<Object>(){
                    @Override
                    public void onSuccess(Object data) {
                        if (mView != null) {
                            // Success is reported with a locally built model of code "0" and
                            // message "success" rather than anything from the response.
                            LogOffModel logOffModel = new LogOffModel("0", "success");
                            mView.logOffSucc(logOffModel);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        if (mView != null) {
                            // On failure the model carries the exception's code and message so the
                            // view can show why.
                            LogOffModel logOffModel = new LogOffModel(bookException.getCode(), bookException.getMessage());
                            mView.logOffFail(logOffModel);
                        }
                    }
                });
    }

    public void getVoiceConfig() {
        Api.serviceStudy(CommonApi.class)
                .getVoiceConfig()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<CommonScenesBean>() {
                    @Override
                    public void onSuccess(CommonScenesBean bean) {
                        // Both the bean and its scenes must be non-empty; otherwise nothing is
                        // stored and the failure line below is logged.
                        if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(bean.scenes)) {
                            // Scenes are serialized to JSON and put under the key VOICE_CONFIG
                            // with storage argument 3; the return that follows skips the failure
                            // log.
                            BookShareDataManager.getInstance().put("VOICE_CONFIG", GsonUtil.getInstance().objToJson(bean.scenes), 3);
                            BookLogger.e(TAG, "获取评测配置表: " + GsonUtil.getInstance().objToJson(bean.scenes));
                            return;
                        }
                        BookLogger.e(TAG, "bean = null 获取评测配置失败");
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        BookLogger.e(TAG, "onBookFailure-获取评测配置失败");
                    }


                });


    }

}
