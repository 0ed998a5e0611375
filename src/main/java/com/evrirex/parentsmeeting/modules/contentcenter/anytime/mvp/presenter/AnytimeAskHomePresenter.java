/*
 * Fetches summary statistics for the ask-anytime home screen and hands the parsed entity to a
 * weakly held view. requestData needs an attached view; it optionally starts the loading
 * indicator, and the callback built by createHttpCallback stops it on success, failure or error
 * only when that same flag was set, so start and stop stay paired. The view is captured once per
 * request, so the callbacks use the view present at call time.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.anytime.mvp.presenter;

import android.content.Context;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.entity.AnytimeAskHomeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.view.AnytimeAskHomeView;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AnytimeAskHomePresenter {

    /**
     * Weak so a finished view can be collected; detachView clears it.
     */
    private WeakReference<AnytimeAskHomeView> viewReference;
    private HomeHttpManager homeHttpManager;

    public AnytimeAskHomePresenter(Context context) {
        homeHttpManager = new HomeHttpManager(context);
    }

    /**
     * 传入业务相关的View
     */
    public void attachView(AnytimeAskHomeView homeView) {
        viewReference = new WeakReference<>(homeView);
    }

    private AnytimeAskHomeView getView() {
        if (viewReference != null) {
            return viewReference.get();
        }
        return null;
    }

    /**
     * With no view attached nothing is requested and no loading indicator starts.
     */
    public void requestData(final boolean showLoading) {
        final AnytimeAskHomeView view = getView();
        if (view == null) {
            return;
        }
        if (showLoading) {
            view.startLoading();
        }
        homeHttpManager.getCorrectionStatistics(createHttpCallback(view, showLoading));
    }

    /**
     * view and showLoading are captured per call, so overlapping requests each stop only the
     * indicator they started.
     */
    private HttpCallBack createHttpCallback(final AnytimeAskHomeView view, final boolean showLoading) {
        return new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (showLoading) {
                    view.stopLoading();
                }
                // Loading is already stopped at this point, so a null body or a null JSON object
                // ends silently with no view callback.
                if (responseEntity != null) {
                    try {
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        if (jsonObject == null) {
                            return;
                        }

                        AnytimeAskHomeEntity response = GSONUtil.fromJson(jsonObject.toString(), AnytimeAskHomeEntity.class);
                        if (response != null) {
                            view.onLoadDataSucceed(response);
                        }
                    } catch (Exception e) {
                        // Parse exceptions are reported and swallowed; the view receives no
                        // failure callback for them.
                        XrsCrashReport.postCatchedException(e);
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (showLoading) {
                    view.stopLoading();
                }
                super.onPmFailure(error, msg);
                view.onLoadDataFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (showLoading) {
                    view.stopLoading();
                }
                super.onPmError(responseEntity);
                // Server-side errors reach the view through the same failure method as network
                // failures.
                view.onLoadDataFailure(responseEntity.getErrorMsg());
            }
        };
    }

    public void detachView() {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
        homeHttpManager = null;
    }
}
