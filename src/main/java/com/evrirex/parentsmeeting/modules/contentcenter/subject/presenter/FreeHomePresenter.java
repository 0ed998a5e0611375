/*
 * Requests free-zone tab data for a channel and reports the outcome to a weakly held view.
 * attachView must come before requestData, otherwise getView returns null and no request is made.
 * Each callback hides the loading indicator only when it was shown. It then reports either a
 * parsed FreeTabEntity or a failure message.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.presenter;

import android.content.Context;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class FreeHomePresenter {

    /**
     * Null until attachView is called. get() also yields null once the view has been cleared.
     */
    private WeakReference<IFreeZoneView> viewReference;
    private HomeHttpManager homeHttpManager;

    public FreeHomePresenter(Context context) {
        homeHttpManager = new HomeHttpManager(context);
    }

    public void attachView(IFreeZoneView homeView) {
        viewReference = new WeakReference(homeView);
    }
    private IFreeZoneView getView() {
        return viewReference != null ? viewReference.get() : null;
    }

    public void requestData(final boolean showLoading,String channelId) {
        // Read once and captured by the callbacks, so results go to this instance even if
        // attachView is called again meanwhile.
        final IFreeZoneView view = getView();
        if (view == null) {
            return;
        }
        if(showLoading){
            view.showLoading(true);
        }
        homeHttpManager.getFreeZoneTab(channelId,new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if(showLoading){
                    view.hideLoading();
                }
                // A null response still reaches onLoadDataSucceed as a null entity. Otherwise the
                // JSON object is turned back into a string and parsed into FreeTabEntity.
                FreeTabEntity homeTabEntity = responseEntity != null ? GSONUtil.fromJson(((JSONObject) responseEntity.getJsonObject()).toString(), FreeTabEntity.class) : null;
                view.onLoadDataSucceed(homeTabEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if(showLoading){
                    view.hideLoading();
                }
                super.onPmFailure(error, msg);
                view.onLoadDataFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if(showLoading){
                    view.hideLoading();
                }
                super.onPmError(responseEntity);
                // Unlike onPmFailure, the message shown here is taken from the response entity
                // itself.
                view.onLoadDataFailure(responseEntity.getErrorMsg());

            }
        });
    }

}
