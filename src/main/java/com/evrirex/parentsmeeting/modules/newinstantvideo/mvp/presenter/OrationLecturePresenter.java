/*
 * Loads a plan's lecture videos page by page, and the plan's topic, through OrationNetworkApi,
 * then routes each answer to the bound OrationLectureContract.View. Page 1 counts as a refresh and
 * any later page as an append, so one request feeds two different view callbacks. When a
 * first-page or topic request fails and a DataLoadEntity was given, it is turned into an error
 * event posted through OratorActivity. No begin-loading or success event is posted here.
 * getTitleAlpha is a separate pure helper that maps a scroll offset to a title opacity.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter;

import android.content.Context;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTopic;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationVideos;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OrationLectureContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.HttpCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.OrationNetworkApi;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.OratorActivity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.List;

public class OrationLecturePresenter extends OratorPresenter<OrationLectureContract.View>
        implements OrationLectureContract.Presenter {
    @Override
    public void getLectureVideo(String courseId, final String stuCouId, String stuId, String planId, final int currentPage,
                                final DataLoadEntity dataLoadEntity) {
        // The view is cast to Context to reach the API instance, so the bound view must be a
        // Context. The request is sent without first posting a begin-loading event.
        OrationNetworkApi.getInstance((Context) getView()).getPlanVideos(
                courseId, stuCouId, planId, currentPage, stuId, new HttpCallback<OrationVideos>() {
                    @Override
                    public void onPmSuccess(OrationVideos orationVideos) {
                        // The callback runs after the request returns, when the view may already
                        // be detached, so the result is dropped if the view is gone.
                        if (getView() == null) {
                            return;
                        }
                        // Pages above 1 are appended: their videos are copied into a List<Object>
                        // for onGetVideoSuccess. Page 1 or lower hands the whole OrationVideos to
                        // the refresh callback instead.
                        if (currentPage > 1) {
                            List<Object> list = new ArrayList<>();
                            list.addAll(orationVideos.getList());
                            getView().onGetVideoSuccess(list);
                        } else {
                            getView().onRefreshVideoSuccess(orationVideos);
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        if (getView() == null) {
                            return;
                        }
                        // Only a failed first page reaches the page-level load state. A failed
                        // later page is reported to the view alone, so content already shown is
                        // left in place.
                        if (currentPage > 1) {
                            getView().onGetVideoFailure(responseEntity.getErrorMsg());
                        } else {
                            getView().onRefreshVideoFailure(responseEntity.getErrorMsg());
                            if (dataLoadEntity != null) {
                                OratorActivity.postDataLoadEvent(dataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                            }
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        if (getView() == null) {
                            return;
                        }
                        if (currentPage > 1) {
                            getView().onGetVideoFailure(msg);
                        } else {
                            getView().onRefreshVideoFailure(msg);
                            if (dataLoadEntity != null) {
                                OratorActivity.postDataLoadEvent(dataLoadEntity.webDataError(msg));
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void getLectureTopic(String courseId, String taskId, final DataLoadEntity dataLoadEntity) {
        // No loading event is posted before this request; the DataLoadEntity is used only to post
        // an error event when the request fails.
        OrationNetworkApi.getInstance((Context) getView()).getPlanTopic(courseId, taskId,
                new HttpCallback<OrationTopic>() {
                    @Override
                    public void onPmSuccess(OrationTopic data) {
                        if (getView() == null) {
                            return;
                        }
                        // The topic goes to the view as received, with no load-state event on
                        // success.
                        getView().onGetTopicSuccess(data);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onGetTopicFailure(responseEntity.getErrorMsg());
                        if (dataLoadEntity != null) {
                            OratorActivity.postDataLoadEvent(dataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onGetTopicFailure(msg);
                        if (dataLoadEntity != null) {
                            OratorActivity.postDataLoadEvent(dataLoadEntity.webDataError(msg));
                        }
                    }
                });
    }

    /**
     * Maps a vertical scroll offset to an alpha from 0 to 255 that reaches full opacity at an
     * offset of 700. For example, dy 350 gives 350/700 = 0.5, and 0.5 * 255 = 127.5 truncates to
     * 127. dy 1400 gives a percent of 2, which is clamped to 1, giving 255. A negative dy returns
     * 0 at once.
     */
    public int getTitleAlpha(int dy) {
        if (dy < 0) {
            return 0;
        }
        int alpha = 0;
        float percent = (float) dy / 700;
        alpha = (int) (0xff * (percent > 1.0f ? 1.0f : (percent < 0 ? 0 : percent)));
        return alpha;
    }
}
