/*
 * Backs a form that submits a name and an identity number, and also fetches parent authorization
 * data. Both requests pass through BaseChTranformer and are bound with RxLife.as(this), which ties
 * each subscription to this view model. getAuthorization publishes its result in
 * parentAuthorizationBeanMutableLiveData. submitCard sets isShowLoading around its request and
 * reports the outcome through isSubmitSuccess.
 */
package com.garrora.publish.course.fragment;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.base.BaseViewModel;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.ShelApi;
import com.garrora.publish.course.bean.ParentAuthorizationBean;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.ToastUtils;

public class UserRoleCheckViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> isHasName = new MutableLiveData<>();
    public MutableLiveData<Boolean> isNameFocus = new MutableLiveData<>();
    public MutableLiveData<Boolean> isCardFocus = new MutableLiveData<>();
    public MutableLiveData<Boolean> isHasCard = new MutableLiveData<>();
    public MutableLiveData<Boolean> isCanSubmit = new MutableLiveData<>();
    public MutableLiveData<Boolean> isShowLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSubmitSuccess = new MutableLiveData<>();

    public MutableLiveData<ParentAuthorizationBean> parentAuthorizationBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Gets its service from Api.serviceStudy, not from the apiService field. On failure it only
     * calls the base handler, so observers keep whatever value the LiveData held before.
     */
    public void getAuthorization() {
        Api.serviceStudy(ShelApi.class).getParentAuthorization()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<ParentAuthorizationBean>() {
                    @Override
                    public void onSuccess(ParentAuthorizationBean resultObj) {
                        parentAuthorizationBeanMutableLiveData.setValue(resultObj);
                    }

                    @Override
                    public void onBookFailure(BookException exception) {
                        super.onBookFailure(exception);
                    }
                });
    }

    public void submitCard(String name, String identity) {
        // Loading is switched on before the request starts, and both callbacks switch it off, so
        // the indicator clears on success and on failure.
        isShowLoading.setValue(true);
        apiService.submitUserRole(name, identity)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object resultObj) {
                        isShowLoading.setValue(false);
                        isSubmitSuccess.setValue(true);
                    }

                    @Override
                    public void onBookFailure(BookException exception) {
                        super.onBookFailure(exception);
                        isShowLoading.setValue(false);
                        isSubmitSuccess.setValue(false);
                        // The message is toasted only when an exception exists and
                        // isHasShowToken() returns false.
                        if (exception != null &&
                                !exception.isHasShowToken()) {
                            exception.isHttpError();
                            ToastUtils.show(exception.getMessage());
                        }
                    }
                });
    }

    /**
     * The field initializer runs during construction, so apiService is set before either method
     * can be called, even though it is declared below them.
     */
    ShelApi apiService = Api.service(ShelApi.class);

}
