/*
 * Drives the video player screen: downloading, deleting, liking, reporting and scoring a video,
 * and fetching its like count and details. Each method makes one OrationNetworkApi request,
 * getting the singleton from the attached view cast to a Context, and its callback forwards the
 * result to the matching view method. Every callback re-reads getView() and drops the result when
 * the view is gone.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter;

import android.content.Context;

import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationScore;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationVideoInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorVideoLike;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OratorVideoPlayContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.HttpCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.OrationNetworkApi;

import okhttp3.Call;

/**
 * Unlike the plan presenter, getView() here returns null once the view is detached or collected.
 * The callbacks check for that before reporting.
 */
public class OratorVideoPlayPresenter extends OratorPresenter<OratorVideoPlayContract.View>
	implements OratorVideoPlayContract.Presenter {

	/**
	 * Returns the OkHttp Call so the caller can cancel the download; success hands back the
	 * localPath that was passed in.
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
		// Only success and transport failure are overridden; server errors are left to
		// HttpCallback's own handling.
		OrationNetworkApi.getInstance((Context) getView())
			.deleteVideo(sutId, planId, id, courseId, new HttpCallback<String>() {
				@Override public void onPmSuccess(String data) {
					if (getView() == null) {
						return;
					}
					getView().onDeleteVideoSuccess(data);
				}

				@Override public void onPmFailure(Throwable error, String msg) {
					if (getView() == null) {
						return;
					}
					getView().onDeleteVideoFailure(msg);
				}
			});
	}

	@Override
	public void giveThumb(String thumbStuId, String videoStuId, String videoId, String planId, String courseId) {
		// The liking student and the video's owner are sent separately; a server error and a
		// transport failure both surface through onGiveThumbFailure, with the response's error
		// message or the callback message.
		OrationNetworkApi.getInstance((Context) getView())
			.giveThumb(thumbStuId, videoStuId, videoId, planId, courseId, new HttpCallback<String>() {
				@Override public void onPmSuccess(String data) {
					if (getView() == null) {
						return;
					}
					getView().onGiveThumbSuccess(data);
				}

				@Override public void onPmFailure(Throwable error, String msg) {
					if (getView() == null) {
						return;
					}
					getView().onGiveThumbFailure(msg);
				}

				@Override public void onPmError(ResponseEntity responseEntity) {
					if (getView() == null) {
						return;
					}
					getView().onGiveThumbFailure(responseEntity.getErrorMsg());
				}
			});
	}

	@Override
	public void markVideo(String planId, String sutId) {
		// Submits through submitAiRejudge, the same call the plan presenter uses for AI
		// correcting, but reports through the mark callbacks.
		OrationNetworkApi.getInstance((Context) getView()).submitAiRejudge(planId, sutId, new HttpCallback<String>() {
			@Override
			public void onPmSuccess(String data) {
				if (getView() == null) {
					return;
				}
				getView().onMarkVideoSuccess(data);
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				if (getView() == null) {
					return;
				}
				getView().onMarkVideoFailure(msg);
			}
		});
	}

	@Override
	public void videoMark(String stuId, int isMe, String courseId, String planId) {
		// isMe is sent as text by string concatenation, so 1 becomes "1"; the resulting
		// OrationScore goes to onGetMarkSuccess.
		OrationNetworkApi.getInstance((Context) getView()).getVideoScoreInfo(stuId, isMe + "", courseId, planId, new HttpCallback<OrationScore>(false) {
			@Override
			public void onPmSuccess(OrationScore data) {
				if (getView() == null) {
					return;
				}
				getView().onGetMarkSuccess(data);
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				if (getView() == null) {
					return;
				}
				getView().onGetMarkFailure(msg);
			}
		});
	}

	@Override
	public void inform(String videoStuId, String planId, String id, String tipOffString) {
		// Sends tipOffString along with the video owner, plan and id; the outcome goes to
		// onInformSuccess or onInformFailure.
		OrationNetworkApi.getInstance((Context) getView())
			.informVideo(videoStuId, planId, id, tipOffString, new HttpCallback<String>() {
				@Override public void onPmSuccess(String data) {
					if (getView() == null) {
						return;
					}
					getView().onInformSuccess(data);
				}

				@Override public void onPmFailure(Throwable error, String msg) {
					if (getView() == null) {
						return;
					}
					getView().onInformFailure(msg);
				}
			});
	}

	@Override
	public void getThumbNum(String courseId, String planId, String id, String stuId) {
		OrationNetworkApi.getInstance((Context) getView())
			.getVideoLikeNum(courseId, planId, id, stuId, new HttpCallback<OratorVideoLike>() {
				@Override public void onPmSuccess(OratorVideoLike data) {
					if (getView() == null) {
						return;
					}
					getView().onGetThumbNumSuccess(data);
				}
			});
	}

	@Override public void getVideoDetail(String courseId, String planId, String id, String stuId, int isMe) {
		OrationNetworkApi.getInstance((Context) getView())
			.getVideoDetail(courseId, planId, id, stuId, new HttpCallback<OrationVideoInfo>() {
				@Override public void onPmSuccess(OrationVideoInfo data) {
					if (getView() == null) {
						return;
					}
					getView().onGetVideoDetailSuccess(data);
				}

				@Override public void onPmFailure(Throwable error, String msg) {
					if (getView() == null) {
						return;
					}
					getView().onGetVideoDetailFailure(msg);
				}

				@Override public void onPmError(ResponseEntity responseEntity) {
					if (getView() == null) {
						return;
					}
					getView().onGetVideoDetailFailure(responseEntity.getErrorMsg());
				}
			});
	}
}
