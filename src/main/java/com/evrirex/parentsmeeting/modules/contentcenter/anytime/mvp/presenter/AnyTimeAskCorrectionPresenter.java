/*
 * Loads the wrong-question notebook list page by page and deletes single entries, passing every
 * result to a view held through a weak reference. attachView must come before requestData or
 * deleteCorrectionNotebook, because both return without sending anything when getView yields null.
 * Paging state lives in the cursor field: each list request sends it with the fixed limit, and
 * each parsed response replaces it with the server's cursor, so the next call fetches the
 * following page. After detachView, getView returns null, so both request methods return early.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.anytime.mvp.presenter;

import android.content.Context;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.entity.CorrectionNoteBookListEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.view.AnyTimeAskCorrectionView;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AnyTimeAskCorrectionPresenter {

    /**
     * Weak so the presenter does not keep the view alive; get() returns null once the view is
     * collected.
     */
    private WeakReference<AnyTimeAskCorrectionView> viewReference;

    private HomeHttpManager homeHttpManager;
    /**
     * "0" asks for the first page; it is overwritten by the cursor from each successfully parsed
     * response.
     */
    private String cursor = "0";
    private final String limit = "20";

    public AnyTimeAskCorrectionPresenter(Context context) {
        homeHttpManager = new HomeHttpManager(context);
    }

    /**
     * 传入业务相关的View
     */
    public void attachView(AnyTimeAskCorrectionView homeView) {
        viewReference = new WeakReference<>(homeView);
    }

    /**
     * Null when no view was attached, after detachView, or after the referent was collected; every
     * caller checks for this.
     */
    private AnyTimeAskCorrectionView getView() {
        if (viewReference != null) {
            return viewReference.get();
        }
        return null;
    }

    /**
     * 错题列表
     *
     * @param showLoading  是否开启loading
     * @param loadFirstPage 是否刷新，为true时从第一页开始加载
     */
    public void requestData(final boolean showLoading, final boolean loadFirstPage) {
        // The reset happens before the view check, so a refresh call with no attached view still
        // resets paging.
        if (loadFirstPage) {
            cursor = "0";
        }
        final AnyTimeAskCorrectionView view = getView();
        if (view == null) {
            return;
        }
        homeHttpManager.getCorrectionList(cursor, limit, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // This method never calls startLoading; showLoading only decides whether the
                // callbacks stop an indicator the caller started.
                if (showLoading) {
                    view.stopLoading();
                }
                if (responseEntity != null && responseEntity.getJsonObject() != null) {
                    try {
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        if (jsonObject == null) {
                            return;
                        }
                        CorrectionNoteBookListEntity response = GSONUtil.fromJson(jsonObject.toString(), CorrectionNoteBookListEntity.class);
                        if (response != null) {
                            // This assignment is what advances paging: if the response cursor is
                            // 40, the next call with loadFirstPage false sends "40".
                            cursor = response.getCursor().toString();
                            // loadFirstPage goes to the view as isRefresh.
                            view.onLoadDataSucceed(response, loadFirstPage);
                        }
                    } catch (Exception e) {
                        // Parse failures go to crash reporting instead of being thrown, and the
                        // view then gets neither a success nor a failure callback.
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
                // Failure and error both end in onLoadDataFailure, with the transport message or
                // the server's error message.
                view.onLoadDataFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (showLoading) {
                    view.stopLoading();
                }
                super.onPmError(responseEntity);
                view.onLoadDataFailure(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * @param questionUuid 问题id
     */
    public void deleteCorrectionNotebook(final String questionUuid) {
        // The view is captured here, so the callbacks act on the view attached at call time.
        final AnyTimeAskCorrectionView view = getView();
        if (view == null) {
            return;
        }
        view.startLoading();
        homeHttpManager.deleteCorrectionNotebook(questionUuid, new HttpCallBack(true) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                view.stopLoading();
                // The item leaves the view only after the server confirms, matched by the uuid
                // captured when the call was made.
                view.removeItem(questionUuid);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                view.stopLoading();
                super.onPmError(responseEntity);
                view.onLoadDataFailure(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                view.stopLoading();
                super.onPmFailure(error, msg);
                view.onLoadDataFailure(msg);
            }
        });
    }

    public void detachView() {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
        homeHttpManager = null;
    }

    /**
     * Makes no request; it only forwards to the view when one is attached.
     */
    public void notifyDataEmpty() {
        AnyTimeAskCorrectionView view = getView();
        if (view != null) {
            view.onDataEmpty();
        }
    }
}
