/*
 * Connects the landscape recording screen's view to the oration network API for plan details, AI
 * re-judging, video downloads and video deletion. Each request gets its API instance from the
 * current view cast to Context and routes results back through view callbacks. Plan-detail
 * requests can also post loading, success or empty states through LandRecordMainActivity's
 * data-load events. The getView override keeps late network callbacks from dereferencing a
 * detached view, because they receive a do-nothing proxy instead of null.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPlanEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationVideoInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.LandMainContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.HttpCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.OrationNetworkApi;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.LandRecordMainActivity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import okhttp3.Call;

public class LandMainPresenter extends OratorPresenter<LandMainContract.View>
        implements LandMainContract.Presenter, LifecycleObserver {
    private static final String TAG = "LandMainPresenter";

    /**
     * 获取详情
     */
    @Override
    public void requestPlanData(String stuId, String planId, String taskId, String couId, String stuCouId, final DataLoadEntity dataLoadEntity, boolean showLoading) {
        // The loading event is posted only when a load entity exists and the caller asks for it,
        // so silent refreshes can pass showLoading false and keep the current screen state.
        if (dataLoadEntity != null && showLoading) {
            LandRecordMainActivity.postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        OrationNetworkApi.getInstance((Context) getView()).getPlanData(planId, stuId, couId, stuCouId, taskId, new HttpCallback<OrationPlanEntity>(dataLoadEntity) {
            @Override
            public void onPmSuccess(OrationPlanEntity bean) {
                // The view gets the bean before the data-load state changes, even when the bean is
                // null.
                getView().onGetPlanDataSuccess(bean);
                // The result state depends on the body: a non-null plan posts webDataSuccess,
                // while a successful response with a null bean posts dataIsEmpty.
                if(dataLoadEntity != null) {
                    if (bean != null) {
                        LandRecordMainActivity.postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    } else {
                        LandRecordMainActivity.postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                    }
                }
            }

            // Both failure paths only forward a message to the view and post no data-load event
            // from here.
            @Override
            public void onPmFailure(Throwable error, String msg) {
                getView().onGetPlanDataFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // For a server-side error, the message comes from the response entity rather than
                // from a thrown error.
                getView().onGetPlanDataFailure(responseEntity.getErrorMsg());
            }
        });
    }

    @Override
    public void requestAiCorrecting(String planId, String sutId) {
        OrationNetworkApi.getInstance((Context) getView()).submitAiRejudge(planId, sutId, new HttpCallback<String>() {
            @Override
            public void onPmSuccess(String response) {
                getView().onRequestAiCorrectingSuccess(response);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().onRequestAiCorrectingFailure(msg);
            }
        });
    }

    @Override
    public Call downloadVideo(String remotePath, final String localPath) {
        // The okhttp Call is returned so the caller can hold the transfer and cancel it, for
        // example when leaving the screen.
        return OrationNetworkApi.getInstance((Context) getView()).download(remotePath, localPath, new DownloadCallBack() {
            @Override
            protected void onDownloadSuccess() {
                if (getView() == null) {
                    return;
                }
                // The view gets the localPath captured when the download started, because the
                // success callback carries no path of its own.
                getView().onDownloadVideoSuccess(localPath);
            }

            @Override
            protected void onDownloadFailed() {
                if (getView() == null) {
                    return;
                }
                getView().onDownloadVideoFailure();
            }

            @Override
            protected void onDownloading(int progress) {
                if (getView() == null) {
                    return;
                }
                // Progress is passed through unchanged as the int the download callback reports.
                getView().onDownloadProgress(progress);
            }
        });
    }

    @Override
    public void deleteVideo(String sutId, String planId, String id, String courseId) {
        OrationNetworkApi.getInstance((Context) getView()).deleteVideo(sutId, planId, id, courseId, new HttpCallback<String>() {
            @Override
            public void onPmSuccess(String bean) {
                getView().onDeleteVideoSuccess(bean);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().onDeleteVideoFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Server errors go only to the base HttpCallback handling, so the view gets no
                // delete-failure callback in this case.
                super.onPmError(responseEntity);
            }
        });
    }

    @Override
    public void getVideoDetail(String courseId, String planId, String id, String stuId, int isMe) {
        OrationNetworkApi.getInstance((Context) getView()).getVideoDetail(courseId, planId, id, stuId, new HttpCallback<OrationVideoInfo>() {
            @Override
            public void onPmSuccess(OrationVideoInfo data) {

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }
        });
    }

    /**
     * Returns the attached view, or a no-op proxy whose methods return null once the view is detached.
     */
    @Override
    protected LandMainContract.View getView() {
        // The base presenter's view is null once the view has been detached.
        LandMainContract.View view = super.getView();
        if (view != null) {
            return view;
        }
        // A fresh proxy is built on each call while detached, and it implements only the contract
        // interface. Every method returns null, so void callbacks such as onGetPlanDataSuccess
        // quietly do nothing.
        return (LandMainContract.View) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{LandMainContract.View.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                return null;
            }
        });
    }

}
