/*
 * Feeds the main orator screen: treasure state, plan tasks, paged course videos, a task's topic, a
 * video score, and the Aqiu behaviour list and its submissions. All of these are fetched through
 * OrationNetworkApi and delivered to OratorMainContract.View. When a DataLoadEntity is given, the
 * first four requests post a begin-loading event through OratorActivity and later close it with a
 * success or error event. The exception is the task list, which hands the entity to the view on
 * success instead. The score and behaviour calls override only the success callback. getTitleAlpha
 * repeats the scroll-to-opacity mapping in OrationLecturePresenter.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter;

import android.content.Context;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationScore;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTask;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTaskTopic;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTasks;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTopic;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTreasureInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationVideos;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorAqiuBehaviors;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OratorMainContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.HttpCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.OrationNetworkApi;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.OratorActivity;
import com.evrirex.ui.dataload.DataLoadEntity;

public class OratorMainPresenter extends OratorPresenter<OratorMainContract.View> implements OratorMainContract.Presenter {

    @Override
    public void getTreasureInfo(String courseId, String stuId, int maxPlanNum, final DataLoadEntity dataLoadEntity) {
        // The begin-loading event is posted before the request, so the load state is already
        // showing when any answer arrives.
        if (dataLoadEntity != null) {
            OratorActivity.postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        // The view is cast to Context to reach the API, so the bound view must be a Context.
        OrationNetworkApi.getInstance((Context) getView()).getTreasureInfo(
                courseId, stuId, maxPlanNum, new HttpCallback<OrationTreasureInfo>() {
                    @Override
                    public void onPmSuccess(OrationTreasureInfo orationTreasureInfo) {
                        // The view is updated before the load state reports success.
                        getView().updateTreasureState(orationTreasureInfo);
                        if (dataLoadEntity != null) {
                            OratorActivity.postDataLoadEvent(dataLoadEntity.webDataSuccess());
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // If the view is gone, the whole failure is ignored, including the error
                        // event for the load state.
                        if (getView() == null) {
                            return;
                        }
                        getView().refreshFail(msg);
                        if (dataLoadEntity != null) {
                            OratorActivity.postDataLoadEvent(dataLoadEntity.webDataError(msg));
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        if (getView() == null) {
                            return;
                        }
                        getView().refreshFail(responseEntity.getErrorMsg());
                        if (dataLoadEntity != null) {
                            OratorActivity.postDataLoadEvent(dataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                        }
                    }
                }
        );
    }

    @Override
    public void getOrationTasks(String stuCourseId, String courseId, String stuId, final DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            OratorActivity.postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        OrationNetworkApi.getInstance((Context) getView()).getPlanTasks(stuCourseId, courseId, stuId,
                new HttpCallback<OrationTasks>() {
                    @Override
                    public void onPmSuccess(OrationTasks orationTasks) {
                        // No success event is posted here; the DataLoadEntity goes to updateTasks
                        // together with the tasks.
                        getView().updateTasks(orationTasks, dataLoadEntity);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        if (getView() == null) {
                            return;
                        }
                        // The failure paths match getTreasureInfo: refreshFail first, then an
                        // error event, and both are skipped when the view is detached.
                        getView().refreshFail(msg);
                        if (dataLoadEntity != null) {
                            OratorActivity.postDataLoadEvent(dataLoadEntity.webDataError(msg));
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        if (getView() == null) {
                            return;
                        }
                        getView().refreshFail(responseEntity.getErrorMsg());
                        if (dataLoadEntity != null) {
                            OratorActivity.postDataLoadEvent(dataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                        }
                    }
                }
        );
    }

    @Override
    public void getOrationVideos(String courseId, final String stuCouId, String planId, final int curPage,
                                 String sutId, final DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            OratorActivity.postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        // Pages come from getCourseVideos. A curPage above 1 is treated as loading more, and 1 or
        // below as a refresh.
        OrationNetworkApi.getInstance((Context) getView()).getCourseVideos(
                courseId, stuCouId, planId, curPage, sutId,
                new HttpCallback<OrationVideos>() {
                    @Override
                    public void onPmSuccess(OrationVideos data) {
                        // An extra page touches only the list, never the page-level load state.
                        // For example, curPage 3 goes to loadMoreVideo, while curPage 1 goes to
                        // updateVideo followed by the success event.
                        if (curPage > 1) {
                            getView().loadMoreVideo(data);
                        } else {
                            getView().updateVideo(data);
                            if (dataLoadEntity != null) {
                                OratorActivity.postDataLoadEvent(dataLoadEntity.webDataSuccess());
                            }
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        if (getView() == null) {
                            return;
                        }
                        // Errors follow the same split. A later page reports loadMoreFail and
                        // leaves the load state alone, while the first page reports refreshFail
                        // and posts an error event.
                        if (curPage > 1) {
                            getView().loadMoreFail(msg);
                        } else {
                            getView().refreshFail(msg);
                            if (dataLoadEntity != null) {
                                OratorActivity.postDataLoadEvent(dataLoadEntity.webDataError(msg));
                            }
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        if (getView() == null) {
                            return;
                        }
                        if (curPage > 1) {
                            getView().loadMoreFail(responseEntity.getErrorMsg());
                        } else {
                            getView().refreshFail(responseEntity.getErrorMsg());
                            if (dataLoadEntity != null) {
                                OratorActivity.postDataLoadEvent(dataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                            }
                        }
                    }
                });
    }

    @Override
    public void getPlanTopic(String courseId, final OrationTask task, final DataLoadEntity loadEntity) {
        if (loadEntity != null) {
            OratorActivity.postDataLoadEvent(loadEntity.beginLoading());
        }
        // task must be non-null, since its id is read before the request is made. The id is sent
        // as text.
        OrationNetworkApi.getInstance((Context) getView()).getPlanTopic(courseId, task.getTaskId() + "",
                new HttpCallback<OrationTopic>() {
                    @Override
                    public void onPmSuccess(OrationTopic orationTopic) {
                        // The topic is paired with the requesting task. The view is told before
                        // the load state is closed, which is the reverse of the order in
                        // OrationTasksPresenter.
                        final OrationTaskTopic orationTaskTopic = new OrationTaskTopic(orationTopic, task);
                        getView().getPlanTopicSuccess(orationTaskTopic);
                        if (loadEntity != null) {
                            OratorActivity.postDataLoadEvent(loadEntity.webDataSuccess());
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        // The load state is closed with a success event before the view check, so
                        // it is closed even when the view is gone. The error itself is reported
                        // only to a live view.
                        if (loadEntity != null) {
                            OratorActivity.postDataLoadEvent(loadEntity.webDataSuccess());
                        }
                        if (getView() == null) {
                            return;
                        }
                        getView().getPlanTopicFailure(responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        if (loadEntity != null) {
                            OratorActivity.postDataLoadEvent(loadEntity.webDataSuccess());
                        }
                        if (getView() == null) {
                            return;
                        }
                        getView().getPlanTopicFailure(msg);
                    }
                });
    }

    @Override
    public void getVideoScore(String stuId, String courseId, String planId) {
        // Every request from this presenter passes a fixed "1" as the second argument. The
        // callback is built with false and overrides only success.
        OrationNetworkApi.getInstance((Context) getView()).getVideoScoreInfo(
                stuId, "1", courseId, planId,
                new HttpCallback<OrationScore>(false) {
                    @Override
                    public void onPmSuccess(OrationScore orationScore) {
                        // The score goes straight to the view; no load-state event is involved.
                        getView().syncVideoScore(orationScore);
                    }
                }
        );
    }

    @Override
    public void syncAqiuBehaviors(String courseId, String stuCouId, String stuId) {
        // Fetches the current behaviour state. Only success is overridden, and it hands the
        // behaviours to the view.
        OrationNetworkApi.getInstance((Context) getView()).getAqiuBehaviorInfo(
                courseId, stuCouId, stuId, new HttpCallback<OratorAqiuBehaviors>() {
                    @Override
                    public void onPmSuccess(OratorAqiuBehaviors behaviors) {
                        getView().onSyncAqiuBehaviorSuccess(behaviors);
                    }
                }
        );
    }

    @Override
    public void submitAqiuBehavior(String courseId, String stuCouId, String stuId, String behaviorId, String flag) {
        // Sends one behaviour id and its flag as given, with the callback built with false like
        // the score request. The reply arrives as a plain String and is passed to the view
        // unchanged.
        OrationNetworkApi.getInstance((Context) getView()).addAqiuBehavior(
                courseId, stuCouId, stuId, behaviorId, flag,
                new HttpCallback<String>(false) {
                    @Override
                    public void onPmSuccess(String data) {
                        getView().onSubmitAqiuBehaviorSuccess(data);
                    }
                }
        );
    }

    /**
     * Same mapping as the lecture screen's helper. For example, y 140 gives 140/700 = 0.2, and 0.2
     * * 255 = 51. A y of 700 or more clamps to 255, and a negative y returns 0 immediately.
     */
    public int getTitleAlpha(int y) {
        if (y < 0) {
            return 0;
        }
        int alpha = 0;
        float percent = (float) y / 700;
        alpha = (int) (0xff * (percent > 1.0f ? 1.0f : (percent < 0 ? 0 : percent)));
        return alpha;
    }
}
