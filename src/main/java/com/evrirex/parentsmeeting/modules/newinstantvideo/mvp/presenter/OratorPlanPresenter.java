/*
 * Loads a student's oration plan, asks for AI re-judging, downloads and deletes videos, and
 * fetches video details, each through one request. Each request goes to the OrationNetworkApi
 * singleton, obtained by casting the attached view to a Context. Results come back through
 * anonymous HttpCallback or DownloadCallBack instances that forward them to the view contract.
 * After attachView() has run, the overridden getView() never returns null: once the view is gone
 * it returns a proxy whose every method returns null, so late callbacks are swallowed.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter;

import android.content.Context;

import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPlanEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationVideoInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OratorPlanContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.HttpCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.OrationNetworkApi;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.OratorActivity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import okhttp3.Call;

public class OratorPlanPresenter extends OratorPresenter<OratorPlanContract.View>
	implements OratorPlanContract.Presenter {

	/**
	 * A begin-loading event is posted only when a DataLoadEntity is given and showLoading is true;
	 * the same entity is also handed to the HttpCallback.
	 */
	@Override public void requestPlanData(String stuId, String planId, String taskId,
		String couId, String stuCouId, final DataLoadEntity dataLoadEntity, boolean showLoading) {
		if (dataLoadEntity != null) {
			if (showLoading) {
				OratorActivity.postDataLoadEvent(dataLoadEntity.beginLoading());
			}
		}
		OrationNetworkApi.getInstance((Context) getView())
			.getPlanData(planId, stuId, couId, stuCouId, taskId,
				new HttpCallback<OrationPlanEntity>(dataLoadEntity) {
					@Override public void onPmSuccess(OrationPlanEntity data) {
						// The view is told first, then the load state follows: a non-null plan
						// posts webDataSuccess, a null plan posts dataIsEmpty, and nothing is
						// posted when no DataLoadEntity was given.
						getView().onGetPlanDataSuccess(data);
						if (dataLoadEntity != null) {
							if (data != null) {
								OratorActivity.postDataLoadEvent(dataLoadEntity.webDataSuccess());
							}
							else {
								OratorActivity.postDataLoadEvent(
									dataLoadEntity.dataIsEmpty());
							}
						}
					}

					// A server-side error and a transport failure both end in
					// onGetPlanDataFailure, the first with the response's error message, the
					// second with the callback's message.
					@Override public void onPmError(ResponseEntity responseEntity) {
						getView().onGetPlanDataFailure(responseEntity.getErrorMsg());
					}

					@Override public void onPmFailure(Throwable error, String msg) {
						getView().onGetPlanDataFailure(msg);
					}
				});
	}

	@Override public void requestAiCorrecting(String planId, String sutId) {
		OrationNetworkApi.getInstance((Context) getView())
			.submitAiRejudge(planId, sutId, new HttpCallback<String>() {
				@Override public void onPmSuccess(String data) {
					getView().onRequestAiCorrectingSuccess(data);
				}

				@Override public void onPmFailure(Throwable error, String msg) {
					if (getView() == null) {
						return;
					}
					getView().onRequestAiCorrectingFailure(msg);
				}
			});
	}

	/**
	 * Returns the OkHttp Call so the caller can cancel the download; success reports back the
	 * localPath passed in, and each progress update is forwarded as it arrives.
	 */
	@Override public Call downloadVideo(String remotePath, final String localPath) {
		return OrationNetworkApi.getInstance((Context) getView())
			.download(remotePath, localPath, new DownloadCallBack() {
				@Override protected void onDownloadSuccess() {
					if (getView() == null) {
						return;
					}
					getView().onDownloadVideoSuccess(localPath);
				}

				@Override protected void onDownloadFailed() {
					if (getView() == null) {
						return;
					}
					getView().onDownloadVideoFailure();
				}

				@Override protected void onDownloading(int progress) {
					if (getView() == null) {
						return;
					}
					getView().onDownloadProgress(progress);
				}
			});
	}

	@Override
	public void deleteVideo(String sutId, String planId, String id, String courseId) {
		OrationNetworkApi.getInstance((Context) getView())
			.deleteVideo(sutId, planId, id, courseId, new HttpCallback<String>() {
				@Override public void onPmSuccess(String data) {
					getView().onDeleteVideoSuccess(data);
				}

				@Override public void onPmFailure(Throwable error, String msg) {
					if (getView() == null) {
						return;
					}
					getView().onDeleteVideoFailure(msg);
				}

				// Server errors go to HttpCallback's own handling rather than to a view callback.
				@Override public void onPmError(ResponseEntity responseEntity) {
					super.onPmError(responseEntity);
				}
			});
	}

	@Override public void getVideoDetail(String courseId, String planId, String id, String stuId, int isMe) {
		OrationNetworkApi.getInstance((Context) getView())
			.getVideoDetail(courseId, planId, id, stuId, new HttpCallback<OrationVideoInfo>() {
				@Override public void onPmSuccess(OrationVideoInfo data) {

				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {

				}

				@Override
				public void onPmFailure(Throwable error, String msg) {

				}
			});
	}

	/**
	 * Returns the attached view while it is alive; once the weak reference is cleared, each call
	 * builds a fresh dynamic proxy of the View interface whose handler returns null for any
	 * method, so view calls become no-ops. It still throws if attachView() was never called,
	 * because super.getView() checks that first.
	 */
	@Override protected OratorPlanContract.View getView() {
		OratorPlanContract.View view = super.getView();
		if (view != null) {
			return view;
		}
		// Fall back to a no-op view so callbacks after detach do nothing
		return (OratorPlanContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[]{OratorPlanContract.View.class}, new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					return null;
				}
			});
	}
}
